/*
 * Binds one row of the filter list built from telralor_filter_item, giving typed access to its
 * image and its IranSansMediumTextView label. Rows come from inflate, usually with the list as
 * parent and attachToParent false. Rows can also be wrapped with bind when the view already
 * exists. Either path checks both ids before a holder is made.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

/**
 * Binding for R.layout.telralor_filter_item: a RelativeLayout root with one image view and one text
 * view.
 */
public final class TelralorFilterItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView telralorFilterItemIv;

    @NonNull
    public final IranSansMediumTextView telralorFilterItemTv;

    private TelralorFilterItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView telralorFilterItemIv, @NonNull IranSansMediumTextView telralorFilterItemTv) {
        this.rootView = rootView;
        this.telralorFilterItemIv = telralorFilterItemIv;
        this.telralorFilterItemTv = telralorFilterItemTv;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelralorFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are ignored, so row sizing set in the
        // layout may be lost.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelralorFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing the list as parent keeps the root's layout params. Attaching by hand requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.telralor_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelralorFilterItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is assigned before each lookup. So if telralor_filter_item_iv is absent, the
            // break leaves id at that value and the text view is never checked.
            id = R.id.telralor_filter_item_iv;
            ImageView telralorFilterItemIv = ViewBindings.findChildViewById(rootView, id);
            if (telralorFilterItemIv == null) {
                break missingId;
            }

            id = R.id.telralor_filter_item_tv;
            IranSansMediumTextView telralorFilterItemTv = ViewBindings.findChildViewById(rootView, id);
            if (telralorFilterItemTv == null) {
                break missingId;
            }

            // Built only after both lookups succeed. A root that is not a RelativeLayout throws
            // ClassCastException.
            return new TelralorFilterItemBinding((RelativeLayout) rootView, telralorFilterItemIv, telralorFilterItemTv);
        }
        // The resource name makes the message show which view id was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
