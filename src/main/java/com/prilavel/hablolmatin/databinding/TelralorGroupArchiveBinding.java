/*
 * Connects the views of R.layout.telralor_group_archive to typed fields. inflate builds the tree
 * and passes its root to bind. bind finds the header include, then the RecyclerView, then the
 * SwipeRefreshLayout by id, in that order. The header view is wrapped in a ToolbarPublicBinding
 * before the other two lookups run. The first view not found ends bind with a NullPointerException
 * naming its resource, and the root must be a LinearLayout.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

/**
 * Holds the views of R.layout.telralor_group_archive. bind only builds an instance once every
 * required view is found, so no field is ever null.
 */
public final class TelralorGroupArchiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarPublicBinding header;

    @NonNull
    public final RecyclerView telralorGroupList;

    @NonNull
    public final SwipeRefreshLayout telralorGroupSwipeRefreshLayout;

    private TelralorGroupArchiveBinding(@NonNull LinearLayout rootView, @NonNull ToolbarPublicBinding header,
            @NonNull RecyclerView telralorGroupList, @NonNull SwipeRefreshLayout telralorGroupSwipeRefreshLayout) {
        this.rootView = rootView;
        this.header = header;
        this.telralorGroupList = telralorGroupList;
        this.telralorGroupSwipeRefreshLayout = telralorGroupSwipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelralorGroupArchiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes have no container to resolve against, and
        // the caller must add the root somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelralorGroupArchiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build matching layout params. Attaching is
        // done by addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.telralor_group_archive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelralorGroupArchiveBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            View header;
            id = R.id.header;
            header = ViewBindings.findChildViewById(rootView, id);
            // Unlike the later checks, a missing header is handled by skipping this if. Control
            // then runs off the end of the labeled block into the throw below, with id still
            // R.id.header.
            if (header != null) {
                // Checks on the header's own children happen inside ToolbarPublicBinding.bind, not
                // here.
                ToolbarPublicBinding binding_header = ToolbarPublicBinding.bind(header);

                id = R.id.telralor_group_list;
                RecyclerView telralorGroupList = ViewBindings.findChildViewById(rootView, id);
                if (telralorGroupList == null) {
                    break missingId;
                }

                id = R.id.telralor_group_swipe_refresh_layout;
                SwipeRefreshLayout telralorGroupSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (telralorGroupSwipeRefreshLayout == null) {
                    break missingId;
                }

                // This cast throws ClassCastException if the layout's root is not a LinearLayout,
                // even when every child was found.
                return new TelralorGroupArchiveBinding((LinearLayout) rootView, binding_header, telralorGroupList,
                        telralorGroupSwipeRefreshLayout);
            }
        }
        // Reached either by a break or by a missing header. getResourceName turns the int id into
        // its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
