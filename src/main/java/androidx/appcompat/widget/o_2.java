package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Icon;

import com.prilavel.hablolmatin.R;

/** Shrinker helper: the app's launcher icon as an Icon, for pinned shortcuts (API 23+). */
public final class o_2 {
    private o_2() {
    }

    public static Icon d(Context context) {
        return Icon.createWithResource(context, R.mipmap.ic_launcher);
    }
}
