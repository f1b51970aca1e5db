package com.prilavel.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.prilavel.searchquran.ui.activity.T9ResultSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2 of the index part: search the Quran text from home's search button, drawn-font tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends IndexBase {

    @Test
    public void wordSearchOpensReaderAtHit() {
        home().findViewById(R.id.btnSearch).performClick();
        SearchActivity search = open(SearchActivity.class);
        settle(300);
        QuranTabFragment tab = fragment(search.getSupportFragmentManager().getFragments(), QuranTabFragment.class);
        View root = tab.requireView();
        ((EditText) root.findViewById(R.id.edtSearch)).setText("الله");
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
