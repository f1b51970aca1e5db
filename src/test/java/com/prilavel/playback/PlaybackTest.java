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
import com.prilavel.setting.ui.activity.SettingActivity;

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


/** Recitation playback and the audio tafsir player, from home, over downloaded content. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PlaybackTest extends AppTest {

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

    /**
     * The user logs in on the login page home opens and downloads sura 1 of reciter 1 (a free sura of
     * theirs) from the hub; back on home.
     */
    HomeActivity homeWithSura1() {
        HomeActivity home = DownloadTest.homeLoggedIn();
        SelectSureActivity select = DownloadTest.chooseSuras(DownloadTest.openDownloads(home), 0, 0);
        tap(select.findViewById(R.id.downloadLayoutButton));
        settle(2000);
        assertTrue(DownloadTest.runDownloadService(DownloadTest.storage("Tartil/reciter1/1.MTH")).exists());
        bindMusicService(); // the download screens had the download service bound
        home.getOnBackPressedDispatcher().onBackPressed(); // back on home, the user closes its drawer
        DownloadTest.frames(home, 600);
        return home;
    }

    /** The PlaySound that drives the bound playback service (and its notification). */
    PlaySound player() {
        assertNotNull("no player bound to the playback service", service.getPlaySound());
        return service.getPlaySound();
    }

    /** Taps the sura list row whose tag names the sura. */
    static void clickRow(RecyclerView list, String sura) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.rowLayout);
            if (sura.equals(row.getTag())) {
                tap(row);
                return;
            }
        }
        throw new AssertionError("sura " + sura + " not listed");
    }

    /**
     * Home (logged in, sura 1 downloaded) -> last seen (sura 1), on a device with animations off. Robolectric's choreographer
     * moves the clock on by itself for every frame it runs (15 ms each): the player panel's seek-bar
     * animator (as long as the clip) would pull the clock to the clip's end within one looper pass, where
     * the media host's completion (posted at start + clip length) comes due. With the animator duration
     * scale at 0 the animator ends on its first frame, and the clip plays only as long as the test lets
     * time pass.
     */
    QuranActivity openReader() {
        HomeActivity home = homeWithSura1();
        tap(home.findViewById(R.id.cvLastSeen));
        QuranActivity reader = followPastLogin(home, QuranActivity.class);
        settle(3000);
        animationsOff();
        assertUsable(reader);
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
     * From the start: the user logs in, downloads sura 1 of reciter 1 (a free sura of theirs) from
     * the hub and plays it in the reader: verse 1 plays and is marked, then verse 2 when it ends; pause.
     */
    @Test
    public void recitationPlaysAndMarksTheVerse() {
        QuranActivity reader = openReader();
        assertEquals(1, player().getSureCurrent());
        View play = reader.findViewById(R.id.ivPlay);
        tap(play);
        PlaySound sound = player();
        assertTrue("not playing", sound.isPlaying());
        assertArrayEquals(new int[] {1, 1}, marked(reader));
        playFor(CLIP_MS / 2);
        assertArrayEquals(new int[] {1, 1}, marked(reader));
        playFor(CLIP_MS / 2 + 100);
        assertTrue("stopped after verse 1", sound.isPlaying());
        assertArrayEquals(new int[] {1, 2}, marked(reader));
        tap(play);
        assertFalse(sound.isPlaying());
    }

    /** The panel's back button goes ten seconds back: a second into verse 1 it goes back to that verse's start. */
    @Test
    public void backButtonGoesTenSecondsBack() {
        QuranActivity reader = openReader();
        tap(reader.findViewById(R.id.ivPlay));
        PlaySound sound = player();
        int start = sound.getMediaCurrentPosition();
        playFor(CLIP_MS / 2);
        tap(reader.findViewById(R.id.iv_backward));
        assertTrue(sound.isPlaying());
        assertArrayEquals(new int[] {1, 1}, marked(reader));
        assertTrue("not back at the verse's start", sound.getMediaCurrentPosition() - start < 100);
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

    /** The notification is up while playing; its next, pause, play and close buttons drive the player. */
    @Test
    public void notificationActionsDriveThePlayer() {
        QuranActivity reader = openReader();
        tap(reader.findViewById(R.id.ivPlay));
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
        tap(reader.findViewById(R.id.iv_settings));
        settle(500);
        QuickSettingBottomSheet sheet = find(reader.getSupportFragmentManager());
        assertNotNull("quick settings not shown", sheet);
        assertUsable(sheet.requireView()); // the sheet's views (its window's touch_outside is the library's)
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
        tap(((TabLayout) sheet.requireView().findViewById(R.id.tabLayout)).getTabAt(tab).view);
        settle(500);
        assertUsable(sheet.requireView());
    }

    /** Repeat turned on in the sheet's sound tab: the open page's player plays verse 1 twice. */
    @Test
    public void quickSettingsRepeatAppliesToPlayback() {
        QuranActivity reader = openReader();
        QuickSettingBottomSheet sheet = openQuickSettings(reader); // opens on its sound page
        View tab = sheet.requireView();
        tap(tab.findViewById(R.id.repeat_ll));
        settle(500);
        // The sheet stores the choice on a background thread, done long before a user's next tap.
        for (int i = 0; i < 250 && !AppPreferences.getInstance(app()).preferences.getBoolean("spRepeat", false); i++) {
            settle(100);
        }
        assertTrue(((CheckBox) tab.findViewById(R.id.repeat_cb)).isChecked());
        assertEquals("2", ((TextView) tab.findViewById(R.id.repeat_count_tv)).getText().toString());
        sheet.dismiss();
        settle(300);
        tap(reader.findViewById(R.id.ivPlay));
        assertArrayEquals(new int[] {1, 1}, marked(reader));
        playFor(CLIP_MS + 100);
        assertTrue(player().isPlaying());
        assertArrayEquals("verse 1 not repeated", new int[] {1, 1}, marked(reader));
        playFor(CLIP_MS);
        assertArrayEquals(new int[] {1, 2}, marked(reader));
    }

    /**
     * Night mode in the display tab turns the open page dark. In the sound tab, without an active
     * licence every play mode but Quran alone is locked: tapping one shows the subscription refusal and
     * the player keeps playing the Quran alone.
     */
    @Test
    public void quickSettingsDisplayAppliesAndLockedModesRefuse() {
        QuranActivity reader = openReader();
        QuickSettingBottomSheet sheet = openQuickSettings(reader);
        selectTab(sheet, 1); // the display page, marked in the tab strip
        TabLayout tabs = sheet.requireView().findViewById(R.id.tabLayout);
        assertEquals("Display", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        View display = sheet.requireView();
        TextView paging = display.findViewById(R.id.paging_btn), zoom = display.findViewById(R.id.zoom_percent_tv);
        assertEquals("By sura", paging.getText().toString());
        tap(paging);
        assertEquals("By page", paging.getText().toString());
        tap(paging);
        String size = zoom.getText().toString();
        tap(display.findViewById(R.id.iv_zoom_in));
        assertFalse(size.equals(zoom.getText().toString()));
        DownloadTest.toggle(sheet.requireView().findViewById(R.id.night_mode_cb));
        settle(500);
        View page = reader.findViewById(R.id.include_viewPagerContent); // the pages' background (clViewPager)
        assertEquals(ContextCompat.getColor(reader, R.color.color_night), ((ColorDrawable) page.getBackground()).getColor());

        selectTab(sheet, 0); // the sound page
        RecyclerView modes = sheet.requireView().findViewById(R.id.rv_play_combination);
        assertEquals(View.GONE, modes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chip_lock).getVisibility());
        View quranThenTranslation = modes.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, quranThenTranslation.findViewById(R.id.chip_lock).getVisibility());
        tap(quranThenTranslation.findViewById(R.id.tv_name_chip));
        settle(300);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        assertUsable(refusal.getWindow().getDecorView());
        assertEquals(reader.getString(R.string.use_pass_subscription_reason),
                ((TextView) refusal.findViewById(R.id.messageView)).getText().toString());
        assertEquals(AudioType.QURAN_TYPE, player().getTypePlaySound());
    }

    /**
     * Drawer -> audio tafsir -> sura 1 -> its parts, from the bundled tafsir index and the downloaded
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
        tap(DownloadTest.row(parts, 1));
        assertEquals(AudioType.TAFSIR_TYPE, player().getTypePlaySound());
        assertTrue(player().isPlaying());
    }

    /**
     * The user logs in, downloads both audio tafsir parts of sura 1 from the hub (paid: the test pays
     * on the server), then home -> drawer -> audio tafsir -> sura 1: its parts listed.
     */
    @SuppressWarnings("unchecked")
    TafsirSoundActivity openTafsirOfSura1() {
        HomeActivity home = DownloadTest.homeLoggedIn();
        ((java.util.Map<String, Object>) ((java.util.Map<String, Object>) ((java.util.Map<String, Object>) server.get("account"))
                .get("users")).get(DownloadTest.PHONE)).put("subscribed", "sub_1m");
        com.prilavel.download.ui.activity.DownloadActivity downloads = DownloadTest.openDownloads(home);
        tap(downloads.findViewById(R.id.ll_tafsirSound));
        settle(500);
        assertUsable(downloads);
        tap(DownloadTest.row(downloads.findViewById(R.id.rvAyehList), 1).findViewById(R.id.constraint_download));
        tap(downloads.findViewById(R.id.download_layout_button));
        settle(2000);
        assertTrue(DownloadTest.runDownloadService(DownloadTest.storage("Tafsir/tafsir608/guya/1/2.MTH")).exists());
        bindMusicService();
        DownloadTest.frames(home, 600);
        tap(home.findViewById(R.id.ivMenu));
        DownloadTest.frames(home, 600);
        tap(home.findViewById(R.id.navigationItemTafsirGooya));
        TafsirSoundActivity tafsir = followPastLogin(home, TafsirSoundActivity.class);
        settle(500);
        assertUsable(tafsir);
        clickRow(tafsir.findViewById(R.id.listSureName), "1");
        settle(500);
        assertUsable(tafsir);
        return tafsir;
    }

    /** The part the tafsir list shows as playing (its row in the selected colour). */
    static void assertPartShown(RecyclerView parts, int part) {
        idle();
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
        tap(DownloadTest.row(parts, 0));
        assertTrue(player().isPlaying());
        assertPartShown(parts, 0);
        playFor(CLIP_MS + 100);
        assertTrue("stopped after part 1", player().isPlaying());
        assertPartShown(parts, 1);
        tap(tafsir.findViewById(R.id.imgPlayerPrew));
        assertTrue(player().isPlaying());
        assertPartShown(parts, 0);
    }

    /** Logged in with sura 1 downloaded: home's sura-list card opens the index. */
    private JalleDexActivity signedInIndex() {
        HomeActivity home = homeWithSura1();
        tap(home.findViewById(R.id.ll_show_sureList));
        JalleDexActivity index = followPastLogin(home, JalleDexActivity.class);
        settle(500);
        assertUsable(index);
        return index;
    }

    /** The index's custom play: the range its dialog takes (page 1 to 1) opens the reader playing its first verse, 1:1. */
    @Test
    public void rangePlayFromTheIndex() {
        JalleDexActivity index = signedInIndex();
        com.prilavel.reading.ReadingPageTest.openDrawer(index, index.findViewById(R.id.drawerLayout));
        tap(index.findViewById(R.id.dratalor_menu_click_ids_5)); // the index menu's "custom play"
        Dialog range = ShadowDialog.getLatestDialog();
        assertTrue(range.isShowing());
        assertUsable(range.getWindow().getDecorView());
        assertEquals("1", ((TextView) range.findViewById(R.id.fromNumber)).getText().toString());
        ((EditText) range.findViewById(R.id.tonumber)).setText("1");
        animationsOff();
        tap(range.findViewById(R.id.ButtonGo));
        QuranActivity reader = followPastLogin(index, QuranActivity.class);
        settle(1000);
        assertTrue("range not playing", player().isPlaying());
        assertArrayEquals(new int[] {1, 1}, marked(reader));
    }

    /** The reader's play button, pressed where what it plays is missing: the download offer it shows. */
    private Dialog playOffer(QuranActivity reader) {
        settle(3000);
        animationsOff();
        assertUsable(reader);
        tap(reader.findViewById(R.id.ivPlay));
        settle(500);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertUsable(offer.getWindow().getDecorView());
        return offer;
    }

    /**
     * Sura 2, opened from the index, has no recitation downloaded: play offers its download,
     * naming the sura as the sura-name list holds it ("2. Name").
     */
    @Test
    public void readerOffersTheMissingRecitation() {
        JalleDexActivity index = signedInIndex();
        tap(DownloadTest.row(index.findViewById(R.id.jalleDexList), 1));
        QuranActivity reader = followPastLogin(index, QuranActivity.class);
        Dialog offer = playOffer(reader);
        String name = reader.getResources().getStringArray(R.array.sure_name)[1].split("\\.")[1].trim();
        String message = ((TextView) offer.findViewById(R.id.messageView)).getText().toString();
        assertTrue(message, message.contains(name));
    }

    /**
     * Home -> drawer -> settings -> sound: "recitation, then translation" (open without a licence). The
     * reader's play then offers the translation voice the settings name, missing for sura 1.
     */
    @Test
    public void readerOffersTheMissingTranslationVoice() {
        HomeActivity home = homeWithSura1();
        tap(home.findViewById(R.id.ivMenu));
        DownloadTest.frames(home, 600);
        tap(home.findViewById(R.id.navigationItemSetting));
        SettingActivity settings = followPastLogin(home, SettingActivity.class);
        idle();
        assertUsable(settings);
        tap(settings.findViewById(R.id.setting_text_view_playSound_settings));
        settle(300);
        assertUsable(settings);
        tap(settings.findViewById(R.id.optionMixed));
        Dialog mix = ShadowDialog.getLatestDialog();
        assertUsable(mix.getWindow().getDecorView());
        tap(((RecyclerView) mix.findViewById(R.id.rv_list_custom_dialog)).findViewHolderForAdapterPosition(2).itemView);
        if (mix.findViewById(R.id.but_ok).isShown()) tap(mix.findViewById(R.id.but_ok));
        assertEquals("Recitation, then translation",
                ((TextView) settings.findViewById(R.id.current_mixed_play)).getText().toString());
        String voice = ((TextView) settings.findViewById(R.id.txtShowSelectTranslate)).getText().toString();
        assertFalse(voice.isEmpty());
        settings.getOnBackPressedDispatcher().onBackPressed(); // to the main settings page
        settings.getOnBackPressedDispatcher().onBackPressed(); // back on home (its drawer closed on the tap)
        assertTrue(settings.isFinishing());
        DownloadTest.frames(home, 600);

        tap(home.findViewById(R.id.cvLastSeen));
        QuranActivity reader = followPastLogin(home, QuranActivity.class);
        Dialog offer = playOffer(reader);
        String sura = reader.getResources().getStringArray(R.array.sure_name)[0].split("\\.")[1].trim();
        assertEquals(reader.getString(R.string.tafsirLabel), ((TextView) offer.findViewById(R.id.titleView)).getText().toString());
        assertEquals(reader.getString(R.string.dlErrorTafsirMessage, sura, voice),
                ((TextView) offer.findViewById(R.id.messageView)).getText().toString());
        assertEquals(reader.getString(R.string.download), ((TextView) offer.findViewById(R.id.but_ok)).getText().toString());
        assertEquals(reader.getString(R.string.cancel), ((TextView) offer.findViewById(R.id.but_cancel)).getText().toString());
        assertFalse(player().isPlaying());
    }
}
