/*
 * Sets up a shared regular-weight paint from the typeface named in app preferences, loaded from
 * the assets "fonts/" folder. It empties its own glyph cache each time the paint is set up again.
 */
package app.text.render;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.config4.FontConfig;
import com.prilavel.setting.pref.AppPreferences;

import java.util.Hashtable;

/**
 * Regular-weight font face.
 * Manages typeface, paint, and cached glyph bounds.
 */
public final class RegularFont extends FontSetter {

    public static final Paint sharedPaint = new Paint();
    public static final Hashtable<Integer, TextBounds> glyphCache = new Hashtable<>();

    public static void applyRegular(Context context, boolean force) {
        Paint paint = sharedPaint;
        // Without force, a paint that already holds a typeface is left as it is.
        if (paint.getTypeface() != null && !force) return;

        String fontFile = AppPreferences.getInstance(context).getTypeface();
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile));
        // The size comes from the stored preference, not FontConfig.fontSize, times zoomScale: a
        // preference of 20 at zoom 2 gives 40.
        paint.setTextSize(AppPreferences.getInstance(context).getFontSize() * FontConfig.zoomScale);
        glyphCache.clear();
    }
}
