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
    public static int marginLeft = AppConfigRepository.Companion.getInstance().getDefaultConfig().getCurrentTranslate();
    public static int marginTop = AppConfigRepository.Companion.getInstance().getDefaultConfig().getCurrentTartil();
    public static int marginRight = AppConfigRepository.Companion.getInstance().getDefaultConfig().getCurrentTranslateAudio();
    public static String arabicFontFile = "Al Qalam New.ttf";
    public static float zoomScale = -1.0F;
    public static int fontSize = 34;
    /** Reading mode of the current settings; synced after an upgrade. */
    public static int readingMode = 1;
    /** Scale applied to text sizes (1 = as set). */
    public static float textSizeScale = 1.0f;
    public static boolean isFontEnabled = true;
    /** Licence state under its other name: the same flag as isFontEnabled, true while not activated. */
    public static boolean isActivated = true;
    /** Debug build switch; false in release (the device screen then fetches the device limit). */
    public static boolean isDebugMode = false;
    public static String fontFileName;
    public static String fontFileAlt;

    static {
        defaultFontFile = "Al Qalam New.ttf";
        moshafFontFile = "moshaf.ttf";
        translationFontFile = "Al Qalam New.ttf";
    }
}
