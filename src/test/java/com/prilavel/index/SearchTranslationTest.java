/*
 * Robolectric tests of the translation and tafsir search tabs, with the subscription check in
 * force. tab and tabOf open the search screen from home, tap the tab at a page and return the
 * SearchTarjomeTafsirFragment whose "type" argument matches that page. html renders a string
 * resource with a deep link through HtmlCompat, so the expected text matches what the prompt
 * TextView shows. The tests check the login or subscription prompt for each account state, a
 * one-word search that opens TranslateActivity, an all-words search chosen from the option sheet,
 * and a tafsir search that is refused with a toast.
 */
package com.prilavel.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import com.prilavel.bottomSheets.ListBottomSheetFragment;
import com.prilavel.hablolmatin.R;
import com.prilavel.quranShow.translate.ui.TranslateActivity;
import com.prilavel.search.ui.SearchActivity;
import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment;
import com.prilavel.setting.pref.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search translations and tafsir; SearchTarjomeTafsirViewModel.hasSubscription in force. */
@RunWith(RobolectricTestRunner.class)
public class SearchTranslationTest extends IndexBase {

    /**
     * Uses the current home activity; the two-argument form lets a test sign in on the same home
     * first.
     */
    static SearchTarjomeTafsirFragment tab(int page) {
        return tab(home(), page);
    }

    static SearchTarjomeTafsirFragment tab(com.prilavel.home.ui.activity.HomeActivity home, int page) {
        tap(home.findViewById(R.id.btnSearch));
        // open gives the SearchActivity the tap started, and tabOf then picks the page.
        return tabOf(open(SearchActivity.class), page);
    }

    /** The tab strip's tab at {@code page} tapped; its search page. */
    static SearchTarjomeTafsirFragment tabOf(SearchActivity search, int page) {
        // Waits so the TabLayout has its tabs before they are read.
        settle(300);
        TabLayout tabs = search.findViewById(R.id.tl_search_section);
        // Checks the tab title against search_tab_title, so a reordered resource fails here rather
        // than later on the wrong page.
        assertEquals(app().getResources().getStringArray(R.array.search_tab_title)[page], tabs.getTabAt(page).getText().toString());
        tap(tabs.getTabAt(page).view);
        settle(500);
        assertUsable(search);
        // Page 1 maps to type 2 and any other page to type 3, so tab(2) for tafsir looks for type
        // 3.
        int type = page == 1 ? 2 : 3;
        // The type check tells apart SearchTarjomeTafsirFragments of different pages in the
        // fragment list. Because instanceof is tested first, requireArguments runs only on those
        // fragments, and it throws if one has no arguments bundle.
        for (androidx.fragment.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchTarjomeTafsirFragment && f.requireArguments().getInt("type") == type) {
                return (SearchTarjomeTafsirFragment) f;
            }
        }
        // Reached when no attached page has the type; the message names it.
        throw new AssertionError("no search tab of type " + type);
    }

    /**
     * Fills the resource's format argument with the link and converts the HTML in legacy mode,
     * giving the plain text a TextView shows for that markup.
     */
    static String html(int res, String link) {
        return HtmlCompat.fromHtml(app().getString(res, link), HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
    }

    /**
     * Without signing in, the translation tab shows the login prompt, and its selection button
     * reads choose_translation.
     */
    @Test
    public void translationSearchAsksForLogin() {
        SearchTarjomeTafsirFragment tab = tab(1);
        TextView ask = tab.requireView().findViewById(R.id.tvLoginOrSubscribe);
        assertEquals(View.VISIBLE, ask.getVisibility());
        // The signed-out prompt's link points at the payment verify page, while both subscription
        // prompts below point at the web view page.
        assertEquals(html(R.string.translation_login, "hablolmatin://payment?tab=verify_page"), ask.getText().toString());
        assertEquals(app().getString(R.string.choose_translation),
                ((TextView) tab.requireView().findViewById(R.id.btnSelection)).getText().toString());
    }

    /**
     * Signed in without a subscription: the tab offers the subscription, and the search runs over the
     * bundled default translation only; a hit opens the translation screen at its aye.
     */
    @Test
    public void signedInWithoutSubscriptionSearchesDefaultTranslation() {
        com.prilavel.home.ui.activity.HomeActivity home = home();
        // Signs in before the tab opens, so the tab is shown in the signed-in state.
        signIn(home);
        SearchTarjomeTafsirFragment tab = tab(home, 1);
        View root = tab.requireView();
        TextView ask = root.findViewById(R.id.tvLoginOrSubscribe);
        assertEquals(View.VISIBLE, ask.getVisibility());
        assertEquals(html(R.string.translation_subscribe, "hablolmatin://payment?tab=web_view_page"), ask.getText().toString());
        ((EditText) root.findViewById(R.id.edtSearch)).setText("Lord");
        tap(root.findViewById(R.id.fitvSearchIcon));
        // The translation search is given 3000 ms before its results are read.
        settle(3000);
        assertUsable(tab.requireActivity());
        ExpandableListView hits = root.findViewById(R.id.expand_list);
        assertTrue("no aye found", hits.getExpandableListAdapter() != null && hits.getExpandableListAdapter().getGroupCount() > 0);
        // Expands group 0 so flat row 1 is the first aye hit inside it.
        tapRow(hits, 0);
        assertUsable(tab.requireActivity());
        tapRow(hits, 1);
        Intent open = started();
        assertEquals(TranslateActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("current", -1));   // 1:2 "... Lord of the worlds"
        assertEquals(2, open.getIntExtra("aye", -1));
        assertEquals(2, open.getIntExtra("mode", -1));
        // The typed word is passed on to the translation screen unchanged.
        assertEquals("Lord", open.getStringExtra("searchWord"));
    }

    /** Two words, searched for "all of the words": only the aye holding both (1:2 "... Lord of the worlds") is found. */
    @Test
    public void twoWordSearchForAllWords() {
        SearchTarjomeTafsirFragment tab = tab(1);
        View root = tab.requireView();
        ((EditText) root.findViewById(R.id.edtSearch)).setText("Lord worlds");
        // With two words, the icon tap brings up an option sheet instead of a result list.
        tap(root.findViewById(R.id.fitvSearchIcon));
        ListBottomSheetFragment options = fragment(tab.getChildFragmentManager().getFragments(), ListBottomSheetFragment.class);
        assertUsable(options.requireView());
        RecyclerView list = options.requireView().findViewById(R.id.rvListOfItems);
        // The second row (index 1) must read "All of the words" before it is tapped.
        assertEquals("All of the words",
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvItemTitle)).getText().toString());
        tapRow(list, 1);
        ExpandableListView hits = root.findViewById(R.id.expand_list);
        // The search runs over every sura in the background.
        for (int i = 0; i < 50 && hits.getExpandableListAdapter() == null; i++) settle(200);
        // One group with one child means a single sura with a single aye.
        assertEquals(1, hits.getExpandableListAdapter().getGroupCount());
        assertEquals(1, hits.getExpandableListAdapter().getChildrenCount(0));
    }

    /** Signed in without a subscription, the tafsir tab offers the subscription and refuses to search. */
    @Test
    public void tafsirSearchRefusedWithoutSubscription() {
        com.prilavel.home.ui.activity.HomeActivity home = home();
        signIn(home);
        // Page 2 maps to the type-3 (tafsir) fragment in tabOf.
        SearchTarjomeTafsirFragment tab = tab(home, 2);
        View root = tab.requireView();
        assertEquals(html(R.string.interpretation_subscribe, "hablolmatin://payment?tab=web_view_page"),
                ((TextView) root.findViewById(R.id.tvLoginOrSubscribe)).getText().toString());
        ((EditText) root.findViewById(R.id.edtSearch)).setText("Lord");
        tap(root.findViewById(R.id.fitvSearchIcon));
        settle(500);
        // The refusal shows as a toast with the search_interpretation_title_prefix text.
        assertEquals(app().getString(R.string.search_interpretation_title_prefix), ShadowToast.getTextOfLatestToast());
        // No search ran: the state panel with the offer is still shown.
        assertEquals(View.VISIBLE, root.findViewById(R.id.include_search_state).getVisibility());
    }
}
