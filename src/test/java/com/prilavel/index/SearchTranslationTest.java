package com.prilavel.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.prilavel.hablolmatin.R;
import com.prilavel.search.ui.SearchActivity;
import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3 of the index part: the translation search tab refuses a user who is not logged in and has no subscription. */
@RunWith(RobolectricTestRunner.class)
public class SearchTranslationTest extends IndexBase {

    @Test
    public void translationSearchAsksForLogin() {
        home().findViewById(R.id.btnSearch).performClick();
        SearchActivity search = open(SearchActivity.class);
        settle(300);
        ((ViewPager2) search.findViewById(R.id.vp_search)).setCurrentItem(1, false);
        settle(500);
        SearchTarjomeTafsirFragment tab = fragment(search.getSupportFragmentManager().getFragments(), SearchTarjomeTafsirFragment.class);
        TextView ask = tab.requireView().findViewById(R.id.tvLoginOrSubscribe);
        assertEquals(View.VISIBLE, ask.getVisibility());
        assertTrue(ask.getText().toString(), ask.getText().length() > 0);
        assertEquals(app().getString(R.string.choose_translation),
                ((TextView) tab.requireView().findViewById(R.id.btnSelection)).getText().toString());
    }
}
