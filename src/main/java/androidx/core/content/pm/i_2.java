package androidx.core.content.pm;

/**
 * Shrinker helper: marks the API 26 shortcut-pinning path (ShortcutInfo.Builder); it has nothing
 * to do at run time.
 */
public final class i_2 {
    private i_2() {
    }

    public static void c() {
    }
}
