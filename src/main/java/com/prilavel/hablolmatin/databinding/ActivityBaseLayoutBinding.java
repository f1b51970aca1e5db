/*
 * Binds the activity_base_layout tree: a LinearLayout root holding a content FrameLayout and five
 * views of the custom types BottomInsetsView, ImeInsetsView, LeftInsetsView, RightInsetsView and
 * TopInsetsView. bind looks these up in a fixed nested order, bottom first and top last, and
 * builds the object only when all six are found. Otherwise the first missing id in that order is
 * named in a NullPointerException. The fields are final and set once, so a binding refers only to
 * the views of the tree it was built from.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.util.insets.BottomInsetsView;
import com.prilavel.core.util.insets.ImeInsetsView;
import com.prilavel.core.util.insets.LeftInsetsView;
import com.prilavel.core.util.insets.RightInsetsView;
import com.prilavel.core.util.insets.TopInsetsView;
import com.prilavel.hablolmatin.R;

public final class ActivityBaseLayoutBinding implements ViewBinding {

    @NonNull
    public final BottomInsetsView bottomInsetsView;

    /**
     * Only the FrameLayout is bound; this class puts nothing into it.
     */
    @NonNull
    public final FrameLayout contentFrameLayout;

    @NonNull
    public final ImeInsetsView imeInsetsView;

    @NonNull
    public final LeftInsetsView leftInsetsView;

    @NonNull
    public final RightInsetsView rightInsetsView;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TopInsetsView topInsetsView;

    private ActivityBaseLayoutBinding(@NonNull LinearLayout rootView, @NonNull BottomInsetsView bottomInsetsView, @NonNull FrameLayout contentFrameLayout, @NonNull ImeInsetsView imeInsetsView, @NonNull LeftInsetsView leftInsetsView, @NonNull RightInsetsView rightInsetsView, @NonNull TopInsetsView topInsetsView) {
        this.rootView = rootView;
        this.bottomInsetsView = bottomInsetsView;
        this.contentFrameLayout = contentFrameLayout;
        this.imeInsetsView = imeInsetsView;
        this.leftInsetsView = leftInsetsView;
        this.rightInsetsView = rightInsetsView;
        this.topInsetsView = topInsetsView;
    }

    @NonNull
    public static ActivityBaseLayoutBinding bind(@NonNull View view) {
        // Lookup order is bottom, content, ime, left, right, top. Each cast is checked at run
        // time, so an id that matches a view of another type throws ClassCastException rather than
        // returning null.
        BottomInsetsView bottomInsetsView = (BottomInsetsView) ViewBindings.findChildViewById(view, R.id.bottomInsetsView);
        if (bottomInsetsView != null) {
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.contentFrameLayout);
            if (frameLayout != null) {
                ImeInsetsView imeInsetsView = (ImeInsetsView) ViewBindings.findChildViewById(view, R.id.imeInsetsView);
                if (imeInsetsView != null) {
                    LeftInsetsView leftInsetsView = (LeftInsetsView) ViewBindings.findChildViewById(view, R.id.leftInsetsView);
                    if (leftInsetsView != null) {
                        RightInsetsView rightInsetsView = (RightInsetsView) ViewBindings.findChildViewById(view, R.id.rightInsetsView);
                        if (rightInsetsView != null) {
                            TopInsetsView topInsetsView = (TopInsetsView) ViewBindings.findChildViewById(view, R.id.topInsetsView);
                            if (topInsetsView != null) {
                                // The root cast requires a LinearLayout; any other root type
                                // throws ClassCastException even though all six children were
                                // found.
                                return new ActivityBaseLayoutBinding((LinearLayout) view, bottomInsetsView, frameLayout, imeInsetsView, leftInsetsView, rightInsetsView, topInsetsView);
                            }
                            // Reached when the first five lookups succeed and only topInsetsView
                            // is absent.
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.topInsetsView)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rightInsetsView)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.leftInsetsView)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imeInsetsView)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.contentFrameLayout)));
        }
        // Reached when the very first lookup fails; no other id has been checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bottomInsetsView)));
    }

    @NonNull
    public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The short form passes no parent, so the inflated root is detached and has no container
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false; the parent only supplies layout params, and adding is done
        // explicitly next.
        View inflate = layoutInflater.inflate(R.layout.activity_base_layout, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null viewGroup. The view is added before bind
            // runs, so it stays in the parent if bind throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
