/*
 * Shows the surah list in a RecyclerView and opens AyeListPlay_fr for a chosen surah inside
 * TafsirSoundActivity. onCreateView inflates the layout and runs initView, which wires clicks,
 * sets fonts and hides unused columns. It then runs initList, which builds the adapter and loads
 * the list with an empty search text. The search icon reveals a search box whose TextWatcher
 * rewrites each edit through paired string arrays, stores it as mSearchText and reloads the whole
 * list. The fragment is its own click listener and is also handed to the adapter; onClick handles
 * both its buttons and row-level view ids.
 */
package com.prilavel.playsoundtafsir.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;
import app.font.FontLoader;
import app.valrolix.PersonalItem;

import com.prilavel.jalledex.ui.adapter.RecyclerListAdapter;
import com.prilavel.playsoundtafsir.activity.TafsirSoundActivity;

import sorting.LanguageSettings;

public class SureListPlay_fr extends SureListPlayHiltFragment implements View.OnClickListener {
    /**
     * True from onAttach until onDetach.
     */
    protected boolean isActive = false;
    protected View currView;
    /**
     * Set to the attach context first, then replaced in onCreateView by getContext(), which
     * returns Hilt's wrapper.
     */
    protected Context mContext;
    private RecyclerListAdapter mListAdapter;
    /**
     * Normalized query passed to every list reload; reset to empty by initVariables.
     */
    private String mSearchText;
    private LanguageSettings manageDBSureList;


    private final TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit; the resulting text becomes the full query, not an increment.
            String text = s.toString();

            // Entry i of the first array is replaced by entry i of the second, so the second array
            // must be at least as long or the loop throws ArrayIndexOutOfBoundsException.
            String[] persianList = mContext.getResources().getStringArray(R.array.search_text_watcher_labels);
            String[] otherList = mContext.getResources().getStringArray(R.array.search_text_watcher_replacements);

            // Replacements apply in array order to the running text, so a later pair can rewrite
            // an earlier pair's output: with pairs "a"→"b" then "b"→"c", input "a" ends as "c".
            for (int i = 0; i < persianList.length; i++) {
                text = text.replace(persianList[i], otherList[i]);
            }

            mSearchText = text;

            setListItems();
        }
    };

    public SureListPlay_fr() {
    }

    /**
     * Creates the fragment with no argument bundle; all state is built in onCreateView.
     */
    public static SureListPlay_fr newInstance() {
        return new SureListPlay_fr();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        isActive = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currView = inflater.inflate(R.layout.fragment_sure_list_play_fr, container, false);
        // From here on, resources, animations and system services are looked up through the
        // wrapped context.
        mContext = getContext();
        initialize();

        return currView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    private void initialize() {
        initView();
        initList();
    }

    private void initView() {
        //show search layout button
        int[] idsBtn = {R.id.search_icon};
        TextView btn;
        for (int id : idsBtn) {
            btn = currView.findViewById(id);
            btn.setOnClickListener(this);
        }

        //set font text
        int[] ids = {R.id.dratalorTitle, R.id.jozTitle, R.id.sureNameATitle, R.id.sureNameTTitle, R.id.pageNumber};
        for (int id : ids) {
            TextView panelText = currView.findViewById(id);
            panelText.setTypeface(FontLoader.getLightTypeface());
        }

        // jozTitle also appears in the font list above, so it gets the typeface and is then
        // hidden.
        int[] idsHidden = {R.id.pageNumberTitle, R.id.jozTitle, R.id.mihanPic, R.id.mihanText, R.id.freeText, R.id.freeAge, R.id.jozNameTitle};
        View hiddenView;
        for (int id : idsHidden) {
            hiddenView = currView.findViewById(id);
            hiddenView.setVisibility(View.GONE);
        }

        //initialize title
        TextView mTitle;
        mTitle = currView.findViewById(R.id.title);
        // Clicking the title closes the host activity (see onClick).
        mTitle.setOnClickListener(this);


    }

    private void initList() {
        initVariables();
        setListItems();
    }

    private void initVariables() {
//        initialize class member variables at the beginning of search
        mSearchText = "";

//        create an object of managedb
        manageDBSureList = new LanguageSettings();

//        create an object of listAdapter
        mListAdapter = new RecyclerListAdapter(mContext, null, null, this, null);

//        show joz in the list
        mListAdapter.setIsJozShow(true);

//        set up recycler view
        RecyclerView mRecyclerView = currView.findViewById(R.id.listSureName);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mListAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void setListItems() {
        // The display type is set back to 0 on every refresh, before the new list is loaded.
        mListAdapter.setDratalorTypeShow(0);
        getSureItemsFromDB();
        // A full rebind, since getSureItemsFromDB replaces the adapter's whole list.
        mListAdapter.notifyDataSetChanged();
    }

    private void getSureItemsFromDB() {
        // The query result replaces the adapter data, so each call reflects only the current
        // mSearchText.
        PersonalItem[] chapTarList = manageDBSureList.getAllSurahs(new PersonalItem[0], 1, 1, mSearchText);
        mListAdapter.setList(chapTarList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_icon:
                showSearchBox();
                break;

            case R.id.cancelSearch:
                hideSearchBox();
                break;

            case R.id.rootLayout:
            case R.id.rowLayout:
            case R.id.sureNameA:
            case R.id.sureNameT:
                manageSureNameClick(v);
                break;

            case R.id.title:
                // Finishes the host activity rather than popping this fragment.
                getActivity().finish();
                break;
        }
    }

    private void showSearchBox() {
        View searchLayout = currView.findViewById(R.id.searchBox);
        // Acts only while the box is hidden, so repeated taps neither restart the animation nor
        // clear typed text.
        if (searchLayout.getVisibility() != View.VISIBLE) {
            Animation animationr = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
            searchLayout.setVisibility(View.VISIBLE);
            searchLayout.startAnimation(animationr);
            initSearchLayout();
        }
    }

    private void hideSearchBox() {
        View searchLayout = currView.findViewById(R.id.searchBox);
        // Closes the keyboard before hiding the box. The list keeps its current filter, because
        // mSearchText is not reset here.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            closeKeyBoard();
            Animation animationr = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
            searchLayout.startAnimation(animationr);
            searchLayout.setVisibility(View.GONE);
        }
    }

    private void initSearchLayout() {
        EditText searchEditText = currView.findViewById(R.id.editTextSearch);
        TextView cancelSearchBtn = currView.findViewById(R.id.cancelSearch);
        cancelSearchBtn.setOnClickListener(this);

        // Removing the watcher first means setText("") does not trigger a reload. It also stops
        // each reopening from adding the watcher again, which would run every edit more than once.
        searchEditText.removeTextChangedListener(editTextWatcher);
        // Clears the field only; the list still shows the previous filter until the next edit.
        searchEditText.setText("");
        searchEditText.addTextChangedListener(editTextWatcher);

        searchEditText.requestFocus();

        InputMethodManager imgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
        imgr.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void closeKeyBoard() {
        EditText searchEditText = currView.findViewById(R.id.editTextSearch);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search field's window token; flag 0 hides the keyboard regardless of how it was
        // shown.
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    private void manageSureNameClick(View sureNameView) {
        closeKeyBoard();
        // The clicked view's tag must be a decimal integer; a null tag throws NullPointerException
        // and any other text throws NumberFormatException.
        int sureId = Integer.parseInt(sureNameView.getTag().toString());

        AyeListPlay_fr ayeListPlay_fr = AyeListPlay_fr.newInstance(sureId);
        ((TafsirSoundActivity) getActivity()).switchFragment(ayeListPlay_fr, true, "");
    }
}
