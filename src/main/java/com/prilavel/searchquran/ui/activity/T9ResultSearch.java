/*
 * Shows the rows matching a search over the selected items, grouped by sure in an expandable list.
 * Search input arrives through the static fields written by prepare. onCreate offers this activity
 * to the static QuranTabFragment when one exists, then manageSearch loads each item's ranges into
 * menuItems. Those ranges are intersected for an AND search and merged otherwise. prepareResource
 * builds one group per sure and one child per row, and tapping a child opens QuranActivity at that
 * aye. startSearching reads the same statics to find word positions, and onDestroy clears them.
 */
package com.prilavel.searchquran.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.search.SearchExpandableAdapter;
import app.search.model.SearchWordPosition;
import app.tafsir.document.TafsirDocument;

import com.prilavel.base.BaseActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.search.ui.searchTabs.drawQuran.ui.QuranTabFragment;

import search.SearchModel;

import text.arabic.ArabicShaper;
import text.arabic.RangeMerger;

import java.util.ArrayList;
import java.util.List;

import ui.showcase.ShowcaseClickListener;

public class T9ResultSearch extends BaseActivity {

    private List<TafsirDocument> mGroupCollection;
    /**
     * Ids in [VAV, END_VAV) and [END_VAV, END_HE) are remapped in manageSearch. An id equal to VAV
     * or AlefHAmze also switches off the last findRanges argument in startSearching.
     */
    private static final int VAV = 14190;
    private static final int END_VAV = 14430;
    private static final int END_HE = 14529;
    private static final int AlefHAmze = 165;
    private ExpandableListView mExpandableListView;
    private Context mContext;
    private int[] countSoureh;
    private boolean isAndSearch;

    private void initView() {
        ShowcaseClickListener.Builder builder = new ShowcaseClickListener.Builder();
        builder.setView(currView);
        builder.title = getString(R.string.word_result);
        builder.showBackButton = true;
        builder.backListener = this::finish;
        builder.build();
    }

    public static QuranTabFragment quranTabFragment;
    private static int Index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.activity_search_quran_result, "View_SearchQuranResult");
        initView();
        initNoSearchResultText();

        // When no fragment is set, this step is skipped and the statics keep whatever an earlier
        // prepare call stored.
        if (quranTabFragment != null)
            quranTabFragment.setPrepareT9Result(this);

        mContext = this;
        manageSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseStaticVariable();
    }

    /**
     * Each row holds the 1-based sure number at index 0 and the aye at index 1. It is static so
     * the click handler and startSearching can read it, and releaseStaticVariable resets it to
     * null.
     */
    public static int[][] menuItems;
    private static SearchModel[] selectedItemsModels;
    private static int[][] WordsSearch;

    public void prepare(SearchModel[] selectedItemsModels,
                        int[][] wordsSearch,
                        boolean isAndSearch) {
        // selectedItemsModels and WordsSearch are static, so these writes are shared by every
        // instance. isAndSearch is stored on this instance only.
        this.selectedItemsModels = selectedItemsModels;
        this.WordsSearch = wordsSearch;
        this.isAndSearch = isAndSearch;
    }

    private void manageSearch() {
        // With no selected items, menuItems keeps its existing value and only the display steps
        // below run.
        if (selectedItemsModels != null && selectedItemsModels.length > 0) {

            RangeMerger rangeMerger = new RangeMerger();
            rangeMerger.enabled = isAndSearch;

            for (SearchModel searchModel : selectedItemsModels) {
                int id = searchModel.getId();
                // Remaps ids in place before any lookup: 14200 becomes 14299 and 14500 becomes
                // 14260. Both results still fit in a short.
                if (id >= VAV && id < END_VAV)//واو بازیابی بدون واو با اضافه کردن 99 به بازیابی واو
                    searchModel.setId((short) (searchModel.getId() + 99));
                else if (id >= END_VAV && id < END_HE)
                    searchModel.setId((short) (searchModel.getId() - 240));
            }

            int[][] ranges = null;
            try {

                Context context = mContext;
                int count = selectedItemsModels.length;
                int index = 0;

                int[] currentRanges = rangeMerger.loadInfo(context, selectedItemsModels[index].getId());

                rangeMerger.loadSearchIndex(context, currentRanges);

                // The first item's loaded index seeds second, the accumulator. Each later item is
                // loaded into first and then combined into second.
                rangeMerger.second = rangeMerger.first;

                ++index;

                // Stops early once second becomes null, so the remaining items are not loaded.
                while (index < count && rangeMerger.second != null) {
                    currentRanges = rangeMerger.loadInfo(context, selectedItemsModels[index].getId());

                    rangeMerger.loadSearchIndex(context, currentRanges);

                    // enabled came from isAndSearch, so an AND search intersects and any other
                    // search merges.
                    if (rangeMerger.enabled)
                        rangeMerger.intersect();
                    else
                        rangeMerger.merge();

                    ++index;
                }

                rangeMerger.first = null;
                ranges = rangeMerger.second;

            } catch (Exception e) {
                // On any exception ranges stays null, so menuItems becomes null and the not-found
                // view is shown.
                e.printStackTrace();
            }

            menuItems = ranges;
        }

        int count = 0;
        String title = getString(R.string.word_result);

        if (menuItems != null && menuItems.length != 0) {
            count = menuItems.length;
            prepareResource();
            initPage();
        } else
            NotFoundShowAlert();

        // With 5 rows the title becomes the word_result text followed by " (5)". With no rows it
        // ends in " (0)".
        title = title + " (" + count + ")";

        ShowcaseClickListener.Builder builder = new ShowcaseClickListener.Builder();
        builder.setView(currView);
        builder.title = title;
        builder.showBackButton = true;
        builder.backListener = this::finish;
        builder.build();
    }


    //fail message for result count equal to zero
    private void NotFoundShowAlert() {

        ExpandableListView expandableListView = currView.findViewById(R.id.exp_search_quran_result);
        View coord_layoutSearch_Temp = currView.findViewById(R.id.coord_layoutSearch_Temp);
        expandableListView.setVisibility(View.GONE);
        coord_layoutSearch_Temp.setVisibility(View.VISIBLE);
    }

    private void initNoSearchResultText() {
        TextView textView = currView.findViewById(R.id.textView_2);
        textView.setText(getString(R.string.t9_result_search_text_view_text));
    }


    /**
     * pos is 1-based as produced by getIndex, so pos 1 reads the first row.
     */
    private static int getAye(int pos) {
        return menuItems[pos - 1][1];
    }

    private static int getSure(int pos) {
        return menuItems[pos - 1][0];
    }

    /* initExpandableListItem */
    private void initPage() {
        mExpandableListView = findViewById(R.id.exp_search_quran_result);

        SearchExpandableAdapter SearchAdapter = new SearchExpandableAdapter(this, mExpandableListView, mGroupCollection);

        mExpandableListView.setAdapter(SearchAdapter);

        // The extras carry mode 2 plus the sure and aye of the tapped row. The listener then
        // returns false.
        mExpandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            Index = getIndex(groupPosition, childPosition);

            int current = getSure(Index);
            int aye = getAye(Index);

            Intent i = new Intent(mContext, QuranActivity.class);
            i.putExtra("mode", 2);
            i.putExtra("current", current);
            i.putExtra("aye", aye);
            startActivity(i);
            overridePendingTransition(com.prilavel.hablolmatin.R.anim.slide_in_left, com.prilavel.hablolmatin.R.anim.slide_out_right);
            return false;
        });
    }

    /**
     * Turns a group/child pair into a 1-based position in menuItems. With groups of 3 and 2
     * children, group 1 child 0 gives 3 + 1 + 0 = 4, which reads menuItems[3]. This holds only
     * because prepareResource fills the groups from menuItems in order.
     */
    private int getIndex(int groupPosition, int childPosition) {
        int row = 0;
        SearchExpandableAdapter adapter = (SearchExpandableAdapter) mExpandableListView.getExpandableListAdapter();
        for (int i = 0; i < groupPosition; i++)
            row += adapter.getChildrenCount(i);
        row++;
        row += childPosition;
        return row;
    }

    /**
     * Assumes menuItems rows come grouped in ascending sure order, since each nonempty sure takes
     * the next countSoureh[i] rows starting at temp. Group titles combine resource strings, the
     * part of the sure name after its first '.', and the count.
     */
    private void prepareResource() {
        setCountsureh();
        mGroupCollection = new ArrayList<>();
        TafsirDocument group;
        int[][] SearchArray = menuItems;
        String[] nameSure = getResources().getStringArray(R.array.kindArray);
        String result = getResources().getString(R.string.telralor_widget_builder_set_text_view_text_2_3);
        String aye = getResources().getString(R.string.telralor_widget_builder_set_text_view_text_2);
        int temp = 0;

        for (int i = 0; i < countSoureh.length; i++) {
            if (countSoureh[i] > 0) {
                group = new TafsirDocument();
                // When the name has no '.', indexOf gives -1, so substring starts at 0 and the
                // whole name is kept.
                String elerab = nameSure[i].substring(nameSure[i].indexOf('.') + 1);
                group.title = result + elerab + " - " + countSoureh[i] + " " + aye;
                mGroupCollection.add(group);
                for (int j = temp; j < countSoureh[i] + temp; j++) {
                    TafsirDocument.Section section = new TafsirDocument.Section(0);
                    // Each child's text is the aye label followed by that row's aye number.
                    section.text = aye + " " + SearchArray[j][1];
                    group.sections.add(section);

                }
                temp += countSoureh[i];
            }
        }
    }

    public static void releaseStaticVariable() {
        menuItems = null;
        selectedItemsModels = null;
        WordsSearch = null;
    }

    private void setCountsureh() {
        // Uses 114 slots indexed by sure minus one, so sure 1 counts in slot 0. A sure number
        // outside 1 to 114 throws ArrayIndexOutOfBoundsException.
        countSoureh = new int[114];
        int[][] arrayOfInt = menuItems;
        int sure;
        for (int[] ints : arrayOfInt) {
            sure = ints[0] - 1;
            countSoureh[sure]++;
        }
    }

    /**
     * Calls findRanges once per selected item, pairing item i with row i of WordsSearch, and
     * collects every result into one list. Both static arrays must be set, and WordsSearch needs
     * at least as many rows as there are items.
     */
    public static List<SearchWordPosition> startSearching(int[] AyeCompressed, ArabicShaper all, int sure, int aye) {
        List<SearchWordPosition> allSwp = new ArrayList<>();
        for (int i = 0; i < selectedItemsModels.length; i++) {
            SearchModel mSearchModel = selectedItemsModels[i];
            int id = mSearchModel.getId();
            int[] words = WordsSearch[i];
            List<SearchWordPosition> swp = all.findRanges(AyeCompressed, words, sure, aye, id != VAV && id != AlefHAmze);

            allSwp.addAll(swp);
        }
        return allSwp;
    }
}
