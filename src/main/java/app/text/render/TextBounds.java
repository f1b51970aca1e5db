/*
 * Holds the pixel bounds and rounded advance that TextLayout.measure copies from a paint.
 */
package app.text.render;

/** Precomputed glyph metrics */
public final class TextBounds {
    public int top;
    public int bottom;
    public int right;
    public int width;
    public int height;
    public int advance;
}
