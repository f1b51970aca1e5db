package com.prilavel.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prilavel.AppTest;
import com.prilavel.reading.ReadingPageTest;
import android.view.View;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.translate.ui.TranslateActivity;
import com.prilavel.quranShow.tafsir.ui.TafsirActivity;
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment;
import com.prilavel.quranShow.tafsir.ui.htmlTafsir.CommentHtmlFragment;
import com.prilavel.core.dialog.CustomWheelPickerBottomSheet;
import com.prilavel.download.ui.activity.DownloadActivity;

import app.config2.AppConfigRepository;

import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.font2.FontLoader;

/** The translation screen, opened from the reader's right menu. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest extends AppTest {

    /** Downloaded tafsir content (tools/make-translation-asset.py): tafsir608 (drawn) and tafsir611 (HTML). */
    static final File DOWNLOADED = new File("src/test/resources/translation/HablolMatin_Data");

    /**
     * Each test is a new process: no reader left marked open, no content catalogue or settings database
     * held from an earlier test's app.
     */
    @Before
    public void freshProcess() {
        QuranActivity.active = false;
        TafsirActivity.active = false;
        app.storage.ContentStore.Companion.setInstance(null);
        com.prilavel.core.database.room.ApplicationDatabase.INSTANCE = null;
        AppConfigRepository.Companion.setInstanceOrNull(null);
    }

    /** The tafsir content as the download screen leaves it in the app's data folder. */
    static void downloadedTafsir() throws IOException {
        Path to = app().getExternalFilesDir(null).toPath().resolve("HablolMatin_Data");
        try (Stream<Path> files = Files.walk(DOWNLOADED.toPath())) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(DOWNLOADED.toPath().relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        return d;
    }

    /** The reader's right menu -> tafsir, from home's "last seen" card. */
    static TafsirActivity openTafsir() {
        QuranActivity reader = openReader();
        ReadingPageTest.openDrawer(reader, reader.findViewById(R.id.drawerLayout));
        tap(reader.findViewById(R.id.navigationItemTafsir));
        TafsirActivity tafsir = follow(reader, TafsirActivity.class);
        settle(3000);
        assertUsable(tafsir);
        return tafsir;
    }

    /** Home's "last seen" card, past the reader's first-opening tutorial. */
    static QuranActivity openReader() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.cvLastSeen));
        QuranActivity reader = follow(home, QuranActivity.class);
        settle(3000);
        ReadingPageTest.pastTutorial(reader);
        assertUsable(reader);
        return reader;
    }

    /** Sura 1 with the bundled default translation (tarjomeh1.zip, unzipped at start). */
    @Test
    public void suraOneTranslation() {
        QuranActivity reader = openReader();
        ReadingPageTest.openDrawer(reader, reader.findViewById(R.id.drawerLayout));
        tap(reader.findViewById(R.id.navigationItemTranslate));
        TranslateActivity tr = follow(reader, TranslateActivity.class);
        settle(3000);
        assertUsable(tr);
        ViewPager pager = tr.findViewById(R.id.viewpagerquran);
        RecyclerView rows = pager.findViewWithTag(String.valueOf(pager.getCurrentItem())).findViewById(R.id.rv_translate);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        int[] text = FontLoader.getInstance(app()).glyphData;
        String shown = new String(text, 0, text.length);
        assertTrue(shown, shown.contains("praise is [due] to Allah, Lord of the worlds"));

        // its toolbar: "more" opens its popup menu, the menu button the translation drawer
        tap(tr.findViewById(R.id.action_more));
        android.widget.PopupMenu more = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no popup menu", more);
        // its auto scroll moves the list while the display draws its frames (as time passes); the toolbar's
        // stop button, tapped meanwhile, ends it: the list comes to rest and the main looper idles
        ShadowChoreographer.setPaused(true);
        more.getMenu().performIdentifierAction(popup.PopupMenu.ITEM_AUTO_SCROLL, 0);
        for (int i = 0; i < 10 && rows.computeVerticalScrollOffset() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("list not scrolling", rows.computeVerticalScrollOffset() > 0);
        tap(tr.findViewById(R.id.action_automate_move));
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // the display's next frame, and on
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, rows.getScrollState());
        androidx.drawerlayout.widget.DrawerLayout drawer = ReadingPageTest.openDrawer(tr, tr.findViewById(R.id.drawerLayout));
        assertTrue(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
        assertEquals("Quran", ((TextView) tr.findViewById(R.id.navigationTextQuran)).getText().toString());
    }

    /**
     * The translation screen left with the back key within a second of its first opening, and
     * then destroyed by the system: its delayed first-run tutorial does not run on the detached page.
     */
    @Test
    public void leftBeforeTheFirstRunTutorial() {
        HomeActivity home = home();
        CustomWheelPickerBottomSheet wheel = translationPicker(home);
        // the bundled translation (tarjomeh1) is the second row of the translation wheel
        ((com.taldafen.powerwheelpicker.android.WheelPicker) wheel.requireView().findViewById(R.id.wheelPickerSound)).setSelection(1, false);
        tap(wheel.requireView().findViewById(R.id.confirmBtn));
        org.robolectric.android.controller.ActivityController<TranslateActivity> screen =
                org.robolectric.Robolectric.buildActivity(TranslateActivity.class, nextStarted(home)).setup();
        settle(300);
        screen.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        settle(1500);
    }

    /** Started with neither a link nor extras, the translation screen goes back home and lays out no page. */
    @Test
    public void noBundleGoesHome() {
        TranslateActivity tr = org.robolectric.Robolectric.buildActivity(TranslateActivity.class, new Intent(app(), TranslateActivity.class)).setup().get();
        assertTrue(tr.isFinishing());
        assertEquals(null, tr.getSupportFragmentManager().findFragmentById(R.id.translate_current));
    }

    /** Home's translation card, once home has started what it starts on its own (sign-in offer): its picker. */
    private static CustomWheelPickerBottomSheet translationPicker(HomeActivity home) {
        settle(3000);
        while (shadowOf(home).getNextStartedActivity() != null) { }
        tap(home.findViewById(R.id.ll_show_tarjome));
        settle(500);
        CustomWheelPickerBottomSheet wheel = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof CustomWheelPickerBottomSheet) wheel = (CustomWheelPickerBottomSheet) f;
        return wheel;
    }

    /**
     * Home's translation card -> the picker of sura and translation; confirmed on the translation
     * that is not downloaded (tarjomeh2) it offers its download, and the offer opens the download screen
     * for it (GlobalFunction.getDownloadIntent: content 206, type 2).
     */
    @Test
    public void chooseMissingTranslationDownloads() {
        HomeActivity home = home();
        CustomWheelPickerBottomSheet wheel = translationPicker(home);
        assertNotNull("no picker", wheel);
        tap(wheel.requireView().findViewById(R.id.confirmBtn));
        settle(500);
        Dialog ask = latestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.messageView)).getText().toString().contains("tarjomeh2"));
        tap(ask.findViewById(R.id.but_ok));
        Intent download = nextStarted(home);
        assertDownloadOffered(download, 206, 2);
    }

    /**
     * The drawn tafsir of the default tafsir (608), downloaded, from the reader's right menu. The
     * licence stays in force: while the app is not activated the tafsir does not count as downloaded,
     * so no text is laid out and the screen offers its download (-> download screen, 608, type 3).
     */
    @Test
    public void drawnTafsirRefusedWithoutActivation() throws Exception {
        downloadedTafsir();
        TafsirActivity tafsir = openTafsir();
        Fragment f = tafsir.getSupportFragmentManager().findFragmentById(R.id.fl_host_fragment);
        assertTrue(String.valueOf(f), f instanceof DrawTafsirFragment);
        RecyclerView text = tafsir.findViewById(R.id.tafsir_recycle_view);
        assertTrue("tafsir text laid out", text == null || text.getAdapter() == null || text.getAdapter().getItemCount() == 0);
        Dialog offer = latestDialog();
        assertUsable(offer.getWindow().getDecorView());
        assertTrue(((TextView) offer.findViewById(R.id.messageView)).getText().toString().contains("tafsir608"));
        tap(offer.findViewById(R.id.but_ok));
        Intent download = nextStarted(tafsir);
        assertDownloadOffered(download, 608, 3);
    }

    /**
     * With tafsir 611 the stored choice and downloaded, the tafsir screen is the HTML one
     * (CommentHtmlFragment). Not activated, the licence holds: 611 does not count as downloaded, so the
     * screen asks for its download (-> download screen, content 611 type 3) and writes no index.html.
     */
    @Test
    public void htmlTafsirRefusedWithoutActivation() throws Exception {
        downloadedTafsir();
        // Home's tafsir picker makes a tafsir current only once it counts as downloaded (activated), so
        // the stored choice is set as an activated install would have it.
        AppConfigRepository.getInstance().setCurrentTafsir(611);
        TafsirActivity tafsir = openTafsir();
        Fragment f = tafsir.getSupportFragmentManager().findFragmentById(R.id.fl_host_fragment);
        assertTrue(String.valueOf(f), f instanceof CommentHtmlFragment);
        Dialog ask = latestDialog();
        assertUsable(ask.getWindow().getDecorView());
        assertTrue(((TextView) ask.findViewById(R.id.messageView)).getText().toString().contains("tafsir611"));
        tap(ask.findViewById(R.id.but_ok));
        Intent download = nextStarted(tafsir);
        assertDownloadOffered(download, 611, 3);
        assertFalse(new File(app().getFilesDir(), "Tafsir/index.html").exists());
    }

    /** The download screen, opened for the given content and type. */
    static void assertDownloadOffered(Intent download, int contentId, int type) {
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(contentId, download.getIntExtra(DownloadActivity.CONTENT_ID_KEY, -1));
        assertEquals(type, download.getIntExtra(DownloadActivity.TYPE_DOWNLOAD_KEY, -1));
    }

    /**
     * Home's translation card, sura 112 turned to on the picker's sura wheel and
     * confirmed on the bundled translation: the translation screen draws sura 112's translation; a long
     * press on its row opens the verse menu, whose copy puts the verse on the clipboard.
     */
    @Test
    public void suraOneHundredTwelveAndVerseMenuCopy() {
        HomeActivity home = home();
        CustomWheelPickerBottomSheet wheel = translationPicker(home);
        ((com.taldafen.powerwheelpicker.android.WheelPicker) wheel.requireView().findViewById(R.id.wheelPickerSurah)).setSelection(111, false);
        // the bundled translation (tarjomeh1) is the second row of the translation wheel
        ((com.taldafen.powerwheelpicker.android.WheelPicker) wheel.requireView().findViewById(R.id.wheelPickerSound)).setSelection(1, false);
        tap(wheel.requireView().findViewById(R.id.confirmBtn));
        TranslateActivity tr = follow(home, TranslateActivity.class);
        settle(3000);
        assertUsable(tr);
        ViewPager pager = tr.findViewById(R.id.viewpagerquran);
        RecyclerView rows = pager.findViewWithTag(String.valueOf(pager.getCurrentItem())).findViewById(R.id.rv_translate);
        int[] text = FontLoader.getInstance(app()).glyphData;
        String shown = new String(text, 0, text.length);
        assertTrue(shown, shown.contains("He is Allah, [who is] One"));

        android.view.View row = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.cv_translate_text);
        long t = android.os.SystemClock.uptimeMillis();   // a finger held on the row past the long-press timeout
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        settle(1000);
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        settle(500);
        androidx.fragment.app.DialogFragment sheet = null;
        for (Fragment f : tr.getSupportFragmentManager().getFragments())
            if (f instanceof com.prilavel.quranShow.translate.ui.bottomSheet.LongPressBottomSheet)
                sheet = (androidx.fragment.app.DialogFragment) f;
        assertTrue("no verse menu", sheet != null && sheet.getDialog().isShowing());
        Dialog menu = sheet.getDialog();
        assertUsable(sheet.requireView());   // the sheet's views (its window's touch_outside is the library's)
        assertEquals("Al-Ikhlas - Aye 4", ((TextView) menu.findViewById(R.id.tvTitle)).getText().toString().trim());
        tap(menu.findViewById(R.id.long_press_copy));
        settle(500);
        android.content.ClipboardManager cb = (android.content.ClipboardManager) tr.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String copied = String.valueOf(cb.getText());
        assertEquals("Al-Ikhlas\nNor is there to Him any equivalent", copied);
    }

    /**
     * On the drawn tafsir (refused without activation), the toolbar's menu button opens
     * the tafsir drawer; cancelling the download offer then leaves the tafsir screen.
     */
    @Test
    public void tafsirToolbarDrawerAndCancelledOffer() throws Exception {
        downloadedTafsir();
        TafsirActivity tafsir = openTafsir();
        Dialog offer = latestDialog();
        androidx.drawerlayout.widget.DrawerLayout drawer = ReadingPageTest.openDrawer(tafsir, tafsir.findViewById(R.id.draw_tafsir_drawer));
        assertTrue(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
        assertEquals("Display settings", ((TextView) tafsir.findViewById(R.id.navigation_text_display_setting)).getText().toString());
        tap(offer.findViewById(R.id.but_cancel));
        settle(500);
        assertTrue(tafsir.isFinishing());
    }
}
