/*
 * A WorkManager worker that downloads an app update APK into the app's files directory and resumes
 * a partial download with an HTTP Range request. doWork reads the version, name, link and expected
 * size from the input data and builds the .tmp and .apk paths. It then runs downloadApp, which
 * streams into the .tmp file and renames it to .apk only once the byte count equals the expected
 * size. The running flag, cleared by onStopped, ends the copy loop early and blocks the rename,
 * and an exception sets downloadFailed. doWork asks for a retry when the .apk is missing
 * afterwards or a failure was flagged.
 */
package com.prilavel.serviceAndWorker.worker;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.prilavel.home.data.model.DownloadTimeout;
import com.prilavel.setting.pref.AppPreferences;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import app.file.FileUtils;

public class ForceUpdateDlWorker extends Worker {

    /**
     * 200 KiB, used both as the input stream's buffer and as the size of each copied chunk.
     */
    private static final int BufferSize = 1024 * 200;
    private static final String TEMP_FILE = ".tmp";
    private static final String APK_FILE = ".apk";

    private String versionName;
    private int versionCode;
    private String link_dl;
    private String patchSave, patchSaveTMP;
    /**
     * Expected APK size in bytes from the input data. A download is kept only when the bytes
     * written reach exactly this count, and a value of 0 skips downloading.
     */
    private int lenOfFile;

    public static final String UPDATE_APP_NAME_KEY = "nameUpdate";
    public static final String UPDATE_APP_VERSION_KEY = "versionUpdate";
    public static final String UPDATE_APP_DOWNLOAD_KINK_KEY = "linkUpdate";
    public static final String UPDATE_APP_FILE_SIZE_KEY = "fileSizeUpdate";

    /**
     * volatile so that a change made by onStopped from another thread is seen by the copy loop in
     * downloadApp.
     */
    private volatile boolean running;
    private boolean downloadFailed;
    @NonNull
    private final Context mContext;

    public ForceUpdateDlWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.running = true;
        mContext = appContext;
    }

    private void closeFiles(RandomAccessFile destfileOutputStream, InputStream i) {
        try {
            if (destfileOutputStream != null)
                destfileOutputStream.close();
            if (i != null)
                i.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only spaces are escaped, so "a b.apk" becomes "a%20b.apk"; no other character is encoded.
     */
    private String correctSpaceInLink(String link) {
        return link.replace(" ", "%20");
    }

    private void downloadApp() {

        RandomAccessFile destfileOutputStream = null;
        InputStream i = null;

        HttpURLConnection urlConnection = null;

        try {
            String acuallink = correctSpaceInLink(link_dl.trim());
            URL url = new URL(acuallink);
            File destfile = new File(patchSaveTMP);
            urlConnection = (HttpURLConnection) url.openConnection();
            long rangStart = 0;

            // An existing .tmp file means an earlier run stopped part-way, so only the bytes after
            // its length are requested; a 1000-byte file sends "Range: bytes=1000-".
            if (destfile.exists()) {
                urlConnection.setAllowUserInteraction(true);
                rangStart = destfile.length();
                urlConnection.setRequestProperty("Range", "bytes=" + rangStart + "-");
            }

            DownloadTimeout downloadTimeout =
                    AppPreferences.getInstance(mContext).getInitialAppConfig().getDownloadTimeout();
            urlConnection.setConnectTimeout(downloadTimeout.getConnectTimeout());
            urlConnection.setReadTimeout(downloadTimeout.getReadTimeout());

            urlConnection.connect();

            int responseCode = urlConnection.getResponseCode();
            // 200 means the server sent the whole file and 206 a partial range. Any other code
            // just disconnects and leaves downloadFailed unchanged.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {

                String stateDownLoadString = urlConnection.getHeaderField("content-range");
                if (stateDownLoadString != null) {
                    // substring(6) drops the "bytes " prefix, so "bytes 1000-4999/5000" becomes
                    // "1000-4999/5000", and its first part, "1000", becomes the write offset.
                    String[] stateDownload = stateDownLoadString.substring(6).split("-");
                    if (stateDownload[0].equalsIgnoreCase("*/" + destfile.length())) {
                        System.out.println("file already downloaded !");
                        return;
                    }
                    rangStart = Long.valueOf(stateDownload[0]);

                } else {
                    rangStart = 0;
                }

                // Without Content-Range the body is the full file, so an existing .tmp is deleted
                // and writing restarts at offset 0.
                if (stateDownLoadString == null) {
                    if (destfile.exists()) {
                        if (destfile.exists()) {
                            destfile.delete();
                        }
                    }
                }

                i = new BufferedInputStream(urlConnection.getInputStream(), BufferSize);

                // "rws" writes each change to the device synchronously, so the .tmp length matches
                // the bytes received if the process dies; the next run's Range request relies on
                // that length.
                destfileOutputStream = new RandomAccessFile(destfile, "rws");
                destfileOutputStream.seek(rangStart);
                byte[] buffer = new byte[BufferSize];
                int len;
                // running is checked before each read, so stopping the work ends the loop after
                // the current chunk.
                while (running && (len = i.read(buffer)) != -1) {
                    rangStart += len;
                    destfileOutputStream.write(buffer, 0, len);
                }

                closeFiles(destfileOutputStream, i);
                urlConnection.disconnect();

                // rangStart now holds the offset plus the bytes read, for example 1000 + 4000 =
                // 5000. Only a full count, with the work still running, turns the .tmp into the
                // .apk.
                if (running && rangStart == lenOfFile) {
                    movetmpToapk(patchSaveTMP, patchSave);
                }
            } else {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            // Marks the run as failed so that doWork returns retry; the partial .tmp stays for the
            // next attempt to resume.
            downloadFailed = true;

            if (e.getMessage() != null) {
                Log.e("Error: ", e.getMessage());
                System.out.println(e.getMessage());
            }

            closeFiles(destfileOutputStream, i);
            // The inner try stops a disconnect failure from escaping the handler, including a null
            // connection when the URL setup threw before the connection opened.
            try {
                urlConnection.disconnect();
            } catch (Exception e_) {
                e_.printStackTrace();
            }
        }
    }

    private static String getFileNameOfDownload(String name, int versionNum) {
        // versionNum 42 and name "v2" give "HM42_v2".
        StringBuilder stringBuilder = new StringBuilder("HM");
        stringBuilder.append(versionNum).append("_").append(name);
        return stringBuilder.toString();
    }

    /**
     * Static, so the same APK path can be computed without a worker, for example "<files
     * dir>/HM42_v2.apk".
     */
    public static String getPathOfSave(Context context, String name, int versionNum) {
        StringBuilder pathOfDownload = new StringBuilder(FileUtils.getFilesDirectory(context, 1).getAbsolutePath());

        String fileName = getFileNameOfDownload(name, versionNum);

        pathOfDownload.append(File.separator).append(fileName);

        pathOfDownload.append(APK_FILE);

        return pathOfDownload.toString();
    }

    private void initIntentExtra() {
        Data intent = getInputData();
        versionCode = intent.getInt(UPDATE_APP_VERSION_KEY, 0);
        versionName = intent.getString(UPDATE_APP_NAME_KEY);
        link_dl = intent.getString(UPDATE_APP_DOWNLOAD_KINK_KEY);
        lenOfFile = intent.getInt(UPDATE_APP_FILE_SIZE_KEY, 0);
    }

    private void managePath() {
        patchSave = getPathOfSave(mContext, versionName, versionCode);

        StringBuilder pathOfDirSave = new StringBuilder(FileUtils.getFilesDirectory(mContext, 1).getAbsolutePath())
                .append(File.separator)
                .append(getFileNameOfDownload(versionName, versionCode));

        // Uses the same base name as patchSave, so the pair is "HM42_v2.tmp" and "HM42_v2.apk" in
        // one directory.
        patchSaveTMP = pathOfDirSave + TEMP_FILE;
    }

    private void movetmpToapk(String source, String dest) {
        File tempFile = new File(source);
        File apkFile = new File(dest);
        // Both results are ignored; a failed rename leaves no .apk, which doWork then treats as a
        // reason to retry.
        apkFile.delete();
        tempFile.renameTo(apkFile);
    }

    @NonNull
    @Override
    public Result doWork() {
        initIntentExtra();
        // With a size of 0, as when the key is missing, nothing is downloaded, and because
        // downloadFailed is still false the work succeeds.
        if (lenOfFile > 0) {
            managePath();
            downloadApp();
            // Any run that did not produce the .apk, such as a stopped or short copy, is retried.
            if (!new File(patchSave).exists()) {
                return Result.retry();
            }
        }
        return downloadFailed ? Result.retry() : Result.success();
    }

    @Override
    public void onStopped() {
        // Cleared before delegating, so the copy loop in downloadApp stops at its next check and
        // the rename is skipped.
        running = false;
        super.onStopped();
    }
}
