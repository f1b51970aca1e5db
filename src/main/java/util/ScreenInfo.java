package util;

/** The screen's font scale (scaledDensity) last read when drawing a news notification's text. */
public final class ScreenInfo {
    public static float scale = 1f;

    private ScreenInfo() {
    }
}
