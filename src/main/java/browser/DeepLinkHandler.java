package browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web link in one given browser app (the custom-tabs browser the caller picked).
 */
public class DeepLinkHandler {
    public final Context context;
    public final String packageName;

    public DeepLinkHandler(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * Returns false when that browser cannot open the link, so the caller falls back to any
     * browser. newTask starts it in a task of its own (needed from a non-activity context).
     */
    public boolean openUrl(String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(packageName);
        if (newTask || !(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
