/*
 * Connects the views of R.layout.page to typed fields. Either inflate method creates the view tree
 * and passes its root to bind. bind looks up each required child by id, and wraps the view with id
 * in_tajweed_color in its own TajweedcolorBinding. It stops at the first view it can't find and
 * throws a NullPointerException naming that view. The root itself is never looked up. It is cast
 * to RelativeLayout and stored twice, as rootView and as rlPage.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class PageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flTajweedColor;

    @NonNull
    public final TajweedcolorBinding inTajweedColor;

    @NonNull
    public final ImageView ivTileDown;

    @NonNull
    public final ImageView ivTileLeft;

    @NonNull
    public final ImageView ivTileRight;

    @NonNull
    public final ScrollView main;

    @NonNull
    public final RelativeLayout rlPage;

    private PageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flTajweedColor,
            @NonNull TajweedcolorBinding inTajweedColor, @NonNull ImageView ivTileDown,
            @NonNull ImageView ivTileLeft, @NonNull ImageView ivTileRight, @NonNull ScrollView main,
            @NonNull RelativeLayout rlPage) {
        this.rootView = rootView;
        this.flTajweedColor = flTajweedColor;
        this.inTajweedColor = inTajweedColor;
        this.ivTileDown = ivTileDown;
        this.ivTileLeft = ivTileLeft;
        this.ivTileRight = ivTileRight;
        this.main = main;
        this.rlPage = rlPage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to turn the root's layout attributes
        // into layout params, and the root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Giving the inflater parent with false lets it build layout params suited to parent,
        // while attaching is left to addView below. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.fl_tajweed_color;
            FrameLayout flTajweedColor = ViewBindings.findChildViewById(rootView, id);
            if (flTajweedColor == null) {
                break missingId;
            }

            id = R.id.in_tajweed_color;
            View inTajweedColor = ViewBindings.findChildViewById(rootView, id);
            if (inTajweedColor == null) {
                break missingId;
            }
            // Checks on the included layout's own children happen inside TajweedcolorBinding.bind,
            // not through missingId here.
            TajweedcolorBinding binding_inTajweedColor = TajweedcolorBinding.bind(inTajweedColor);

            id = R.id.iv_tile_down;
            ImageView ivTileDown = ViewBindings.findChildViewById(rootView, id);
            if (ivTileDown == null) {
                break missingId;
            }

            id = R.id.iv_tile_left;
            ImageView ivTileLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivTileLeft == null) {
                break missingId;
            }

            id = R.id.iv_tile_right;
            ImageView ivTileRight = ViewBindings.findChildViewById(rootView, id);
            if (ivTileRight == null) {
                break missingId;
            }

            id = R.id.main;
            ScrollView main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            // rl_page is not looked up; the root itself is used. The cast throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            RelativeLayout rlPage = (RelativeLayout) rootView;

            return new PageBinding((RelativeLayout) rootView, flTajweedColor, binding_inTajweedColor, ivTileDown,
                    ivTileLeft, ivTileRight, main, rlPage);
        }
        // id holds the lookup that failed first. For example, if only main is absent, id is
        // R.id.main and the message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
