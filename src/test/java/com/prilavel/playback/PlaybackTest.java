package com.prilavel.playback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.playback.AudioType;

import com.prilavel.AppTest;
import com.prilavel.download.data.dataSource.remote.dto.FreeSoundDataDto;
import com.prilavel.download.DownloadTest;
import com.prilavel.download.ui.selectSure.activity.SelectSureActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.jalledex.ui.activity.JalleDexActivity;
import com.prilavel.playsound.MusicService;
import com.prilavel.playsound.PlaySound;
import com.prilavel.playsoundtafsir.activity.TafsirSoundActivity;
import com.prilavel.quickSettingBottomSheet.bottomSheet.QuickSettingBottomSheet;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.quran.draw.ui.adapter.DrawQuranAdapter;
import com.prilavel.setting.pref.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Stream;

/** Issue 8: recitation playback and the audio tafsir player, from home, over downloaded content. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PlaybackTest extends AppTest {

    /** The downloaded content (tools/make-playback-assets.py): recitation, translation voice, tafsir voice. */
    static final File DOWNLOADED = new File("src/test/resources/playback/HablolMatin_Data");

    static final int CLIP_MS = 2000;

    MusicService service;

    @Before
    public void freshProcess() {
        // A fresh process: no content catalogue or tafsir index held from an earlier test's app.
        app.storage.ContentStore.Companion.setInstance(null);
        app.tafsir.TafsirDatabase.current = null;
        AppPreferences.instance = null; // nor the sign-in an earlier test of this class stored
        AppPreferences.getInstance(app());
        // Each clip (one verse) lasts two seconds in the media host.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        service = Robolectric.buildService(MusicService.class).create().get();
        bindMusicService();
    }

    /** The system binds the app's own playback service (the media notification's host). */
    void bindMusicService() {
        shadowOf((Application) app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), MusicService.class), service.onBind(null));
    }

    /** The content downloaded earlier (the files the system's download left in storage). */
    static void downloadedContent() {
        Path to = app().getExternalFilesDir(null).toPath().resolve("HablolMatin_Data");
        try (Stream<Path> files = Files.walk(DOWNLOADED.toPath())) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(DOWNLOADED.toPath().relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The user signs in (as the login screen stores it): their free recitation (reciter 1) covers suras 1 and 112. */
    static void signedInWithFreeSuras() {
        AppPreferences prefs = AppPreferences.getInstance(app());
        prefs.setToken("token-playback");
        prefs.setFreeSoundStatus(new FreeSoundDataDto(1, new ArrayList<>(Arrays.asList(1, 112)), 3));
    }

    /** The PlaySound that drives the bound playback service (and its notification). */
    PlaySound player() {
        assertNotNull("no player bound to the playback service", service.getPlaySound());
        return service.getPlaySound();
    }

    /** Clicks the sura list row whose tag names the sura. */
    static void clickRow(RecyclerView list, String sura) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.rowLayout);
            if (sura.equals(row.getTag())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("sura " + sura + " not listed");
    }

    /**
     * Home -> last seen (sura 1), signed in, on a device with animations off. Robolectric's choreographer
     * moves the clock on by itself for every frame it runs (15 ms each): the player panel's seek-bar
     * animator (as long as the clip) would pull the clock to the clip's end within one looper pass, where
     * the media host's completion (posted at start + clip length) comes due. With the animator duration
     * scale at 0 the animator ends on its first frame, and the clip plays only as long as the test lets
     * time pass.
     */
    QuranActivity openReader() {
        downloadedContent();
        HomeActivity home = home();
        signedInWithFreeSuras();
        home.findViewById(R.id.cvLastSeen).performClick();
        QuranActivity reader = follow(home, QuranActivity.class);
        settle(3000);
        animationsOff();
        return reader;
    }

    /** The device's animator duration scale set to off (0). */
    static void animationsOff() {
        try {
            ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the clip play on for the given time (the media host's clock and the looper). */
    static void playFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The verse the open page marks as being played (sura, aye). */
    static int[] marked(QuranActivity reader) {
        idle();
        ViewPager pager = reader.findViewById(R.id.viewpagerquran);
        DrawQuranAdapter adapter = (DrawQuranAdapter) ((RecyclerView) pager.findViewWithTag(
                String.valueOf(pager.getCurrentItem())).findViewById(R.id.rv_quran)).getAdapter();
        return new int[] {adapter.getPlayingSureNumber(), adapter.getPlayingAyeNumber()};
    }

    /**
     * Job 1 from the start: the user logs in, downloads sura 1 of reciter 1 (a free sura of theirs) from
     * the hub and plays it in the reader: verse 1 plays and is marked, then verse 2 when it ends; pause.
     */
    @Test
    public void recitationPlaysAndMarksTheVerse() {
        HomeActivity home = DownloadTest.homeLoggedIn();
        SelectSureActivity select = DownloadTest.chooseSuras(DownloadTest.openDownloads(home), 0, 0);
        select.findViewById(R.id.downloadLayoutButton).performClick();
        settle(2000);
        assertTrue(DownloadTest.runDownloadService(DownloadTest.storage("Tartil/reciter1/1.MTH")).exists());
        bindMusicService(); // the download screens had the download service bound
        home.findViewById(R.id.cvLastSeen).performClick();
        QuranActivity reader = followPastLogin(home, QuranActivity.class);
        settle(3000);
        animationsOff();
        assertEquals(1, player().getSureCurrent());
        View play = reader.findViewById(R.id.ivPlay);
        play.performClick();
        PlaySound sound = player();
        assertTrue("not playing", sound.isPlaying());
        assertArrayEquals(new int[] {1, 1}, marked(reader));
        playFor(CLIP_MS / 2);
        assertArrayEquals(new int[] {1, 1}, marked(reader));
        playFor(CLIP_MS / 2 + 100);
        assertTrue("stopped after verse 1", sound.isPlaying());
        assertArrayEquals(new int[] {1, 2}, marked(reader));
        play.performClick();
        assertFalse(sound.isPlaying());
    }

    /**
     * Taps a button of the playback notification as the system does (its PendingIntent starts the playback
     * service with the button's action) and delivers that start to the running service.
     */
    void tapNotification(int button, String action) {
        Notification shown = shadowOf(service).getLastForegroundNotification();
        View panel = shown.bigContentView.apply(app(), new FrameLayout(app()));
        ShadowApplication system = shadowOf((Application) app());
        system.clearStartedServices();
        panel.findViewById(button).performClick();
        Intent sent = system.getNextStartedService();
        assertEquals(action, sent.getAction());
        service.onStartCommand(sent, 0, 2);
        idle();
    }

    /** Job 2: the notification is up while playing; its next, pause, play and close buttons drive the player. */
    @Test
    public void notificationActionsDriveThePlayer() {
        QuranActivity reader = openReader();
        reader.findViewById(R.id.ivPlay).performClick();
        idle();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull("no playback notification", shown);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        tapNotification(R.id.notification_button_next, "com.mth.notify.action.next");
        assertTrue(player().isPlaying());
        assertArrayEquals(new int[] {1, 2}, marked(reader));
        tapNotification(R.id.notification_button_play, "com.mth.notify.action.play");
        assertFalse(player().isPlaying());
        assertEquals(0, shadowOf(service).getLastForegroundNotification().flags & Notification.FLAG_ONGOING_EVENT);
        tapNotification(R.id.notification_button_play, "com.mth.notify.action.play");
        assertTrue(player().isPlaying());
        assertArrayEquals(new int[] {1, 2}, marked(reader));
        tapNotification(R.id.notification_button_close, "com.mth.notify.stopforeground");
        assertFalse(player().isPlaying());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).getNotificationShouldRemoved());
    }

    /** The quick-settings sheet the player panel's settings button opens on the reader. */
    static QuickSettingBottomSheet openQuickSettings(QuranActivity reader) {
        reader.findViewById(R.id.iv_settings).performClick();
        settle(500);
        QuickSettingBottomSheet sheet = find(reader.getSupportFragmentManager());
        assertNotNull("quick settings not shown", sheet);
        return sheet;
    }

    static QuickSettingBottomSheet find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof QuickSettingBottomSheet) return (QuickSettingBottomSheet) f;
            QuickSettingBottomSheet inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    static void selectTab(QuickSettingBottomSheet sheet, int tab) {
        ((TabLayout) sheet.requireView().findViewById(R.id.tabLayout)).getTabAt(tab).view.performClick();
        settle(500);
    }

    /** Jobs 2 and 3: repeat turned on in the sheet's sound tab: the open page's player plays verse 1 twice. */
    @Test
    public void quickSettingsRepeatAppliesToPlayback() {
        QuranActivity reader = openReader();
        QuickSettingBottomSheet sheet = openQuickSettings(reader); // opens on its sound page
        View tab = sheet.requireView();
        tab.findViewById(R.id.repeat_ll).performClick();
        settle(500);
        assertTrue(((CheckBox) tab.findViewById(R.id.repeat_cb)).isChecked());
        assertEquals("2", ((TextView) tab.findViewById(R.id.repeat_count_tv)).getText().toString());
        sheet.dismiss();
        settle(300);
        reader.findViewById(R.id.ivPlay).performClick();
        assertArrayEquals(new int[] {1, 1}, marked(reader));
        playFor(CLIP_MS + 100);
        assertTrue(player().isPlaying());
        assertArrayEquals("verse 1 not repeated", new int[] {1, 1}, marked(reader));
        playFor(CLIP_MS);
        assertArrayEquals(new int[] {1, 2}, marked(reader));
    }

    /**
     * Job 3: night mode in the display tab turns the open page dark. In the sound tab, without an active
     * licence every play mode but Quran alone is locked: tapping one shows the subscription refusal and
     * the player keeps playing the Quran alone.
     */
    @Test
    public void quickSettingsDisplayAppliesAndLockedModesRefuse() {
        QuranActivity reader = openReader();
        QuickSettingBottomSheet sheet = openQuickSettings(reader);
        selectTab(sheet, 1); // the display page
        sheet.requireView().findViewById(R.id.night_mode_cb).performClick();
        settle(500);
        View page = reader.findViewById(R.id.include_viewPagerContent); // the pages' background (clViewPager)
        assertEquals(ContextCompat.getColor(reader, R.color.color_night), ((ColorDrawable) page.getBackground()).getColor());

        selectTab(sheet, 0); // the sound page
        RecyclerView modes = sheet.requireView().findViewById(R.id.rv_play_combination);
        assertEquals(View.GONE, modes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chip_lock).getVisibility());
        View quranThenTranslation = modes.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, quranThenTranslation.findViewById(R.id.chip_lock).getVisibility());
        quranThenTranslation.findViewById(R.id.tv_name_chip).performClick();
        settle(300);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        assertEquals(reader.getString(R.string.use_pass_subscription_reason),
                ((TextView) refusal.findViewById(R.id.messageView)).getText().toString());
        assertEquals(AudioType.QURAN_TYPE, player().getTypePlaySound());
    }

    /**
     * Job 4: drawer -> audio tafsir -> sura 1 -> its parts, from the bundled tafsir index and the downloaded
     * tafsir voice; tapping the second part (ayes 4-7) hands it to the tafsir player, which plays it.
     */
    @Test
    public void audioTafsirPartsOfASura() {
        TafsirSoundActivity tafsir = openTafsirOfSura1();
        RecyclerView parts = tafsir.findViewById(R.id.list_goya_play);
        assertEquals(2, parts.getAdapter().getItemCount());
        // The downloaded part shows its length, not "not downloaded".
        TextView length = parts.getChildAt(1).findViewById(R.id.tvRemainTime);
        assertFalse(length.getText().toString().equals(tafsir.getString(R.string.adapter_acoustic_tafsir_play_duration)));
        animationsOff();
        parts.getChildAt(1).performClick();
        idle();
        assertEquals(AudioType.TAFSIR_TYPE, player().getTypePlaySound());
        assertTrue(player().isPlaying());
    }

    /** Home -> drawer -> audio tafsir -> sura 1: its parts listed. */
    static TafsirSoundActivity openTafsirOfSura1() {
        downloadedContent();
        HomeActivity home = home();
        home.findViewById(R.id.ivMenu).performClick();
        idle();
        home.findViewById(R.id.navigationItemTafsirGooya).performClick();
        TafsirSoundActivity tafsir = follow(home, TafsirSoundActivity.class);
        settle(500);
        clickRow(tafsir.findViewById(R.id.listSureName), "1");
        settle(500);
        return tafsir;
    }

    /** The part the tafsir list shows as playing (its row in the selected colour). */
    static void assertPartShown(RecyclerView parts, int part) {
        idle();
        parts.measure(0, 0);
        parts.layout(0, 0, 480, 2000);
        int selected = ContextCompat.getColor(parts.getContext(), R.color.adapter_acoustic_tafsir_play_item_view_background_color);
        for (int i = 0; i < parts.getChildCount(); i++) {
            android.graphics.drawable.Drawable bg = parts.getChildAt(i).getBackground();
            boolean shown = bg instanceof ColorDrawable && ((ColorDrawable) bg).getColor() == selected;
            assertEquals("part " + (i + 1) + " shown playing", i == part, shown);
        }
    }

    /** Part 1 of sura 1 (ayes 1-3) plays to its end and part 2 follows; the page's "previous" goes back to part 1. */
    @Test
    public void audioTafsirGoesOnToTheNextPart() {
        TafsirSoundActivity tafsir = openTafsirOfSura1();
        RecyclerView parts = tafsir.findViewById(R.id.list_goya_play);
        animationsOff();
        parts.getChildAt(0).performClick();
        idle();
        assertTrue(player().isPlaying());
        assertPartShown(parts, 0);
        playFor(CLIP_MS + 100);
        assertTrue("stopped after part 1", player().isPlaying());
        assertPartShown(parts, 1);
        tafsir.findViewById(R.id.imgPlayerPrew).performClick();
        idle();
        assertTrue(player().isPlaying());
        assertPartShown(parts, 0);
    }

    /** Downloaded content, signed in with free suras: home's sura-list card opens the index. */
    private static JalleDexActivity signedInIndex() {
        downloadedContent();
        HomeActivity home = home();
        signedInWithFreeSuras();
        home.findViewById(R.id.ll_show_sureList).performClick();
        JalleDexActivity index = followPastLogin(home, JalleDexActivity.class);
        settle(500);
        return index;
    }

    /** The index's custom play: the range its dialog takes (page 1 to 1) opens the reader playing sura 1. */
    @Test
    public void rangePlayFromTheIndex() {
        JalleDexActivity index = signedInIndex();
        index.findViewById(R.id.dratalor_menu_click_ids_5).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        assertTrue(range.isShowing());
        assertEquals("1", ((TextView) range.findViewById(R.id.fromNumber)).getText().toString());
        ((EditText) range.findViewById(R.id.tonumber)).setText("1");
        animationsOff();
        range.findViewById(R.id.ButtonGo).performClick();
        QuranActivity reader = followPastLogin(index, QuranActivity.class);
        settle(1000);
        assertTrue("range not playing", player().isPlaying());
        assertEquals(1, marked(reader)[0]);
    }

    /**
     * Sura 2, opened from the index, has no recitation downloaded: play offers its download,
     * naming the sura as the sura-name list holds it ("2. Name"). (The translation voice's offer, which
     * reads the list the same way, needs an activated licence for its play mode.)
     */
    @Test
    public void readerOffersTheMissingRecitation() {
        JalleDexActivity index = signedInIndex();
        RecyclerView suras = index.findViewById(R.id.jalleDexList);
        suras.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        suras.layout(0, 0, 1080, 1920);
        suras.findViewHolderForAdapterPosition(1).itemView.performClick();
        QuranActivity reader = followPastLogin(index, QuranActivity.class);
        settle(3000);
        animationsOff();
        reader.findViewById(R.id.ivPlay).performClick();
        settle(500);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        String name = reader.getResources().getStringArray(R.array.sure_name)[1].split("\\.")[1].trim();
        String message = ((TextView) offer.findViewById(R.id.messageView)).getText().toString();
        assertTrue(message, message.contains(name));
    }
}
