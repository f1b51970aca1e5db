/*
 * Lists FilterItem rows and shows each title and the icon text in a TextView. A row tap goes
 * through ForwardClickListener with kind 0 to dispatchItemClick and then to handleItemClick. That
 * method treats the handler as a FilterPopup, dismisses its window and passes the tapped position
 * to the popup's DownloadQueueFragment.
 */
package com.prilavel.download.util.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;

import java.util.ArrayList;

import filter.FilterItem;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    private final ArrayList<FilterItem> dataList;
    private final FilterHandler filterHandler;

    public FilterAdapter(ArrayList<FilterItem> dataList, FilterHandler filterHandler) {
        this.dataList = dataList;
        this.filterHandler = filterHandler;
    }

    /**
     * Static bridge that lets ForwardClickListener reach the private handleItemClick.
     */
    public static void dispatchItemClick(FilterAdapter adapter, int positionItem, View v) {
        adapter.handleItemClick(positionItem, v);
    }

    @NonNull
    @Override
    public FilterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_filter_popup, parent, false);
        return new ViewHolder(view);
    }

    private void handleItemClick(int positionItem, View v) {
        // FilterHandler declares no methods, so the handler is cast to FilterPopup to reach its
        // window and fragment; any other implementation throws here.
        FilterPopup filterPopup = (FilterPopup) filterHandler;

        // The popup is dismissed, which reports its close, before the chosen position is delivered.
        filterPopup.popupWindow.dismiss();
        filterPopup.queueFragment.onItemFilterPopupClick(positionItem);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterAdapter.ViewHolder holder, int position) {
        holder.tvTitle.setText(dataList.get(position).title);
        // The icon is text, set into a TextView rather than an image.
        holder.img.setText(dataList.get(position).icon);
        // A fresh listener on each bind captures this position, and kind 0 routes it back to this
        // adapter.
        holder.itemView.setOnClickListener(new ForwardClickListener(this, position, 0));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface FilterHandler {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView img;
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.txtTitle);
            img = itemView.findViewById(R.id.imgItem);
        }
    }
}
