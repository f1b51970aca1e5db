/*
 * Shows a progress dialog while an AsyncTask downloads an APK over HTTP into a .tmp file next to
 * the target .apk. If a temp file already exists, the download resumes from it with a Range
 * request. setupViews finds the views and starts the task with url. The background thread records
 * each stage in status and totalLength, sends percentages to the progress bar, and renames the
 * temp file to the .apk only when the byte count matches. onPostExecute closes the dialog, passes
 * status to the listener, then either installs the APK or toasts the status message.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.media.e_2;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.config4.GlobalFunction;
import app.file.FileUtils;

import com.prilavel.core.dialog.BaseDialog;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.data.model.DownloadTimeout;
import com.prilavel.setting.pref.AppPreferences;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import org.acra.ACRA;

public final class ApkDownloadDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Final destination of a complete download; the temp file is renamed to it. Its directory is
     * also where free space is checked.
     */
    public final String apkFilePath;

    public final Context context;

    public final DownloadListener listener;

    public Button pauseButton;

    public ProgressBar progressBar;

    public TextView progressText;

    /**
     * Code of the last stage the task reached; onPostExecute hands it to the listener and
     * getStatusMessage turns it into text.
     */
    public int status;

    /**
     * Holds the bare download directory until the constructor ends, then the .tmp path that
     * partial data is written to and resumed from.
     */
    public String tempFilePath;

    /**
     * Address handed to the task by setupViews, so it must be set before that call.
     */
    public String url;

    public DownloadTask downloadTask;

    /**
     * Expected full size in bytes, including bytes already in the temp file; reset to 0 on the
     * failure and finish paths.
     */
    public int totalLength = 0;

    public boolean isPaused = false;

    /**
     * Cleared when the temp file cannot be opened on API 23 or later, which stops onPostExecute
     * from showing the failure toast.
     */
    public boolean showErrorToast = true;

    /**
     * True only after the temp file was renamed to the .apk; onPostExecute uses it to choose
     * between installing and toasting.
     */
    public boolean downloadComplete = false;

    public final boolean installOnComplete;

    public interface DownloadListener {
        void onDownloadResult(int status);
    }

    public final class DownloadTask extends AsyncTask {
        /**
         * Checked before each read. Once false, the copy loop treats the stream as ended, closes
         * everything and finishes with status 19, keeping the temp file.
         */
        public boolean isRunning;

        public DownloadTask() {
            this.isRunning = true;
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            String[] strArr = (String[]) objArr;
            BufferedInputStream bufferedInputStream = null;
            RandomAccessFile randomAccessFile = null;
            HttpURLConnection httpURLConnection = null;
            try {
                ApkDownloadDialog.this.downloadComplete = false;
                // Only spaces are escaped; every other character goes to URL unchanged.
                String address = strArr[0].replace(" ", "%20");
                ApkDownloadDialog.this.status = 9;
                URL url = new URL(address);

                File file = new File(ApkDownloadDialog.this.tempFilePath);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // resume a partially downloaded file
                if (file.exists()) {
                    httpURLConnection.setAllowUserInteraction(true);
                    // Example: a 300-byte temp file sends "bytes=300-", asking the server for the
                    // remaining bytes only.
                    httpURLConnection.setRequestProperty("Range", "bytes=" + file.length() + "-");
                }
                Context context = ApkDownloadDialog.this.context;
                // Connect and read timeouts come from the stored app config, so a stalled server
                // ends in an exception and the outer catch block.
                DownloadTimeout timeout = AppPreferences.getInstance(context).getInitialAppConfig().getDownloadTimeout();
                httpURLConnection.setConnectTimeout(timeout.getConnectTimeout());
                httpURLConnection.setReadTimeout(timeout.getReadTimeout());
                ApkDownloadDialog.this.status = 1;
                httpURLConnection.connect();
                ApkDownloadDialog.this.status = 10;
                boolean responseOk = false;
                try {
                    int responseCode = httpURLConnection.getResponseCode();
                    // 200 carries the full body and 206 a partial one; any other code disconnects
                    // and records status 4.
                    if (responseCode == 200 || responseCode == 206) {
                        responseOk = true;
                    } else {
                        httpURLConnection.disconnect();
                        ApkDownloadDialog.this.status = 4;
                    }
                } catch (Exception e) {
                    ApkDownloadDialog.this.status = 10;
                }
                // After a bad code, or a failure reading it, the temp file is deleted, so the next
                // attempt starts from byte 0 instead of resuming.
                if (!responseOk) {
                    httpURLConnection.disconnect();
                    if (file.exists()) {
                        file.delete();
                    }

                    ApkDownloadDialog.this.totalLength = 0;

                    return null;
                }
                String headerField = httpURLConnection.getHeaderField("content-range");
                long downloadedBytes = 0;

                if (headerField != null) {
                    // For "bytes 300-999/1000", substring(6) drops "bytes " and split[0] is "300",
                    // the resume offset.
                    String[] split = headerField.substring(6).split("-");
                    if (split[0].equalsIgnoreCase("*/" + file.length())) {
                        System.out.println("file already downloaded !");
                        publishProgress(new Integer[]{100});
                        ApkDownloadDialog.this.status = 2;
                        httpURLConnection.disconnect();
                        return null;
                    }
                    downloadedBytes = Long.valueOf(split[0]).longValue();

                }
                // Without content-range the body starts at byte 0, so stale partial data is
                // removed and writing starts fresh.
                if (headerField == null && file.exists()) {
                    file.delete();
                }
                // Remaining body length plus the resume offset gives the full size, for example
                // 700 + 300 = 1000.
                ApkDownloadDialog.this.totalLength = (int) (httpURLConnection.getContentLength() + downloadedBytes);
                int length = ApkDownloadDialog.this.totalLength;
                // A zero total leaves nothing to fetch and would make the progress division below
                // divide by zero.
                if (length == 0) {
                    ApkDownloadDialog.this.status = 11;
                    httpURLConnection.disconnect();
                    return null;
                }
                ApkDownloadDialog.this.status = 17;
                // The whole size, not only the remaining part, must be below the free space where
                // the .apk will live.
                if (length >= GlobalFunction.getInstance().getAvailableSpace(ApkDownloadDialog.this.apkFilePath)) {
                    ApkDownloadDialog.this.status = 5;

                    ApkDownloadDialog.this.totalLength = 0;
                    httpURLConnection.disconnect();
                    return null;
                }
                ApkDownloadDialog.this.status = 13;
                // Reads go through a 204800-byte buffer, the same size as the chunk array below.
                bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream(), 204800);
                try {
                    // If the temp file cannot be opened, the error is reported silently; on API 23
                    // and later the task stops here without a toast.
                    randomAccessFile = new RandomAccessFile(file, "rw");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    GlobalFunction.getInstance().getClass();
                    ACRA.getErrorReporter().handleSilentException(e);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ApkDownloadDialog.this.showErrorToast = false;
                        bufferedInputStream.close();
                        httpURLConnection.disconnect();
                        return null;
                    }
                }
                // Writing continues at the resume offset so earlier bytes are kept; with no resume
                // the offset is 0.
                randomAccessFile.seek(downloadedBytes);
                byte[] buffer = new byte[204800];
                ApkDownloadDialog.this.status = 14;
                while (true) {
                    int read = -1;
                    if (this.isRunning) {
                        read = bufferedInputStream.read(buffer);
                    }
                    if (read == -1) {
                        try {
                            randomAccessFile.close();
                            bufferedInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        httpURLConnection.disconnect();
                        boolean running = this.isRunning;
                        // Complete only when the resume offset plus every byte read equals
                        // totalLength; a 1000-byte file resumed at 300 needs 700 more.
                        if (running && downloadedBytes == ApkDownloadDialog.this.totalLength) {
                            File tempFile = new File(ApkDownloadDialog.this.tempFilePath);
                            File apkFile = new File(ApkDownloadDialog.this.apkFilePath);
                            tempFile.renameTo(apkFile);
                            ApkDownloadDialog.this.totalLength = 0;
                            ApkDownloadDialog.this.status = 2;
                            ApkDownloadDialog.this.downloadComplete = true;
                        } else if (running) {
                            ApkDownloadDialog.this.totalLength = 0;
                            ApkDownloadDialog.this.status = 16;
                            file.delete();
                        } else {
                            ApkDownloadDialog.this.totalLength = 0;
                            ApkDownloadDialog.this.status = 19;
                        }
                        break;
                    }
                    downloadedBytes += (long) read;
                    // The percentage is computed in long before narrowing: 500,000 of 2,000,000
                    // bytes gives 100 * 500000 / 2000000 = 25.
                    publishProgress(new Integer[]{(int) ((100 * downloadedBytes) / ((long) ApkDownloadDialog.this.totalLength))});
                    randomAccessFile.write(buffer, 0, read);
                }
            } catch (Exception e) {
                // Only failures between status 13 and the start of the copy loop (opening the body
                // stream, opening or seeking the file) go to the error reporter; the rest are just
                // logged.
                if (ApkDownloadDialog.this.status == 13) {
                    GlobalFunction.getInstance().getClass();
                    ACRA.getErrorReporter().handleSilentException(e);
                }
                ApkDownloadDialog.this.totalLength = 0;
                if (e.getMessage() != null) {
                    Log.e("Error: ", e.getMessage());
                    System.out.println(e.getMessage());
                }
                // Closes whatever was opened before the failure; either stream may still be null.
                try {
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                    if (bufferedInputStream != null) {
                        bufferedInputStream.close();
                    }
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                if (httpURLConnection != null) {
                    try {
                        httpURLConnection.disconnect();
                    } catch (Exception disconnectError) {
                        disconnectError.printStackTrace();
                    }
                }
            }
            ApkDownloadDialog.this.totalLength = 0;
            return null;
        }

        @Override
        public final void onCancelled() {
            // AsyncTask calls this instead of onPostExecute after cancel, so the listener is not
            // told here.
            this.isRunning = false;
        }

        @Override
        public final void onPostExecute(Object result) {
            // Runs on the main thread: the dialog is closed first, then the listener gets the
            // status, then the result is acted on.
            ApkDownloadDialog apkDownloadDialog = ApkDownloadDialog.this;
            apkDownloadDialog.destroy();
            if (apkDownloadDialog.listener != null) {
                int currentStatus = apkDownloadDialog.status;
                apkDownloadDialog.getStatusMessage(currentStatus);
                apkDownloadDialog.listener.onDownloadResult(currentStatus);
            }
            if (apkDownloadDialog.downloadComplete) {
                if (apkDownloadDialog.installOnComplete) {
                    FileUtils.installApk(apkDownloadDialog.context, apkDownloadDialog.apkFilePath);
                }
            } else if (apkDownloadDialog.showErrorToast) {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(apkDownloadDialog.context, apkDownloadDialog.getStatusMessage(apkDownloadDialog.status), 1).show();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final void onProgressUpdate(Object[] objArr) {
            Integer[] numArr = (Integer[]) objArr;
            ApkDownloadDialog apkDownloadDialog = ApkDownloadDialog.this;
            // Progress can arrive before setupViews has found the views; progressText is assumed
            // to be set whenever progressBar is.
            if (!(apkDownloadDialog.progressBar == null)) {
                apkDownloadDialog.progressBar.setProgress(numArr[0].intValue());
                apkDownloadDialog.progressText.setText(numArr[0] + "%");
            }
        }
    }

    public ApkDownloadDialog(Context context, DownloadListener downloadListener, String downloadDir, String fileName) {
        super(context, R.layout.dialog_apk_download);
        this.listener = downloadListener;
        this.context = context;
        this.installOnComplete = true;
        this.tempFilePath = downloadDir;
        // Called on the bare directory before tempFilePath gains its file name, so the folder
        // exists before any file is written.
        new File(this.tempFilePath).mkdirs();
        StringBuilder sb = new StringBuilder("/");
        sb.append(fileName);
        String fileSuffix = sb.toString();
        // Both paths use the same directory and "/" + fileName, one with ".apk" and one with
        // ".tmp". apkFilePath is computed first because the next line overwrites tempFilePath.
        this.apkFilePath = e_2.b(new StringBuilder(), this.tempFilePath, fileSuffix, ".apk");
        this.tempFilePath = e_2.b(new StringBuilder(), this.tempFilePath, fileSuffix, ".tmp");
    }

    /**
     * The context must be an AppCompatActivity or the cast below throws. The task starts only if
     * that activity is not finishing, and any earlier task is stopped first so only one task
     * writes the temp file.
     */
    public final void setupViews() {
        super.onCreateDialog();
        this.progressBar = (ProgressBar) this.currView.findViewById(R.id.progressBar);
        ((TextView) this.currView.findViewById(R.id.apk_download_item_2)).setText(this.context.getString(R.string.apk_download_set_text));
        this.progressText = (TextView) this.currView.findViewById(R.id.progressText);
        this.pauseButton = (Button) this.currView.findViewById(R.id.pauseButton);
        View findViewById = this.currView.findViewById(R.id.findViewById);
        // The pause button and the other view are hidden, so only the apk_download_item button can
        // be clicked.
        this.pauseButton.setVisibility(View.GONE);
        findViewById.setVisibility(View.GONE);
        ((Button) this.currView.findViewById(R.id.apk_download_item)).setOnClickListener(this);
        if (!((AppCompatActivity) this.context).isFinishing()) {
            DownloadTask downloadTask = this.downloadTask;
            if (downloadTask != null) {
                downloadTask.isRunning = false;
                this.downloadTask.cancel(true);
                this.downloadTask = null;
            }
            DownloadTask newDownloadTask = new DownloadTask();
            this.downloadTask = newDownloadTask;
            newDownloadTask.execute(new String[]{this.url});
        }
    }

    /**
     * Maps a status to a text, then appends a label and the code plus 100 in brackets; 16 picks
     * apk_download_string_5 and shows 116. Codes with no case, such as 9 or 14, get
     * apk_download_string_8.
     */
    public final String getStatusMessage(int statusCode) {
        String string;
        if (statusCode == 0) {
            string = this.context.getString(R.string.apk_download_string_9);
        } else if (statusCode != 1) {
            if (statusCode != 2) {
                switch (statusCode) {
                    case 4:
                        string = this.context.getString(R.string.apk_download_string_10);
                        break;
                    case 5:
                        string = this.context.getString(R.string.apk_download_string);
                        break;
                    case 6:
                        string = this.context.getString(R.string.apk_download_string_6);
                        break;
                    case 7:
                    case 8:
                        string = this.context.getString(R.string.apk_download_string_5);
                        break;
                    default:
                        string = this.context.getString(R.string.apk_download_string_8);
                        break;
                }
            } else {
                string = this.context.getString(R.string.apk_download_string_4);
            }
        } else {
            string = this.context.getString(R.string.apk_download_string_7);
        }
        // 16 and 19 first fall into the switch default and are replaced here.
        if (statusCode == 16) {
            string = this.context.getString(R.string.apk_download_string_5);
        } else if (statusCode == 19) {
            string = this.context.getString(R.string.apk_download_string_2);
        }
        StringBuilder message = e_2.e(string, " (");
        message.append(this.context.getString(R.string.apk_download_string_3));
        message.append(statusCode + 100);
        message.append(")");
        return message.toString();
    }

    public final void onClick(View view) {
        if (view.getId() == R.id.apk_download_item) {
            // Reports status 19 to the listener directly, because a cancelled AsyncTask does not
            // run onPostExecute, then stops the task and closes the dialog.
            this.status = 19;
            getStatusMessage(19);
            this.listener.onDownloadResult(19);
            DownloadTask downloadTask = this.downloadTask;
            if (downloadTask != null) {
                downloadTask.isRunning = false;
                this.downloadTask.cancel(true);
                this.downloadTask = null;
            }
            destroy();
        } else if (view.getId() == R.id.pauseButton) {
            // The pause button only toggles isPaused and its label.
            if (this.isPaused) {
                this.isPaused = false;
                this.pauseButton.setText(this.context.getString(R.string.apk_download_pause_button_text_2));
                return;
            }
            this.isPaused = true;
            this.pauseButton.setText(this.context.getString(R.string.apk_download_pause_button_text));
        }
    }
}
