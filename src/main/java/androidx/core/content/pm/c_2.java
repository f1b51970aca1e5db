package androidx.core.content.pm;

import android.content.Context;
import android.content.pm.ShortcutInfo;

/** Shrinker helper: a new ShortcutInfo.Builder for the shortcut id (API 25+). */
public final class c_2 {
    private c_2() {
    }

    public static ShortcutInfo.Builder a(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
