package androidx.core.content.pm;

/**
 * Marks the API 26 shortcut-pinning path (ShortcutInfo.Builder); it has nothing to do at run time.
 */
public final class ShortcutPinningMarker {
    private ShortcutPinningMarker() {
    }

    public static void markPinShortcutPath() {
    }
}
