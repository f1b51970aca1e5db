package com.prilavel.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment;
import com.prilavel.setting.ui.activity.SettingActivity;
import com.prilavel.signGuide.ElamatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The text-font reader (moshaf.ttf, chosen in the settings' Arabic pen list). */
@RunWith(RobolectricTestRunner.class)
public class TextFontReaderTest extends AppTest {

    private final String font = app.config4.FontConfig.arabicFontFile;

    @After
    public void fontOfANewProcess() {
        app.config4.FontConfig.arabicFontFile = font;
    }

    /** Settings -> display -> Arabic pen -> the text font (after its warning), then home's "last seen" card. */
    static QuranActivity openTextFontReader() {
        HomeActivity home = home();
        SettingActivity settings = ReadingPageTest.displaySettings(home);
        tap(settings.findViewById(R.id.display_setting_arabicPen_ll));
        tap(settings.findViewById(R.id.view_list_font));
        ReadingPageTest.pick(ShadowDialog.getLatestDialog(), 3);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.but_ok));
        ReadingPageTest.backHome(home, settings);
        tap(home.findViewById(R.id.cvLastSeen));
        Intent next;   // past what home starts on its own meanwhile (its subscription offer)
        do next = nextStarted(home); while (!QuranActivity.class.getName().equals(next.getComponent().getClassName()));
        QuranActivity reader = org.robolectric.Robolectric.buildActivity(QuranActivity.class, next).setup().get();
        settle(3000);
        Fragment f = reader.getSupportFragmentManager().findFragmentById(R.id.fl_host_fragment);
        assertTrue(String.valueOf(f), f instanceof FontQuranFragment);
        assertUsableVerses(reader);
        return reader;
    }

    /**
     * The screen check on the text-font reader. A verse row draws its vowel-sign layer (tv_erab) under the
     * plain text (tv_arabicContent) in the same place on purpose, so that the signs show in their own
     * colour; the check counts that as text covering text, and it is the only finding let through.
     */
    static void assertUsableVerses(QuranActivity reader) {
        java.util.List<String> problems = new java.util.ArrayList<>();
        for (String p : screenProblems(reader.getWindow().getDecorView(), null))
            if (!p.matches("(?s)\\S+ #tv_erab .* covered by \\S+ #tv_arabicContent .*")) problems.add(p);
        assertTrue("screen not usable:\n" + String.join("\n", problems), problems.isEmpty());
    }

    /** The info bar's page button opens the go-to dialog; page 3 moves the reader to the start of sura 2 (page 2). */
    @Test
    public void gotoPage() {
        QuranActivity reader = openTextFontReader();
        assertEquals("1", ReadingPageTest.text(reader, R.id.info_select_page_text));
        TextView first = ((RecyclerView) reader.findViewById(R.id.rv_quran)).getChildAt(0).findViewById(R.id.tv_arabicContent);
        assertTrue(first.getText().toString(), first.getText().toString().matches("(?s)Hizb 1\nPage 1\n.*﴿1﴾"));
        tap(reader.findViewById(R.id.action_info_select_page));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no go-to dialog", dialog != null && dialog.isShowing());
        assertUsable(dialog.getWindow().getDecorView());
        EditText number = dialog.findViewById(R.id.number_input);
        number.setText("");
        number.append("3");
        tap(dialog.findViewById(R.id.btnOk));
        settle(3000);
        assertUsableVerses(reader);
        assertEquals("2", ReadingPageTest.text(reader, R.id.info_select_page_text));
    }

    /** The toolbar's menu button opens the right drawer; its sign-guide item opens the guide screen. */
    @Test
    public void drawerSignGuide() {
        QuranActivity reader = openTextFontReader();
        DrawerLayout drawer = ReadingPageTest.openDrawer(reader, reader.findViewById(R.id.drawerLayout));
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        tap(reader.findViewById(R.id.navigationItemSignHelp));
        assertEquals(ElamatActivity.class.getName(), nextStarted(reader).getComponent().getClassName());
    }

    /** A long press on a verse opens the verse menu; its remind item shows the reminder groups' sheet. */
    @Test
    public void verseMenuRemind() {
        QuranActivity reader = openTextFontReader();
        androidx.recyclerview.widget.RecyclerView verses = reader.findViewById(R.id.rv_quran);
        ReadingMenuTest.longPress(verses.getChildAt(0).findViewById(R.id.llBackground));
        Fragment menu = null;
        for (Fragment f : reader.getSupportFragmentManager().getFragments())
            if (f instanceof com.prilavel.quranShow.quran.font.ui.bottomSheet.FontQuranLongPressBottomSheet) menu = f;
        assertTrue("no verse menu", menu != null);
        assertUsable(menu.requireView());   // the sheet's views (its window's touch_outside is the library's)
        assertEquals("Al-Fatiha - Aye 1", ((TextView) menu.requireView().findViewById(R.id.tvTitle)).getText().toString().trim());
        tap(menu.requireView().findViewById(R.id.long_press_remind));
        settle(1000);
        com.prilavel.note.ui.dialog.BookmarkBottomSheet groups = null;
        for (Fragment f : reader.getSupportFragmentManager().getFragments())
            if (f instanceof com.prilavel.note.ui.dialog.BookmarkBottomSheet) groups = (com.prilavel.note.ui.dialog.BookmarkBottomSheet) f;
        assertTrue("no reminder groups", groups != null && groups.getDialog().isShowing());   // the notes part's sheet
        assertEquals(reader.getString(R.string.reminds), ((TextView) groups.requireView().findViewById(R.id.tvHeader)).getText().toString());
    }
}
