/*
 * Fragment for a search tab. setupView loads page numbers from ElvoLioDatabase into
 * SearchSureItemAdapter together with a parallel array of check states, attaches the adapter to
 * the RecyclerView and wires the search box and icon. Each text change normalises the text with
 * two string arrays and reloads the page numbers for it, while keeping the same check-state array.
 * The search icon opens an option menu whose entries depend on how many items are checked. The
 * chosen option either clears all checks, or sets isAnd, registers this fragment in
 * T9ResultSearch's static field and starts that activity. setPrepareT9Result then supplies a
 * T9ResultSearch with the checked positions, their pages and isAnd.
 */
package com.prilavel.search.ui.searchTabs.quranTab.ui;

import com.prilavel.hablolmatin.R;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilavel.activity.T9ResultSearch;
import com.prilavel.hablolmatin.databinding.FragmentQuranTabBinding;
import com.prilavel.search.ui.searchTabs.quranTab.ui.adapter.SearchSureItemAdapter;

import database.ElvoLioDatabase;

import de.i_2;
import de.p_2;

import dialog.SelectOptionDialog;

import java.util.Arrays;

import je.j_2;

import sd.e_2;
import sd.f_2;
import sd.g_2;

/**
 * Search tab showing a checkable list built from ElvoLioDatabase page numbers. Typing filters
 * the list, and the menu opens T9ResultSearch for the checked items with an isAnd flag.
 */
public final class QuranTabFragment extends Hilt_QuranTabFragment<QuranTabViewModel> implements SelectOptionDialog.SelectOptionListener {

    /**
     * Current list from getPageNumbers for searchWord. It is replaced on every search.
     */
    private int[] pageNumber;
    /**
     * Sized once from the unfiltered list in initCategoryList. Later searches reuse the same
     * array, and its indices are the positions that getActiveCheckBox reports.
     */
    private boolean[] statusItems;
    private String searchWord;
    private FragmentQuranTabBinding _binding;
    private ElvoLioDatabase dbElvoLio;
    private SearchSureItemAdapter _searchSureItemAdapter;
    private boolean isAnd;
    /**
     * Maps each visible menu row to an entry index of search_QuranTypes, so
     * selectOptionConfirmPressed can act on the original entry rather than the row.
     */
    private int[] menuIndex;
    private final e_2 quranTabViewModelDelegate;
    public static final QuranTabFragmentCompanion Companion = new QuranTabFragmentCompanion();

    public QuranTabFragment() {
        // One owner delegate, built from this fragment, is shared by the store, extras and factory
        // providers. createViewModelLazy creates the view model only on the first getValue.
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        e_2 ownerDelegate = f_2.a(g_2.NONE, new ViewModelStoreOwnerProvider(ownerProducer));
        this.quranTabViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, p_2.a(QuranTabViewModel.class), new ViewModelStoreProvider(ownerDelegate), new CreationExtrasProvider(ownerDelegate), new ViewModelFactoryProvider(this, ownerDelegate));
    }

    private QuranTabViewModel getQuranTabViewModel() {
        return (QuranTabViewModel) this.quranTabViewModelDelegate.getValue();
    }

    private FragmentQuranTabBinding getBinding() {
        FragmentQuranTabBinding binding = this._binding;
        i_2.c(binding);
        return binding;
    }

    private SearchSureItemAdapter getSearchSureItemAdapter() {
        SearchSureItemAdapter adapter = this._searchSureItemAdapter;
        i_2.c(adapter);
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return 2131558541;
    }

    @Override
    public ViewBinding getBindView() {
        // The binding is stored here before anything reads it through getBinding, so this must run
        // before setupView.
        this._binding = FragmentQuranTabBinding.inflate(this.getLayoutInflater());
        return this.getBinding();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding and adapter are dropped with the view. getBindView and initCategoryList
        // rebuild them for the next view.
        this._binding = null;
        this._searchSureItemAdapter = null;
    }

    @Override
    public QuranTabViewModel getViewModel() {
        return this.getQuranTabViewModel();
    }

    @Override
    public void setupView() {
        // Order matters: initCategoryList creates the adapter that setupSureRecyclerView attaches.
        this.initCategoryList();
        this.setupSureRecyclerView();
        this.setupSearchBox();
    }

    private void setupSearchBox() {
        TextView edtSearch = this.getBinding().edtSearch;
        i_2.e(edtSearch, "binding.edtSearch");
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the text runs a full database query for the normalised word.
                QuranTabFragment.this.searchWithChar(String.valueOf(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.getBinding().fitvSearchIcon.setOnClickListener(view -> onSearchIconClick(this, view));
    }

    private static final void onSearchIconClick(QuranTabFragment fragment, View it) {
        i_2.f(fragment, "this$0");
        fragment.initMenuSelectOption();
    }

    private void setupSureRecyclerView() {
        RecyclerView rvSure = this.getBinding().rvSure;
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        rvSure.setLayoutManager(new LinearLayoutManager(this.requireContext(), 1, false));
        rvSure.setAdapter(this.getSearchSureItemAdapter());
    }

    private void initCategoryList() {
        FragmentActivity activity = this.requireActivity();
        this.dbElvoLio = new ElvoLioDatabase(activity);
        activity = this.requireActivity();
        i_2.e(activity, "requireActivity()");
        ElvoLioDatabase database = this.dbElvoLio;
        if (database == null) {
            i_2.m("dbElvoLio");
            throw null;
        }

        // The adapter gets every page number from getPageNumbers("") and a false check state for
        // each one. For example, 5 page numbers give 5 unchecked boxes.
        this._searchSureItemAdapter = new SearchSureItemAdapter(activity, database);
        this.pageNumber = null;
        this.statusItems = null;
        database = this.dbElvoLio;
        if (database == null) {
            i_2.m("dbElvoLio");
            throw null;
        }

        this.pageNumber = database.getPageNumbers("");
        this.statusItems = new boolean[this.pageNumber.length];
        if (this.statusItems != null) {
            SearchSureItemAdapter adapter = this.getSearchSureItemAdapter();
            boolean[] items = this.statusItems;
            i_2.c(items);
            int[] pages = this.pageNumber;
            i_2.c(pages);
            adapter.setItemsPageNumbers(items, pages);
        }

    }

    private void searchWithChar(String searchWord) {
        String result = searchWord;
        String[] charTarget = this.getResources().getStringArray(2130903050);
        i_2.e(charTarget, "resources.getStringArray(R.array.charTarger)");
        String[] charReplace = this.getResources().getStringArray(2130903049);
        i_2.e(charReplace, "resources.getStringArray(R.array.charReplace)");
        int i = 0;

        // Each charTarget entry is paired with the charReplace entry at the same index and passed
        // with the running result to j_2.v, in array order. charReplace therefore needs at least
        // as many entries as charTarget.
        for (int length = charTarget.length; i < length; ++i) {
            String target = charTarget[i];
            i_2.e(target, "charTarget[i]");
            String replacement = charReplace[i];
            i_2.e(replacement, "charReplace[i]");
            result = j_2.v(result, target, replacement);
        }

        this.searchWord = result;
        this.compareSureItems();
    }

    private void initMenuSelectOption() {
        String[] menuList = this.getResources().getStringArray(2130903088);
        i_2.e(menuList, "resources.getStringArray\u2026.array.search_QuranTypes)");
        this.menuIndex = null;
        this.menuIndex = new int[menuList.length];
        int countCheckBox = this.getCountActiveCheckBox();
        // With nothing checked, a toast is shown and no dialog opens.
        if (countCheckBox == 0) {
            Toast.makeText(this.requireContext(), this.getString(2131821727), Toast.LENGTH_LONG).show();
            return;
        }
        int menuSize = 3;
        // One checked item offers entries 0 and 3; two or more offer entries 1, 2 and 3. For
        // example, with three boxes checked menuIndex becomes {1,2,3}, and picking dialog row 0
        // maps to entry 1.
        if (countCheckBox == 1) {
            if (this.menuIndex != null) {
                int[] indexes = this.menuIndex;
                i_2.c(indexes);
                indexes[0] = 0;
                indexes = this.menuIndex;
                i_2.c(indexes);
                indexes[1] = 3;
                menuSize = 2;
            } else {
                menuSize = 0;
            }
        } else {
            int[] indexes = this.menuIndex;
            i_2.c(indexes);
            indexes[0] = 1;
            indexes = this.menuIndex;
            i_2.c(indexes);
            indexes[1] = 2;
            indexes = this.menuIndex;
            i_2.c(indexes);
            indexes[2] = 3;
        }

        // Only the first menuSize slots of menuIndex become dialog rows.
        String[] menu = new String[menuSize];

        for (int index = 0; index < menuSize; ++index) {
            int[] indexes = this.menuIndex;
            i_2.c(indexes);
            menu[index] = menuList[indexes[index]];
        }

        SelectOptionDialog orderDialog = new SelectOptionDialog(this.requireActivity());
        orderDialog.setItems(this, menu, 0);
        orderDialog.title = this.getString(2131821552);
        orderDialog.show();
    }

    private short[] getActiveCheckBox() {
        // Collects the checked positions in ascending order as shorts; for example, states
        // {false,true,false,true} give {1,3}. The array is sized by getCountActiveCheckBox, so
        // every slot is filled.
        short[] activeCheckBox = new short[this.getCountActiveCheckBox()];
        int itemIndex = 0;
        boolean[] items = this.statusItems;
        i_2.c(items);
        int length = items.length;

        for (int position = 0; position < length; ++position) {
            items = this.statusItems;
            i_2.c(items);
            if (items[position]) {
                activeCheckBox[itemIndex] = (short) position;
                ++itemIndex;
            }
        }

        return activeCheckBox;
    }

    private void compareSureItems() {
        ElvoLioDatabase database = this.dbElvoLio;
        if (database == null) {
            i_2.m("dbElvoLio");
            throw null;
        }

        this.pageNumber = database.getPageNumbers(this.searchWord);
        // The new page list is applied only once initCategoryList has created the check array. The
        // adapter keeps the existing checks, refreshes, and the list scrolls back to the top.
        if (this.statusItems != null) {
            SearchSureItemAdapter adapter = this.getSearchSureItemAdapter();
            boolean[] items = this.statusItems;
            adapter.setItemsPageNumbers(items, this.pageNumber);
            adapter.notifyDataSetChanged();
            this.getBinding().rvSure.smoothScrollToPosition(0);
        }

    }

    private int getCountActiveCheckBox() {
        int count = 0;
        // Returns 0 before the check array exists.
        if (this.statusItems != null) {
            boolean[] items = this.statusItems;
            i_2.c(items);
            int length = items.length;

            for (int position = 0; position < length; ++position) {
                items = this.statusItems;
                i_2.c(items);
                if (items[position]) {
                    ++count;
                }
            }
        }

        return count;
    }

    private void manageDeSelectedItems() {
        if (this.statusItems != null) {
            boolean[] items = this.statusItems;
            i_2.c(items);
            // Clears every check but keeps the array length and the current page list.
            Arrays.fill(items, false);
        }

        this.getSearchSureItemAdapter().notifyDataSetChanged();
    }

    @Override
    public void selectOptionConfirmPressed(int selectedIndex) {
        int[] indexes = this.menuIndex;
        i_2.c(indexes);
        int index = indexes[selectedIndex];
        // Switches on the original menu entry, not the dialog row. Entries 0 and 1 search with
        // isAnd true, entry 2 with isAnd false, and entry 3 clears all checks.
        switch (index) {
            case 0:
                this.manageSearching(true);
                break;
            case 1:
                this.manageSearching(true);
                break;
            case 2:
                this.manageSearching(false);
                break;
            case 3:
                this.manageDeSelectedItems();
        }

    }

    @Override
    public void selectOptionBackPressed() {
    }

    private void manageSearching(boolean isAnd) {
        this.isAnd = isAnd;
        // The activity reaches this fragment through the static field rather than intent extras,
        // so isAnd and the checks must be set before it starts.
        T9ResultSearch.quranTabFragment = this;
        Intent intent = new Intent(this.requireContext(), T9ResultSearch.class);
        this.startActivity(intent);
    }

    public final void setPrepareT9Result(T9ResultSearch t9ResultSearch) {
        i_2.f(t9ResultSearch, "t9ResultSearch");
        // The arrays stay index-aligned: arrElvoLioPages[k] holds getSearchPages for the position
        // activeCheckBox[k].
        short[] activeCheckBox = this.getActiveCheckBox();
        int length = activeCheckBox.length;
        int[][] arrElvoLioPages = new int[length][];

        for (int position = 0; position < length; ++position) {
            ElvoLioDatabase database = this.dbElvoLio;
            if (database == null) {
                i_2.m("dbElvoLio");
                throw null;
            }

            arrElvoLioPages[position] = database.getSearchPages(activeCheckBox[position]);
        }

        t9ResultSearch.prepare(activeCheckBox, arrElvoLioPages, this.isAnd);
    }

    public static final class QuranTabFragmentCompanion {

    }
}
