/*
 * Shows a titled bottom sheet that lists the telralor_date_type strings and passes the tapped
 * position to the BottomSheetItemListener given at construction. getBindView inflates the binding
 * that setupView later fills in: setTitle sets the heading, and setUpRecyclerView hands the string
 * array to the adapter, registers this sheet as its click listener and attaches the adapter to the
 * list. The adapter is supplied from outside, through setAdapter or the public field.
 */
package com.prilavel.telralor.personal.addNewTelralor.telralorPlaning.bottomSheet;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.BottomSheetListWhitTitleBinding;
import com.prilavel.telralor.personal.addNewTelralor.telralorInformation.adapters.BottomSheetListAdapter;

import r8.ItemClickListener;

import v8.BottomSheetItemListener;

public final class HowToHoldBottomSheet extends Hilt_HowToHoldBottomSheet implements ItemClickListener {

    /**
     * Must be set before setupView runs, because getAdapter returns this field as is and a null
     * adapter makes setUpRecyclerView throw.
     */
    public BottomSheetListAdapter adapter;

    private final BottomSheetItemListener itemClickListener;
    /**
     * Assigned only in getBindView, and both setTitle and setUpRecyclerView read it, so
     * getBindView has to run before setupView.
     */
    private BottomSheetListWhitTitleBinding binding;

    public HowToHoldBottomSheet(BottomSheetItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void setupView() {
        setTitle();
        setUpRecyclerView();
    }

    private void setTitle() {
        binding.tvTitle.setText(getResources().getString(2131821346));
    }

    private void setUpRecyclerView() {

        getAdapter().setData(getResources().getStringArray(R.array.telralor_date_type));
        // Registering this sheet sends the adapter's clicks to onItemClick, which hands them to
        // itemClickListener.
        getAdapter().setListener(this);
        binding.rvListItem.setAdapter(getAdapter());
    }

    @Override
    public ViewBinding getBindView() {
        binding = BottomSheetListWhitTitleBinding.inflate(getLayoutInflater(), null, false);
        return binding;
    }

    @Nullable
    @Override
    public Void getViewModel() {
        // No view model is used here, and null is the only value Void allows.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_list_whit_title;
    }


    /**
     * position is an index into the telralor_date_type array given to the adapter, passed on
     * unchanged.
     */
    @Override
    public void onItemClick(int position) {
        this.itemClickListener.onHowToHoldItemClick(position);
    }

    public BottomSheetListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BottomSheetListAdapter adapter) {
        this.adapter = adapter;
    }
}
