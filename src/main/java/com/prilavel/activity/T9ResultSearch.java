/*
 * Runs a word search over Quran verses through SearchProcessor and lists the matching verses in an
 * expandable list, grouped by sure. onCreate hands this instance to whichever static owner is set
 * (fragment first, then activity), or finishes if neither is set, and then runs manageSearch.
 * manageSearch reads the static selected items and the AND/OR flag stored by prepare, and writes
 * [sure, aye] rows into the static menuItems. prepareResource then groups those rows for the
 * adapter, and getSure/getAye read them back when a row is tapped. The static startSearching scans
 * a span of character codes for the same words, and onDestroy clears all static search input.
 */
package com.prilavel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.prilavel.base.BaseActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.quran.QuranActivity;
import com.prilavel.search.ui.searchTabs.drawQuran.ui.QuranTabFragment;

import java.util.ArrayList;
import java.util.List;

import searchadapter.ExpandableSearchAdapter;

import searchengine.SearchProcessor;
import searchengine.TextNormalizer;

import searchmodel.SearchItem;
import matchmodel.MatchRange;
import resultmodel.SearchResultGroup;

/**
 * Search Quran for key
 */
public class T9ResultSearch extends BaseActivity implements View.OnClickListener
{
    private Context mContext;
    /**
     * Static owners of this screen: onCreate checks quranTabFragment first and uses
     * searchQuranActivity only when it is null.
     */
    public static QuranTabFragment quranTabFragment;
    public static SearchQuranActivity searchQuranActivity;

    private ExpandableListView mExpandableListView;

    /**
     * One group per sure that has at least one hit, built by prepareResource and handed to
     * ExpandableSearchAdapter.
     */
    private List<SearchResultGroup> mGroupCollection;
    /**
     * Hit count per sure, with 114 entries indexed by sure number minus one.
     */
    private int[] countSoureh;

    /**
     * Search result rows, each holding [sure, aye] with the sure counted from 1. The field is
     * static so the static getSure and getAye can read it, and releaseStaticVariable nulls it.
     */
    public static int[][] menuItems;
    /**
     * WordsSearch[i] holds the character codes that startSearching compares for
     * selectedItemsModels[i], so the two arrays must stay the same length and in the same order.
     */
    private static int[][] WordsSearch;
    private static SearchItem[] selectedItemsModels;
    private boolean isAndSearch;

    /**
     * Code bounds used by manageSearch to shift wordCode values. VAV and AlefHAmze also turn off
     * the end-of-word check in startSearching.
     */
    private static final int END_HE = 14529;
    private static final int END_VAV = 14430;
    private static final int VAV = 14190;
    private static final int AlefHAmze = 165;

    /**
     * 1-based row in menuItems of the last tapped result, set by openQuranAye from getIndex.
     */
    private static int Index;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.activity_search_quran_result, "View_SearchQuranResult");

        initView();
        initNoSearchResultText();

        // The owner gets this instance before the search runs. manageSearch then works with
        // whatever selectedItemsModels and isAndSearch hold at that moment.
        if (quranTabFragment != null)
            quranTabFragment.setPrepareT9Result(this);
        else if (searchQuranActivity != null)
            searchQuranActivity.setPrepareT9Result(this);
        else
            finish();

        // Must be set before manageSearch, which passes it to SearchProcessor.getWords and
        // loadWords.
        mContext = this;
        manageSearch();
    }

    /**
     * Stores the search input: the two static arrays for startSearching and manageSearch, and the
     * AND/OR choice for manageSearch.
     */
    public void prepare(SearchItem[] selectedItemsModels, int[][] wordsSearch, boolean isAndSearch)
    {
        T9ResultSearch.selectedItemsModels = selectedItemsModels;
        T9ResultSearch.WordsSearch = wordsSearch;
        this.isAndSearch = isAndSearch;
    }

    public static List<MatchRange> startSearching(int[] quranData, TextNormalizer textNormalizer, int bi, int ei)
    {
        List<MatchRange> resultCollection = new ArrayList<>();

        for (int itemCounter = 0; itemCounter < selectedItemsModels.length; itemCounter++)
        {
            int key = selectedItemsModels[itemCounter].wordCode;

            int[] word = WordsSearch[itemCounter];

            List<MatchRange> foundRangeCollection = new ArrayList<>();

            // true --> the character after a match is not checked
            boolean noNeedEndChar = key == VAV || key == AlefHAmze;

            int wordSize = word.length;

            int firstCharIndex = 0;
            int subJ;

            for (int j = bi; j < ei; j++)
            {

                if (textNormalizer.diacriticChecker.isDiacritic(quranData[j]) && quranData[j] != '\u00B2')
                    continue;

                firstCharIndex = j;
                subJ = j;

                boolean change = false;

                for (int k = 0; k < wordSize; k++)
                {
                    // Diacritics inside the search word are skipped, so only its base characters
                    // are compared.
                    if (textNormalizer.diacriticChecker.isDiacritic(word[k]) && word[k] != '\u00B2')
                        continue;

                    //remove all harkat for each word
                    while (textNormalizer.diacriticChecker.isDiacritic(quranData[subJ]) && quranData[subJ] != '\u00B2')
                        subJ++;

                    //compare each character of the word
                    if (textNormalizer.normalize(quranData[subJ]) != textNormalizer.normalize(word[k]))
                    {
                        change = true;
                        break;
                    }
                    subJ++;
                }
                if (!change)
                {
                    //  check - n words ended
                    while (textNormalizer.diacriticChecker.isDiacritic(quranData[subJ]) && quranData[subJ] != '\u00B2')
                        subJ++;

                    if (noNeedEndChar || subJ >= ei || quranData[subJ] == ' ' || quranData[subJ] == '\n' || quranData[subJ] == '\t' || quranData[subJ] == '\u00B2')
                    {
                        //continue creating string
                        int endIndex;
                        boolean needConcat;
                        // Walks back from the character before the match to the previous space,
                        // newline or tab (or down to bi), collecting the base characters joined in
                        // front of the word.
                        endIndex = firstCharIndex - 1;

                        needConcat = true;
                        StringBuilder stringBuilder = new StringBuilder();

                        while (endIndex >= bi && needConcat)
                        {

                            boolean isBreakLine = quranData[endIndex] == ' ' //space
                                    || quranData[endIndex] == '\n'
                                    || quranData[endIndex] == '\t';  //space

                            if (isBreakLine)
                                needConcat = false;
                            else if (!textNormalizer.diacriticChecker.isDiacritic(quranData[endIndex]))
                                stringBuilder.append((char) quranData[endIndex]);
                            endIndex--;
                        }

                        //add search Item - check Size Of String
                        if (stringBuilder.length() <= 2)
                            foundRangeCollection.add(new MatchRange(firstCharIndex, --subJ));
                    }
                }
            }
            resultCollection.addAll(foundRangeCollection);
        }
        return resultCollection;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        releaseStaticVariable();
    }

    private void initNoSearchResultText()
    {
        TextView mTextView = currView.findViewById(R.id.text_no_item_found);
        String mString = getString(R.string.word_t9_not_found);
        mTextView.setText(mString);
    }

    /**
     * With no selected items, menuItems is left as it is; when it is null or empty, the not-found
     * layout shows and the title count is 0.
     */
    private void manageSearch()
    {
        String title = getString(R.string.word_result);
        int counter = 0;

        if (selectedItemsModels != null && selectedItemsModels.length > 0)
        {
            //ارتباط با الگوریتم جستجو
            SearchProcessor searchProcessor = new SearchProcessor();
            searchProcessor.andSearch = isAndSearch;

            //تبدیل حرف ه فارسی بصورت عربی و برعکس برای جستجو
            for (int i = 0; i < selectedItemsModels.length; i++)
                if (selectedItemsModels[i].wordCode >= VAV && selectedItemsModels[i].wordCode < END_VAV)
                    selectedItemsModels[i].wordCode += 99;
                else if (selectedItemsModels[i].wordCode >= END_VAV && selectedItemsModels[i].wordCode < END_HE)
                    selectedItemsModels[i].wordCode -= 240;

            //فراخوانی الگوریتم
            int[][] resultWords = null;
            try
            {
                int wordCount = selectedItemsModels.length;
                // Loads the first word's list and makes the result buffer the current result. Each
                // later word's list is then intersected (AND) or united (OR) with it, until the
                // words run out or currentResult becomes null.
                searchProcessor.loadWords(mContext, searchProcessor.getWords(mContext, selectedItemsModels[0].wordCode));
                short wordIndex = 1;
                searchProcessor.currentResult = searchProcessor.resultBuffer;
                while (wordIndex < wordCount & null != searchProcessor.currentResult)
                {
                    searchProcessor.loadWords(mContext, searchProcessor.getWords(mContext, selectedItemsModels[wordIndex].wordCode));
                    if (searchProcessor.andSearch)
                        searchProcessor.intersect();
                    else
                        searchProcessor.unite();
                    wordIndex++;
                }
                searchProcessor.resultBuffer = null;
                resultWords = searchProcessor.currentResult;
            } catch (Exception e)
            {
                // Any exception leaves resultWords null, so the not-found layout is shown.
                e.printStackTrace();
            }
            //پایان الگوریتم
            menuItems = resultWords;
        }
        if (menuItems == null || menuItems.length == 0)
            NotFoundShowAlert();
        else
        {
            counter = menuItems.length;
            prepareResource();

            initPage();
        }

        title = title + " (" + counter + ")";
        TextView titr = currView.findViewById(R.id.titr_quranTab);
        titr.setText(title);
    }

    /**
     * Needs mGroupCollection from prepareResource, so it only runs after that call in
     * manageSearch.
     */
    private void initPage()
    {
        mExpandableListView = findViewById(R.id.exp_search_quran_result);
        ExpandableSearchAdapter mAdapter = new ExpandableSearchAdapter(this, mExpandableListView, mGroupCollection);
        mExpandableListView.setAdapter(mAdapter);
        mExpandableListView.setOnChildClickListener(new ChildClickListener(this));
    }

    /**
     * Opens QuranActivity in mode 2 at the tapped row's sure and aye. Returning false leaves the
     * click unconsumed by this listener.
     */
    private boolean openQuranAye(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        Index = getIndex(groupPosition, childPosition);
        Intent intent = new Intent(mContext, QuranActivity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("current", getSure(Index));
        intent.putExtra("aye", getAye(Index));
        startActivity(intent);
        overridePendingTransition(R.anim.miniquran_zoom_enter, R.anim.zoom_exit);
        return false;
    }

    /**
     * Turns a (group, child) pair into a 1-based menuItems row by adding the child counts of all
     * earlier groups. Example: groups with 3 and 2 children, tapping group 1 child 0 gives 0 + 1 +
     * 3 = 4, which reads menuItems[3].
     */
    private int getIndex(int indexGroup, int indexChild)
    {
        int index;

        ExpandableSearchAdapter adapter = (ExpandableSearchAdapter) mExpandableListView.getExpandableListAdapter();

        int countBefore = 0;
        for (int i = 0; i < indexGroup; i++)
        {
            int count = adapter.getChildrenCount(i);
            countBefore += count;
        }

        index = indexChild + 1 + countBefore;

        return index;
    }

    private void NotFoundShowAlert()
    {
        View noItemFoundLayout = currView.findViewById(R.id.no_item_found_layout);
        ExpandableListView mExpandableListView = currView.findViewById(R.id.exp_search_quran_result);

        mExpandableListView.setVisibility(View.GONE);
        noItemFoundLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Walks the sures in order and, for each sure with hits, takes the next count rows from
     * menuItems through ptr. Groups line up with rows only when menuItems is ordered by sure. Each
     * child shows the aye number from column 1.
     */
    private void prepareResource()
    {
        setCountsureh();
        mGroupCollection = new ArrayList<>();

        int ptr = 0;
        int[][] items = menuItems;

        String sureTxt = getResources().getString(R.string.quran_sure_text);
        String ayetxt = getResources().getString(R.string.toaye_text);
        String[] sureNameArray = getResources().getStringArray(R.array.suraNames);
        for (int i = 0; i < countSoureh.length; i++)
        {
            int count = countSoureh[i];
            if (count > 0)
            {
                SearchResultGroup mSearchResultGroup = new SearchResultGroup();
                // take the part of the sure name after the first '.'
                int endPosition = sureNameArray[i].indexOf('.') + 1;
                mSearchResultGroup.title = sureTxt + sureNameArray[i].substring(endPosition) + " - " + count + " " + ayetxt;
                mGroupCollection.add(mSearchResultGroup);
                for (int j = ptr; j < ptr + count; j++)
                {
                    SearchResultGroup.SearchResultItem mChild = new SearchResultGroup.SearchResultItem();
                    mChild.text = ayetxt + items[j][1] + " ";
                    mSearchResultGroup.items.add(mChild);
                }
                ptr += count;
            }
        }
    }

    /**
     * Counts rows per sure; item[0] must be 1 to 114, or the array index goes out of range.
     */
    private void setCountsureh()
    {
        countSoureh = new int[114];
        int sure;
        int[][] items = menuItems;
        for (int[] item : items)
        {
            sure = item[0] - 1;
            countSoureh[sure]++;
        }
    }

    /**
     * index comes from getIndex and is 1-based, so 1 reads menuItems[0].
     */
    private static int getSure(int index)
    {
        return menuItems[index - 1][0];
    }

    private static int getAye(int index)
    {
        return menuItems[index - 1][1];
    }

    /**
     * Clears the search input and results so a later screen does not reuse them. The
     * quranTabFragment and searchQuranActivity references are not cleared here.
     */
    public static void releaseStaticVariable()
    {
        menuItems = null;
        selectedItemsModels = null;
        WordsSearch = null;
    }

    private void initView()
    {
        TextView titr = currView.findViewById(R.id.titr_quranTab);
        titr.setText(getString(R.string.word_result));

        int[] itemIds = {
                R.id.toolbar_back_button
        };

        for (int id : itemIds)
        {
            TextView button = currView.findViewById(id);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.toolbar_back_button)
            finish();
    }

    /**
     * Static nested class that holds the activity explicitly and forwards each child click to
     * openQuranAye.
     */
    private static class ChildClickListener implements ExpandableListView.OnChildClickListener
    {
        private final T9ResultSearch mTag;

        ChildClickListener(T9ResultSearch mT9ResultSearch)
        {
            this.mTag = mT9ResultSearch;
        }

        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id)
        {
            return mTag.openQuranAye(expandableListView, view, groupPosition, childPosition, id);
        }
    }
}
