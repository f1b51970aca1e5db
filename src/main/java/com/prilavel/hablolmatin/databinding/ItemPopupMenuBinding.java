/*
 * Wraps item_popup_menu. inflate creates the tree, and bind finds the icon and title by id, takes
 * the root RelativeLayout as itemPopupMenuRlRoot, and passes them all to the private constructor.
 * If either id is absent, bind throws naming the first one missing.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class ItemPopupMenuBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView itemPopupMenuIvIcon;

    /**
     * Same object as rootView; bind assigns the cast root to both.
     */
    @NonNull
    public final RelativeLayout itemPopupMenuRlRoot;

    @NonNull
    public final TextView itemPopupMenuTvTitle;

    private ItemPopupMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemPopupMenuIvIcon, @NonNull RelativeLayout itemPopupMenuRlRoot, @NonNull TextView itemPopupMenuTvTitle) {
        this.rootView = rootView;
        this.itemPopupMenuIvIcon = itemPopupMenuIvIcon;
        this.itemPopupMenuRlRoot = itemPopupMenuRlRoot;
        this.itemPopupMenuTvTitle = itemPopupMenuTvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the root gets layout params from parent and this method
     * returns the root. addView then attaches it only if asked, which needs a non-null parent.
     */
    @NonNull
    public static ItemPopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_popup_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopupMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
// This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A null lookup breaks out of this block; the icon is checked first, then the root is
        // cast, then the title is looked up.
        missingId:
        {
            id = R.id.item_popup_menu_iv_icon;
            ImageView itemPopupMenuIvIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemPopupMenuIvIcon == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, but only after the
            // icon lookup has succeeded.
            RelativeLayout itemPopupMenuRlRoot = (RelativeLayout) rootView;

            id = R.id.item_popup_menu_tv_title;
            TextView itemPopupMenuTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemPopupMenuTvTitle == null) {
                break missingId;
            }

            return new ItemPopupMenuBinding((RelativeLayout) rootView, itemPopupMenuIvIcon, itemPopupMenuRlRoot, itemPopupMenuTvTitle);
        }
        // id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
