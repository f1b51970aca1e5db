/*
 * Sets up a shared bold paint from the typeface named in app preferences, loaded from the assets
 * "fonts/" folder and made bold. It empties its own glyph cache each time the paint is set up
 * again.
 */
package app.text.render;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.config4.FontConfig;
import com.prilavel.setting.pref.AppPreferences;

import java.util.Hashtable;

/**
 * Bold-weight font face.
 * Uses Typeface.create(base, BOLD) at half the configured size.
 */
public final class BoldFont extends FontSetter {

    public static final Paint sharedPaint = new Paint();
    public static final Hashtable<Integer, TextBounds> glyphCache = new Hashtable<>();

    public static void applyBold(Context context, boolean force) {
        Paint paint = sharedPaint;
        // Without force, a paint that already has a typeface keeps its setup; force reloads both
        // the typeface and the size.
        if (paint.getTypeface() != null && !force) return;

        String fontFile = AppPreferences.getInstance(context).getTypeface();
        Typeface base = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile);
        paint.setTypeface(android.graphics.Typeface.create(base, Typeface.BOLD));
        // The size is half of fontSize × zoomScale, so fontSize 40 at zoom 1.5 gives 30.
        paint.setTextSize(FontConfig.fontSize * FontConfig.zoomScale * 50.0f / 100.0f);
        glyphCache.clear();
    }
}
