/*
 * Opens the APK download dialog for a reply handled by AppLinkHandler.onResponse, which posts this
 * runnable to the main looper. run asks FileUtils for a target directory and, if one exists,
 * builds the dialog with the owner as its listener; otherwise it shows the owner's error dialog.
 */
package app.download4;

import app.download.ApkDownloadDialog;
import app.file.FileUtils;
import com.prilavel.hablolmatin.R;

import java.io.File;

public final class DownloadStarter implements Runnable
{
    public final String url;
    public final String title;
    public final int mode;
    public final AppLinkHandler owner;

    /**
     * AppLinkHandler passes the display name, the download URL and the file size in that order, so
     * url holds the display name, title holds the URL and mode holds the size.
     */
    public DownloadStarter(AppLinkHandler appLinkHandler, String url, String title, int mode)
    {
        owner = appLinkHandler;
        this.url = url;
        this.title = title;
        this.mode = mode;
    }

    @Override
    public final void run()
    {
        AppLinkHandler appLinkHandler = owner;
        File file = FileUtils.getFilesDirectory(appLinkHandler.context, 1);
        if(file != null)
        {
            // The dialog receives the directory path and the second constructor argument; the
            // third is then set as its url and the fourth as totalLength before setupViews.
            ApkDownloadDialog downloadDialog = new ApkDownloadDialog(appLinkHandler.context, appLinkHandler, file.getAbsolutePath(), url);
            downloadDialog.url = title;
            downloadDialog.totalLength = mode;
            downloadDialog.setupViews();
            return;
        } else
        {
            appLinkHandler.showErrorDialog(appLinkHandler.context.getString(R.string.download_starter_show_error_dialog));
            return;
        }
    }
}
