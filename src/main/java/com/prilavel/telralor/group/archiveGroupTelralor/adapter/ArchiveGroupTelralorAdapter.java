/*
 * Shows a list of TelralorModel rows in a RecyclerView, with one inflated item binding per row.
 * onCreateViewHolder inflates the binding. onBindViewHolder then fills it in a fixed order: read
 * text and checkbox, reminder date and icon, progress views, shortened title, and finally the
 * click handlers. The rows live in data, which callers replace with setData or reach through
 * getData. User actions leave through the ItemListener set by setListener or setItemListener.
 * Toggling the read checkbox also writes isRead back into that row's model, so a later bind shows
 * the new state.
 */
package com.prilavel.telralor.group.archiveGroupTelralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c5.TextFormatter;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.ItemArchiveGroupTelralorBinding;

import java.util.ArrayList;

import m8.TelralorModel;

import ui.StringUtils;

/**
 * Binds archived telralor rows. The list starts empty, and each row forwards clicks to itemListener,
 * which may be null.
 */
public final class ArchiveGroupTelralorAdapter extends RecyclerView.Adapter<ArchiveGroupTelralorAdapter.ViewHolder> {

    private final Context mContext;

    public ItemListener itemListener;
    /**
     * Starts as an empty list, so getItemCount is zero until setData runs. setData stores the
     * caller's list itself, not a copy. Changes the caller makes to that list are seen here, and
     * checkbox toggles write into the caller's models.
     */
    private ArrayList<TelralorModel> data;

    public ArchiveGroupTelralorAdapter(Context context) {
        this.mContext = context;
        this.data = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /*
     * --------------------------------------------------------------------------------
     * 	setContent
     * --------------------------------------------------------------------------------
     */

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each helper reads data.get(position) on its own, so position must be inside data's
        // range.
        setReadStatusView(holder, position);
        setHasReminderView(holder, position);
        setupProgressBar(holder, position);
        String titleTelralor = data.get(position).titleTelralor;
        // When the title has a '-', only the part before the first one is shown.
        int titleIndex = StringUtils.indexOfChar(titleTelralor, '-');
        // "Alpha-Beta" shows "Alpha", and "-Alpha" shows empty text. A negative index from
        // indexOfChar means no '-' was found, and the whole title is shown.
        holder.getMBinding().tvTitle.setText(titleIndex >= 0 ? titleTelralor.substring(0, titleIndex) : titleTelralor);
        // Handlers are set again on every bind because item views are recycled between rows.
        setOnClickListener(holder, position);
    }

    private void setHasReminderView(ViewHolder holder, int position) {
        ItemArchiveGroupTelralorBinding mBinding = holder.getMBinding();
        // A reminder is marked by hasReminder == 1. Any other value clears the date text and hides
        // the icon, so a recycled view does not keep the date of an earlier row.
        if (data.get(position).hasReminder == 1) {
            mBinding.tvStartDate.setText(data.get(position).startDate);
        } else {
            mBinding.tvStartDate.setText("");
        }

        mBinding.fitHasReminder.setVisibility(data.get(position).hasReminder == 1 ? View.VISIBLE : View.GONE);
    }

    private void setReadStatusView(ViewHolder holder, int position) {
        // Builds "<readPage> <readCount> <from> <readTotal> ", trailing space included, and passes
        // it to TextFormatter.appendString with the pages string resource. For example, readCount
        // 3 and readTotal 10 put 3 and 10 into that pattern.
        StringBuilder mString = new StringBuilder();
        mString.append(mContext.getString(R.string.readPage));
        mString.append(" ");
        mString.append(data.get(position).readCount);
        mString.append(" ");
        mString.append(mContext.getString(R.string.from));
        mString.append(" ");
        mString.append(data.get(position).readTotal);
        mString.append(" ");


        String textString = TextFormatter.appendString(mContext, R.string.pages, mString);
        boolean isRead = data.get(position).isRead;
        ItemArchiveGroupTelralorBinding mBinding = holder.getMBinding();
        mBinding.tvRead.setText(textString);
        mBinding.cbRead.setChecked(isRead);
        // The vDisable overlay is visible exactly when the row is read, so it follows the checkbox
        // state.
        mBinding.vDisable.setVisibility(isRead ? View.VISIBLE : View.GONE);
        mBinding.cbRead.setOnClickListener(view -> {
            // The checkbox has already toggled before the click listener runs, so isChecked is the
            // new value.
            boolean isChecked = mBinding.cbRead.isChecked();
            mBinding.vDisable.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            // The listener is told first and the model is updated after. The row therefore keeps
            // the new state even when no listener is set.
            if (itemListener != null)
                itemListener.onReadItemCheckedChangeListener(data.get(position).id, isChecked);
            data.get(position).isRead = isChecked;
        });
    }

    private void setupProgressBar(ViewHolder holder, int position) {
        ItemArchiveGroupTelralorBinding mBinding = holder.getMBinding();
        // A negative progressPages hides both progress views. Zero or more shows them.
        if (this.data.get(position).progressPages >= 0) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
            mBinding.tvCompletedTelralorProgress.setVisibility(View.VISIBLE);
            // Integer division truncates. progressPages 302 gives 302 * 100 / 604 = 50, and 5
            // gives 500 / 604 = 0.
            int progressPercent = (this.data.get(position).progressPages) * 100 / 604;
            mBinding.progressBar.setProgress(progressPercent);

            // The same percent value fills both the bar and the progress_completed_telralor text.
            mBinding.tvCompletedTelralorProgress.setText(mContext.getResources().getString(R.string.progress_completed_telralor, progressPercent));
        } else {
            mBinding.tvCompletedTelralorProgress.setVisibility(View.GONE);
            mBinding.progressBar.setVisibility(View.GONE);
        }
    }

    private void setOnClickListener(ViewHolder holder, int position) {
        // Tapping the row body or the menu icon reports the row's id to a different callback. Both
        // do nothing while itemListener is null.
        holder
                .getMBinding()
                .clMain
                .setOnClickListener(v -> {
                    if (itemListener != null)
                        itemListener.onItemClickListener(data.get(position).id);
                });

        holder
                .getMBinding()
                .fitMenu
                .setOnClickListener(v -> {
                    if (itemListener != null)
                        itemListener.onMenuItemClick(data.get(position).id);
                });
    }

    /*
     * --------------------------------------------------------------------------------
     * 	onCreateViewHolder
     * --------------------------------------------------------------------------------
     */

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view to the list itself.
        ItemArchiveGroupTelralorBinding binding = ItemArchiveGroupTelralorBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(binding);
    }

    public void setListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Every callback receives the model's id rather than the adapter position.
     */
    public interface ItemListener {
        void onMenuItemClick(int telralorId);

        void onItemClickListener(int telralorId);

        void onReadItemCheckedChangeListener(int id, boolean isChecked);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private ItemArchiveGroupTelralorBinding mBinding;

        public ViewHolder(ItemArchiveGroupTelralorBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        public ItemArchiveGroupTelralorBinding getMBinding() {
            return mBinding;
        }

        public void setMBinding(ItemArchiveGroupTelralorBinding mBinding) {
            this.mBinding = mBinding;
        }
    }

    public ItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public ArrayList<TelralorModel> getData() {
        return data;
    }

    public void setData(ArrayList<TelralorModel> data) {
        this.data = data;
    }

    public Context getMContext() {
        return mContext;
    }
}
