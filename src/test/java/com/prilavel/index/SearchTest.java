package com.prilavel.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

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

/** Job 2 of the index part: search the Quran text from home's search button, drawn-font and text-font tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends IndexBase {

    /** With the text font chosen in the settings, the search lists the suras found; a verse of one opens the reader there. */
    @Test
    public void textFontSearchOpensReaderAtVerse() {
        String font = FontConfig.arabicFontFile;
        try {
            chooseTextFont();
            home().findViewById(R.id.btnSearch).performClick();
            SearchActivity search = open(SearchActivity.class);
            settle(300);
            View root = fragment(search.getSupportFragmentManager().getFragments(), FontQuranTabFragment.class).requireView();
            ((EditText) root.findViewById(R.id.edtSearch)).setText("\u0646\u0633\u062A\u0639\u064A\u0646");
            root.findViewById(R.id.fitv_searchIcon).performClick();
            settle(1000);
            RecyclerView suras = laidOut(root, R.id.rvResult);
            assertEquals(1, suras.getAdapter().getItemCount());
            suras.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_result).performClick();
            RecyclerView verses = laidOut(root, R.id.rvResult).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_aye_list);
            verses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_child).performClick();
            Intent reader = started();
            assertEquals(QuranActivity.class.getName(), reader.getComponent().getClassName());
            assertEquals(1, reader.getIntExtra("current", -1));
            assertEquals(5, reader.getIntExtra("aye", -1));
        } finally {
            FontConfig.arabicFontFile = font; // the next test is a new process: the font static starts over
        }
    }

    /** Settings, display, Arabic pen: the text font (moshaf.ttf), after its warning. */
    private static void chooseTextFont() {
        home().findViewById(R.id.navigationItemSetting).performClick();
        SettingActivity settings = open(SettingActivity.class);
        idle();
        settings.findViewById(R.id.setting_text_view_display_settings).performClick();
        idle();
        settings.findViewById(R.id.display_setting_arabicPen_ll).performClick();
        idle();
        settings.findViewById(R.id.view_list_font).performClick();
        idle();
        Dialog fonts = ShadowDialog.getLatestDialog();
        clickRow(laidOut(fonts.getWindow().getDecorView(), R.id.rv_list_custom_dialog), 3);
        fonts.findViewById(R.id.but_ok).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.but_ok).performClick();
        idle();
    }

    @Test
    public void wordSearchOpensReaderAtHit() {
        home().findViewById(R.id.btnSearch).performClick();
        SearchActivity search = open(SearchActivity.class);
        settle(300);
        QuranTabFragment tab = fragment(search.getSupportFragmentManager().getFragments(), QuranTabFragment.class);
        View root = tab.requireView();
        // Typed with the Persian keyboard (\u06CC, \u06A9): the list folds them to the Arabic letters.
        ((EditText) root.findViewById(R.id.edtSearch)).setText("\u0639\u0644\u06CC\u06A9\u0645");
        idle();
        RecyclerView words = laidOut(root, R.id.rvSure);
        assertTrue("no word matched", words.getAdapter().getItemCount() > 0);
        clickRow(words, 0);
        root.findViewById(R.id.fitvSearchIcon).performClick();
        idle();
        ListBottomSheetFragment sheet = fragment(tab.getChildFragmentManager().getFragments(), ListBottomSheetFragment.class);
        clickRow(laidOut(sheet.requireView(), R.id.rvListOfItems), 0);
        T9ResultSearch result = open(T9ResultSearch.class);
        ExpandableListView hits = result.findViewById(R.id.exp_search_quran_result);
        assertTrue("no aye found", hits.getExpandableListAdapter().getGroupCount() > 0);
        hits.expandGroup(0);
        hits.performItemClick(new View(result), 1, 0);
        Intent reader = started();
        assertEquals(QuranActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("mode", -1));
        assertTrue(reader.getIntExtra("current", 0) >= 1);
    }
}
