package targets;

import android.graphics.Point;
import android.view.View;

/**
 * Targets the centre of a view, read from its current window position each time.
 */
public final class ViewShowcaseTarget implements ShowcaseTarget {

    public final View view;

    public ViewShowcaseTarget(View view) {
        this.view = view;
    }

    @Override
    public Point getPoint() {
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }
}
