/*
 * Shows archived group entries in a RecyclerView and reports taps through
 * GroupArchiveTelralorListener. Each ViewHolder stores itself as the tag of its row and two
 * buttons and makes the adapter their click listener. onClick reads the tag back to get the row's
 * layout position and picks the callback by the clicked view's id. onBindViewHolder fills the
 * reminder, confirmation, date and split name from the TelralorInfo at that position, and update
 * swaps the list and redraws every row.
 */
package com.prilavel.telralor.adapter;

import khatmmodel.TelralorInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;

import java.util.ArrayList;

import fonts.AppFonts;

public class GroupArchiveTelralorAdapter extends RecyclerView.Adapter<GroupArchiveTelralorAdapter.ViewHolder> implements View.OnClickListener {

    private final Context mContext;
    /**
     * Replaced by update and read by index on each bind, so the positions given to the listener
     * index this list.
     */
    private ArrayList<TelralorInfo> structTelralor;
    /**
     * May be null, in which case onClick finds the target but calls nothing.
     */
    private final GroupArchiveTelralorListener mListener;

    public interface GroupArchiveTelralorListener {

        void onItemClick(int position);
        void onConfirmRead(int position);
        void onRemindTelralorClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private final TextView remindTimeTv;
        private final TextView nameText;
        private final TextView doreNumberText;
        private final TextView confirmText;
        private final TextView startDateText;
        private final ImageView remindIcon;
        private final CheckBox confirmCheckbox;

        public ViewHolder(View itemView) {
            super(itemView);
            remindIcon = (ImageView) itemView.findViewById(R.id.RemindTelralorIcon);
            remindTimeTv = (TextView) itemView.findViewById(R.id.RemTime);
            confirmText = (TextView)  itemView.findViewById(R.id.EndTime);
            View remindBtn = itemView.findViewById(R.id.RemindTelralor);
            startDateText = (TextView)  itemView.findViewById(2131362832);
            nameText = (TextView) itemView.findViewById(R.id.NameTelralor);
            doreNumberText = (TextView)  itemView.findViewById(R.id.doreNumber);
            View confirm = itemView.findViewById(R.id.ConfirmRead);
            confirmCheckbox = (CheckBox) itemView.findViewById(R.id.ConfirmReadCB);

            remindTimeTv.setTypeface(AppFonts.getTypeface());
            confirmText.setTypeface(AppFonts.getTypeface());
            startDateText.setTypeface(AppFonts.getTypeface());
            nameText.setTypeface(AppFonts.getTypeface());
            doreNumberText.setTypeface(AppFonts.getTypeface());

            // The holder is stored as the tag of each clickable view so the single shared onClick
            // can tell which row was tapped.
            remindBtn.setTag(this);
            confirm.setTag(this);
            itemView.setTag(this);

            confirm.setOnClickListener(GroupArchiveTelralorAdapter.this);
            remindBtn.setOnClickListener(GroupArchiveTelralorAdapter.this);
            // A click on the row reaches onItemClick only if the item layout's root has the id
            // LinearTelralor.
            itemView.setOnClickListener(GroupArchiveTelralorAdapter.this);
        }
    }

    public GroupArchiveTelralorAdapter(Context context, ArrayList<TelralorInfo> list, GroupArchiveTelralorListener listener) {
        mContext = context;
        structTelralor = list;
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The cast holds because only views tagged with a ViewHolder in the constructor get this
        // adapter as their listener.
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // The layout position is the row as currently drawn, so it matches what the user tapped.
        int position = viewHolder.getLayoutPosition();

        // A view whose id matches none of the three cases produces no callback.
        switch (v.getId()) {

            case R.id.RemindTelralor:
                if (mListener != null)
                    mListener.onRemindTelralorClick(position);
                break;

            case R.id.ConfirmRead:
                if (mListener != null)
                    mListener.onConfirmRead(position);
                break;

            case R.id.LinearTelralor:
                if (mListener != null)
                    mListener.onItemClick(position);
                break;
        }
    }

    /**
     * Keeps the given list by reference and rebinds every row; notifyDataSetChanged gives no
     * per-item animations.
     */
    public void update(ArrayList<TelralorInfo> structTelralor) {
        this.structTelralor = structTelralor;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // With alertStatus 1 the row shows the set icon and the remind time; any other value shows
        // the unset icon and clears the time. Both branches write both views, so a recycled row
        // never keeps an earlier item's reminder.
        if (structTelralor.get(position).alertStatus == 1) {

            holder.remindIcon.setImageResource(R.drawable.ic_reminderkhatm_set);
            holder.remindTimeTv.setText(structTelralor.get(position).remindTime);

        } else {
            holder.remindIcon.setImageResource(R.drawable.ic_reminderkhatm_unset);
            holder.remindTimeTv.setText("");
        }

        String confirm ;

        // For example, confirmWeek 2 and confirmMonth 5 give "<hafteh> 2 <statr_month_telralor> 5
        // <time_confirm>", with single spaces between the parts.
        confirm = mContext.getString(R.string.hafteh) +
                " " + structTelralor.get(position).confirmWeek +
                " " + mContext.getString(R.string.statr_month_telralor) +
                " " + structTelralor.get(position).confirmMonth +
                " " + mContext.getString(R.string.time_confirm);

        // Each part of the text is read again from the list at this position on every bind.
        holder.confirmText.setText(confirm);

        // The start date follows the same alertStatus 1 test as the reminder and is cleared
        // otherwise, so recycled rows drop old dates.
        if (structTelralor.get(position).alertStatus == 1)
        {
            holder.startDateText.setText(structTelralor.get(position).telralorDate);
        }
        else
            holder.startDateText.setText("");

        // The name holds "title-number", split at the last '-'. For example "ab-cd-3" shows title
        // "ab-cd" and number "3". A name with no '-' is shown whole as the title, with an empty
        // number.
        String fullName = structTelralor.get(position).name;
        int lastCharchar = fullName.lastIndexOf('-');

        holder.nameText.setText(lastCharchar < 0 ? fullName : fullName.substring(0, lastCharchar));
        String nameAda = lastCharchar < 0 ? "" : fullName.substring(lastCharchar + 1);
        // The dore3 text comes straight before the number with no space added, so "ab-cd-3" shows
        // dore3's text followed by 3.
        holder.doreNumberText.setText(mContext.getString(R.string.dore3) + nameAda);

        holder.confirmCheckbox.setChecked(false);
        // The final state always equals confirmed, whatever state the recycled checkbox had.
        holder.confirmCheckbox.setChecked(structTelralor.get(position).confirmed);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_archive_telralor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the current list on each call, so the count follows the list last passed to
        // update.
        return structTelralor.size();
    }
}
