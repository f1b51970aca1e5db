/*
 * Lists names for download or deletion and styles each row by two per-item values: whether its
 * content is downloaded, and its download status, 0 or 1. The rows shown come from sureNameList,
 * which search can narrow, but every state lookup and click result uses the row's index in the
 * full allSureNameList, found by name. downloadPageMode 0 selects download styling and any other
 * value selects delete styling. The update methods replace state and redraw all rows. A click on a
 * row's button reaches this adapter through the holder stored as that view's tag, and the listener
 * receives the full-list index.
 */
package com.prilavel.download.ui.selectSure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/***
 * this is adapter class
 * fill and build download recycler
 */

public class SureSelectAdapter extends RecyclerView.Adapter<SureSelectAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * 0 means download mode; any other value means delete mode.
     */
    private int downloadPageMode;
    private Context mContext;
    private OnSureClickListener mListener;

    /**
     * Full name list; a name's index here is the key into download_status and
     * isSureContentDownloadedList.
     */
    private List<String> allSureNameList;
    /**
     * Names currently shown; this starts as the same list object as allSureNameList and is swapped
     * by updateListInSearchMode.
     */
    private List<String> sureNameList;
    /**
     * Per-item status in full-list order: 0 gives the idle download look and 1 the stop look,
     * while other values apply neither look.
     */
    private List<Integer> download_status;
    /**
     * Per-item flag in full-list order, true when that item's content is already downloaded.
     */
    private ArrayList<Boolean> isSureContentDownloadedList;

    public SureSelectAdapter(Context context,
                             OnSureClickListener onSureClickListener,
                             List<Integer> download_status,
                             ArrayList<Boolean> isSureContentDownloadedList,
                             int downloadPageMode,
                             List<String> allSureNameList) {
        this.mContext = context;
        this.mListener = onSureClickListener;
        this.download_status = download_status;
        this.isSureContentDownloadedList = isSureContentDownloadedList;
        this.downloadPageMode = downloadPageMode;
        this.allSureNameList = allSureNameList;
        this.sureNameList = allSureNameList;
    }

    /**
     * Replaces the mode and both state lists, then redraws every row.
     */
    public void updateAdapter(int downloadPageMode, List<Integer> download_status,
                              ArrayList<Boolean> isSureContentDownloadedList) {
        this.downloadPageMode = downloadPageMode;
        this.download_status = download_status;
        this.isSureContentDownloadedList = isSureContentDownloadedList;
        notifyDataSetChanged();
    }

    /**
     * Replaces only the shown names; state is still looked up in full-list order, so every name
     * here must also appear in allSureNameList.
     */
    public void updateListInSearchMode(List<String> sureNameList) {
        this.sureNameList = sureNameList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the mode and status list but keeps the downloaded flags.
     */
    public void updatePageMode(int downloadPageMode, List<Integer> download_status) {
        this.downloadPageMode = downloadPageMode;
        this.download_status = download_status;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View v = layoutInflater.inflate(R.layout.adapter_download_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SureSelectAdapter.ViewHolder holder, int position) {

        holder.titleTv.setText(sureNameList.get(position));

        // While searching, the shown position differs from the full-list position, so the index is
        // found by name. Example: shown ["B"] over full ["A", "B"] gives sureOrder 1. Because
        // indexOf returns the first equal entry, duplicate names share the first one's state.
        int sureOrder = allSureNameList.indexOf(sureNameList.get(position));

        // The status group is visible only for downloaded items, in both modes.
        if (isSureContentDownloadedList.get(sureOrder)) {
            holder.DownloadStatusGroup.setVisibility(View.VISIBLE);
        } else {
            holder.DownloadStatusGroup.setVisibility(View.GONE);
        }

        if (downloadPageMode == 0) {
            setDownloadModeView(holder, sureOrder);
        } else {
            setDeleteModeView(holder, sureOrder);
        }
    }

    /***
     * set download status background, icon and text color in download mode
     *
     * @param holder holder
     * @param position position
     */
    private void setDownloadModeView(@NonNull SureSelectAdapter.ViewHolder holder, int position) {
        // The position argument is the full-list index, not the adapter position. A downloaded
        // item is disabled here, so its button gives no click in download mode.
        if (isSureContentDownloadedList.get(position)) {
            holder.DownloadStatusIv.setColorFilter(ContextCompat.getColor(mContext,R.color.imgDeleteColor));
            holder.downloadConstraint.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_download_gray_solid));

            holder.downloadConstraint.setEnabled(false);

            holder.titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.divider_color_top));

            holder.DownloadStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            // In download mode, only items that are not yet downloaded stay clickable.
            holder.downloadConstraint.setEnabled(true);

            //set download btn background
            if (download_status.get(position) == 0) {//show download mode background
                holder.downloadConstraint.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_download_white_solid));

                holder.titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.divider_color_top));

                holder.DownloadStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            } else if (download_status.get(position) == 1) {//show stop mode background
                holder.downloadConstraint.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_download_stop));

                holder.titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.tafsirTextColor));

                holder.DownloadStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.tafsirTextColor));
            }
        }
    }

    /***
     * set download status background, icon and text color in delete mode
     *
     * @param holder holder
     * @param position position
     */
    private void setDeleteModeView(@NonNull SureSelectAdapter.ViewHolder holder, int position) {
        // This mirrors download mode: here only downloaded items are enabled, and status 1 gets
        // the translucent look. A status other than 0 or 1 leaves the colours and background the
        // recycled row last had.
        if (isSureContentDownloadedList.get(position)) {
            holder.downloadConstraint.setEnabled(true);

            if (download_status.get(position) == 0) {
                holder.titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.divider_color_top));
                holder.DownloadStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                holder.downloadConstraint.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_download_white_solid));

                holder.DownloadStatusIv.setColorFilter(ContextCompat.getColor(mContext, R.color.imgDeleteColor));
            } else if (download_status.get(position) == 1) {
                holder.DownloadStatusIv.setColorFilter(ContextCompat.getColor(mContext,R.color.tafsirTextColor));

                holder.downloadConstraint.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_download_gray_translucent));

                holder.titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.tafsirTextColor));
                holder.DownloadStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.tafsirTextColor));
            }
        } else {
            // Items with nothing downloaded are disabled, so they give no click in delete mode.
            holder.downloadConstraint.setEnabled(false);

            holder.titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.divider_color_top));

            holder.DownloadStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.red));

            holder.downloadConstraint.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_download_gray_solid));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so a narrowed search shrinks the row count.
        return sureNameList.size();
    }

    /***
     * handle on click item
     *
     * @param v download btn view
     */
    @Override
    public void onClick(View v) {
        // The holder was stored as the tag in its constructor. Its layout position indexes the
        // shown list and is turned into full-list order before the listener is called.
        ViewHolder holder = (ViewHolder) v.getTag();
        int position = holder.getLayoutPosition();

        int sureOrder = allSureNameList.indexOf(sureNameList.get(position));
        mListener.onClickItem(sureOrder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View downloadConstraint;
        private TextView titleTv;
        private TextView DownloadStatusTv;
        private ImageView DownloadStatusIv;
        private LinearLayout DownloadStatusGroup;

        public ViewHolder(View itemView) {
            super(itemView);

            //link view to java
            titleTv = itemView.findViewById(R.id.titleTv);
            DownloadStatusTv = itemView.findViewById(R.id.DownloadStatusTv);
            DownloadStatusIv = itemView.findViewById(R.id.DownloadStatusIv);
            DownloadStatusGroup = itemView.findViewById(R.id.DownloadStatusGroup);
            downloadConstraint = itemView.findViewById(R.id.downloadConstraint);

            // This one adapter instance is the click listener for every row; the tag lets onClick
            // tell which holder was clicked.
            downloadConstraint.setOnClickListener(SureSelectAdapter.this);
            downloadConstraint.setTag(this);
        }
    }

    /***
     * this is click listener interface
     */
    public interface OnSureClickListener {
        /**
         * Receives the item's index in the full name list, not its shown position.
         */
        void onClickItem(int sureOrder);
    }
}
