/*
 * Adapts a list of LanguageModel for a RecyclerView, one row per model. A row's check indicator is
 * visible only when its model's name equals the selected name. A tap on a row sends that model's
 * name to the LanguageSelectListener. setData must be called before the list is laid out, and
 * setListener before any row can be tapped.
 */
package com.prilavel.setting.ui.bottomsheet.setLanguagesBottomSheet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.databinding.ItemLanguageBinding;

import app.language.LanguageModel;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    
    private List<LanguageModel> data;
    private Context mContext;
    private LanguageSelectListener listener;
    private String selectedItem;

    public LanguageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<LanguageModel> getData() {
        return data;
    }
    
    @Override
    public int getItemCount() {
        // Requires setData first; the count comes straight from the stored list.
        return data.size();
    }

    /**
     * The caller's list reference is stored and observers are not notified, so this is meant to be
     * called before the adapter is attached.
     */
    public void setData(List<LanguageModel> data, String selectedItem) {
        this.data = data;
        this.selectedItem = selectedItem;
    }

    public void setListener(LanguageSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLanguageBinding binding = ItemLanguageBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewHolder.getBinding(holder).setModel(data.get(position));
        // Matching uses getName, not the displayed title. A null selected name matches no row,
        // leaving every indicator hidden.
        boolean isSelected = data.get(position).getName().equals(selectedItem);
        ViewHolder.getBinding(holder).selectedFi.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        ViewHolder.getBinding(holder).languageTv.setText(data.get(position).getTitle());

        // The lambda captures the position at bind time, and the name is looked up from data when
        // the tap happens.
        ViewHolder.getBinding(holder).getRoot().setOnClickListener(view -> notifyLanguageSelected(position, view));
    }

    private void notifyLanguageSelected(int position, View view) {
        listener.onLanguageChanged(data.get(position).getName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemLanguageBinding mBinding;

        public ViewHolder(@NonNull ItemLanguageBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public static ItemLanguageBinding getBinding(ViewHolder viewHolder) {
            return viewHolder.mBinding;
        }

    }

    /**
     * Receives the name of the tapped language, not its display title.
     */
    public interface LanguageSelectListener {
        void onLanguageChanged(String language);
    }
}
