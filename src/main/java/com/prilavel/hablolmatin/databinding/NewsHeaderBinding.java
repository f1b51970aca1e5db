/*
 * Gives typed access to the views of the news_header layout. The inflate overloads create the
 * tree, and bind fills ten view fields from it. bind checks children one at a time and stops at
 * the first absent one with an exception naming its id. A returned binding therefore never has a
 * null field. The header field is the root itself rather than a looked-up child.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class NewsHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontIconTextView LikeFi;

    /**
     * Set from a cast of the root in bind, so it is always identical to getRoot().
     */
    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final FontIconTextView headerActionNavigationBack;

    @NonNull
    public final LinearLayout likeLL;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final FontIconTextView shareFi;

    @NonNull
    public final IranSansMediumTextView titlePage;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final FontIconTextView updateFi;

    @NonNull
    public final View viewLine;

    /**
     * Receives the root twice, once as rootView and once as header, matching what bind passes in.
     */
    private NewsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull FontIconTextView LikeFi, @NonNull ConstraintLayout header, @NonNull FontIconTextView headerActionNavigationBack, @NonNull LinearLayout likeLL, @NonNull LinearLayout llHeader, @NonNull FontIconTextView shareFi, @NonNull IranSansMediumTextView titlePage, @NonNull TextView tvLike, @NonNull FontIconTextView updateFi, @NonNull View viewLine) {
        this.rootView = rootView;
        this.LikeFi = LikeFi;
        this.header = header;
        this.headerActionNavigationBack = headerActionNavigationBack;
        this.likeLL = likeLL;
        this.llHeader = llHeader;
        this.shareFi = shareFi;
        this.titlePage = titlePage;
        this.tvLike = tvLike;
        this.updateFi = updateFi;
        this.viewLine = viewLine;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for an unattached header with no parent to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind expects. The
        // addView call that follows requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.news_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsHeaderBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below, reporting its id.
        int id;
        missingId: {
            // Checks run from LikeFi to view_line; if both LikeFi and tvLike are missing, only
            // LikeFi appears in the error.
            id = R.id.LikeFi;
            FontIconTextView LikeFi = ViewBindings.findChildViewById(rootView, id);
            if (LikeFi == null) {
                break missingId;
            }

            // findChildViewById only searches below the root, so the root's own view comes from a
            // cast; a root of another type throws ClassCastException here.
            ConstraintLayout header = (ConstraintLayout) rootView;

            id = R.id.headerActionNavigationBack;
            FontIconTextView headerActionNavigationBack = ViewBindings.findChildViewById(rootView, id);
            if (headerActionNavigationBack == null) {
                break missingId;
            }

            id = R.id.likeLL;
            LinearLayout likeLL = ViewBindings.findChildViewById(rootView, id);
            if (likeLL == null) {
                break missingId;
            }

            id = R.id.llHeader;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.shareFi;
            FontIconTextView shareFi = ViewBindings.findChildViewById(rootView, id);
            if (shareFi == null) {
                break missingId;
            }

            id = R.id.titlePage;
            IranSansMediumTextView titlePage = ViewBindings.findChildViewById(rootView, id);
            if (titlePage == null) {
                break missingId;
            }

            id = R.id.tvLike;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.updateFi;
            FontIconTextView updateFi = ViewBindings.findChildViewById(rootView, id);
            if (updateFi == null) {
                break missingId;
            }

            // The field viewLine comes from the layout id view_line, so renaming that id in the
            // layout must be mirrored here.
            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new NewsHeaderBinding((ConstraintLayout) rootView, LikeFi, header, headerActionNavigationBack, likeLL, llHeader, shareFi, titlePage, tvLike, updateFi, viewLine);
        }
        // id still holds the value from the failed check, and getResourceName turns it into a
        // package:id/name string for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
