/*
 * Binds the edit_group layout, rooted at a LinearLayout, to its name EditText and title TextView.
 * The inflate methods inflate the layout and pass its root to bind, which finds both children and
 * throws naming the first one missing.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

/**
 * Only bind creates instances, through the private constructor, and all fields are final.
 */
public final class EditGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editGroupNameEdit;

    @NonNull
    public final TextView editGroupTitleTv;

    private EditGroupBinding(@NonNull LinearLayout rootView, @NonNull EditText editGroupNameEdit,
            @NonNull TextView editGroupTitleTv) {
        this.rootView = rootView;
        this.editGroupNameEdit = editGroupNameEdit;
        this.editGroupTitleTv = editGroupTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout root; a true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.edit_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditGroupBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by resource name.
        int id;
        // If editGroupNameEdit is missing, the break leaves id at R.id.editGroupNameEdit and the
        // title is never looked up.
        missingId: {
            id = R.id.editGroupNameEdit;
            EditText editGroupNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (editGroupNameEdit == null) {
                break missingId;
            }

            id = R.id.editGroupTitleTv;
            TextView editGroupTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (editGroupTitleTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new EditGroupBinding((LinearLayout) rootView, editGroupNameEdit,
                    editGroupTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
