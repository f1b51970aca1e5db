package com.prilavel.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.prilavel.quranShow.quran.draw.ui.bottomsheet.LongPressBottomSheet;
import com.prilavel.setting.pref.AppPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.quickSettingBottomSheet.bottomSheet.QuickSettingBottomSheet;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranFragment;
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment;

import android.content.Intent;
import app.text.arabic.TextType;
import com.prilavel.setting.ui.activity.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The reader pages, opened from home's "last seen" card. */
@RunWith(RobolectricTestRunner.class)
public class ReadingPageTest extends AppTest {

    static QuranActivity openReader() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.cvLastSeen));
        QuranActivity reader = follow(home, QuranActivity.class);
        settle(3000);
        pastTutorial(reader);
        assertUsable(reader);
        return reader;
    }

    /** The first opening's tutorial overlay: its OK tapped through its steps, as a user does. */
    public static void pastTutorial(QuranActivity reader) {
        for (int i = 0; i < 8; i++) {
            showcase.ShowcaseOverlay t = ReadingMenuTest.tutorial(reader);
            if (t == null || !t.isShown()) return;
            tap(t.actionButton);
            settle(300);
        }
    }

    /** The toolbar's menu button, then the frames that slide the drawer in. */
    public static DrawerLayout openDrawer(android.app.Activity a, DrawerLayout drawer) {
        tap(a.findViewById(R.id.action_drawer_menu));
        for (int i = 0; i < 20; i++) { drawer.computeScroll(); settle(50); }
        return drawer;
    }

    /** Home -> settings -> display settings. */
    static SettingActivity displaySettings(HomeActivity home) {
        com.prilavel.home.HomeViews.frames(home.getWindow().getDecorView(), 600);
        tap(home.findViewById(R.id.ivMenu));   // home's drawer, where the settings item is
        com.prilavel.home.HomeViews.frames(home.getWindow().getDecorView(), 600);
        tap(home.findViewById(R.id.navigationItemSetting));
        SettingActivity settings = follow(home, SettingActivity.class);
        idle();
        tap(settings.findViewById(R.id.setting_text_view_display_settings));
        idle();
        return settings;
    }

    /** Back from the settings to home, whose drawer the user then closes with the back key. */
    static void backHome(HomeActivity home, SettingActivity settings) {
        settings.finish();
        idle();
        home.getOnBackPressedDispatcher().onBackPressed();
        com.prilavel.home.HomeViews.frames(home.getWindow().getDecorView(), 600);
    }

    /** Picks a row of the app's list dialog (ListDialog) and confirms it. */
    static void pick(Dialog list, int position) {
        RecyclerView rows = list.findViewById(R.id.rv_list_custom_dialog);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        tap(rows.findViewHolderForAdapterPosition(position).itemView);
        tap(list.findViewById(R.id.but_ok));
        idle();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The drawn page of sura 1 (the default Al Qalam font), then a swipe to sura 2. */
    @Test
    public void drawnPageAndSwipe() {
        QuranActivity reader = openReader();
        Fragment f = reader.getSupportFragmentManager().findFragmentById(R.id.fl_host_fragment);
        assertTrue(String.valueOf(f), f instanceof DrawQuranFragment);
        ViewPager pager = reader.findViewById(R.id.viewpagerquran);
        assertEquals(114, pager.getAdapter().getCount());
        assertEquals("1", text(reader, R.id.info_select_page_text));
        assertTrue(text(reader, R.id.action_bar_title_text).endsWith("(7)"));
        RecyclerView lines = pager.findViewWithTag(String.valueOf(pager.getCurrentItem())).findViewById(R.id.rv_quran);
        assertEquals(7, lines.getAdapter().getItemCount());

        pager.setCurrentItem(pager.getCurrentItem() - 1);   // right-to-left: the next sura is on the left
        settle(3000);
        assertUsable(reader);
        assertTrue(text(reader, R.id.action_bar_title_text).endsWith("(286)"));
        assertEquals("2", text(reader, R.id.info_select_page_text));
        assertEquals("1", text(reader, R.id.info_select_joz_text));
    }

    /** The info bar's page button opens the go-to dialog; 700 is refused, 500 typed over 60 is kept, 3 moves the reader. */
    @Test
    public void gotoPage() {
        QuranActivity reader = openReader();
        tap(reader.findViewById(R.id.action_info_select_page));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertUsable(dialog.getWindow().getDecorView());
        assertEquals("Go to page  (1/604)", ((TextView) dialog.findViewById(R.id.infotxt)).getText().toString());
        EditText number = dialog.findViewById(R.id.number_input);
        number.setText("");
        number.append("700");
        assertEquals("", number.getText().toString());
        number.append("60");
        number.getText().replace(0, 2, "500");   // typed over the selected "60": the field reads 500
        assertEquals("500", number.getText().toString());
        number.setText("");
        number.append("3");
        tap(dialog.findViewById(R.id.btnOk));
        settle(3000);
        assertUsable(reader);
        assertEquals("3", text(reader, R.id.info_select_page_text));
        assertTrue(text(reader, R.id.action_bar_title_text).endsWith("(286)"));
    }

    /** The juz button jumps to juz 2; the hezb button then starts at the hezb shown (5), not the juz. */
    @Test
    public void gotoJuzThenHezb() {
        QuranActivity reader = openReader();
        tap(reader.findViewById(R.id.action_info_select_joz));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.number_input);
        number.setText("");
        number.append("2");
        tap(dialog.findViewById(R.id.btnOk));
        settle(3000);
        assertEquals("2", text(reader, R.id.info_select_joz_text));
        assertEquals("5", text(reader, R.id.info_select_hezb_text));
        tap(reader.findViewById(R.id.action_info_select_hezb));
        dialog = ShadowDialog.getLatestDialog();
        assertUsable(dialog.getWindow().getDecorView());
        assertEquals("Go to hezb  (5/120)", ((TextView) dialog.findViewById(R.id.infotxt)).getText().toString());
    }

    /** The reader's right menu opens the translation screen. */
    @Test
    public void rightMenuTranslation() {
        QuranActivity reader = openReader();
        openDrawer(reader, reader.findViewById(R.id.drawerLayout));
        tap(reader.findViewById(R.id.navigationItemTranslate));
        com.prilavel.quranShow.translate.ui.TranslateActivity tr = follow(reader, com.prilavel.quranShow.translate.ui.TranslateActivity.class);
        settle(3000);
        assertUsable(tr);
        assertTrue(tr.getSupportFragmentManager().findFragmentById(R.id.translate_current)
                instanceof com.prilavel.quranShow.translate.ui.fragment.DrawTranslateFragment);
        assertEquals(114, ((ViewPager) tr.findViewById(R.id.viewpagerquran)).getAdapter().getCount());
    }

    /** The reader's right menu opens the tafsir screen. */
    @Test
    public void rightMenuTafsir() {
        QuranActivity reader = openReader();
        openDrawer(reader, reader.findViewById(R.id.drawerLayout));
        tap(reader.findViewById(R.id.navigationItemTafsir));
        com.prilavel.quranShow.tafsir.ui.TafsirActivity t = follow(reader, com.prilavel.quranShow.tafsir.ui.TafsirActivity.class);
        settle(3000);
        assertUsable(t);
        Dialog offer = ShadowDialog.getLatestDialog();   // the tafsir is not downloaded: its download offer
        assertUsable(offer.getWindow().getDecorView());
        assertEquals("Download tafsir", ((TextView) offer.findViewById(R.id.titleView)).getText().toString());
        assertTrue(t.getSupportFragmentManager().findFragmentById(R.id.fl_host_fragment)
                instanceof com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment);
    }

    /** With "show translation" on in the display settings, the page has translation lines under its verses. */
    @Test
    public void translationLinesUnderVerses() {
        HomeActivity home = home();
        SettingActivity settings = displaySettings(home);
        tap(settings.findViewById(R.id.display_setting_show_translation_ll));
        backHome(home, settings);
        tap(home.findViewById(R.id.cvLastSeen));
        Intent next;
        do next = nextStarted(home); while (next.hasExtra("auth_change_key")); // BaseActivity's verify-page redirect
        QuranActivity reader = Robolectric.buildActivity(QuranActivity.class, next).setup().get();
        settle(3000);
        pastTutorial(reader);
        assertUsable(reader);
        ViewPager pager = reader.findViewById(R.id.viewpagerquran);
        RecyclerView lines = pager.findViewWithTag(String.valueOf(pager.getCurrentItem())).findViewById(R.id.rv_quran);
        int translated = 0;
        for (int i = 0; i < lines.getAdapter().getItemCount(); i++) {
            if (lines.getAdapter().getItemViewType(i) == TextType.TRANSLATE_TEXT.getKey()) translated++;
        }
        assertTrue("no translation line", translated > 0);
        assertTrue(lines.getAdapter().getItemCount() > 7);
    }

    /** The search marks of a text (text.arabic.ArabicShaper): a word found at the very end of the text is marked too. */
    @Test
    public void searchMarkAtTextEnd() {
        int[] text = "\u0642\u0627\u0644".codePoints().toArray();   // the word qal
        int[] word = "\u0627\u0644".codePoints().toArray();         // its last two letters
        java.util.List<?> marks = new text.arabic.ArabicShaper().findRanges(text, word, 0, text.length, true);
        assertEquals(java.util.Collections.singletonList(new app.search.model.SearchWordPosition(1, 2)), marks);
    }

    /** The verse menu's title of a row of the current page, long pressed at x (drawn first, as a device does). */
    static String menuTitle(QuranActivity reader, RecyclerView lines, int row, float x) {
        lines.scrollToPosition(row);
        settle(300);
        View v = lines.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cv_quran_text);
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        settle(1000);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
        settle(500);
        for (Fragment f : reader.getSupportFragmentManager().getFragments())
            if (f instanceof LongPressBottomSheet) {
                String title = ((TextView) ((DialogFragment) f).getDialog().findViewById(R.id.tvTitle)).getText().toString();
                ((DialogFragment) f).dismiss();
                settle(300);
                return title;
            }
        throw new AssertionError("no verse menu");
    }

    /** Line mode (settings -> display -> show text) lays out sura 1 alone, from its first verse. */
    @Test
    public void lineModeShowsOneSura() {
        HomeActivity home = home();
        SettingActivity settings = displaySettings(home);
        tap(settings.findViewById(R.id.display_setting_showText_ll));
        pick(ShadowDialog.getLatestDialog(), 1);
        backHome(home, settings);
        tap(home.findViewById(R.id.cvLastSeen));
        Intent next;   // past what home starts on its own meanwhile (its subscription offer)
        do next = nextStarted(home); while (!QuranActivity.class.getName().equals(next.getComponent().getClassName()));
        QuranActivity reader = Robolectric.buildActivity(QuranActivity.class, next).setup().get();
        settle(3000);
        pastTutorial(reader);
        assertUsable(reader);
        ViewPager pager = reader.findViewById(R.id.viewpagerquran);
        RecyclerView lines = pager.findViewWithTag(String.valueOf(pager.getCurrentItem())).findViewById(R.id.rv_quran);
        int last = lines.getAdapter().getItemCount() - 1;
        // Right to left: a line's first word is at its right end, its last at its left end.
        String first = menuTitle(reader, lines, 0, lines.getWidth() - 2), end = menuTitle(reader, lines, last, 2);
        assertTrue(first, first.matches(".*\\D1"));
        assertTrue(end, end.matches(".*\\D7"));
    }

    /** The quick-settings sheet that the reader's page shows, or null. */
    static QuickSettingBottomSheet quickSettings(QuranActivity reader) {
        for (Fragment host : reader.getSupportFragmentManager().getFragments())
            for (Fragment f : host.getChildFragmentManager().getFragments())
                if (f instanceof QuickSettingBottomSheet) return (QuickSettingBottomSheet) f;
        return null;
    }

    /**
     * The reader destroyed by the system while away with the quick-settings sheet on its display tab,
     * then made again from its saved state: the sheet closes, and its button opens it anew.
     */
    @Test
    public void restoredQuickSettingsOpenAnew() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.cvLastSeen));
        Intent open = nextStarted(home);
        ActivityController<QuranActivity> gone = Robolectric.buildActivity(QuranActivity.class, open).setup();
        settle(3000);
        pastTutorial(gone.get());
        tap(gone.get().findViewById(R.id.iv_settings));
        settle(500);
        tap(((com.google.android.material.tabs.TabLayout) quickSettings(gone.get()).requireView().findViewById(R.id.tabLayout)).getTabAt(1).view);
        settle(500);
        android.os.Bundle saved = new android.os.Bundle();
        gone.pause().stop().saveInstanceState(saved).destroy();
        QuranActivity reader = Robolectric.buildActivity(QuranActivity.class, open).setup(saved).get();
        settle(3000);
        assertNull(quickSettings(reader));
        assertUsable(reader);
        tap(reader.findViewById(R.id.iv_settings));
        settle(500);
        assertUsable(quickSettings(reader).requireView());
    }

    /** The quick-settings sheet's paging button turns the reader to mushaf pages; page 2 holds sura 2's first verses. */
    @Test
    public void pageModeFromTheSheet() {
        QuranActivity reader = openReader();
        tap(reader.findViewById(R.id.iv_settings));
        settle(500);
        QuickSettingBottomSheet sheet = quickSettings(reader);
        // (the quick-settings sheet belongs to the recitation part; its taps are checked one by one)
        tap(((com.google.android.material.tabs.TabLayout) sheet.requireView().findViewById(R.id.tabLayout)).getTabAt(1).view);
        settle(500);
        tap(sheet.requireView().findViewById(R.id.paging_btn));
        settle(500);
        sheet.dismiss();
        settle(3000);
        assertUsable(reader);
        ViewPager pager = reader.findViewById(R.id.viewpagerquran);
        assertEquals(604, pager.getAdapter().getCount());
        assertEquals("1", text(reader, R.id.info_select_page_text));
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        settle(3000);
        assertEquals("2", text(reader, R.id.info_select_page_text));
        RecyclerView lines = pager.findViewWithTag(String.valueOf(pager.getCurrentItem())).findViewById(R.id.rv_quran);
        int last = lines.getAdapter().getItemCount() - 1;
        String end = menuTitle(reader, lines, last, lines.getWidth() / 2f);
        assertTrue(end, end.matches(".*\\D5"));
    }
}
