/*
 * RecyclerView adapter that shows ReminderModel entries as rows, each with a checkbox and a title.
 * It stores the list reference it was given, so toggling a row changes the same ReminderModel
 * objects the caller holds. A tap on a row reaches onItemClick through a kind 0
 * PositionClickListener, which flips enabled and rebinds that row.
 */
package com.prilavel.note.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;

import java.util.ArrayList;

import app.font.FontLoader;
import reminder.ReminderModel;

public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ViewHolder> {
    private final Context mContext;
    private final ArrayList<ReminderModel> dataList;

    public ReminderAdapter(Context context, ArrayList<ReminderModel> arrayList) {
        mContext = context;
        dataList = arrayList;
    }

    /**
     * Flips the model first, then the checkbox, then asks RecyclerView to rebind the row so that
     * onBindViewHolder shows the stored state. For example, a row with enabled false becomes true
     * and checked.
     */
    private void onClickView(CheckBox checkBox, int position) {
        boolean checked = !dataList.get(position).enabled;
        dataList.get(position).enabled = checked;
        checkBox.setChecked(checked);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Static entry point for PositionClickListener, which cannot call the private onItemClick
     * directly.
     */
    public static void handleItemClick(ReminderAdapter adapter, ViewHolder viewHolder, int position, View view) {
        adapter.onItemClick(viewHolder, position, view);
    }

    private void onItemClick(ViewHolder viewHolder, int position, View view) {
        CheckBox checkBox = viewHolder.cbAddToGroup;
        onClickView(checkBox, position);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        CheckBox checkBox = viewHolder.cbAddToGroup;
        ReminderModel item = this.dataList.get(position);
        boolean checked = item.enabled;
        checkBox.setChecked(checked);
        TextView textView = viewHolder.titleTextView;
        ReminderModel item2 = this.dataList.get(position);
        String str = item2.title;
        textView.setText(str);
        TextView textView2 = viewHolder.titleTextView;
        Typeface lightTypeface = FontLoader.getLightTypeface();
        textView2.setTypeface(lightTypeface);
        View view = viewHolder.rvRootLayout;
        // The listener captures the position at bind time; onClickView's notifyItemChanged rebinds
        // the row, which gives it a fresh listener.
        PositionClickListener positionClickListener = new PositionClickListener(position, this, 0, viewHolder);
        view.setOnClickListener(positionClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(this.mContext);
        // Inflated with attachToRoot set to false, because RecyclerView attaches item views
        // itself.
        return new ViewHolder(from.inflate(R.layout.item_recycleview_add_to_group, viewGroup, false));
    }

    /**
     * Holds the root, title and checkbox views, looked up once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox cbAddToGroup;
        private final View rvRootLayout;
        private final TextView titleTextView;

        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.rv_root_layout);
            this.rvRootLayout = findViewById;
            this.titleTextView = (TextView) view.findViewById(R.id.tv_title_tag);
            this.cbAddToGroup = (CheckBox) view.findViewById(R.id.cb_add_tag);
        }
    }
}
