/*
 * Shows a titled bottom sheet of reminder options with one option marked, and reports the tapped
 * position to the TelralorPlaningListener given at construction. getData turns each
 * telralor_reminder_list title into a ReminderItem whose flag is true only at the selectedItem
 * index. setUpRecyclerView passes that list to the radio adapter, registers this sheet for clicks
 * and attaches the adapter to the list. selectedItem is fixed when the sheet is built, and a tap
 * is only reported, so the sheet itself never changes it.
 */
package com.prilavel.telralor.personal.addNewTelralor.telralorPlaning.bottomSheet;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.BottomSheetListWhitTitleBinding;
import com.prilavel.telralor.personal.addNewTelralor.telralorPlaning.adapter.BottomSheetRadioListAdapter;

import java.util.ArrayList;

import r8.ItemClickListener;

import v8.TelralorPlaningListener;

import w8.ReminderItem;

public final class ReminderBottomSheet extends Hilt_ReminderBottomSheet implements ItemClickListener {

    /**
     * Must be set before setupView runs, because getAdapter returns it unchecked and
     * setUpRecyclerView calls methods on it.
     */
    public BottomSheetRadioListAdapter adapter;

    private final TelralorPlaningListener itemClickListener;
    /**
     * An index outside 0 to count-1, such as -1, leaves every item unmarked.
     */
    private final int selectedItem;
    /**
     * Filled only by getBindView, so setTitle and setUpRecyclerView depend on getBindView having
     * run first.
     */
    private BottomSheetListWhitTitleBinding binding;

    public ReminderBottomSheet(TelralorPlaningListener itemClickListener, int selectedItem) {
        this.itemClickListener = itemClickListener;
        this.selectedItem = selectedItem;
    }

    @Override
    public void setupView() {
        setTitle();
        setUpRecyclerView();
    }

    private void setTitle() {
        binding.tvTitle.setText(getResources().getString(2131821399));
    }

    private void setUpRecyclerView() {

        getAdapter().setData(getData());
        getAdapter().setListener(this);
        binding.rvListItem.setAdapter(getAdapter());
    }

    /**
     * Builds one item per telralor_reminder_list title, in array order, flagged when its index equals
     * selectedItem.
     */
    private ArrayList<ReminderItem> getData() {

        ArrayList<ReminderItem> remindersItems = new ArrayList<>();

        // i++ compares the current index before moving on, so with three titles and selectedItem 1
        // the flags come out false, true, false.
        int i = 0;
        for (String title : getResources().getStringArray(R.array.telralor_reminder_list))
            remindersItems.add(new ReminderItem(title, i++ == selectedItem));

        return remindersItems;
    }

    @Override
    public ViewBinding getBindView() {
        binding = BottomSheetListWhitTitleBinding.inflate(getLayoutInflater(), null, false);
        return binding;
    }

    @Nullable
    @Override
    public Void getViewModel() {
        // This sheet has no view model, so it always returns null.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_list_whit_title;
    }

    public int getSelectedItem() {
        return selectedItem;
    }


    @Override
    public void onItemClick(int position) {
        // Only the position goes out; selectedItem and the items' flags stay as they are in this
        // sheet.
        this.itemClickListener.onReminderItemClick(position);
    }

    public BottomSheetRadioListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BottomSheetRadioListAdapter adapter) {
        this.adapter = adapter;
    }
}
