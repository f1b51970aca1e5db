/*
 * Forwards a row click to AdapterTelralorList.b or ActiveDeviceListAdapter.b, chosen by code. The
 * adapter and item position captured at construction are passed along with the clicked view.
 */
package com.prilavel.telralor.ui.group.groupTelralorList.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.setting.adapter.ActiveDeviceListAdapter;

public final class TelralorListClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Stored once, so a listener kept after the list shifts still reports the row index it was
     * created for.
     */
    public final int position;

    public TelralorListClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 needs an AdapterTelralorList. Any other kind needs an ActiveDeviceListAdapter, or
        // the cast fails on click.
        switch (this.kind) {
            case 0:
                AdapterTelralorList.b((AdapterTelralorList) this.adapter, this.position, view);
                return;
            default:
                ActiveDeviceListAdapter.b((ActiveDeviceListAdapter) this.adapter, this.position, view);
                return;
        }
    }
}
