package com.prilavel.download.util.filter;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.badesaba.R;
import com.prilavel.core.dialog.BaseDialog;
import com.prilavel.download.ui.queue.DownloadQueueFragment;

/**
 * Filter popup for the download queue; every way of closing it tells the queue fragment.
 */
public final class FilterPopup extends BaseDialog implements View.OnClickListener, FilterAdapter.FilterHandler, PopupWindow.OnDismissListener {

    /**
     * Must be assigned before onClick or onDismiss runs, since both use it without a null check.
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

    @Override
    public final void onClick(View v) {
        // Only a click on the card container closes the popup; other clicks are ignored.
        if (v.getId() == R.id.cardContainer) {
            this.popupWindow.dismiss();
            this.queueFragment.onCloseFilterPopup();
        }
    }

    @Override
    public final void onDismiss() {
        // Runs when the window closes. The fragment is told the popup closed.
        this.popupWindow.dismiss();
        this.queueFragment.onCloseFilterPopup();
    }
}
