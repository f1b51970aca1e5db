package app.config4;

import app.config2.AppConfigRepository;

/**
 * App-wide mutable font and layout settings held in static fields.
 */
public final class FontConfig {
    public static int[] sectionIndices;
    public static final String defaultFontFile;
    public static final String moshafFontFile;
    public static final String translationFontFile;

    /**
     * The margins are read from the repository's default config when this class first loads, so
     * the repository must be usable by then.
     */
    public static int marginLeft = AppConfigRepository.Companion.getInstance().getDefaultConfig().marginLeft;
    public static int marginTop = AppConfigRepository.Companion.getInstance().getDefaultConfig().marginTop;
    public static int marginRight = AppConfigRepository.Companion.getInstance().getDefaultConfig().marginRight;
    public static String arabicFontFile = "Al Qalam New.ttf";
    public static float zoomScale = -1.0F;
    public static int fontSize = 34;
    public static boolean isFontEnabled = true;
    public static String fontFileName;
    public static String fontFileAlt;

    static {
        defaultFontFile = "Al Qalam New.ttf";
        moshafFontFile = "moshaf.ttf";
        translationFontFile = "Al Qalam New.ttf";
    }
}
