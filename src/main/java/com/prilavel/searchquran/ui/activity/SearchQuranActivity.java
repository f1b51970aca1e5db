/*
 * Lets the user type a word, rewrites it by replacing each entry of one string array with the
 * entry at the same index in another, reloads searchData from dbElvoLio.a with the result and
 * refreshes the list. The menu button, the keyboard search key or the menu key opens an option
 * dialog whose entries depend on how many items have their d flag set. Choosing a search stores
 * isAnd, keeps this instance in a static field of T9ResultSearch and starts that screen.
 * setPrepareT9Result then hands a T9ResultSearch the flagged items, one int array per item word,
 * and isAnd. MenuIndex links the dialog positions to the menu constants between building the
 * dialog and handling its confirm.
 */
package com.prilavel.searchquran.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.a0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;
import com.prilavel.base.BaseActivity;
import com.prilavel.searchquran.ui.adapter.SearchItemAdapter;

import h5.c_2;

import y2.b_2;

import y5.f_2;

public class SearchQuranActivity extends BaseActivity implements View.OnClickListener, c_2.a_2 {

    /**
     * The four constants are both indices into R.array.SearchMenu and the values stored in
     * MenuIndex.
     */
    private static final int SearchMenu = 0;
    private static final int AndSearchMenu = 1;
    private static final int OrSearchMenu = 2;
    private static final int DeSeletedMenu = 3;
    private bc.a_2 dbElvoLio;
    private String searchWord;
    /**
     * Filled by initMenuSelectOption and read by selectOptionConfirmPressed, so a confirm is only
     * meaningful for the dialog built most recently.
     */
    private int[] MenuIndex;
    /**
     * Set just before the result screen starts and read later by setPrepareT9Result.
     */
    private boolean isAnd;
    private SearchItemAdapter searchItemAdapter;
    /**
     * Null until onCreate calls initCategoryList; getCountActiveCheckBox and getActiveCheckBox
     * iterate it directly.
     */
    private pb.a_2[] searchData = null;
    private RecyclerView recyclerView;
    private final TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Every edit re-runs the query, including deleting back to an empty string.
            insertChartoMainBuffer(editable.toString());
        }
    };

    private void CompareMenuItems() {
        searchData = dbElvoLio.a(searchWord);
        searchItemAdapter.setItemsPageNumbers(searchData);
        searchItemAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.searchMenuBtn) {

            initMenuSelectOption();
        }
    }

    private void ManageSearching(boolean isAnd) {

        this.isAnd = isAnd;
        T9ResultSearch.searchQuranActivity = this;
        startActivity(new Intent(this, T9ResultSearch.class));
    }

    private void initMenuSelectOption() {

        String[] viewItem = getResources().getStringArray(R.array.SearchMenu);
        // Rebuilt each time the dialog opens and sized to the whole menu array, though only the
        // first two or three slots are filled.
        MenuIndex = null;
        MenuIndex = new int[viewItem.length];

        String[] indexItems;
        int countItemChecked = getCountActiveCheckBox();
        // With one flagged item the dialog shows viewItem[0] and viewItem[3]; with two or more it
        // shows viewItem[1], viewItem[2] and viewItem[3].
        if (countItemChecked == 0) {
            Toast.makeText(this, getString(R.string.ErrorSelectMenu), Toast.LENGTH_LONG).show();
            return;
        } else if (countItemChecked == 1) {
            indexItems = new String[2];
            MenuIndex[0] = SearchMenu;
            MenuIndex[1] = DeSeletedMenu;
        } else {
            indexItems = new String[3];
            MenuIndex[0] = AndSearchMenu;
            MenuIndex[1] = OrSearchMenu;
            MenuIndex[2] = DeSeletedMenu;
        }

        // The R.array.SearchMenu array needs at least four entries, because index 3 is always
        // read.
        for (int i = 0; i < indexItems.length; i++) {
            indexItems[i] = viewItem[MenuIndex[i]];
        }

        c_2 optionDialog = new c_2(this);
        optionDialog.e(this, indexItems, 0);
        optionDialog.m = getString(R.string.CancelButton);
        optionDialog.d();
    }

    private pb.a_2[] getActiveCheckBox() {
        // A second counting pass sizes the array to exactly the flagged items, which are copied in
        // list order.
        pb.a_2[] dbData = new pb.a_2[getCountActiveCheckBox()];
        int counter = 0;
        for (pb.a_2 tmpData : searchData) {
            if (tmpData.d) {
                dbData[counter++] = tmpData;
            }
        }
        return dbData;
    }

    private int getCountActiveCheckBox() {

        int countChecked = 0;
        for (int i = 0; i < searchData.length; i++) {
            if (searchData[i].d)
                countChecked += 1;
        }
        return countChecked;
    }

    private void initCategoryList() {

        searchData = null;
        searchData = dbElvoLio.a("");
        searchItemAdapter.setItemsPageNumbers(searchData);
    }

    private void initView() {
        b_2.a_2 builder = new b_2.a_2();
        builder.b(currView);
        builder.b = getString(R.string.textToolbar);
        builder.e = true;
        builder.f = new a0_2(this, 3);
        builder.a();
    }

    private void finishActivity() {

        finish();
    }

    private void insertChartoMainBuffer(String buf) {

        // The arrays are paired by index, and replacements run in array order, so a later pair
        // sees the output of earlier ones; persian must be at least as long as arabic.
        String[] arabic = getResources().getStringArray(R.array.arabic_char);
        String[] persian = getResources().getStringArray(R.array.persian_char);
        StringBuilder temp = new StringBuilder(buf);
        for (int i = 0; i < arabic.length; i++) {
            temp = new StringBuilder(temp.toString().replace(arabic[i], persian[i]));
        }
        searchWord = temp.toString();

        CompareMenuItems();
    }

    private void manageDeSelectedItems() {

        // Clears the d flag on every item, then redraws the list.
        for (pb.a_2 tmp2 : searchData) {
            tmp2.d = false;
        }
        searchItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void selectOptionBackPressed() {

    }

    @Override
    public void selectOptionConfirmPressed(int pos) {

        // pos indexes MenuIndex from the last dialog; SearchMenu falls through to AndSearchMenu,
        // so a search over one item runs with isAnd true.
        switch (MenuIndex[pos]) {
            case SearchMenu:
            case AndSearchMenu: {
                ManageSearching(true);
                break;
            }
            case OrSearchMenu: {
                ManageSearching(false);
                break;
            }
            case DeSeletedMenu: {
                manageDeSelectedItems();
                break;
            }
        }
    }

    public void setPrepareT9Result(T9ResultSearch mSearchQuranActivity) {
        // Only items with d set are passed on, and word[i] belongs to tmpSearchData[i].
        pb.a_2[] tmpSearchData = getActiveCheckBox();

        int[][] word = new int[tmpSearchData.length][];
        for (int i = 0; i < word.length; i++) {

            word[i] = getSearchWord(tmpSearchData[i].c);
        }

        mSearchQuranActivity.prepare(tmpSearchData, word, isAnd);
    }

    private int[] getSearchWord(String wordXt9) {

        int[] result = new int[wordXt9.length()];
        f_2 appInstance = f_2.i();
        for (int i = 0; i < wordXt9.length(); i++) {
            // Each char is shifted down by 0x2710 and cast to short before the f_2 lookup; for
            // example, char 0x2715 becomes 5.
            short codeUni = (short) (wordXt9.charAt(i) - 0x2710);
            int searchWord = appInstance.E(codeUni);
            result[i] = searchWord;
        }
        return result;
    }

    private void manageHelp() {

        f_2.i().z(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.x_search_quran_activity, "View_SearchQuranWord");

        initView();

        // Starts empty so the first list load matches the empty query used by initCategoryList.
        searchWord = "";

        dbElvoLio = new bc.a_2(this);

        ((TextView) currView.findViewById(R.id.searchMenuBtn)).setOnClickListener(this);

        ((TextView) currView.findViewById(R.id.btnHelpSearchWordQuran)).setVisibility(View.GONE);

        final EditText input = currView.findViewById(R.id.inputTextSearchWordQuran);
        input.setTypeface(  y2.a_2.d());
        input.addTextChangedListener(editTextWatcher);

        searchItemAdapter = new SearchItemAdapter(this);

        recyclerView = currView.findViewById(R.id.listCategory);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(searchItemAdapter);

        // Must follow adapter creation, since it feeds the adapter; it loads the list for an empty
        // query.
        initCategoryList();
        input.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key opens the option dialog rather than querying, since the query
                // already runs on each keystroke.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    initMenuSelectOption();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // The hardware menu key opens the same dialog as the menu button.
            case KeyEvent.KEYCODE_MENU: {

                initMenuSelectOption();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
