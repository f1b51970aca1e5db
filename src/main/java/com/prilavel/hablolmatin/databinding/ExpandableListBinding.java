/*
 * Binds the expandable_list layout, whose root is itself the only bound view. bind casts the given
 * view to ExpandableListView and stores that one object both as the root and as the public field.
 * With no child lookups, bind can fail only on a null view or a root of another type.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.R;

public final class ExpandableListBinding implements ViewBinding {
    @NonNull
    private final ExpandableListView rootView;

    /**
     * The same object as rootView; both names refer to the layout root.
     */
    @NonNull
    public final ExpandableListView expandableListView;

    private ExpandableListBinding(@NonNull ExpandableListView rootView,
            @NonNull ExpandableListView expandableListView) {
        this.rootView = rootView;
        this.expandableListView = expandableListView;
    }

    @NonNull
    public static ExpandableListBinding bind(@NonNull View view) {
        // The null check is bind's only validation, since there is no child id to look up. Its
        // message names rootView rather than a resource.
        if (view != null) {
            ExpandableListView expandableListView = (ExpandableListView) view;
            return new ExpandableListBinding(expandableListView, expandableListView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ExpandableListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ExpandableListBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the ExpandableListView root
        // that bind casts, never the parent.
        View root = layoutInflater.inflate(R.layout.expandable_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ExpandableListView getRoot() {
        return this.rootView;
    }
}
