/*
 * Routes child clicks in an ExpandableListView by kind. With 0, the click goes to a NoteFragment
 * and its result is returned. With any other value, the section opens in a ReadingMenuDialog and
 * the click is reported as not handled.
 */
package com.prilavel.note.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import telralor.dialog.ReadingMenuDialog;

public final class NoteChildClickListener implements ExpandableListView.OnChildClickListener {
    public final int kind;
    /**
     * Must be a NoteFragment when kind is 0 and a ReadingMenuDialog otherwise, or onChildClick
     * throws ClassCastException.
     */
    public final Object target;

    public NoteChildClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        switch (this.kind) {
            case 0:
                return ((NoteFragment) this.target).onInitPageChildClick(expandableListView, view, groupPosition, childPosition, id);
            default:
                ReadingMenuDialog.openSection((ReadingMenuDialog) this.target, groupPosition, childPosition);
                return false;
        }
    }
}
