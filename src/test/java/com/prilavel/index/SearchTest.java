/*
 * Robolectric tests that drive the Quran search from the home screen's search button through to
 * the reader's launch Intent. Each test taps real views in order, waits with settle or idle, then
 * checks adapter item counts and the extras of the last started Intent. Each lookup reads views
 * made by the tap before it, so the steps cannot be reordered. The text-font test first changes
 * the font through the settings screen and restores FontConfig.arabicFontFile in a finally block.
 * The word test goes through the drawn-font tab, its option sheet and the T9ResultSearch result
 * list.
 */
package com.prilavel.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.bottomSheets.ListBottomSheetFragment;
import com.prilavel.hablolmatin.R;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.search.ui.SearchActivity;
import com.prilavel.search.ui.searchTabs.drawQuran.ui.QuranTabFragment;
import com.prilavel.search.ui.searchTabs.fontQuran.FontQuranTabFragment;
import com.prilavel.setting.ui.activity.SettingActivity;
import com.prilavel.searchquran.ui.activity.T9ResultSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config4.FontConfig;

/** Search the Quran text from home's search button, drawn-font and text-font tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends IndexBase {

    /** With the text font chosen in the settings, the search lists the suras found; a verse of one opens the reader there. */
    @Test
    public void textFontSearchOpensReaderAtVerse() {
        // Keeps the static font file name so the finally block can put it back after
        // chooseTextFont has changed it.
        String font = FontConfig.arabicFontFile;
        try {
            // Runs before the search opens, since the test then expects a FontQuranTabFragment
            // among the search screen's fragments.
            chooseTextFont();
            tap(home().findViewById(R.id.btnSearch));
            SearchActivity search = open(SearchActivity.class);
            // Gives the tab fragments 300 ms to attach before fragment() looks for them;
            // requireView throws if the view is not yet created.
            settle(300);
            assertUsable(search);
            View root = fragment(search.getSupportFragmentManager().getFragments(), FontQuranTabFragment.class).requireView();
            ((EditText) root.findViewById(R.id.edtSearch)).setText("\u0646\u0633\u062A\u0639\u064A\u0646");
            // The icon tap starts the search, and settle(1000) gives the results time to reach
            // rvResult before it is read.
            tap(root.findViewById(R.id.fitv_searchIcon));
            settle(1000);
            assertUsable(search);
            RecyclerView suras = root.findViewById(R.id.rvResult);
            // The first word is expected in exactly one sura, so the result list has one row.
            assertEquals(1, suras.getAdapter().getItemCount());
            // Tapping the sura card expands it, so its rv_aye_list has verse rows for the lookup
            // below.
            tap(suras.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_result));
            assertUsable(search);
            RecyclerView verses = suras.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_aye_list);
            // Tapping the first verse row starts the reader; started() gives the Intent that was
            // launched.
            tap(verses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_child));
            Intent reader = started();
            assertEquals(QuranActivity.class.getName(), reader.getComponent().getClassName());
            // "current" is the sura and "aye" the verse, so this hit is expected at sura 1, verse
            // 5.
            assertEquals(1, reader.getIntExtra("current", -1));
            assertEquals(5, reader.getIntExtra("aye", -1));
            // A word with teh marbuta, which the tab folds to heh as search_text is: sura 2's verses 24 and 74.
            ((EditText) root.findViewById(R.id.edtSearch)).setText("\u0627\u0644\u062D\u062C\u0627\u0631\u0629");
            tap(root.findViewById(R.id.fitv_searchIcon));
            settle(1000);
            // The same rvResult is reused for the second search, and its first row must be
            // expanded again before its verses are read.
            tap(suras.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_result));
            verses = suras.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_aye_list);
            StringBuilder shown = new StringBuilder();
            // Appends each verse row's number label and a space, so two hits give "Aye 24 Aye 74
            // ", which checks both order and count.
            for (int i = 0; i < verses.getAdapter().getItemCount(); i++)
                shown.append(((TextView) verses.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_aye_number)).getText()).append(' ');
            assertEquals("Aye 24 Aye 74 ", shown.toString());
        } finally {
            FontConfig.arabicFontFile = font; // the next test is a new process: the font static starts over
        }
    }

    /** Settings, display, Arabic pen: the text font (moshaf.ttf), after its warning. */
    private static void chooseTextFont() {
        homeMenu(home(), R.id.navigationItemSetting);
        SettingActivity settings = open(SettingActivity.class);
        idle();
        tap(settings.findViewById(R.id.setting_text_view_display_settings));
        tap(settings.findViewById(R.id.display_setting_arabicPen_ll));
        tap(settings.findViewById(R.id.view_list_font));
        // The font list is the newest dialog, and row 3 (the fourth) is the text font the Javadoc
        // names.
        Dialog fonts = ShadowDialog.getLatestDialog();
        tapRow((RecyclerView) fonts.findViewById(R.id.rv_list_custom_dialog), 3);
        tap(fonts.findViewById(R.id.but_ok));
        // The second OK confirms the warning that the font choice brings up in the newest window.
        tap(lastWindow().findViewById(R.id.but_ok));
    }

    /**
     * Types a word in the drawn-font tab, picks the first word match and the first search option,
     * then opens the reader from the first hit in T9ResultSearch.
     */
    @Test
    public void wordSearchOpensReaderAtHit() {
        tap(home().findViewById(R.id.btnSearch));
        SearchActivity search = open(SearchActivity.class);
        settle(300);
        assertUsable(search);
        QuranTabFragment tab = fragment(search.getSupportFragmentManager().getFragments(), QuranTabFragment.class);
        View root = tab.requireView();
        // Typed with the Persian keyboard (\u06CC, \u06A9): the list folds them to the Arabic letters.
        ((EditText) root.findViewById(R.id.edtSearch)).setText("\u0639\u0644\u06CC\u06A9\u0645");
        // No icon tap comes before rvSure is read: the test expects the word list to fill from the
        // typed text once the looper is idle.
        idle();
        assertUsable(search);
        RecyclerView words = root.findViewById(R.id.rvSure);
        assertTrue("no word matched", words.getAdapter().getItemCount() > 0);
        // Choosing a word row and then tapping the icon brings up a ListBottomSheetFragment of
        // search options in the tab's child fragment manager.
        tapRow(words, 0);
        tap(root.findViewById(R.id.fitvSearchIcon));
        ListBottomSheetFragment sheet = fragment(tab.getChildFragmentManager().getFragments(), ListBottomSheetFragment.class);
        assertUsable(sheet.requireView());
        RecyclerView options = sheet.requireView().findViewById(R.id.rvListOfItems);
        // The first option's title must equal the first entry of R.array.options, which ties the
        // sheet's order to that resource.
        assertEquals(app().getResources().getStringArray(R.array.options)[0],
                ((TextView) options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvItemTitle)).getText().toString());
        tapRow(options, 0);
        T9ResultSearch result = open(T9ResultSearch.class);
        assertUsable(result);
        ExpandableListView hits = result.findViewById(R.id.exp_search_quran_result);
        assertTrue("no aye found", hits.getExpandableListAdapter().getGroupCount() > 0);
        // Tapping group 0 expands it, so flat row 1 is that group's first hit.
        tapRow(hits, 0);
        assertUsable(result);
        tapRow(hits, 1);
        Intent reader = started();
        assertEquals(QuranActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("mode", -1));
        // Only a lower bound is checked, since the word can be found in more than one sura.
        assertTrue(reader.getIntExtra("current", 0) >= 1);
    }
}
