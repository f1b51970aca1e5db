/*
 * Records a new data path in the app preferences, then picks the first font entry that is fully
 * downloaded and makes it the current font. directorySize separately sums file sizes under a
 * folder.
 */
package app.directory;

import android.content.Context;
import android.content.SharedPreferences;

import app.config2.AppConfigRepository;
import app.config4.FontConfig;
import app.storage.ContentItem;
import app.storage.ContentStore;

import com.prilavel.setting.pref.AppPreferences;

import java.io.File;

import directorybus.DirectoryObservable;

public final class StorageManager2 {
    public final Context context;

    public StorageManager2(Context context) {
        this.context = context;
    }

    /**
     * Recurses into every non-file entry. listFiles returns null when the path cannot be listed,
     * and that counts as 0. For example, a folder with a 10-byte file and a subfolder holding a
     * 5-byte file gives 15.
     */
    public static long directorySize(File directory) {
        long size = 0;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                } else {
                    size += directorySize(file);
                }
            }
        }
        return size;
    }

    public final void saveDataPath(String path) {
        int fontName;
        AppPreferences prefs = AppPreferences.getInstance(this.context);
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putString("datapath", path);
        // apply writes the preference in the background and does not report failure.
        editor.apply();
        Context context = this.context;
        ContentStore contentStore = ContentStore.getInstance(context);
        DirectoryObservable.getInstance();
        AppConfigRepository configRepository = AppConfigRepository.Companion.getInstance();
        ContentItem[] availableFonts = contentStore.getEntries()[1];
        // Select the first fully downloaded font
        for (ContentItem fontItem : availableFonts) {
            fontName = fontItem.id;
            if (contentStore.isFullyDownloaded(fontName, 1)) {
                // The same id goes into FontConfig.marginTop and setFontId. The return stops at
                // the first match, and if no entry is fully downloaded neither is changed.
                configRepository.setFontId(FontConfig.marginTop = fontName);
                return;
            }
        }
    }
}
