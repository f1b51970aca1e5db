/*
 * Shows filter chips as buttons built from a list of FilterItem and tracks one selected chip. On
 * bind, each chip gets its position as its view tag. A click on the chip reads that tag, updates
 * the selected flags in the shared list, refreshes the adapter and passes the index to the
 * FilterChipsOnClick listener. preSelectedChips and currSelectedChips hold the previous and
 * current choice, and onBindViewHolder also moves them whenever a selected item is bound.
 */
package com.prilavel.base.chipsfilter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import filterlistener.FilterChipsOnClick;
import filtermodel.FilterItem;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> implements View.OnClickListener {

    protected final Context context;
    protected final List<FilterItem> filterList;
    private final FilterChipsOnClick filterChipsOnClick;
    /**
     * Both indexes start at 0, so the first item counts as the current choice until another one is
     * picked. On an empty list, setSelectedItem throws from List.get.
     */
    protected int preSelectedChips = 0;
    protected int currSelectedChips = 0;
    int selectorDrawable;
    int selectorColor;
    boolean hasCustomSelector = false;

    public FilterAdapter(Context context, List<FilterItem> filterList, FilterChipsOnClick filterChipsOnClick) {
        this.context = context;
        this.filterList = filterList;
        this.filterChipsOnClick = filterChipsOnClick;
    }

    private void manageChipsSelectSwitch(View v) {
        // Adapter Reason: if this chip is not selected before
        if ((Integer) v.getTag() != currSelectedChips) {
            // this chip currently selected
            filterList.get((Integer) v.getTag()).selected = !v.isSelected();
            // removed selection from previous chips
            filterList.get(preSelectedChips).selected = false;
            // notify selections
            notifyDataSetChanged();
            // change current selected index
            preSelectedChips = currSelectedChips;
            currSelectedChips = (Integer) v.getTag();
        }
    }

    /**
     * Once set, the custom drawable and color list are applied on every later bind. Nothing here
     * switches back to the layout's own style.
     */
    public void changeChipsSelector(int selectorDrawable, int selectorColor) {
        this.hasCustomSelector = true;
        this.selectorDrawable = selectorDrawable;
        this.selectorColor = selectorColor;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    /**
     * Every chip gets the same left margin, and only the first item takes a different right-margin
     * dimension. The new LinearLayout params replace whatever the button had before.
     */
    public void manageMarginForFirstItem(Button button, int position) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            params.setMargins(
                    (int) context.getResources().getDimension(2131165677),
                    0,
                    (int) context.getResources().getDimension(2131165249),
                    0);
        } else {
            params.setMargins(
                    (int) context.getResources().getDimension(2131165677),
                    0,
                    (int) context.getResources().getDimension(2131165433),
                    0);
        }
        button.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Only the chip button, which ViewHolder finds by this same id, is handled. The switch
        // runs first, so the listener sees the updated flags.
        switch (v.getId()) {
            case 2131362093:
                manageChipsSelectSwitch(v);
                filterChipsOnClick.onClick((Integer) v.getTag());
                break;
        }
    }

    /**
     * Changes only the model and notifies the listener; no adapter notify is made, so the chip
     * views show the new flags on their next bind. The index must be in range. Passing the current
     * index does nothing, not even a listener call.
     */
    public void setSelectedItem(int index) {

        if (currSelectedChips != index) {
            filterList.get(index).selected = true;
            filterList.get(currSelectedChips).selected = false;
            preSelectedChips = currSelectedChips;
            currSelectedChips = index;
            filterChipsOnClick.onClick(index);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.chipsBtn.setText(filterList.get(position).getFilterName());
        holder.chipsBtn.setTag(position);
        holder.chipsBtn.setSelected(filterList.get(position).selected);
        if (hasCustomSelector) {
            holder.chipsBtn.setBackground(context.getResources().getDrawable(selectorDrawable));
            holder.chipsBtn.setTextColor(context.getResources().getColorStateList(selectorColor));
        }
        manageMarginForFirstItem(holder.chipsBtn, position);
        // Adapter Reason: if this chip selected, change current select item
        if (filterList.get(position).selected) {
            // Bind order decides the tracked indexes: when two items are flagged, the one bound
            // last becomes current.
            preSelectedChips = currSelectedChips;
            currSelectedChips = position;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558605, parent, false);
        return new ViewHolder(view);
    }

    public void updateAdapter(String type) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final Button chipsBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            chipsBtn = itemView.findViewById(2131362093);
            // Because the holder is an inner class, every holder can share the adapter itself as
            // the one click listener.
            chipsBtn.setOnClickListener(FilterAdapter.this);

        }
    }

}
