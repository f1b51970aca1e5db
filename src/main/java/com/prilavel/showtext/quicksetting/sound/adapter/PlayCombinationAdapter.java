/*
 * Shows a list of play-combination chips and keeps at most one marked selected, storing the state
 * both in each item's selected field and in the currSelectedChips and preSelectedChips indices.
 * Tapping a chip's name text moves the selection there unless that item is locked or already
 * current, then always reports the tapped position and its locked flag to the listener.
 * setSelectedItem does the same from code, and onBindViewHolder also updates the indices whenever
 * it binds an item whose selected flag is set.
 */
package com.prilavel.showtext.quicksetting.sound.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;

import java.util.List;

import combination.PlayCombinationItem;

public class PlayCombinationAdapter extends RecyclerView.Adapter<PlayCombinationAdapter.ViewHolder> implements View.OnClickListener {

    protected final Context context;
    protected final List<PlayCombinationItem> itemList;
    private final OnPlayCombinationChangeListener mListener;
    /**
     * Indices into itemList. Both start at 0, so until a selected item is bound or a selection is
     * made, item 0 is treated as current.
     */
    protected int preSelectedChips = 0;
    protected int currSelectedChips = 0;

    public PlayCombinationAdapter(Context context, List<PlayCombinationItem> list, OnPlayCombinationChangeListener listener) {
        this.context = context;
        itemList = list;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * The chip's tag is its list position, set in onBindViewHolder. Locked items and the
     * already-current chip leave the selection unchanged.
     */
    private void manageChipsSelectSwitch(View chipsLayout) {
        //deselect un selected chips
        if ((int) chipsLayout.getTag() != currSelectedChips && !itemList.get((int) chipsLayout.getTag()).locked) {
            // The tapped item's flag comes from the view's own selected state, and the previous
            // item is cleared. For example, with current 0 and chip 2 tapped, item 2 gets the
            // flag, item 0 is cleared, pre becomes 0 and curr becomes 2.
            itemList.get((int) chipsLayout.getTag()).selected = !chipsLayout.isSelected();
            itemList.get(currSelectedChips).selected = false;
            // Rebinds every row so the new flags reach the views.
            notifyDataSetChanged();

            //set current selected chips id
            preSelectedChips = currSelectedChips;
            currSelectedChips = (int) chipsLayout.getTag();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCombinationName: {
                manageChipsSelectSwitch(view);
                int selectedTag = (int) view.getTag();
                // The listener is called even when the tapped item is locked and the selection did
                // not move, so it can react to the lock state.
                mListener.onChangePlayCombination(selectedTag, itemList.get(selectedTag).locked);
                break;
            }
        }
    }

    /**
     * The position must be a valid index into itemList. The listener is notified even when the
     * position is already current.
     */
    public void setSelectedItem(int position) {
        if (currSelectedChips != position) {
            itemList.get(position).selected = true;
            itemList.get(currSelectedChips).selected = false;

            preSelectedChips = currSelectedChips;
            currSelectedChips = position;
            notifyDataSetChanged();
        }
        mListener.onChangePlayCombination(position, itemList.get(position).locked);
    }

    public interface OnPlayCombinationChangeListener {
        void onChangePlayCombination(int id, boolean lockState);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView btnCombinationName;
        public final ConstraintLayout parent;
        public final TextView fiLock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btnCombinationName = itemView.findViewById(R.id.btnCombinationName);
            parent = itemView.findViewById(R.id.container);
            btnCombinationName.setOnClickListener(PlayCombinationAdapter.this);
            fiLock = itemView.findViewById(R.id.fi_lock);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.btnCombinationName.setText(itemList.get(position).name);
        holder.btnCombinationName.setTag(position);

        // The container, not the name text, carries the selected state that the row's appearance
        // follows.
        holder.parent.setSelected(itemList.get(position).selected);

        // Binding a selected item keeps currSelectedChips in step with the list data, for example
        // when the list arrives with a different item preselected.
        if (itemList.get(position).selected) {
            //set current selected chips id
            preSelectedChips = currSelectedChips;
            currSelectedChips = position;
        }
        if (itemList.get(position).locked) {
            holder.fiLock.setVisibility(View.VISIBLE);
        } else {
            holder.fiLock.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_setting_play_combination_item, parent, false);
        return new ViewHolder(view);
    }

}
