/*
 * A LinearLayoutManager whose smooth scroll uses a LinearSmoothScroller that puts the target item
 * at the start of the list.
 */
package com.prilavel.core.customwidget;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {
    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // Defaults to a vertical list that is not reversed.
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made for each request, bound to the RecyclerView's context, with the
        // target position set before it starts.
        VectorSmoothScroller smoothScroller =
                new VectorSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public final class VectorSmoothScroller extends LinearSmoothScroller {
        public VectorSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final PointF computeScrollVectorForPosition(int targetPosition) {
            // Hands the direction calculation to the enclosing manager, which knows the current
            // layout orientation.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public final int getVerticalSnapPreference() {
            // -1 is LinearSmoothScroller.SNAP_TO_START, so the scroll stops with the target item's
            // top edge at the top of the list.
            return -1;
        }
    }
}
