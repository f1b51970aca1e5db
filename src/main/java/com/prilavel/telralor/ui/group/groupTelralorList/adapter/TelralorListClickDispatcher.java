/*
 * Forwards a list-item click to a static handler on one of three RecyclerView adapters, chosen by
 * code. Code 0 goes to AdapterTelralorList, code 1 to QuranResultAyeListAdapter, and anything else
 * to LanguageAdapter. The adapter and item position captured at construction are passed along with
 * the clicked view.
 */
package com.prilavel.telralor.ui.group.groupTelralorList.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.search.ui.searchTabs.fontQuran.adapter.QuranResultAyeListAdapter;
import com.prilavel.setting.ui.bottomsheet.setLanguagesBottomSheet.adapter.LanguageAdapter;

public final class TelralorListClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Captured once, so if items move later the handler still receives this earlier position.
     */
    public final int position;

    public TelralorListClickDispatcher(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdapterTelralorList.d((AdapterTelralorList) this.adapter, this.position, view);
                return;
            case 1:
                QuranResultAyeListAdapter.b((QuranResultAyeListAdapter) this.adapter, this.position, view);
                return;
            default:
                LanguageAdapter.b((LanguageAdapter) this.adapter, this.position, view);
                return;
        }
    }
}
