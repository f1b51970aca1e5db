package app.migration;

import android.content.Context;
import android.content.SharedPreferences;

import app.config2.ContentManager;
import com.prilavel.setting.pref.AppPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The reading settings SessionMigrator rewrites on an upgrade: the stored ids (commentCurr,
 * transCurr, tartilCurr, guyaCurr), the reading mode ("Mod") and the per-language store.
 */
public final class ContentSettings {
    public final Lazy<ContentManager> contentManager;
    public final Lazy<AppPreferences> appPreferences;
    public final SharedPreferences settingsPreferences;

    public ContentSettings(Context context) {
        this.contentManager = LazyKt.lazy(() -> ContentManager.getInstance(context));
        this.appPreferences = LazyKt.lazy(() -> AppPreferences.getInstance(context));
        this.settingsPreferences = AppPreferences.getInstance(context).preferences;
    }

    public SharedPreferences getSettingsPreferences() {
        return settingsPreferences;
    }

    public int getReadingMode() {
        return settingsPreferences.getInt("Mod", 1);
    }

    public void setReadingMode(int mode) {
        settingsPreferences.edit().putInt("Mod", mode).commit();
    }
}
