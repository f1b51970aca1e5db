/*
 * Forwards every group click to NoteFragment.Companion.onInitPageGroupClick and returns its
 * result, which tells the list whether the click was consumed.
 */
package com.prilavel.note.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

public final class NoteGroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        return NoteFragment.Companion.onInitPageGroupClick(expandableListView, view, i, j);
    }
}
