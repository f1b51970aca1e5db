/*
 * Records a collapsed group by writing 0 into the adapter's expandedStates at that position, which
 * getGroupView reads to choose the expand icon.
 */
package com.prilavel.note.adapter;

import android.widget.ExpandableListView;

public final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    public final NoteExpandableAdapter adapter;

    public GroupCollapseListener(NoteExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onGroupCollapse(int groupPosition) {
        adapter.expandedStates[groupPosition] = 0;
    }
}
