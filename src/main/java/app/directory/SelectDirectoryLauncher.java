/*
 * Opens SelectDirectoryActivity with extras taken from the public fields, which a caller sets
 * before calling startSelectDirectory. That method builds the intent and stores it in a field. For
 * the checkPermission action it starts the intent at once; otherwise it first runs a
 * StoragePathFinder with a listener that is handed this launcher. openWithPaths later starts that
 * same stored intent, so it relies on startSelectDirectory having built it first.
 */
package app.directory;

import android.content.Context;
import android.content.Intent;

import com.prilavel.selectdirectory.activity.SelectDirectoryActivity;

import java.util.ArrayList;

import storagepath.StoragePathFinder;
import storagepath.StoragePathListener;

public final class SelectDirectoryLauncher {
    public String action;
    public Context context;
    public Intent intent;
    public int pageId;
    public boolean showSuccessDialog;
    public String sdPath;

    public SelectDirectoryLauncher() {
        sdPath = "";
        action = "";
        showSuccessDialog = false;
        intent = null;
    }

    public final void openWithPaths(ArrayList<String> paths) {
        try {
            // A null or empty list still starts the intent, just without the list_path extra.
            if (paths != null && paths.size() > 0) {
                intent.putStringArrayListExtra("list_path", paths);
            }
            // Exceptions here and in startSelectDirectory are printed, not rethrown, so callers
            // never see a failure.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startSelectDirectory() {
        try {
            // With no context set, nothing is built or started.
            if (context != null) {
                intent = new Intent(context, SelectDirectoryActivity.class);
                if (sdPath != null && !sdPath.equals("")) {
                    intent.putExtra("sd_path_key", sdPath);
                }
                // action must not be null; the constructor's empty string means no intent action
                // is set.
                if (!action.equals("")) {
                    intent.setAction(action);
                }
                intent.putExtra("showSetDirectorySuccessDialog", showSuccessDialog);
                intent.putExtra("pageID", pageId);
                if ("checkPermission".equals(action)) {
                    context.startActivity(intent);
                } else {
                    StoragePathListener listener = new StoragePathListener(context, pageId, this);
                    new StoragePathFinder(context, pageId, listener).find();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
