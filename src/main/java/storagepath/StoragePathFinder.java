package storagepath;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the writable storage roots of the device (internal shared storage first, then removable
 * cards) for the folder screen, and hands them to the listener.
 */
public final class StoragePathFinder {
    public final Context context;
    public final int pageId;
    public final StoragePathListener listener;

    public StoragePathFinder(Context context, int pageId, StoragePathListener listener) {
        this.context = context;
        this.pageId = pageId;
        this.listener = listener;
    }

    public void find() {
        ArrayList<String> paths = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null) {
            paths.add(primary.getAbsolutePath());
        }
        // Each app-specific directory lies under <root>/Android/data/<package>/files.
        File[] appDirs = context.getExternalFilesDirs(null);
        if (appDirs != null) {
            for (File dir : appDirs) {
                if (dir == null) continue;
                String path = dir.getAbsolutePath();
                int index = path.indexOf("/Android/");
                String root = index > 0 ? path.substring(0, index) : path;
                if (!paths.contains(root)) {
                    paths.add(root);
                }
            }
        }
        listener.onPathsFound(paths);
    }
}
