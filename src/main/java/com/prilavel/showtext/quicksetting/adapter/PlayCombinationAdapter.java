/*
 * Shows a list of combination chips as buttons and keeps one selected index in step with each
 * item's `selected` flag. A tap reaches `onClick` through the listener that each ViewHolder sets.
 * `onClick` switches the selection unless the chip is already current or locked, then reports the
 * tapped index and its locked flag to `PlayCombinationListener`. `setSelectedItem` does the same
 * from code, without the lock check. `currSelectedChips` and `preSelectedChips` are shared by
 * these paths and by `onBindViewHolder`, which also moves the current index onto any bound item
 * flagged selected.
 */
package com.prilavel.showtext.quicksetting.adapter;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import re.CombinationItem;

public class PlayCombinationAdapter extends RecyclerView.Adapter<PlayCombinationAdapter.ViewHolder> implements View.OnClickListener {

    public final Context context;
    public final List<CombinationItem> itemList;
    private final PlayCombinationListener mListener;

    /**
     * `preSelectedChips` holds the previous selection and `currSelectedChips` the current one.
     * Both start at 0, so item 0 counts as current until a selected row is bound or a change
     * happens.
     */
    public int preSelectedChips = 0, currSelectedChips = 0;

    /**
     * The list is stored by reference, so the selection flags written here change the caller's
     * items.
     */
    public PlayCombinationAdapter(Context context, List<CombinationItem> arrayList, PlayCombinationListener listener) {

        this.context = context;

        this.itemList = arrayList;

        mListener = listener;
    }

    private void manageChipsSelectSwitch(View view) {
        int newSelectIndex = (int) view.getTag();

        // A tap on the current chip or on a locked chip changes nothing here, but `onClick` still
        // reports it.
        if (newSelectIndex != currSelectedChips && !itemList.get(newSelectIndex).locked) {

            // The tag holds the position set in `onBindViewHolder`. The new item's flag becomes
            // the inverse of the button's selected state, which is true for an unselected chip.
            itemList.get((int) view.getTag()).selected = !view.isSelected();

            // This keeps one item selected. For example, with current 0 and a tap on 2, item 2
            // becomes true and item 0 false, then `pre` = 0 and `curr` = 2.
            itemList.get(currSelectedChips).selected = false;

            // Every row is rebound so both the old and the new button redraw their selected state.
            notifyDataSetChanged();

            preSelectedChips = currSelectedChips;
            currSelectedChips = (int) view.getTag();
        }
    }

    /**
     * Gives only the first item a right margin.
     */
    public void manageMarginForFirstItem(View view, int position) {

        // New wrap-content params are built on each bind, so a recycled row never keeps the first
        // item's margin.
        ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        if (position == 0) {
            layoutParams.setMargins(0, 0,
                    (int) context.getResources().getDimension(R.dimen.dimens_16), 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }

        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Only the chip button is handled. The listener gets the tapped index even when the
        // selection did not change, so the caller also hears about locked chips.
        if (id == R.id.btnChipsCombination) {

            manageChipsSelectSwitch(view);

            int newSelectIndex = (int) view.getTag();

            mListener.onChangePlayCombination(newSelectIndex, itemList.get(newSelectIndex).locked);
        }
    }

    /**
     * This selects from code with no locked check. An index outside the list throws
     * `IndexOutOfBoundsException` from `List.get`.
     */
    public void setSelectedItem(int newSelectIndex) {
        if (currSelectedChips != newSelectIndex) {

            itemList.get(newSelectIndex).selected = true;

            itemList.get(currSelectedChips).selected = false;

            preSelectedChips = currSelectedChips;

            currSelectedChips = newSelectIndex;

            notifyDataSetChanged();
        }

        // The listener is called even when the index was already current.
        mListener.onChangePlayCombination(newSelectIndex, itemList.get(newSelectIndex).locked);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.btnCombinationName.setText(itemList.get(position).title);
        // The position stored as the tag is what `onClick` and `manageChipsSelectSwitch` read
        // back.
        holder.btnCombinationName.setTag(position);
        holder.btnCombinationName.setSelected(itemList.get(position).selected);

        manageMarginForFirstItem(holder.itemView, position);

        // Binding a flagged row moves the current index onto it, so the index follows the data as
        // rows are bound.
        if (itemList.get(position).selected) {
            preSelectedChips = currSelectedChips;
            currSelectedChips = position;
        }

        // `INVISIBLE` rather than `GONE` keeps the lock's space in the row.
        if (itemList.get(position).locked) holder.fiLock.setVisibility(View.VISIBLE);
        else holder.fiLock.setVisibility(View.INVISIBLE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.chips_play_combination,
                        parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final Button btnCombinationName;
        public final TextView fiLock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            btnCombinationName = itemView.findViewById(R.id.btnChipsCombination);
            // One adapter-level listener serves every button. The row is identified by its tag,
            // not by the holder.
            btnCombinationName.setOnClickListener(PlayCombinationAdapter.this);
            fiLock = itemView.findViewById(R.id.fi_lock);
        }
    }


    public interface PlayCombinationListener {
        void onChangePlayCombination(int newSelect, boolean isLock);
    }
}
