package com.prilavel.download.util.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.telralor.ui.group.groupTelralorList.adapter.AdapterTelralorList;

/**
 * One click listener class for two adapters; kind picks which one gets the click.
 */
public final class ForwardClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int kind;

    public ForwardClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 means a FilterAdapter; any other kind means an AdapterTelralorList. The adapter
        // passed in must match its kind, or the cast throws.
        switch (this.kind) {
            case 0: {
                FilterAdapter.dispatchItemClick((FilterAdapter) this.adapter, this.position, v);
                return;
            }
            default: {
                ((AdapterTelralorList) this.adapter).onItemClick(this.position);
            }
        }
    }
}
