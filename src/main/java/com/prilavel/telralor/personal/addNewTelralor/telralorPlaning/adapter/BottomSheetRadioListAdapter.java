/*
 * Single-choice list adapter in which each RadioItem's title and selected flag drive one row's
 * radio button. On a tap, the listener is told the position first, then only that item is marked
 * selected and every row is redrawn. Selection lives in the RadioItem objects of the list given to
 * setData, which is stored by reference, so the caller's list shows the current choice.
 */
package com.prilavel.telralor.personal.addNewTelralor.telralorPlaning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.databinding.ItemRadioListBottomSheetBinding;

import java.util.ArrayList;

import r8.OnItemClickListener;

import w8.RadioItem;

public final class BottomSheetRadioListAdapter extends RecyclerView.Adapter<BottomSheetRadioListAdapter.ViewHolder> {
    private ArrayList<RadioItem> data;
    private final Context mContext;
    private OnItemClickListener listener;

    public BottomSheetRadioListAdapter(Context mContext) {
        this.mContext = mContext;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRadioListBottomSheetBinding binding = ItemRadioListBottomSheetBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.getMBinding().rbItem.setText(data.get(position).title);
        // Checked state always comes from the data, so a recycled row never keeps a stale check
        // from an earlier item.
        holder.getMBinding().rbItem.setChecked(data.get(position).selected);
        holder.getMBinding().rbItem.setOnClickListener(v -> handleRadioItemClick(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public ArrayList<RadioItem> getData() {
        return data;
    }

    public Context getMContext() {
        return mContext;
    }

    /**
     * Stored without notifying; attach or refresh the adapter after calling this.
     */
    public void setData(@NonNull ArrayList<RadioItem> data) {
        this.data = data;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void handleRadioItemClick(int position) {
        // The listener runs before selection changes, so during the callback data still holds the
        // previous choice.
        if (listener != null) listener.onItemClick(position);
        setRadioSelection(position);
    }

    // Only the item at the given position stays selected
    private void setRadioSelection(int position) {
        // For three items and position 1, the flags become false, true, false; an out-of-range
        // position clears all of them.
        int index = 0;
        for (RadioItem radioItem : data) {
            radioItem.selected = index == position;
            index++;
        }
        // Every row is rebound so the previously checked button clears, not just the tapped one.
        notifyDataSetChanged();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private ItemRadioListBottomSheetBinding mBinding;

        public ViewHolder(ItemRadioListBottomSheetBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        public ItemRadioListBottomSheetBinding getMBinding() {
            return mBinding;
        }

        public void setMBinding(ItemRadioListBottomSheetBinding mBinding) {
            this.mBinding = mBinding;
        }
    }
}
