/*
 * Holds the close button and list of an inflated telralor_filter layout. inflate builds the tree
 * and bind resolves filter_iv_close and then filter_rv_item. The first one that is absent is
 * reported by its resource name. A caller still has to give filterRvItem its adapter and layout
 * manager.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

/**
 * Binding for R.layout.telralor_filter: a CardView root with a close ImageView and a RecyclerView.
 */
public final class TelralorFilterBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView filterIvClose;

    @NonNull
    public final RecyclerView filterRvItem;

    private TelralorFilterBinding(@NonNull CardView rootView, @NonNull ImageView filterIvClose, @NonNull RecyclerView filterRvItem) {
        this.rootView = rootView;
        this.filterIvClose = filterIvClose;
        this.filterRvItem = filterRvItem;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TelralorFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are ignored and the card is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelralorFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent only supplies layout params; the root is attached below, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.telralor_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelralorFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // If filter_iv_close is absent, the break leaves id at R.id.filter_iv_close and
            // filter_rv_item is never checked.
            id = R.id.filter_iv_close;
            ImageView filterIvClose = ViewBindings.findChildViewById(rootView, id);
            if (filterIvClose == null) {
                break missingId;
            }

            id = R.id.filter_rv_item;
            RecyclerView filterRvItem = ViewBindings.findChildViewById(rootView, id);
            if (filterRvItem == null) {
                break missingId;
            }

            return new TelralorFilterBinding((CardView) rootView, filterIvClose, filterRvItem);
        }
        // Names the missing id in package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
