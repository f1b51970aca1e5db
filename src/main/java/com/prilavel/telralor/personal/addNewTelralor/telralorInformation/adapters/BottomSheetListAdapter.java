/*
 * Recycler adapter that shows an array of strings as simple rows and turns a tap on a row's title
 * into a position callback. The array starts empty, so the list shows nothing until setData is
 * called. setData swaps the array without notifying RecyclerView, and the bottom sheets here call
 * it before the adapter is attached.
 */
package com.prilavel.telralor.personal.addNewTelralor.telralorInformation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.databinding.ItemSimpleBottomSheetBinding;

import r8.OnItemClickListener;

public final class BottomSheetListAdapter extends RecyclerView.Adapter<BottomSheetListAdapter.ViewHolder> {
    private String[] data;
    private final Context mContext;
    private OnItemClickListener listener;

    public BottomSheetListAdapter(Context mContext) {
        this.mContext = mContext;
        // An empty array makes getItemCount return 0, so onBindViewHolder never indexes data
        // before setData is called.
        data = new String[0];
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSimpleBottomSheetBinding binding = ItemSimpleBottomSheetBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.getMBinding().tvTitle.setText(data[position]);
        // The lambda captures the position at bind time; a row reports a new index only after it
        // is rebound.
        holder.getMBinding().tvTitle.setOnClickListener(view -> handleListItemClick(position));
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    public String[] getData() {
        return data;
    }

    public Context getMContext() {
        return mContext;
    }

    /**
     * No notify call follows, so rows already on screen keep their old text until something
     * rebinds them.
     */
    public void setData(@NonNull String[] data) {
        this.data = data;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, taps are ignored.
     */
    private void handleListItemClick(int position) {
        if (listener != null)
            listener.onItemClick(position);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private ItemSimpleBottomSheetBinding mBinding;

        public ViewHolder(ItemSimpleBottomSheetBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        public ItemSimpleBottomSheetBinding getMBinding() {
            return mBinding;
        }

        public void setMBinding(ItemSimpleBottomSheetBinding mBinding) {
            this.mBinding = mBinding;
        }
    }
}
