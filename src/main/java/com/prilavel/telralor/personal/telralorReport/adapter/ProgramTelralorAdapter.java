/*
 * Binds telralor report rows into a RecyclerView as a numbered timeline. Each row shows a title, a
 * date and its 1-based position. manageIsRead then picks badge and text colors from the read flag.
 * manageTopLine and manageBottomLine choose which connector is visible above and below the badge:
 * green next to read rows, plain elsewhere, and none at the ends of the list.
 */
package com.prilavel.telralor.personal.telralorReport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.ItemTelralorReportBinding;

import java.util.ArrayList;

import m8.TelralorReportItem;

public final class ProgramTelralorAdapter extends RecyclerView.Adapter<ProgramTelralorAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Replaced as a whole by setData and read on every bind; it starts as an empty list, so
     * getItemCount is 0 until data is set.
     */
    private ArrayList<TelralorReportItem> data;

    public ProgramTelralorAdapter(Context mContext) {
        this.mContext = mContext;
        data = new ArrayList<>();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private ItemTelralorReportBinding mBinding;

        public ViewHolder(ItemTelralorReportBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        public ItemTelralorReportBinding getMBinding() {
            return mBinding;
        }

        public void setMBinding(ItemTelralorReportBinding mBinding) {
            this.mBinding = mBinding;
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String number;
        holder.getMBinding().tvTitle.setText(data.get(position).title);
        holder.getMBinding().tvTitle.setSelected(true);
        holder.getMBinding().tvDate.setText(data.get(position).date);

        // Row numbers are 1-based: position 0 shows "1" and position 4 shows "5".
        number = String.valueOf(position + 1);

        holder.getMBinding().tvRowNumber.setText(number);

        // All three styling steps run on every bind because holders are recycled and would
        // otherwise keep a previous row's colors or lines.
        manageIsRead(holder, position);
        manageTopLine(holder, position);
        manageBottomLine(holder, position);
    }

    private void manageIsRead(ViewHolder holder, int position) {
        // Read rows get the regular badge, the day color for the badge number and the regular item
        // text color. Unread rows get the not-read badge and one not-read color for the number,
        // title and date.
        if (data.get(position).isRead)
            setItemReadOrNotReadView(holder, R.drawable.bg_telralor_report_badge, R.color.telralor_report_day_color, R.color.item_telralor_report_text_color);
        else
            setItemReadOrNotReadView(holder, R.drawable.bg_telralor_report_badge_not_read, R.color.item_report_telralor_not_read_text_color, R.color.item_report_telralor_not_read_text_color);
    }

    private void setItemReadOrNotReadView(ViewHolder holder, int badgeBackground, int badgeTextColor, int textColor) {
        // Drawables and colors are resolved against the adapter's context resources and theme on
        // each call.
        holder.getMBinding().tvRowNumber.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), badgeBackground, mContext.getTheme()));
        holder.getMBinding().tvRowNumber.setTextColor(ResourcesCompat.getColor(mContext.getResources(), badgeTextColor, mContext.getTheme()));

        holder.getMBinding().tvTitle.setTextColor(ResourcesCompat.getColor(mContext.getResources(), textColor, mContext.getTheme()));

        holder.getMBinding().tvDate.setTextColor(ResourcesCompat.getColor(mContext.getResources(), textColor, mContext.getTheme()));
    }

    /**
     * The first row hides both top connectors because nothing sits above it. For example, in a
     * two-row list where both rows are read, row 1 shows no top line and row 2 shows the green
     * one.
     */
    private void manageTopLine(ViewHolder holder, int position) {
        //first row
        if (position == 0) {
            holder.getMBinding().greenLineTop.setVisibility(View.INVISIBLE);
            holder.getMBinding().lineTop.setVisibility(View.INVISIBLE);
        } else if (data.get(position).isRead) {
            holder.getMBinding().greenLineTop.setVisibility(View.VISIBLE);
            holder.getMBinding().lineTop.setVisibility(View.INVISIBLE);
        } else {
            holder.getMBinding().greenLineTop.setVisibility(View.INVISIBLE);
            holder.getMBinding().lineTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The last row hides both bottom connectors. Otherwise green appears only below a row that is
     * read and not current, so the line below the current row is plain. With rows 1 read, 2 read
     * and current, and 3 unread: row 1 gets green, row 2 plain and row 3 none.
     */
    private void manageBottomLine(ViewHolder holder, int position) {
        //final row
        if (position == data.size() - 1) {
            holder.getMBinding().greenLineBottom.setVisibility(View.INVISIBLE);
            holder.getMBinding().lineBottom.setVisibility(View.INVISIBLE);
        } else if (data.get(position).isRead && !data.get(position).isCurrent) {
            holder.getMBinding().greenLineBottom.setVisibility(View.VISIBLE);
            holder.getMBinding().lineBottom.setVisibility(View.INVISIBLE);
        } else {
            //if is next and last row is read: it is current or not read
            holder.getMBinding().greenLineBottom.setVisibility(View.INVISIBLE);
            holder.getMBinding().lineBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        ItemTelralorReportBinding binding = ItemTelralorReportBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(binding);
    }

    /**
     * Returns the held list itself, so changes made by a caller show up on the next bind.
     */
    public ArrayList<TelralorReportItem> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Only swaps the reference; nothing here tells the RecyclerView to redraw, so the caller
     * decides when the rows are refreshed.
     */
    public void setData(ArrayList<TelralorReportItem> data) {
        this.data = data;
    }

}
