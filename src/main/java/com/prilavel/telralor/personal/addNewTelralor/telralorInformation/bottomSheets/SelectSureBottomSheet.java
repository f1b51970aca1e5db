/*
 * Bottom sheet that lists the entries of the sure_list string array under a fixed title and passes
 * the tapped row's index to the SureClickListener given in the constructor. It has no view model;
 * getViewModel returns null. The adapter field is never assigned in this class, so it must be set
 * before setupView, because setUpRecyclerView dereferences it.
 */
package com.prilavel.telralor.personal.addNewTelralor.telralorInformation.bottomSheets;

import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.BottomSheetListWhitTitleBinding;
import com.prilavel.telralor.personal.addNewTelralor.telralorInformation.adapters.BottomSheetListAdapter;

import r8.OnItemClickListener;

import s8.SureClickListener;

public final class SelectSureBottomSheet extends Hilt_SelectSureBottomSheet implements OnItemClickListener {
    private BottomSheetListWhitTitleBinding binding;
    private final SureClickListener itemClickListener;
    public BottomSheetListAdapter adapter;

    public SelectSureBottomSheet(SureClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_list_whit_title;
    }

    @Override
    public ViewBinding getBindView() {
        // The layout is inflated with no parent and without attaching, so the returned root is the
        // sheet's whole view.
        binding = BottomSheetListWhitTitleBinding.inflate(getLayoutInflater(), null, false);
        return binding;
    }

    @Override
    public Void getViewModel() {
        return null;
    }

    @Override
    public void setupView() {
        setTitle();
        setUpRecyclerView();
    }

    private void setTitle() {
        binding.tvTitle.setText(getResources().getString(R.string.select_a_series_to_read));
    }

    private void setUpRecyclerView() {
        // Data and listener are set before the adapter is attached, so the first layout already
        // shows the full list.
        getAdapter().setData(getResources().getStringArray(R.array.sure_list));
        getAdapter().setListener(this);
        binding.rvListItem.setAdapter(getAdapter());
    }

    /**
     * The position is an index into sure_list, for example 0 for its first entry.
     */
    @Override
    public void onItemClick(int position) {
        itemClickListener.onSureClick(position);
    }

    public BottomSheetListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BottomSheetListAdapter adapter) {
        this.adapter = adapter;
    }
}
