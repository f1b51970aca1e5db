/*
 * A Scroller whose startScroll ignores the caller's duration and uses the duration field instead,
 * which is 0 until assigned.
 */
package app.image;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {
    public int duration;

    public FixedDurationScroller(final Context context, final Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(final int startX, final int startY, final int dx, final int dy, final int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
