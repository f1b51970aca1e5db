/*
 * Shows filter choices for the download queue in a focusable PopupWindow placed at screen
 * coordinates, with rows built by FilterAdapter. show must run before any click or dismissal,
 * because it creates the window those handlers use. Tapping the card container or picking a row
 * dismisses the window. Every dismissal then reaches onDismiss, which tells the queue fragment the
 * popup closed.
 */
package com.prilavel.download.util.filter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;
import com.prilavel.core.dialog.BaseDialog;
import com.prilavel.download.ui.queue.DownloadQueueFragment;

import java.util.ArrayList;
import java.util.List;

import filter.FilterItem;

public final class FilterPopup extends BaseDialog implements View.OnClickListener, FilterAdapter.FilterHandler, PopupWindow.OnDismissListener {

    /**
     * Created anew by each call to show and read by FilterAdapter when a row is picked.
     */
    public PopupWindow popupWindow;
    public RecyclerView recyclerView;
    public final FragmentActivity activity;
    public final View anchorView;
    public final DownloadQueueFragment queueFragment;

    public interface PopupListener {

        void onCloseFilterPopup();

        void onItemFilterPopupClick(int pos);
    }

    public FilterPopup(FragmentActivity activity, View anchorView, DownloadQueueFragment queueFragment) {
        super(activity, R.layout.popup_filter_queue);

        this.activity = activity;
        this.anchorView = anchorView;
        this.queueFragment = queueFragment;
    }

    /**
     * Shows the items in a popup window whose top-left corner is at (x, y) on screen.
     */
    public final void show(List<FilterItem> items, int x, int y) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_filter_queue, null);
        view.findViewById(R.id.cardContainer).setOnClickListener(this);
        recyclerView = view.findViewById(R.id.rvFilterPopup);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The items are copied into a new list for the adapter, so later changes to the caller's
        // list do not reach it.
        recyclerView.setAdapter(new FilterAdapter(new ArrayList<>(items), this));
        // The final true makes the window focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Registered before the window is shown, so every way it closes ends in onDismiss.
        popupWindow.setOnDismissListener(this);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public final void onClick(View v) {
        // Only the card container is registered with this listener, in show.
        if (v.getId() == R.id.cardContainer) {
            this.popupWindow.dismiss();
        }
    }

    @Override
    public final void onDismiss() {
        this.popupWindow.dismiss();
        // The fragment hears of the close on each dismissal, including the one that follows a row
        // choice.
        this.queueFragment.onCloseFilterPopup();
    }
}
