/*
 * Shows a possibly filtered list of names and styles each one from two status lists that are
 * indexed by position in the full name list, not by row. Binding and clicking both map a visible
 * row to that full index with indexOf. So the visible list, the full list, download_status and
 * isSureContentDownloadedList must stay aligned, and a duplicate name always resolves to its first
 * occurrence. A page-mode value picks one of two styling routines. Clicks from every row reach the
 * adapter's single onClick through the view tag, and onClick passes the full index to the
 * ItemClickListener.
 */
package com.prilavel.download.ui.selectSure.adapter;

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

import com.prilavel.hablolmatin.R;

import java.util.ArrayList;
import java.util.List;

public class SureSelectAdapter extends RecyclerView.Adapter<SureSelectAdapter.ViewHolder> implements View.OnClickListener {

    private ItemClickListener mListener;
    private Context mContext;
    private List<String> sureNameList;
    private List<String> allSureNameList;
    /**
     * Status codes indexed like allSureNameList; the styling code acts only on 0 and 1.
     */
    private List<Integer> download_status;
    /**
     * Changed by updateAdapter and updatePageMode, and both redraw every row.
     */
    private int downloadPageMode;
    /**
     * Flags indexed like allSureNameList that mark names whose content is already stored.
     */
    private ArrayList<Boolean> isSureContentDownloadedList;

    public SureSelectAdapter(Context context, ItemClickListener itemClickListener, List<Integer> download_status, ArrayList<Boolean> isSureContentDownloadedList, int downloadPageMode, List<String> allSureNameList) {
        this.mContext = context;
        this.mListener = itemClickListener;
        this.download_status = download_status;
        this.isSureContentDownloadedList = isSureContentDownloadedList;
        this.downloadPageMode = downloadPageMode;
        this.allSureNameList = allSureNameList;
        // Both fields start as the same list, so before any search row n maps to full index n when
        // names are unique.
        this.sureNameList = allSureNameList;
    }

    @NonNull
    @Override
    public SureSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.sure_select_item_list, parent, false);
        return new SureSelectAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SureSelectAdapter.ViewHolder holder, int position) {
        SureSelectAdapter.ViewHolder.getTitleTv(holder).setText(sureNameList.get(position));

        // Maps the row to its full-list index. For example, with full list [A, B, C] filtered to
        // [C], row 0 gives indexOf(C) = 2, so statuses are read at 2. A name absent from the full
        // list gives -1, and the get below throws.
        int index = allSureNameList.indexOf(sureNameList.get(position));

        // The status group shows for stored names in both modes.
        if (isSureContentDownloadedList.get(index)) {
            ViewHolder.getDownloadStatusGroup(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getDownloadStatusGroup(holder).setVisibility(View.GONE);
        }

        // mode 0 is the download page, any other mode is the delete page
        if (downloadPageMode == 0)
            setDownloadModeView(holder, index);
        else
            setDeleteModeView(holder, index);
    }

    @Override
    public int getItemCount() {
        // Counts the visible list, which shrinks under search.
        return sureNameList.size();
    }

    /**
     * Replaces the mode and both status lists at once and redraws all rows; the new lists must
     * follow allSureNameList's order.
     */
    public void updateAdapter(int mode, List<Integer> download_status, ArrayList<Boolean> isSureContentDownloadedList) {
        this.downloadPageMode = mode;
        this.download_status = download_status;
        this.isSureContentDownloadedList = isSureContentDownloadedList;
        notifyDataSetChanged();
    }

    /**
     * Swaps only the visible list and keeps the full list and status lists. indexOf still finds
     * each row's statuses as long as every name comes from the full list.
     */
    public void updateListInSearchMode(List<String> sureNameList) {
        this.sureNameList = sureNameList;
        notifyDataSetChanged();
    }

    /**
     * Keeps the current downloaded flags and replaces only the mode and the status codes.
     */
    public void updatePageMode(int mode, List<Integer> download_status) {
        this.downloadPageMode = mode;
        this.download_status = download_status;
        notifyDataSetChanged();
    }

    /**
     * Here position is the full-list index from onBindViewHolder. Stored names stay clickable,
     * with status 0 getting the plain look and 1 the highlighted delete look. Names not stored are
     * disabled and get the disabled background. A status other than 0 or 1 sets no colors, so a
     * recycled holder keeps those from its last bind.
     */
    private void setDeleteModeView(@NonNull ViewHolder holder, int position) {
        if (isSureContentDownloadedList.get(position)) {
            //downloaded
            ViewHolder.getDownloadConstraint(holder).setEnabled(true);
            if (download_status.get(position) == 0) {
                ViewHolder.getTitleTv(holder).setTextColor(ContextCompat.getColor(mContext, R.color.colorSureName));
                ViewHolder.getDownloadStatusTv(holder).setTextColor(ContextCompat.getColor(mContext, R.color.colorDownloadStatus));
                ViewHolder.getDownloadConstraint(holder).setBackground(ContextCompat.getDrawable(mContext, R.drawable.download_sure_background));
                ViewHolder.getDownloadStatusIv(holder).setColorFilter(ContextCompat.getColor(mContext, R.color.colorBunchSureIcon));
            } else if (download_status.get(position) == 1) {
                ViewHolder.getDownloadStatusIv(holder).setColorFilter(ContextCompat.getColor(mContext, R.color.colorReadingSureName));
                ViewHolder.getDownloadConstraint(holder).setBackground(ContextCompat.getDrawable(mContext, R.drawable.delete_sure_background));
                ViewHolder.getTitleTv(holder).setTextColor(ContextCompat.getColor(mContext, R.color.colorReadingSureName));
                ViewHolder.getDownloadStatusTv(holder).setTextColor(ContextCompat.getColor(mContext, R.color.colorReadingSureName));
            }
        } else {
            //not any download
            ViewHolder.getDownloadConstraint(holder).setEnabled(false);
            ViewHolder.getTitleTv(holder).setTextColor(ContextCompat.getColor(mContext, R.color.colorSureName));
            ViewHolder.getDownloadStatusTv(holder).setTextColor(ContextCompat.getColor(mContext, R.color.colorDownloadStatus));
            ViewHolder.getDownloadConstraint(holder).setBackground(ContextCompat.getDrawable(mContext, R.drawable.download_disable_background));
        }
    }

    /**
     * Also takes the full-list index. Stored names are disabled and the method returns early, so
     * their status code is never read. Other names stay clickable: status 1 is shown as
     * downloading and 0 as plain. Any other code leaves the recycled styling in place.
     */
    private void setDownloadModeView(@NonNull ViewHolder holder, int position) {
        if (isSureContentDownloadedList.get(position)) {
            //downloaded
            ViewHolder.getDownloadStatusIv(holder).setColorFilter(ContextCompat.getColor(mContext, R.color.colorBunchSureIcon));
            ViewHolder.getDownloadConstraint(holder).setBackground(ContextCompat.getDrawable(mContext, R.drawable.download_disable_background));
            ViewHolder.getDownloadConstraint(holder).setEnabled(false);
            ViewHolder.getTitleTv(holder).setTextColor(ContextCompat.getColor(mContext, R.color.colorSureName));
            ViewHolder.getDownloadStatusTv(holder).setTextColor(ContextCompat.getColor(mContext, R.color.colorDownloadStatus));
            return;
        } else {
            //not any download
            ViewHolder.getDownloadConstraint(holder).setEnabled(true);
        }

        if (download_status.get(position) == 1) {
            ViewHolder.getDownloadConstraint(holder).setBackground(ContextCompat.getDrawable(mContext, R.drawable.download_downloading_background));
            ViewHolder.getTitleTv(holder).setTextColor(ContextCompat.getColor(mContext, R.color.colorReadingSureName));
            ViewHolder.getDownloadStatusTv(holder).setTextColor(ContextCompat.getColor(mContext, R.color.colorReadingSureName));
        } else if (download_status.get(position) == 0) {
            ViewHolder.getDownloadConstraint(holder).setBackground(ContextCompat.getDrawable(mContext, R.drawable.download_sure_background));
            ViewHolder.getTitleTv(holder).setTextColor(ContextCompat.getColor(mContext, R.color.colorSureName));
            ViewHolder.getDownloadStatusTv(holder).setTextColor(ContextCompat.getColor(mContext, R.color.colorDownloadStatus));
        }

    }

    @Override
    public void onClick(View v) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // This is the row in the visible list, which differs from the full index while a search
        // filter is active.
        int row = viewHolder.getLayoutPosition();
        // Converts the row back to the full-list index with the same mapping onBindViewHolder
        // uses, then notifies the listener.
        int position = allSureNameList.indexOf(sureNameList.get(row));
        mListener.onClickItem(position);
    }

    /**
     * Caches the row's views and wires its clickable group once for each created holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTv;
        private TextView DownloadStatusTv;
        private ImageView DownloadStatusIv;
        private LinearLayout DownloadStatusGroup;
        private View downloadConstraint;

        public ViewHolder(View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.title_select_sure_item_tv);
            DownloadStatusTv = itemView.findViewById(R.id.status_select_sure_item_tv);
            DownloadStatusIv = itemView.findViewById(R.id.download_status_item_list_iv);
            DownloadStatusGroup = itemView.findViewById(R.id.download_status_item_list);

            downloadConstraint = itemView.findViewById(R.id.select_sure_item_group);
            // Every row shares the adapter as click listener; the tag set next lets onClick
            // recover which holder was tapped.
            downloadConstraint.setOnClickListener(SureSelectAdapter.this);
            downloadConstraint.setTag(this);
        }

        /**
         * Static accessors that take a holder; the adapter's styling methods read the cached views
         * through them.
         */
        public static View getDownloadConstraint(ViewHolder holder) {
            return holder.downloadConstraint;
        }

        public static TextView getTitleTv(ViewHolder holder) {
            return holder.titleTv;
        }

        public static TextView getDownloadStatusTv(ViewHolder holder) {
            return holder.DownloadStatusTv;
        }

        public static ImageView getDownloadStatusIv(ViewHolder holder) {
            return holder.DownloadStatusIv;
        }

        public static LinearLayout getDownloadStatusGroup(ViewHolder holder) {
            return holder.DownloadStatusGroup;
        }
    }

    /**
     * Receives the full-list index of the tapped name, not the visible row.
     */
    public interface ItemClickListener {
        void onClickItem(int position);
    }
}
