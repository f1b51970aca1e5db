/*
 * Checks whether an update APK is already in app storage and reports the result by broadcast, then
 * stops the service. onStartCommand copies the version, name, link and size from the start intent
 * into fields. DownloadTask reads those same fields on its background thread and builds the file
 * path through getApkPath. The outcome goes out on ACTION_UPDATE_PROGRESS with an ERROR or
 * FILE_EXIST extra. stopAndClose and cancelDownloadTask tear the task down before the service
 * stops.
 */
package com.prilavel.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;

import com.prilavel.common.StorageHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class DownloadUpdateAppService extends Service
{
    /**
     * Non-null while a task exists; onStartCommand ignores further starts until cancelDownloadTask
     * clears it.
     */
    private DownloadTask downloadTask;
    private String downloadLink;
    boolean finished = false;
    int spareCount;
    Context context;

    int versionUpdate;
    String nameUpdate;
    int fileSize;

    @Override
    public void onCreate()
    {
    }

    @Override
    public int onStartCommand(Intent intent, int i, int j)
    {
        if (downloadTask == null) {
            context = this;
            Bundle data = intent.getExtras();
            // Without extras the fields keep their earlier values.
            if (data != null) {
                versionUpdate = data.getInt("versionUpdate", 0);
                nameUpdate = data.getString("nameUpdate");
                downloadLink = data.getString("linkUpdate");
                fileSize = data.getInt("fileSizeUpdate", 0);
            }

            // Only a positive fileSizeUpdate starts a task; a missing extra reads as 0, so the
            // service stops at once.
            if (fileSize > 0) {
                cancelDownloadTask();
                downloadTask = new DownloadTask();
                downloadTask.execute(new String[]{downloadLink});
            } else {
                stopAndClose();
            }
        }
        // 2 is Service.START_NOT_STICKY, so the system does not recreate the service after killing
        // it.
        return 2;
    }

    /**
     * Builds <storage dir at level 1>/HM<version>_<name>.apk; for example, version 12 and name app
     * give .../HM12_app.apk.
     */
    public static String getApkPath(Context context, String nameUpdate, int versionUpdate) {
        String apkPath ;
        int level=1 ;
        StorageHelper.getInstance();
        String path = StorageHelper.getStorageDir(context, level).getAbsolutePath();

        String fileName = buildFileName(nameUpdate, versionUpdate);
        apkPath = path + File.separator + fileName + ".apk";
        return apkPath;
    }

    static String buildFileName(String nameUpdate, int versionUpdate) {
        return "HM" + versionUpdate + "_" + nameUpdate;
    }

    private class DownloadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... urlApk) {
            // the apk may already be on the storage
            String localFile = getApkPath(context, nameUpdate, versionUpdate);
            // onPostExecute matches this marker case-insensitively; null means the file is not
            // there.
            if (new File(localFile).exists()) {
                return "fileExist";
            } else {
                return null;
            }
        }

        @Override
        protected void onCancelled() {
            // cancelDownloadTask also calls this directly, so cancelling the task stops the
            // service.
            stopSelf();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            int total = progress[0];
            Intent intent = new Intent("ACTION_UPDATE_CONNECT");
            Bundle data = new Bundle();
            data.putInt("PROGRESS", total);
            intent.putExtras(data);
            context.sendBroadcast(intent);

            // Reaching 100 percent ends the service through stopAndClose.
            if (total == 100) {
                stopAndClose();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // A missing file is reported as ERROR=1 and tears the task down; any other non-null
            // result sends nothing.
            if (result == null) {
                Intent intent = new Intent("ACTION_UPDATE_PROGRESS");
                Bundle data = new Bundle();
                data.putInt("ERROR", 1);
                intent.putExtras(data);
                context.sendBroadcast(intent);
                stopAndClose();
            } else if (result.equalsIgnoreCase("fileExist")) {
                Intent intent = new Intent("ACTION_UPDATE_PROGRESS");
                Bundle data = new Bundle();
                data.putInt("FILE_EXIST", 1);
                intent.putExtras(data);
                context.sendBroadcast(intent);
                stopSelf();
            }
        }
    }

    final void stopAndClose() {
        cancelDownloadTask();
        stopSelf();
    }

    private void cancelDownloadTask() {
        if (downloadTask != null) {
            downloadTask.onCancelled();
            // onCancelled was already invoked by hand above. cancel(true) then interrupts the
            // background thread, and clearing the field lets a later onStartCommand create a fresh
            // task.
            downloadTask.cancel(true);
            downloadTask = null;
        }
    }

    // download links may not contain raw spaces
    static String encodeSpaces(String url) {
        // For example, "my app.apk" becomes "my%20app.apk"; other characters are left as they are.
        return url.replace(" ", "%20");
    }

    static void closeStreams(RandomAccessFile file, InputStream stream) {
        // Both closes share one try, so an IOException from the file skips closing the stream.
        try {
            if (file != null) {
                file.close();
            }
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is not supported; the service runs only from start intents.
        return null;
    }
}
