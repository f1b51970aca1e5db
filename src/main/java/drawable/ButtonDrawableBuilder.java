/*
 * Drawable that paints one string with a single Paint, sized in sp and coloured from a
 * ColorStateList that follows the view's state. Each setter changes the paint and then remeasures
 * or invalidates so the owning view redraws; several setters are aliases for the same path.
 * Intrinsic width is the measured text width and intrinsic height the font's full line extent.
 * draw() places the text horizontally by alignment and centres it vertically inside the bounds.
 */
package drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.TypedValue;

/**
 * A drawable that draws one short text, usually a glyph of the app's icon font, for compound
 * drawables of buttons and list rows. The colour follows the view state through a ColorStateList.
 */
public class ButtonDrawableBuilder extends Drawable {
    private static final float DEFAULT_TEXT_SIZE_SP = 16f;
    private static final float ICON_TEXT_SIZE_SP = 20f;

    private final Context context;
    /**
     * Anti-aliased so glyph edges stay smooth; its colour, size, typeface, alpha and filter make
     * up the whole drawing state.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    /**
     * Never null, because setText turns null into an empty string.
     */
    private CharSequence text = "";
    /**
     * Null until setTextColor is called; while null, the paint keeps its default colour.
     */
    private ColorStateList textColor;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    public ButtonDrawableBuilder(Context context) {
        this.context = context;
        paint.setTextAlign(Paint.Align.LEFT);
        // Runs after context is assigned, because the sp-to-pixel conversion reads its display
        // metrics.
        setTextSize(DEFAULT_TEXT_SIZE_SP);
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        measure();
    }

    /** Text size in sp. */
    public void setTextSize(float sizeSp) {
        // Converts sp to pixels, so 16 sp at density 2 and font scale 1 gives 32 px.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                context.getResources().getDisplayMetrics()));
        measure();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        measure();
    }

    public void setFont(Typeface typeface) {
        setTypeface(typeface);
    }

    public void setTextColor(ColorStateList color) {
        textColor = color;
        // Applies the colour for the current state at once; only a real colour change triggers a
        // redraw.
        if (updateColor(getState())) invalidateSelf();
    }

    public void setTextColor(int color) {
        setTextColor(ColorStateList.valueOf(color));
    }

    public void setColor(int color) {
        setTextColor(ColorStateList.valueOf(color));
    }

    /** Glyph size in sp. */
    public void setIconSize(int sizeSp) {
        setTextSize(sizeSp);
    }

    public void setAlignCenter() {
        alignCenter();
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        invalidateSelf();
    }

    public void alignCenter() {
        setAlignment(Layout.Alignment.ALIGN_CENTER);
    }

    public void setAlignmentCenter() {
        alignCenter();
    }

    /** Sizes the glyph for the done / download check icons of list rows. */
    public void applyDoneIcon() {
        setTextSize(ICON_TEXT_SIZE_SP);
    }

    private void measure() {
        String s = text.toString();
        paint.getTextBounds(s, 0, s.length(), textBounds);
        invalidateSelf();
    }

    private boolean updateColor(int[] state) {
        if (textColor == null) return false;
        // Falls back to the list's default colour when no entry matches the state.
        int color = textColor.getColorForState(state, textColor.getDefaultColor());
        if (color != paint.getColor()) {
            paint.setColor(color);
            return true;
        }
        return false;
    }

    @Override
    public boolean isStateful() {
        // Only a state-dependent colour list makes the view forward its state changes here.
        return textColor != null && textColor.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean changed = updateColor(state);
        if (changed) invalidateSelf();
        return changed;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) Math.ceil(paint.measureText(text.toString()));
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Top to bottom is the font's full extent, so marks above and below the line fit.
        return fm.bottom - fm.top;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        String s = text.toString();
        float width = paint.measureText(s);
        float x;
        if (alignment == Layout.Alignment.ALIGN_CENTER) {
            // Centring example: bounds 100 px wide and text 40 px wide start at left plus 30.
            x = bounds.left + (bounds.width() - width) / 2f;
        } else if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
            x = bounds.right - width;
        } else {
            x = bounds.left;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the ascent-to-descent box, then subtracts the negative ascent to reach the
        // baseline; height 60, ascent -30 and descent 10 give y = top + 10 + 30 = top + 40.
        float y = bounds.top + (bounds.height() - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        canvas.drawText(s, x, y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the text covers only part of the bounds, with anti-aliased edges.
        return PixelFormat.TRANSLUCENT;
    }
}
