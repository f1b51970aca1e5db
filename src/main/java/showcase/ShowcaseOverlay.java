/*
 * Builds a tutorial overlay as a RelativeLayout that paints itself in dispatchDraw: the
 * OverlayDrawer first dims the view and cuts the circle at targetX/targetY, then the title and
 * text are laid out with StaticLayout, and the child button is drawn last. Setters and the static
 * apply helpers only store a value and invalidate, so each change shows on the next draw pass.
 * moveTo turns the target's point into this view's coordinates. hide records the tutorial through
 * ShownStateStore, keyed by shotId, before hiding the view. finishSetup reads
 * customClickListenerSet when it is called, so a flag set afterwards does not remove the default
 * hide action.
 */
package showcase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import targets.ShowcaseTarget;

/**
 * A full-screen tutorial overlay: dims the screen, leaves a clear circle over the target, draws a
 * title and a text, and has one action button (by default it hides the overlay).
 */
public final class ShowcaseOverlay extends RelativeLayout {

    /**
     * Whether this tutorial was shown before. Without a shot id (the default) it never was.
     */
    public static final class ShownStateStore {
        public final Context context;
        /**
         * With -1, storeShown also writes nothing, so a tutorial without an id is shown again
         * every time.
         */
        public long shotId = -1;

        public ShownStateStore(Context context) {
            this.context = context;
        }

        public final boolean wasShown() {
            // The key joins the id, so shot 5 reads the boolean "hasShot5"; a key never written
            // reads as false.
            return shotId != -1 && context.getSharedPreferences("showcase_internal", Context.MODE_PRIVATE)
                    .getBoolean("hasShot" + shotId, false);
        }

        public final void storeShown() {
            if (shotId != -1) {
                // apply writes in the background, so hide does not wait on disk.
                context.getSharedPreferences("showcase_internal", Context.MODE_PRIVATE).edit()
                        .putBoolean("hasShot" + shotId, true).apply();
            }
        }
    }

    public final ShownStateStore shownStateStore;
    public final Button actionButton;
    /**
     * Only finishSetup reads this; when true it leaves the button's own listener in place.
     */
    public boolean customClickListenerSet;
    public boolean showing;
    public long fadeInDuration = 300L;
    public OverlayDrawer drawer;
    public TextPaint titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int styleId;
    public boolean hasTarget;
    public float targetX;
    public float targetY;

    public ShowcaseOverlay(Context context) {
        super(context);
        setWillNotDraw(false);
        shownStateStore = new ShownStateStore(context);
        // Text sizes are in pixels, so they are scaled by density: at density 2 the title is 44 px
        // and the text 32 px.
        float density = context.getResources().getDisplayMetrics().density;
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(22 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(16 * density);
        actionButton = new Button(context);
        actionButton.setText(android.R.string.ok);
        // As a child view the button is drawn by super.dispatchDraw, after the dim layer and the
        // texts.
        addView(actionButton, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The overlay takes every touch, so the screen below cannot be used while it shows.
        setClickable(true);
    }

    public static void applyDrawer(ShowcaseOverlay overlay, OverlayDrawer drawer) {
        overlay.drawer = drawer;
        overlay.invalidate();
    }

    public static void applyTitlePaint(ShowcaseOverlay overlay, TextPaint paint) {
        overlay.titlePaint = paint;
        overlay.invalidate();
    }

    public static void applyTextPaint(ShowcaseOverlay overlay, TextPaint paint) {
        overlay.textPaint = paint;
        overlay.invalidate();
    }

    /**
     * Without a custom listener, the action button hides the overlay.
     */
    public static void finishSetup(ShowcaseOverlay overlay) {
        if (!overlay.customClickListenerSet) {
            overlay.actionButton.setOnClickListener(v -> overlay.hide());
        }
    }

    public final void setTarget(ShowcaseTarget target) {
        moveTo(target, false);
    }

    /**
     * Moves the clear circle to the target's point; a target without a point clears it.
     */
    public final void moveTo(ShowcaseTarget target, boolean animate) {
        // A null target, or one whose getPoint is null, turns the circle off.
        Point point = target == null ? null : target.getPoint();
        if (point == null) {
            hasTarget = false;
        } else {
            int[] own = new int[2];
            getLocationInWindow(own);
            hasTarget = true;
            // The point is treated as window coordinates and made local: a point at (300, 500)
            // with the overlay at (0, 80) in the window gives a circle at (300, 420).
            targetX = point.x - own[0];
            targetY = point.y - own[1];
        }
        invalidate();
    }

    public final void setContentTitle(CharSequence title) {
        this.contentTitle = title;
        invalidate();
    }

    public final void setContentText(CharSequence text) {
        this.contentText = text;
        invalidate();
    }

    public final void setStyle(int styleId) {
        this.styleId = styleId;
        invalidate();
    }

    public final void setButtonPosition(RelativeLayout.LayoutParams layoutParams) {
        actionButton.setLayoutParams(layoutParams);
    }

    public final void redraw() {
        invalidate();
    }

    public final boolean isShowing() {
        return showing;
    }

    public final void hide() {
        // Stored before hiding, so the next wasShown for the same shotId answers true.
        shownStateStore.storeShown();
        showing = false;
        setVisibility(View.GONE);
    }

    public final void dismiss() {
        hide();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Without a drawer nothing is dimmed, but the title, text and button still draw.
        if (drawer != null) {
            drawer.draw(canvas, targetX, targetY, hasTarget);
        }
        // Title and text go in the half of the screen away from the target.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        // Clamped at zero, so an unmeasured or very narrow view skips both StaticLayouts below.
        int width = Math.max(0, getWidth() - 2 * padding);
        // At density 2 on a 2000 px tall view, a target at y 400 gives top 1000, while a target at
        // y 1500, or no target, gives top 48.
        float top = hasTarget && targetY < getHeight() / 2f ? getHeight() / 2f : padding;
        // save and restore keep the translations below from moving the button drawn afterwards.
        canvas.save();
        canvas.translate(padding, top);
        if (contentTitle != null && width > 0) {
            StaticLayout title = new StaticLayout(contentTitle, titlePaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            title.draw(canvas);
            // Shifts the text below the title by its height plus half the padding.
            canvas.translate(0, title.getHeight() + padding / 2f);
        }
        if (contentText != null && width > 0) {
            new StaticLayout(contentText, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true).draw(canvas);
        }
        canvas.restore();
        // Drawn last so the action button sits above the dim layer instead of under it.
        super.dispatchDraw(canvas);
    }
}
