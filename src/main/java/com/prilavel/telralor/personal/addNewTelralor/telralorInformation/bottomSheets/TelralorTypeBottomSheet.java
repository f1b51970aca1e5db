/*
 * The sheet's binding comes from getBindView, and setupView then fills in the title and list
 * through it. The list shows the telralor_program_type array through a BottomSheetListAdapter,
 * with this sheet as the adapter's click listener. That adapter is a public field that this class
 * never assigns, so it has to be set before setupView runs. getViewModel returns null because the
 * sheet keeps no state of its own.
 */
package com.prilavel.telralor.personal.addNewTelralor.telralorInformation.bottomSheets;

import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.BottomSheetListWhitTitleBinding;
import com.prilavel.telralor.personal.addNewTelralor.telralorInformation.adapters.BottomSheetListAdapter;

import r8.OnItemClickListener;

import s8.TelralorTypeClickListener;

/**
 * Bottom sheet that lists the telralor program types and passes the chosen index to the listener
 * given in the constructor.
 */
public final class TelralorTypeBottomSheet extends Hilt_TelralorTypeBottomSheet implements OnItemClickListener {
    private BottomSheetListWhitTitleBinding binding;
    private final TelralorTypeClickListener itemClickListener;
    public BottomSheetListAdapter adapter;

    public TelralorTypeBottomSheet(TelralorTypeClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_list_whit_title;
    }

    @Override
    public ViewBinding getBindView() {
        // Inflated with no parent and not attached; the binding is kept for setTitle and
        // setUpRecyclerView.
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
        binding.tvTitle.setText(getResources().getString(R.string.program_telralor));
    }

    private void setUpRecyclerView() {
        // Data and listener go in before setAdapter, so the first layout pass already has every
        // program type and taps are routed back here.
        getAdapter().setData(getResources().getStringArray(R.array.telralor_program_type));
        getAdapter().setListener(this);
        binding.rvListItem.setAdapter(getAdapter());
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the telralor_program_type array.
        itemClickListener.onTelralorItemTypeClick(position);
    }

    public BottomSheetListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BottomSheetListAdapter adapter) {
        this.adapter = adapter;
    }
}
