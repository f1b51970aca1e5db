package storagepath;

import android.content.Context;

import java.util.ArrayList;

import app.directory.SelectDirectoryLauncher;

/**
 * Receives the storage roots StoragePathFinder found and opens the folder screen of the launcher
 * with them.
 */
public final class StoragePathListener {
    public final Context context;
    public final int pageId;
    public final SelectDirectoryLauncher launcher;

    public StoragePathListener(Context context, int pageId, SelectDirectoryLauncher launcher) {
        this.context = context;
        this.pageId = pageId;
        this.launcher = launcher;
    }

    public void onPathsFound(ArrayList<String> paths) {
        launcher.openWithPaths(paths);
    }
}
