/*
 * Downloads an app update package over HTTP as a background WorkManager task, resuming a partial
 * download and publishing the finished file under its final .apk name. doWork reads the version,
 * link and expected size from the input data, builds the temporary and final paths in managePath,
 * then runs downloadApp, so these fields must be set in that order. Bytes go to a .tmp file, which
 * is renamed to .apk only when the byte total equals the expected size. onStopped clears the
 * shared running flag, which ends the copy loop early and leaves the .tmp file for the next
 * attempt.
 */
package com.prilavel.service.worker;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.prilavel.home.data.model.DownloadTimeout;
import com.prilavel.setting.pref.AppPreferences;

import storage.DocumentHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class ForceUpdateDlWorker extends Worker {

    /**
     * 200 KiB (204800 bytes), used both as the stream's buffer size and as the size of each read
     * chunk.
     */
    private static final int BufferSize = 1024 * 200;
    private static final String APK_FILE = ".apk";
    private static final String TEMP_FILE = ".tmp";
    public static final String UPDATE_APP_DOWNLOAD_KINK_KEY = "linkUpdate";
    public static final String UPDATE_APP_VERSION_KEY = "versionUpdate";
    public static final String UPDATE_APP_NAME_KEY = "nameUpdate";
    public static final String UPDATE_APP_FILE_SIZE_KEY = "fileSizeUpdate";
    private String patchSave;
    private String patchSaveTMP;
    private int versionCode;
    private String versionName;
    private String link_dl;
    private int lenOfFile;
    /**
     * onStopped writes this flag and the download loop reads it; volatile makes that write visible
     * to the thread running doWork.
     */
    private volatile boolean running;
    @NonNull
    private final Context mContext;
    @NonNull
    private final WorkerParameters workerParams;

    public ForceUpdateDlWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        mContext = context;
        running = true;
        workerParams = params;
    }

    /**
     * Either argument may be null when the failure happened before that stream was opened; an
     * IOException while closing is only logged.
     */
    private void closeFiles(RandomAccessFile output, InputStream input) {

        try {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only spaces are encoded, so "a b.apk" becomes "a%20b.apk" and any other character is sent as
     * it is.
     */
    private String correctSpaceInLink(String link) {
        return link.replace(" ", "%20");
    }

    private void downloadApp() {

        RandomAccessFile output = null;
        InputStream input = null;
        HttpURLConnection connection = null;

        try {
            String dl_link = link_dl.trim();
            dl_link = correctSpaceInLink(dl_link);

            URL url = new URL(dl_link);

            File fileTMP = new File(patchSaveTMP);

            connection = (HttpURLConnection) url.openConnection();

            //check if previous download exists, resume download
            long downloadStartPos = 0;
            // A leftover temp file of 5000 bytes sends "Range: bytes=5000-", asking the server for
            // only the bytes after those already saved.
            if (fileTMP.exists()) {
                connection.setAllowUserInteraction(true);
                connection.setRequestProperty(
                        "Range", "bytes=" + fileTMP.length() + "-");
            }

            DownloadTimeout timeout = AppPreferences.getInstance(mContext).getAppConfig().getDownloadTimeout();
            connection.setConnectTimeout(timeout.getConnectTimeout());
            connection.setReadTimeout(timeout.getReadTimeout());

            connection.connect();

            int server_response = connection.getResponseCode();

            // Only 200 and 206 go on; any other status returns without touching the files, so
            // doWork finds no .apk and asks for a retry.
            if (server_response != HttpURLConnection.HTTP_OK
                    && server_response != HttpURLConnection.HTTP_PARTIAL) {
                connection.disconnect();
                return;
            }

            //resume from the position reported by the server, or start over when no range is returned
            String header = connection.getHeaderField("content-range");
            if (header != null) {
                String fileLengthStr = header.substring(6).split("-")[0];
                String total_fileLength = "*/" + fileTMP.length();
                if (fileLengthStr.equalsIgnoreCase(total_fileLength)) {
                    System.out.println("file already downloaded !");
                    return;
                }
                downloadStartPos = Long.valueOf(fileLengthStr);
            }
            // Without a Content-Range header the body is the whole file from byte 0, so the stale
            // temp file is deleted to keep old trailing bytes out of the new copy.
            if (header == null) {
                if (fileTMP.exists()) {
                    if (fileTMP.exists()) {
                        fileTMP.delete();
                    }
                }
            }

            input = new BufferedInputStream(connection.getInputStream(), BufferSize);
            // "rws" writes content and metadata to storage on every write, so bytes saved before a
            // stop or crash remain for the next resume.
            output = new RandomAccessFile(fileTMP, "rws");
            output.seek(downloadStartPos);
            byte[] buffer = new byte[BufferSize];
            int bufferLength;
            // The flag is checked before each read, so a stop takes effect only after the current
            // read returns; downloadStartPos ends as the file's total byte count.
            while (running && (bufferLength = input.read(buffer)) != -1) {

                downloadStartPos += bufferLength;

                output.write(buffer, 0, bufferLength);
            }
            closeFiles(output, input);
            connection.disconnect();

            // Example: a resume from 5000 plus 5000 bytes read gives 10000, which must equal
            // lenOfFile; a stop or a mismatch keeps the .tmp file for the next run.
            if (running) {
                //Download finished successfully
                if (downloadStartPos == lenOfFile) {
                    String dlTemp = this.patchSaveTMP;
                    String prop = this.patchSave;
                    File output_file_dlTemp = new File(dlTemp);
                    File output_file_prop = new File(prop);
                    //noinspection ResultOfMethodCallIgnored
                    output_file_prop.delete();
                    //noinspection ResultOfMethodCallIgnored
                    output_file_dlTemp.renameTo(output_file_prop);
                }
            }


        } catch (Exception e) {
            // A failure before openConnection, such as a malformed URL, leaves connection null,
            // and the NullPointerException from disconnect is caught by the inner handler.
            if (e.getMessage() != null) {
                Log.e("Error: ", e.getMessage());
                System.out.println(e.getMessage());
            }
            closeFiles(output, input);
            try {
                connection.disconnect();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Version name "2.1" with code 21 gives "HM21_2.1".
     */
    private static String getFileNameOfDownload(String appVersionName, int appVersionCode) {
        return "HM" + appVersionCode + "_" + appVersionName;
    }

    /**
     * Builds the same .apk path that managePath computes, so other code can find the finished
     * download without running this worker.
     */
    public static String getPathOfSave(Context mContext, String appVersionName, int appVersionCode) {
        String patchSave = DocumentHelper.getDirectory(mContext, 1).getAbsolutePath();
        //get file name
        String fileNameDl = getFileNameOfDownload(appVersionName, appVersionCode);
        patchSave += File.separator + fileNameDl + APK_FILE;
        return patchSave;
    }

    private void initIntentExtra() {
        Data extras = getInputData();

        // Missing integers default to 0; missing strings come back as null.
        versionCode = extras.getInt(UPDATE_APP_VERSION_KEY, 0);
        versionName = extras.getString(UPDATE_APP_NAME_KEY);
        link_dl = extras.getString(UPDATE_APP_DOWNLOAD_KINK_KEY);
        lenOfFile = extras.getInt(UPDATE_APP_FILE_SIZE_KEY, 0);
    }

    private void managePath() {
        String pathSaveDefault = DocumentHelper.getDirectory(mContext, 1).getAbsolutePath();
        //get file name
        String fileNameDl = getFileNameOfDownload(versionName, versionCode);

        pathSaveDefault += File.separator + fileNameDl + APK_FILE;
        patchSave = pathSaveDefault;
        //remove ".apk" and put ".tmp"
        patchSaveTMP = pathSaveDefault.substring(0, pathSaveDefault.length() - 4) + TEMP_FILE;
    }

    @NonNull
    @Override
    public Result doWork() {
        initIntentExtra();
        // A missing or zero size skips the download and reports success.
        if (lenOfFile > 0) {
            managePath();
            downloadApp();
            // Any failed, stopped or size-mismatched run leaves no .apk, and the retry resumes
            // from the saved .tmp bytes.
            if (!new File(patchSave).exists()) {
                return Result.retry();
            }
        }

        return Result.success();
    }

    /**
     * Besides ending the loop, clearing the flag makes downloadApp skip the rename even when the
     * last read finished the file.
     */
    @Override
    public void onStopped() {
        running = false;//for stopping worker
        super.onStopped();
    }
}
