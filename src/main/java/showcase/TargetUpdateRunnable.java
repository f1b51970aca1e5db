package showcase;

import targets.ShowcaseTarget;

/**
 * Moves the overlay's highlight to a target once posted, after the target view has been laid out.
 */
public final class TargetUpdateRunnable implements Runnable {

    public final ShowcaseOverlay overlay;
    public final ShowcaseTarget target;
    public final boolean animate;

    public TargetUpdateRunnable(ShowcaseOverlay overlay, ShowcaseTarget target, boolean animate) {
        this.overlay = overlay;
        this.target = target;
        this.animate = animate;
    }

    @Override
    public void run() {
        overlay.moveTo(target, animate);
    }
}
