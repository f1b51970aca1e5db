/*
 * Group-click listener for an ExpandableListView that reports every click as unhandled by
 * returning false, so the list still applies its default expand or collapse.
 */
package com.prilavel.note.adapter;

import android.view.View;
import android.widget.ExpandableListView;

public final class DisableGroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        return false;
    }
}
