/*
 * Binds a list of labeled items into rows of a filter list, each showing the item's title and its
 * data as the row image. A tap on a row treats the handler as the filter popup that owns the list:
 * it dismisses that popup's window and then reports the tapped position to the popup's listener.
 * The handler interface declares nothing, so that cast is the only link between adapter and popup.
 */
package com.prilavel.mainmenu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;

import app.ui.holder.LabeledItem;

import drawable.ButtonDrawableBuilder;

import java.util.ArrayList;

import telralor.dialog.TelralorFilterPopup;

public class AdapterTelralorFilter extends RecyclerView.Adapter<AdapterTelralorFilter.MyViewHolder> {

    /**
     * Kept as passed in, not copied, so the row count and binding always read the caller's current
     * list.
     */
    private final ArrayList<LabeledItem> dataList;
    private final AdapterTelralorFilterHandler adapterTelralorFilterHandler;

    public AdapterTelralorFilter(ArrayList<LabeledItem> dataList, AdapterTelralorFilterHandler adapterTelralorFilterHandler) {
        this.dataList = dataList;
        this.adapterTelralorFilterHandler = adapterTelralorFilterHandler;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,final int position) {
        holder.tvTitle.setText(dataList.get(position).title);
        ButtonDrawableBuilder drawable = dataList.get(position).data;
        // The item's data object is set directly as the row's image drawable.
        holder.img.setImageDrawable(dataList.get(position).data);

        // The lambda captures the position from this bind, so it reports the index the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(v -> {
            // the handler is the filter popup itself
            TelralorFilterPopup popup = (TelralorFilterPopup) adapterTelralorFilterHandler;
            // The window is closed before the listener runs, so the listener sees the popup
            // already dismissed.
            popup.popupWindow.dismiss();
            popup.listener.onItemFilterPopupClick(position);
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself; the parent is
        // passed only for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_khatem,parent,false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tvTitle;
        public ImageView img;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once per holder, so each bind only sets values.
            tvTitle = itemView.findViewById(R.id.tvTitleItemFilterKhatem);
            img = itemView.findViewById(R.id.imgFilter);
        }

    }

    /**
     * Empty marker type; the click code relies on its implementer being TelralorFilterPopup.
     */
    public interface AdapterTelralorFilterHandler {
    }
}
