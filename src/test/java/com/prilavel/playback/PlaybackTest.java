package com.prilavel.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.playback.AudioType;

import com.prilavel.AppTest;
import com.prilavel.download.data.dataSource.remote.dto.FreeSoundDataDto;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.playsound.MusicService;
import com.prilavel.playsound.PlaySound;
import com.prilavel.playsoundtafsir.activity.TafsirSoundActivity;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.quran.draw.ui.adapter.DrawQuranAdapter;
import com.prilavel.setting.pref.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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

    MusicService service;

    @Before
    public void downloadedContent() throws IOException {
        // A fresh process: no content catalogue or tafsir index held from an earlier test's app.
        app.storage.ContentStore.Companion.setInstance(null);
        app.tafsir.TafsirDatabase.current = null;
        AppPreferences.instance = null; // nor the sign-in an earlier test of this class stored
        AppPreferences.getInstance(app());
        Path to = app().getExternalFilesDir(null).toPath().resolve("HablolMatin_Data");
        try (Stream<Path> files = Files.walk(DOWNLOADED.toPath())) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(DOWNLOADED.toPath().relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Each clip lasts a minute in the media host.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The system binds the app's own playback service (the media notification's host).
        service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf((Application) app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), MusicService.class), service.onBind(null));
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

    /** Job 1: home -> last seen (sura 1) -> play: the recitation plays and its verse is marked; pause stops it. */
    @Test
    public void recitationPlaysAndMarksTheVerse() {
        HomeActivity home = home();
        signedInWithFreeSuras();
        home.findViewById(R.id.cvLastSeen).performClick();
        QuranActivity reader = follow(home, QuranActivity.class);
        settle(3000);
        ViewPager pager = reader.findViewById(R.id.viewpagerquran);
        assertEquals(1, player().getSureCurrent());
        View play = reader.findViewById(R.id.ivPlay);
        play.performClick();
        // Checked at once, before the main looper runs again: there the media host's clock leaps to the
        // end of the clip (SystemClock jumps 60 s within one idle), so the player completes at once.
        PlaySound sound = player();
        assertTrue("not playing", sound.isPlaying());
        DrawQuranAdapter marked = (DrawQuranAdapter) ((RecyclerView) pager.findViewWithTag(
                String.valueOf(pager.getCurrentItem())).findViewById(R.id.rv_quran)).getAdapter();
        assertEquals(1, marked.getPlayingSureNumber());
        assertEquals(1, marked.getPlayingAyeNumber());
        play.performClick();
        assertFalse(sound.isPlaying());
    }

    /**
     * Job 4: drawer -> audio tafsir -> sura 1 -> its parts, from the bundled tafsir index and the downloaded
     * tafsir voice; tapping the second part (ayes 4-7) hands it to the tafsir player. (That it keeps playing
     * is not checked: in the media host a started player completes at once, see the issue 8 report.)
     */
    @Test
    public void audioTafsirPartsOfASura() {
        HomeActivity home = home();
        home.findViewById(R.id.ivMenu).performClick();
        idle();
        home.findViewById(R.id.navigationItemTafsirGooya).performClick();
        TafsirSoundActivity tafsir = follow(home, TafsirSoundActivity.class);
        settle(500);
        clickRow(tafsir.findViewById(R.id.listSureName), "1");
        settle(500);
        RecyclerView parts = tafsir.findViewById(R.id.list_goya_play);
        assertEquals(2, parts.getAdapter().getItemCount());
        // The downloaded part shows its length, not "not downloaded".
        TextView length = parts.getChildAt(1).findViewById(R.id.tvRemainTime);
        assertFalse(length.getText().toString().equals(tafsir.getString(R.string.adapter_acoustic_tafsir_play_duration)));
        parts.getChildAt(1).performClick();
        idle();
        assertEquals(AudioType.TAFSIR_TYPE, player().getTypePlaySound());
    }
}
