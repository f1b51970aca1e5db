package showcase;

/**
 * Run when the overlay's fade-in ends: the overlay is then fully shown and redrawn.
 */
public final class FadeInEndAction implements Runnable {

    public final ShowcaseOverlay overlay;

    public FadeInEndAction(ShowcaseOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.setAlpha(1f);
        overlay.redraw();
    }
}
