/*
 * CoordinatorLayout behavior that slides a floating action button below the bottom edge when
 * nested content scrolls down, and back into place when it scrolls up. It reacts to the vertical
 * distance consumed on each nested scroll step, which is not accumulated.
 */
package com.prilavel.core.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabHideOnScroll extends FloatingActionButton.Behavior {

    /**
     * CoordinatorLayout needs this (Context, AttributeSet) signature to create a behavior named in
     * a layout attribute; both arguments go unused.
     */
    public FabHideOnScroll(Context ctx, AttributeSet attrs) {
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        // Exact equality means a scroll that reports both axes is refused.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        if (dyConsumed > 0) {
            // user scrolled down
            int margin = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;

            // Height plus bottom margin moves the button fully out of view: a 56px button with a
            // 16px margin moves down 72px. A zero delta leaves it where it is.
            child.animate().translationY(child.getHeight() + margin).setInterpolator(new LinearInterpolator()).start();
        } else if (dyConsumed < 0) {
            // user scrolled up
            child.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
        }
    }
}
