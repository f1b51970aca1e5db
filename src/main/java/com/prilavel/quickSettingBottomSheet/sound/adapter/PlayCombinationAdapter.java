/*
 * Shows play combinations as a row of chips in which one is selected at a time, with a lock icon
 * on locked entries. Each chip label stores its position as a tag. onClick reads that tag, moves
 * the selection through manageChipsSelectSwitch, and then reports the tapped index and its lock
 * state to the listener. setSelectedItem moves the selection from code and also notifies the
 * listener. currSelectedChips is kept in step both by these methods and by onBindViewHolder
 * whenever it binds a selected item.
 */
package com.prilavel.quickSettingBottomSheet.sound.adapter;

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

public class PlayCombinationAdapter extends RecyclerView.Adapter<PlayCombinationAdapter.ViewHolder>
        implements View.OnClickListener {
    protected final Context context;
    protected final List<PlayCombinationItem> itemList;

    /**
     * Holds the index that was current before the latest change of selection.
     */
    protected int preSelectedChips = 0;
    /**
     * Index of the selected item, which manageChipsSelectSwitch and setSelectedItem clear when
     * they select another.
     */
    protected int currSelectedChips = 0;

    private final PlayCombinationAdapter.PlayCombinationListener mListener;

    public interface PlayCombinationListener {
        void onChangePlayCombination(int newCombination, boolean isLock);
    }

    public PlayCombinationAdapter(Context context, List<PlayCombinationItem> lstPlayCombination
            , PlayCombinationAdapter.PlayCombinationListener listener) {
        this.context = context;
        this.itemList = lstPlayCombination;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.btnCombinationName.setText(itemList.get(position).name);

        holder.btnCombinationName.setTag(position);
        // Selecting the parent layout also selects its child views, and onClick later relies on
        // this through view.isSelected().
        holder.parent.setSelected(itemList.get(position).selected);

        if (itemList.get(position).selected) {
            // Binding has a side effect: whenever a selected item is shown, it becomes current
            // again, so the index tracks the flags after a full rebind.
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
    public PlayCombinationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_chips, parent, false);
        return new PlayCombinationAdapter.ViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_name_chip) {
            manageChipsSelectSwitch(v);
            int newCombination = (int) v.getTag();
            // The listener fires even when the selection did not move. Example: with chip 1
            // current, tapping locked chip 2 leaves the selection on 1 but still reports (2,
            // true).
            mListener.onChangePlayCombination(newCombination, itemList.get(newCombination).locked);
        }
    }

    // Moves the selection to the clicked chip unless it is already selected or locked
    private void manageChipsSelectSwitch(@NonNull View view) {

        int newSelectedChips = (int) view.getTag();
        // Example: with chip 1 current, tapping unlocked chip 3 selects 3, clears 1, and sets pre
        // to 1 and curr to 3.
        if (newSelectedChips == currSelectedChips || itemList.get(newSelectedChips).locked)
            return;

        // The tapped label is not selected at this point, because its chip is not current, so the
        // flag becomes true.
        itemList.get((int) view.getTag()).selected = !view.isSelected();
        itemList.get(currSelectedChips).selected = false;

        // Rebinds every row, so both the old chip and the new chip redraw their selected state.
        notifyDataSetChanged();

        preSelectedChips = currSelectedChips;
        currSelectedChips = (int) view.getTag();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView btnCombinationName;
        public final ConstraintLayout parent;
        public final TextView fiLock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btnCombinationName = itemView.findViewById(R.id.tv_name_chip);
            parent = itemView.findViewById(R.id.layout_parent_chip);

            btnCombinationName.setOnClickListener(PlayCombinationAdapter.this);
            fiLock = itemView.findViewById(R.id.chip_lock);
        }
    }

    /**
     * Unlike a tap, this skips the lock check, so it can select a locked item; the listener is
     * called even when position is already current.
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
}
