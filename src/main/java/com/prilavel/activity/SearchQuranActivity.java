/*
 * Lets the user filter a list of searchable items by typed text, tick some of them, and pick a
 * search mode from a dialog. Each text change rewrites characters through two parallel string
 * arrays into searchWord and reloads searchData from ElvoLioDb. The dialog, opened from the
 * overflow icon, the menu key or the keyboard search action, offers choices based on how many
 * items are ticked. MenuIndex maps each dialog row back to an option index. Picking a search sets
 * isAnd and starts T9ResultSearch, which is handed this instance. setPrepareT9Result turns each
 * ticked item's word into index arrays and passes them with isAnd to T9ResultSearch.prepare.
 */
package com.prilavel.activity;

import com.prilavel.hablolmatin.R;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b7.OptionListDialog;

import com.prilavel.base.BaseActivity;
import com.prilavel.searchquran.adapter.SearchItemAdapter;

import q7.AppConfig;

import z7.FontManager;

import kd.SearchItem;
import xd.ElvoLioDb;

public class SearchQuranActivity extends BaseActivity implements View.OnClickListener, OptionListDialog.OptionDialogListener {

    /**
     * Indices into the SearchQuranOptionList string array; MenuIndex holds one of these for each
     * row shown in the dialog.
     */
    private static final int SearchMenu = 0;
    private static final int AndSearchMenu = 1;
    private static final int OrSearchMenu = 2;
    private static final int DeSeletedMenu = 3;

    private ElvoLioDb dbElvoLio;
    private RecyclerView recyclerView;
    private SearchItemAdapter searchItemAdapter;
    private String searchWord;
    private boolean isAnd;

    private int[] MenuIndex;
    private SearchItem[] searchData = null;

    private void initCategoryList() {
        searchData = null;
        // An empty query loads the starting list; the adapter must already exist because it
        // receives the items here.
        searchData = dbElvoLio.search("");
        searchItemAdapter.setItemsPageNumbers(searchData);
    }

    private void initMenuSelectOption() {

        String[] optionList = getResources().getStringArray(R.array.SearchQuranOptionList);

        // The option array needs at least four entries: index 3 is read, and MenuIndex, sized from
        // it, is written up to index 2.
        MenuIndex = null;
        MenuIndex = new int[optionList.length];

        int numberOfCheckBoxSelected = getCountActiveCheckBox();
        int numberOfVisibleMenuItem;

        // No ticked item shows a toast and opens no dialog, leaving MenuIndex with zeros from its
        // fresh allocation.
        if (numberOfCheckBoxSelected == 0) {
            Toast.makeText(this, getString(R.string.ChoosePageError),
                    Toast.LENGTH_LONG).show();
            return;
        } else if (numberOfCheckBoxSelected == 1) {
            MenuIndex[0] = SearchMenu;
            MenuIndex[1] = DeSeletedMenu;
            numberOfVisibleMenuItem = 2;
        } else {
            // With two or more ticked items the rows are And, Or, Deselect, so dialog row 0 maps
            // to index 1 and reads optionList[1].
            MenuIndex[0] = AndSearchMenu;
            MenuIndex[1] = OrSearchMenu;
            MenuIndex[2] = DeSeletedMenu;
            numberOfVisibleMenuItem = 3;
        }

        String[] arrayOption = new String[numberOfVisibleMenuItem];
        for (int i = 0; i < numberOfVisibleMenuItem; i++) {
            arrayOption[i] = optionList[MenuIndex[i]];
        }

        OptionListDialog optionDialog = new OptionListDialog(this);
        optionDialog.setOptions(this, arrayOption, 0);
        optionDialog.title = getString(R.string.search_quran);
        optionDialog.showDialog();
    }

    private void manageHelp() {
        AppConfig.getInstance().showHelp(this);
    }

    private void manageDeSelectedItems() {

        // Clears the flag only on items in the current list, then redraws all rows.
        for (SearchItem object : searchData)
            object.checked = false;
        searchItemAdapter.notifyDataSetChanged();

    }

    private void ManageSearching(boolean states) {
        // isAnd is set before T9ResultSearch starts, and this instance is put in its static field
        // first, so setPrepareT9Result can later read isAnd.
        isAnd = states;
        T9ResultSearch.searchQuranActivity = this;
        Intent intent = new Intent(this, T9ResultSearch.class);
        startActivity(intent);
    }

    private void CompareMenuItems() {
        // Reloads on each text change and scrolls to the top, since the old scroll position may
        // not exist in the new list.
        searchData = dbElvoLio.search(searchWord);
        searchItemAdapter.setItemsPageNumbers(searchData);
        searchItemAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    private SearchItem[] getActiveCheckBox() {

        // Sized from the live count so it fills exactly, keeping the items in list order.
        SearchItem[] data = new SearchItem[getCountActiveCheckBox()];
        int index = 0;
        for (SearchItem object : searchData) {
            if (object.checked)
                data[index++] = object;
        }

        return data;
    }

    private int getCountActiveCheckBox() {

        int countActiveCheckBox = 0;
        for (int i = 0; i < searchData.length; i++) {
            if (searchData[i].checked) {
                countActiveCheckBox++;
            }
        }

        return countActiveCheckBox;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.search_quran_word_activity, "View_SearchQuranWord");

        // These view lookups go through currView, so they must follow setLayoutView; dbElvoLio and
        // the adapter are created before initCategoryList, which uses both.
        initView();
        searchWord = "";
        dbElvoLio = new ElvoLioDb(this);

        TextView menuIcon = currView.findViewById(R.id.iconOverflow);
        menuIcon.setOnClickListener(this);

        TextView cleanBox = currView.findViewById(R.id.icon_close);
        cleanBox.setVisibility(View.GONE);

        EditText edittext = currView.findViewById(R.id.editText);
        edittext.setTypeface(FontManager.getFont());
        edittext.addTextChangedListener(editTextWatcher);

        searchItemAdapter = new SearchItemAdapter(this);
        recyclerView = currView.findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(searchItemAdapter);
        initCategoryList();

        edittext.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // The keyboard search action opens the same option dialog as the overflow icon; other
        // actions are left to the default handling.
        edittext.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                initMenuSelectOption();
                return true;
            }
            return false;
        });
    }

    private void initView() {

        TextView title = currView.findViewById(R.id.titlequranText);
        title.setText(getString(R.string.quran_word_search));

        // Each listed id is made visible and routed to onClick; only the back title is listed.
        int[] mIdViewVisibility = new int[]{R.id.titleBack};

        for (int i = 0; i < mIdViewVisibility.length; i++) {
            TextView viewAbs = currView.findViewById(mIdViewVisibility[i]);
            viewAbs.setVisibility(View.VISIBLE);
            viewAbs.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.iconOverflow)
            initMenuSelectOption();
        else if (id == R.id.titleBack)
            finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware menu key opens the option dialog and is consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            initMenuSelectOption();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private final TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            insertChartoMainBuffer(s.toString());
        }
    };

    private void insertChartoMainBuffer(String Phrase) {

        String[] alphabet = getResources().getStringArray(R.array.bakeAlphabet_T9);
        String[] nn = getResources().getStringArray(R.array.bakeAlphabet_T9_SMS);

        // Replacements apply in array order over the running result, so a later pair also sees
        // characters produced by earlier ones; the second array must be at least as long as the
        // first.
        for (int j = 0; j < alphabet.length; j++)
            Phrase = Phrase.replace(alphabet[j], nn[j]);

        searchWord = Phrase;

        CompareMenuItems();
    }

    private int[] getSearchWord(String phrase) {
        int[] searchArray;
        int locationAlphabet;
        searchArray = new int[phrase.length()];
        AppConfig instance = AppConfig.getInstance();
        for (int i = 0; i < phrase.length(); i++) {
            // Each character becomes its code minus 10000, cast to short, and then mapped by
            // AppConfig; a character with code 10003 is looked up as 3.
            locationAlphabet = phrase.charAt(i) - 10000;
            searchArray[i] = instance.mapAlphabetIndex((short) locationAlphabet);
        }
        return searchArray;
    }

    public void setPrepareT9Result(T9ResultSearch resultSearch) {

        // Builds one index array for each ticked item, in the same order as the items passed to
        // prepare.
        SearchItem[] activeCheckBox = getActiveCheckBox();
        int[][] dataSearchWord = new int[activeCheckBox.length][];

        for (int i = 0; i < activeCheckBox.length; i++) {
            dataSearchWord[i] = getSearchWord(activeCheckBox[i].word);
        }

        resultSearch.prepare(activeCheckBox, dataSearchWord, isAnd);
    }

    @Override
    public void selectOptionConfirmPressed(int menuIndex) {
        // menuIndex is the dialog row, turned back into an option index through MenuIndex. Plain
        // search, used when one item is ticked, runs the same way as And.
        switch (MenuIndex[menuIndex]) {
            case SearchMenu:
            case AndSearchMenu:
                ManageSearching(true);
                break;

            case OrSearchMenu:
                ManageSearching(false);
                break;

            case DeSeletedMenu:
                manageDeSelectedItems();
                break;
        }
    }

    @Override
    public void selectOptionBackPressed() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
