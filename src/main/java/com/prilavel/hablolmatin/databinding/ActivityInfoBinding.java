/*
 * Binds the activity_info layout: a LinearLayout root, a header view wrapped in its own
 * ToolbarPublicNewBinding, and a CustomViewPager. bind finds and binds the header first, then
 * looks up the pager, and throws a NullPointerException naming the first missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.customwidget.CustomViewPager;
import com.prilavel.hablolmatin.R;

public final class ActivityInfoBinding implements ViewBinding {

    /**
     * A nested binding rather than a view; the header's children are reached through it.
     */
    @NonNull
    public final ToolbarPublicNewBinding header;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomViewPager vpInfo;

    private ActivityInfoBinding(@NonNull LinearLayout rootView, @NonNull ToolbarPublicNewBinding header, @NonNull CustomViewPager vpInfo) {
        this.rootView = rootView;
        this.header = header;
        this.vpInfo = vpInfo;
    }

    @NonNull
    public static ActivityInfoBinding bind(@NonNull View view) {
        View headerView = ViewBindings.findChildViewById(view, R.id.header);
        if (headerView != null) {
            // The header binding is built before the pager lookup, so any exception from
            // ToolbarPublicNewBinding.bind propagates before vp_info is checked.
            ToolbarPublicNewBinding headerBinding = ToolbarPublicNewBinding.bind(headerView);
            CustomViewPager customViewPager = (CustomViewPager) ViewBindings.findChildViewById(view, R.id.vp_info);
            if (customViewPager != null) {
                // The cast throws ClassCastException if the root is not a LinearLayout.
                return new ActivityInfoBinding((LinearLayout) view, headerBinding, customViewPager);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.vp_info)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header)));
    }

    @NonNull
    public static ActivityInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; attachToRoot stays false and attaching happens
        // below.
        View inflate = layoutInflater.inflate(R.layout.activity_info, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent with a null viewGroup throws NullPointerException here. The
            // view is added before bind, so it stays attached if bind throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
