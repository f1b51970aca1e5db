/*
 * Variant of FilterAdapter that reuses all of its selection, binding and click handling. It
 * changes only the inflated item layout and skips the parent's margin step.
 */
package com.prilavel.base.chipsfilter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

import filterlistener.FilterChipsOnClick;
import filtermodel.FilterItem;

public class GridChipsAdapter extends FilterAdapter {

    public GridChipsAdapter(Context context, List<FilterItem> filterList, FilterChipsOnClick filterChipsOnClick) {
        super(context, filterList, filterChipsOnClick);
    }

    /**
     * Left empty so that the parent's LinearLayout params never overwrite the item's own layout
     * params.
     */
    @Override
    public void manageMarginForFirstItem(Button button, int position) {

    }

    private void setMargins(@NonNull ViewHolder holder, int position) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        if (position % 2 == 0) {
            params.setMargins((int) (context.getResources().getDimension(2131166577)),
                    (int) (context.getResources().getDimension(2131166590)), 0,
                    (int) (context.getResources().getDimension(2131166587)));
        } else {
            params.setMargins(0, (int) (context.getResources().getDimension(2131166590)),
                    (int) (context.getResources().getDimension(2131166577)),
                    (int) (context.getResources().getDimension(2131166587)));
        }
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated layout must contain a Button with the id that FilterAdapter.ViewHolder
        // looks up, because the holder assigns that view to a Button field and adds a listener to
        // it without checking for null.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558606, parent, false);
        return new FilterAdapter.ViewHolder(view);
    }
}
