/*
 * Binds a list_item_parent row: a FrameLayout root with a card, a group title, a ConstraintLayout
 * container and an icon text view. Inflation always ends in bind. bind resolves the four ids one
 * by one and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ListItemParentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final IranSansRegularTextView groupTitle;

    /**
     * A ConstraintLayout, unlike the LinearLayout held by the simple child row; code that handles
     * both rows alike must not assume one container type.
     */
    @NonNull
    public final ConstraintLayout llItemParent;

    @NonNull
    public final FontIconTextView tagImg;

    private ListItemParentBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialCardView card, @NonNull IranSansRegularTextView groupTitle,
            @NonNull ConstraintLayout llItemParent, @NonNull FontIconTextView tagImg) {
        this.rootView = rootView;
        this.card = card;
        this.groupTitle = groupTitle;
        this.llItemParent = llItemParent;
        this.tagImg = tagImg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes the root's layout params here; the root is added to it only
        // through the attachToParent branch.
        View root = inflater.inflate(R.layout.list_item_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemParentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            // This id is camel-case, unlike the others in this file, so the layout must spell it
            // exactly as groupTitle for the lookup to succeed.
            id = R.id.groupTitle;
            IranSansRegularTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupTitle == null) {
                break missingId;
            }

            id = R.id.ll_item_parent;
            ConstraintLayout llItemParent = ViewBindings.findChildViewById(rootView, id);
            if (llItemParent == null) {
                break missingId;
            }

            id = R.id.tag_img;
            FontIconTextView tagImg = ViewBindings.findChildViewById(rootView, id);
            if (tagImg == null) {
                break missingId;
            }

            // The cast runs after all four lookups, so it throws ClassCastException only for a
            // root of another type whose children were all found.
            return new ListItemParentBinding((FrameLayout) rootView, card, groupTitle,
                    llItemParent, tagImg);
        }
        // id still holds the failed lookup. For example, if ll_item_parent is missing after card
        // and groupTitle were found, the message ends with that id's package:id/ll_item_parent
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
