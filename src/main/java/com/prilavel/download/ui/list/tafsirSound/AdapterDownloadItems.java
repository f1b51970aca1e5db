/*
 * RecyclerView adapter that shows one row per SizeRecord, titles it from that record's number
 * array, and styles it from two parallel per-position inputs: a boolean array saying whether the
 * row's content is downloaded and an integer status list. When downloadPageMode is 0,
 * onBindViewHolder applies the download-mode styling, and for any other value it applies the
 * delete-mode styling. Clicks on a row's inner container reach this adapter's onClick, which
 * recovers the ViewHolder from the view tag and passes its layout position to OnItemClickListener.
 * updateDataList swaps every input and updatePageMode swaps only the mode and statuses, and both
 * then redraw every row. The boolean array and the status list are read with the same position as
 * dataList, so they must be at least as long as dataList.
 */
package com.prilavel.download.ui.list.tafsirSound;

import com.prilavel.hablolmatin.R;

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

import app.settings.SizeRecord;

import java.util.List;

public class AdapterDownloadItems extends RecyclerView.Adapter<AdapterDownloadItems.ViewHolder> implements View.OnClickListener {

    /**
     * Per-position download flag. When true, the row's status group is shown, and the row is
     * enabled in delete mode but disabled in download mode.
     */
    private boolean[] isSureContentDownloadedList;
    private Context mContext;
    private OnItemClickListener mListener;
    private List<SizeRecord> dataList;
    /**
     * 0 selects setDownloadModeView and any other value selects setDeleteModeView.
     */
    private int downloadPageMode;
    /**
     * Per-position status code. Only 0 and 1 change the background and text colours, so any other
     * value leaves whatever styling the recycled view last had.
     */
    private List<Integer> download_status;

    public AdapterDownloadItems(Context context, OnItemClickListener OnItemClickListener,
                                List<SizeRecord> dataList, List<Integer> downloadedList,
                                boolean[] SureContentDownloadedList, int downloadPageMode) {

        this.mContext = context;
        this.mListener = OnItemClickListener;
        this.download_status = downloadedList;
        this.isSureContentDownloadedList = SureContentDownloadedList;
        this.downloadPageMode = downloadPageMode;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {

        return dataList.size();
    }

    @Override
    public void onClick(View v) {

        // The tag is the ViewHolder that the ViewHolder constructor stored on the clicked
        // container, so the position is read from the current layout rather than captured at bind
        // time.
        int position = ((ViewHolder) v.getTag()).getLayoutPosition();
        mListener.onClickItem(position);
    }

    /**
     * Stores the given references as they are and redraws every row, so later changes the caller
     * makes to these lists show up on the next bind.
     */
    public void updateDataList(int downloadMode, List<Integer> downloadStatus, List<SizeRecord> sizeRecords,
                               boolean[] isSureContentDownloadedList) {
        this.downloadPageMode = downloadMode;
        download_status = downloadStatus;
        dataList = sizeRecords;
        this.isSureContentDownloadedList = isSureContentDownloadedList;
        notifyDataSetChanged();
    }

    /**
     * dataList and the download flags are kept, so the new status list must still cover every
     * existing position.
     */
    public void updatePageMode(int downloadMode, List<Integer> downloadStatus) {
        downloadPageMode = downloadMode;
        download_status = downloadStatus;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // the previous row's state.
        setSureItems(position, ViewHolder.getTitleTv(holder));
        if (isSureContentDownloadedList[position])
            ViewHolder.getDownloadStatusGroup(holder).setVisibility(View.VISIBLE);
        else
            ViewHolder.getDownloadStatusGroup(holder).setVisibility(View.GONE);
        if (downloadPageMode == 0)
            setDownloadModeView(holder, position);
        else
            setDeleteModeView(holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_donwload_fragment, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Downloaded rows become clickable with a primary-tinted icon. Status 0 gives the not-empty
     * background with muted text, and status 1 gives the downloaded background with
     * primary-coloured text. Rows that are not downloaded are disabled and get the plain list
     * background.
     */
    private void setDeleteModeView(ViewHolder holder, int position) {
        if (isSureContentDownloadedList[position]) {
            ViewHolder.getDownloadConstraint(holder).setEnabled(true);
            ViewHolder.getDownloadStatusIv(holder).setColorFilter(ContextCompat.
                    getColor(mContext, R.color.colorPrimary));
            if (download_status.get(position) == 0) {
                ViewHolder.getTitleTv(holder).
                        setTextColor(ContextCompat.getColor(mContext, R.color.white75));
                ViewHolder.getDownloadStatusTv(holder).
                        setTextColor(ContextCompat.getColor(mContext, R.color.white50));
                ViewHolder.getDownloadConstraint(holder).
                        setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_content_not_empty));
            } else if (download_status.get(position) == 1) {
                ViewHolder.getDownloadConstraint(holder).
                        setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_content_downloaded));
                ViewHolder.getTitleTv(holder).
                        setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                ViewHolder.getDownloadStatusTv(holder).
                        setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
        } else {
            ViewHolder.getDownloadConstraint(holder).setEnabled(false);
            ViewHolder.getTitleTv(holder).
                    setTextColor(ContextCompat.getColor(mContext, R.color.white75));
            ViewHolder.getDownloadStatusTv(holder).
                    setTextColor(ContextCompat.getColor(mContext, R.color.white50));
            ViewHolder.getDownloadConstraint(holder).
                    setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_list_sure));
        }
    }

    /**
     * This is the reverse of delete mode. Downloaded rows are disabled with a black icon tint, and
     * rows that are not downloaded are enabled, with status 0 giving the not-empty background and
     * status 1 giving the dark background with primary-coloured text.
     */
    private void setDownloadModeView(ViewHolder holder, int position) {
        if (isSureContentDownloadedList[position]) {
            ViewHolder.getDownloadConstraint(holder).
                    setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_list_sure));
            ViewHolder.getDownloadConstraint(holder).setEnabled(false);
            ViewHolder.getTitleTv(holder).
                    setTextColor(ContextCompat.getColor(mContext, R.color.white75));
            ViewHolder.getDownloadStatusTv(holder).
                    setTextColor(ContextCompat.getColor(mContext, R.color.white50));
            ViewHolder.getDownloadStatusIv(holder).setColorFilter(ContextCompat.
                    getColor(mContext, R.color.black));
        } else {
            ViewHolder.getDownloadConstraint(holder).setEnabled(true);
            if (download_status.get(position) == 0) {
                ViewHolder.getDownloadConstraint(holder).
                        setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_content_not_empty));
                ViewHolder.getTitleTv(holder).
                        setTextColor(ContextCompat.getColor(mContext, R.color.white75));
                ViewHolder.getDownloadStatusTv(holder).
                        setTextColor(ContextCompat.getColor(mContext, R.color.white50));
            } else if (download_status.get(position) == 1) {
                ViewHolder.getDownloadConstraint(holder).
                        setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_list_dark));
                ViewHolder.getTitleTv(holder).
                        setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                ViewHolder.getDownloadStatusTv(holder).
                        setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
        }
    }

    /**
     * Builds the title from only the first and last entries of the record's sizes array. For
     * example, {3, 4, 5} becomes the period string, then "3", the "to" string, then "5", while {7}
     * becomes the sure string followed by "7". An empty array throws at index 0.
     */
    private void setSureItems(int position, TextView titleTv) {
        int[] chapterIndices = dataList.get(position).sizes;
        String title;
        if (chapterIndices.length > 1) {
            int firstChapter = chapterIndices[0];
            int lastChapter = chapterIndices[chapterIndices.length - 1];
            title = mContext.getString(R.string.period) + " ";
            title = title + firstChapter + " ";
            title = title + mContext.getString(R.string.to) + " ";
            title = title + lastChapter;
        } else {
            int sureStart = chapterIndices[0];
            title = mContext.getString(R.string.sure) + " " + sureStart;
        }
        titleTv.setText(title);
    }

    /**
     * Receives the layout position of the clicked row.
     */
    public interface OnItemClickListener {
        void onClickItem(int position);
    }

    /**
     * An inner (non-static) class so that its constructor can register the enclosing adapter as
     * the click listener. The static accessors take the holder explicitly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView titleTv;
        private TextView DownloadStatusTv;
        private ImageView DownloadStatusIv;
        private LinearLayout DownloadStatusGroup;
        private View downloadConstraint;

        public ViewHolder(View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.tv_title);
            DownloadStatusTv = itemView.findViewById(R.id.tv_download_status);
            DownloadStatusIv = itemView.findViewById(R.id.iv_download_status);
            DownloadStatusGroup = itemView.findViewById(R.id.linear_download_status);
            downloadConstraint = itemView.findViewById(R.id.constraint_download);
            DownloadStatusIv = itemView.findViewById(R.id.iv_download_status);


            // Only this container is clickable. A container disabled by the styling methods does
            // not deliver clicks, so disabled rows never reach onClick.
            downloadConstraint.setOnClickListener(AdapterDownloadItems.this);
            downloadConstraint.setTag(this);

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

        public static View getDownloadConstraint(ViewHolder holder) {
            return holder.downloadConstraint;
        }
    }


}
