/*
 * Records an expanded group by writing 1 into the adapter's expandedStates at that position, so
 * getGroupView shows the collapse icon for it.
 */
package com.prilavel.note.adapter;

import android.widget.ExpandableListView;

public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final NoteExpandableAdapter adapter;

    public GroupExpandListener(NoteExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        adapter.expandedStates[groupPosition] = 1;
    }
}
