package targets;

import android.graphics.Point;

/**
 * A place on the screen the showcase overlay highlights. EMPTY has no point, so the overlay
 * highlights nothing.
 */
public interface ShowcaseTarget {

    ShowcaseTarget EMPTY = () -> null;

    /**
     * The centre of the highlight in window coordinates, or null for none.
     */
    Point getPoint();
}
