/*
 * Holds one value whose meaning depends on the constructor and the method used. Type 2 keeps a raw
 * details string that toString prefixes with "SkuDetails:"; the int constructor otherwise creates
 * a 100-entry RegexCache for matchesPattern; the two-argument form stores any object, such as a
 * Context for initialize and upgradeIfNeeded or a Type for construct. initialize loads display
 * settings into shared static fields, opens both databases, runs upgradeIfNeeded, then sets up
 * fonts and prepares storage folders.
 */
package app.util;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.prilavel.MyApplication;
import com.prilavel.setting.pref.AppPreferences;

import app.config2.AppConfigRepository;
import app.config4.DataFolders;
import app.config4.FontConfig;
import app.config4.GlobalFunction;
import database.ContentDatabase2;
import database.PrimaryDatabase;
import app.file.FileUtils;
import app.font2.FontLoader;
import app.migration.DatabaseUpgrader;
import app.migration.SessionMigrator;
import app.db.NewsTable;
import patterns.PatternDescriptor;
import app.text.render.BoldFont;
import app.text.render.RegularFont;
import app.text.render.TextLayout;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TaskHolder implements ObjectConstructor {
    /**
     * Decides what the int constructor puts in value and how toString renders it; 2 is the only
     * special case.
     */
    public final int type;
    public Object value;

    public TaskHolder(int i) {
        type = i;
        switch (i){
            case 2:
                return;
            default:
                value =  new RegexCache(100);
        }
    }

    public TaskHolder(Object o, int i) {
        type = i;
        value = o;
    }

    /**
     * check is it need to upgrade database and call upgrade class
     */
    public void upgradeIfNeeded() {
        Object lock = new Object();
        Context context = (Context) value;
        synchronized (lock) {
            // -1 when no version was ever stored, so any installed versionCode, even the fallback
            // of 1, counts as newer.
            int oldVersion = AppPreferences.getInstance(context).preferences.getInt("versionCode", -1);
            String packageName = context.getPackageName();
            int versionCode;
            try {
                versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
                versionCode = 1;
            }
            boolean firstRun = AppPreferences.getInstance(context).preferences.getBoolean("first", true);
            // Upgrade steps run only when the installed version is newer than the stored one and
            // the "first" flag is false; e.g. stored 34 and installed 40 runs them, including the
            // legacy step below since 34 <= 34.
            if (versionCode > oldVersion && !firstRun) {
                new DatabaseUpgrader().upgrade(context, oldVersion);
                SessionMigrator migrator = new SessionMigrator(context);
                migrator.upgradeSettings(oldVersion);
                File obsoleteDir = FileUtils.getObsoleteDir(context);
                if (obsoleteDir != null) {
                    FileUtils.deleteRecursively(obsoleteDir);
                }
                NewsTable.getInstance();
                try {
                    NewsTable.getDatabase().delete("TABALE_NEWS", "idnew=196 AND groupType=8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (oldVersion <= 34) {
                    GlobalFunction.getInstance();
                    GlobalFunction.applyLegacyUpgrade(migrator.getContext());
                }
            }
            // Sits outside the version check, so it runs even on a first run or with no version
            // change.
            DatabaseUpgrader.upgradeHistoryTable(oldVersion);
        }
    }

    /**
     * Preferences come from value when it is non-null, otherwise from the application context;
     * upgradeIfNeeded runs only after both databases are opened.
     */
    public synchronized void initialize() {
        //get preferences
        AppPreferences appPreferences;
        if ((Context) value != null) {
            appPreferences = AppPreferences.getInstance((Context) value);
        } else {
            appPreferences = AppPreferences.getInstance(MyApplication.getAppContext());
        }
        AppConfigRepository appConfig = AppConfigRepository.Companion.getHolder().getInstance();

        // ColorErab keeps the current static value when the preference is unset.
        com.google.gson.internal.AppGlobals.textColor = appPreferences.getColor2();
        com.google.gson.internal.AppGlobals.erabColor = appPreferences.preferences.getInt("ColorErab", com.google.gson.internal.AppGlobals.erabColor);

        FontConfig.fontSize = appPreferences.getArabicFontSize();
        FontConfig.arabicFontFile = appPreferences.getArabicTypeface();

        FontConfig.marginTop = appConfig.getLanguageConfig().getCurrentTartil();
        FontConfig.marginRight = appConfig.getLanguageConfig().getCurrentTarjomeGooya();
        FontConfig.marginLeft = appConfig.getLanguageConfig().getCurrentTarjome();


        //open main database
        PrimaryDatabase.getInstance().openDatabase();
        //open content database
        ContentDatabase2.getInstance((Context) value).openDatabase();
        upgradeIfNeeded();
        // Any exception during font setup is printed and skipped, so storage preparation below
        // still runs.
        try {
            FontConfig.zoomScale = ((Context) value).getResources().getDisplayMetrics().scaledDensity;

            FontLoader.getInstance(((Context) value));
            RegularFont.sharedPaint.setAntiAlias(true);
            RegularFont.applyRegular(((Context) value), false);
            TextLayout.sharedPaint.setAntiAlias(true);
            TextLayout.applyFont(((Context) value),false);
            BoldFont.sharedPaint.setAntiAlias(true);
            BoldFont.applyBold(((Context) value),false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new DataFolders((Context) value).prepareStorage();
    }


    /**
     * An empty descriptor pattern never matches; otherwise the pattern comes from the RegexCache
     * in value and must match the whole sequence, e.g. pattern "ab" matches "ab" but not "abc".
     */
    public boolean matchesPattern(CharSequence charSequence, PatternDescriptor descriptor) {
        String str = descriptor.pattern;
        if (str.length() == 0)
            return false;
        Pattern pattern = ((RegexCache)value).getPattern(str);
        Matcher matcher = pattern.matcher(charSequence);
        if (!matcher.lookingAt())
            return false;
        return matcher.matches();
    }

    @Override
    public Object construct() {
        final Type elementType = (Type) value;
        if (!(elementType instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + elementType.toString());
        }

        Type keyType = ((ParameterizedType) elementType).getActualTypeArguments()[0];
        if (!(keyType instanceof Class<?>)) {
            throw new JsonIOException("Invalid EnumMap type: " + elementType.toString());
        }

        return new EnumMap<>((Class) keyType);
    }

    @Override
    public String toString() {
        switch (type) {
            case 2:
                return  "SkuDetails:" + (String)value ;
            default:
                return super.toString();
        }
    }
}
