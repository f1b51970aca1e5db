package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Icon;

import com.prilavel.hablolmatin.R;

/** The app's launcher icon as an Icon, for pinned shortcuts (API 23+). */
public final class LauncherShortcutIcon {
    private LauncherShortcutIcon() {
    }

    public static Icon create(Context context) {
        return Icon.createWithResource(context, R.mipmap.ic_launcher);
    }
}
