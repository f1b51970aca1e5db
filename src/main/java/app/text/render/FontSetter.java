package app.text.render;

/**
 * Common base of the text faces (RegularFont, BoldFont): each keeps its own shared paint and
 * glyph-bounds cache and loads its typeface through a static apply method.
 */
public abstract class FontSetter {
}
