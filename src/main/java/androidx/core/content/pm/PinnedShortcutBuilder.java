package androidx.core.content.pm;

import android.content.Context;
import android.content.pm.ShortcutInfo;

/** A new ShortcutInfo.Builder for the shortcut id (API 25+). */
public final class PinnedShortcutBuilder {
    private PinnedShortcutBuilder() {
    }

    public static ShortcutInfo.Builder create(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
