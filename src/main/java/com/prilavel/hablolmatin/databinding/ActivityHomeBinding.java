/*
 * Binds the activity_home layout: a ConstraintLayout root with a bottom navigation view, a
 * fragment container, a FrameLayout, a Guideline, a tooltip image and a tooltip text view. bind
 * looks up all six in a fixed nested order and constructs the binding only when each one is
 * present. Otherwise the first missing id in that order ends binding with a NullPointerException
 * carrying its resource name. Callers reach the children through the public final fields and the
 * root through getRoot.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class ActivityHomeBinding implements ViewBinding {

    @NonNull
    public final BottomNavigationView bnvHomeActivity;

    /**
     * Only the container view is held; this binding adds no fragment to it.
     */
    @NonNull
    public final FragmentContainerView fcvHomeBottomNavigation;

    @NonNull
    public final FrameLayout flTelralorContainer;

    /**
     * A Guideline is a ConstraintLayout helper that is not drawn, yet it is required like any
     * other child, so removing it from the layout makes bind fail.
     */
    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final AppCompatImageView ivTooltip;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IranSansLightTextView tvSubscribToolTip;

    private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bnvHomeActivity, @NonNull FragmentContainerView fcvHomeBottomNavigation, @NonNull FrameLayout flTelralorContainer, @NonNull Guideline guideline3, @NonNull AppCompatImageView ivTooltip, @NonNull IranSansLightTextView tvSubscribToolTip) {
        this.rootView = rootView;
        this.bnvHomeActivity = bnvHomeActivity;
        this.fcvHomeBottomNavigation = fcvHomeBottomNavigation;
        this.flTelralorContainer = flTelralorContainer;
        this.guideline3 = guideline3;
        this.ivTooltip = ivTooltip;
        this.tvSubscribToolTip = tvSubscribToolTip;
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        // Order of checks: navigation, fragment container, FrameLayout, guideline, tooltip image,
        // tooltip text. Each cast is checked at run time, so an id on a view of another type
        // throws ClassCastException.
        BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.bnv_home_activity);
        if (bottomNavigationView != null) {
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fcv_home_bottom_navigation);
            if (fragmentContainerView != null) {
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_telralor_container);
                if (frameLayout != null) {
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline3);
                    if (guideline != null) {
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_tooltip);
                        if (appCompatImageView != null) {
                            IranSansLightTextView iranSansLightTextView = (IranSansLightTextView) ViewBindings.findChildViewById(view, R.id.tv_subscrib_tool_tip);
                            if (iranSansLightTextView != null) {
                                // The root cast needs a ConstraintLayout; any other root type
                                // throws ClassCastException after all six lookups succeed.
                                return new ActivityHomeBinding((ConstraintLayout) view, bottomNavigationView, fragmentContainerView, frameLayout, guideline, appCompatImageView, iranSansLightTextView);
                            }
                            // Reached when the first five lookups succeed and only
                            // tv_subscrib_tool_tip is missing.
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_subscrib_tool_tip)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_tooltip)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.guideline3)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fl_telralor_container)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fcv_home_bottom_navigation)));
        }
        // The outermost throw: the navigation view was the first lookup, so nothing else has been
        // checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bnv_home_activity)));
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The short form passes no parent, so the root is detached and has no container layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here; the parent only supplies layout params, and adding happens
        // next when requested.
        View inflate = layoutInflater.inflate(R.layout.activity_home, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null viewGroup. The view is added before bind, so
            // a bind failure leaves it in the parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
