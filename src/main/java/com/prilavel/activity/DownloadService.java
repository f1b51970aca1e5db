/*
 * Runs one queued download at a time as a foreground Android service and reports its state through
 * notification id 1, local broadcasts and an optional listener. onStartCommand loads storage
 * settings and the databases, takes the first DownloadQueue row with status 2, marks it 4, copies
 * its fields into instance state and starts a DownloadTask. prepareDownloadNotification and
 * updateNotification rely on the notification or builder that onStartCommand created.
 * stopDownloading and cancelDownloadTask end the work, and the static helpers build paths, move
 * and delete files, and format sizes and error texts.
 */
package com.prilavel.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.widget.RemoteViews;

import com.prilavel.database.DownloadDatabase;
import com.prilavel.database.DownloadItem;
import com.prilavel.database.SettingsDatabase;
import com.prilavel.hablolmatin.R;
import com.prilavel.page.PageDatabase;
import com.prilavel.settings.AppSettings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

public class DownloadService extends Service {
    /**
     * Handed to every client in onBind; DownloadBinder is given this service.
     */
    private final IBinder mBinder = new DownloadBinder(this);
    DownloadItem currentItem;
    DownloadDatabase downloadDb;
    int downloadType;
    /**
     * Holds link1 and link2 of the current queue row, in that order, once onStartCommand has
     * copied them.
     */
    String[] fileNames = new String[]{"", ""};
    private SettingsDatabase settingsDb;
    String fileName;
    String filePassword;
    int fileSize;
    int sureIndex;
    String sureNumberText;
    NotificationManager notificationManager;
    private Notification notification;
    NotificationCompat.Builder notificationBuilder;
    PageDatabase textProvider;
    Context appContext;
    String notificationTitle;
    String storagePath;
    String ayeNumber;
    /**
     * Set only when a pre-API-14 device gets the RemoteViews notification; updateNotification then
     * writes into that layout instead of the builder.
     */
    private boolean useLegacyNotification = false;
    /**
     * When non-null it gets state and progress callbacks, and stopDownloading then keeps the
     * service running.
     */
    public DownloadListener progressListener = null;
    /**
     * Doubles as the running flag: onStartCommand does its setup only while this is null.
     */
    private DownloadTask downloadTask;
    String downloadFolder = "";
    String folderName;

    /**
     * The sure text is parsed first, so a non-numeric value throws before any broadcast is sent.
     * The intent goes through LocalBroadcastManager, so only receivers in this app's process get
     * the "sound_Download" action.
     */
    void sendDownloadBroadcast(int typeDownload, int id, String sure) {
        int sureNumber = Integer.parseInt(sure);
        Intent intent = new Intent("sound_Download");
        intent.putExtra("id", id);
        intent.putExtra("typeDownload", typeDownload);
        intent.putExtra("sureDownload", sureNumber);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    void showMessageNotification(String title, String text) {
        // Drops the old builder references; a fresh builder and manager are made below.
        this.clearNotifications();

        Intent notifyIntent = new Intent(this, ViewPagerDownload.class);
        notifyIntent.putExtra("typeDownload", 0);
        // Casting the current time to int gives a request code that changes between calls, so
        // FLAG_UPDATE_CURRENT does not rewrite a PendingIntent made earlier.
        int NOTIFICATION_ID = (int) System.currentTimeMillis();
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent intent_go = PendingIntent.getActivity(this, NOTIFICATION_ID, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_stat_notify_quran)
                .setContentTitle(title)
                .setContentText(text);
        notificationBuilder.setContentIntent(intent_go);
        notificationBuilder.setAutoCancel(true);
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        // Reusing id 1 replaces the progress notification instead of adding a second one.
        notificationManager.notify(1, notificationBuilder.build());
    }

    /**
     * The folder is joined to the name with no separator, so it must end in "/", as the values
     * from createDownloadFolder do.
     */
    static void moveFileTo(File srcFile, String folder, String name) {
        moveFile(srcFile, folder + name);
    }

    /**
     * Closes each non-null argument and only logs an IOException.
     */
    static void closeStreams(RandomAccessFile file, BufferedInputStream stream) {
        try {
            if (file != null)
                file.close();
            if (stream != null)
                stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits a text like "1_2_3" into its three numbers
     */
    static int[] splitNumbers(String text) {
        // The ones are only initial values; all three slots are overwritten. For "1_2_3" the
        // result is {1, 2, 3}. Fewer than three parts throws ArrayIndexOutOfBoundsException, and a
        // non-numeric part throws NumberFormatException.
        int[] numbers = {1, 1, 1};
        String[] parts = text.split("_");
        numbers[0] = Integer.parseInt(parts[0]);
        numbers[1] = Integer.parseInt(parts[1]);
        numbers[2] = Integer.parseInt(parts[2]);
        return numbers;
    }

    static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Only spaces are escaped: "a b.mp3" becomes "a%20b.mp3", and other reserved characters pass
     * through unchanged.
     */
    static String encodeSpaces(String url) {
        return url.replace(" ", "%20");
    }

    /**
     * Same as showMessageNotification but with a fixed title and no content text; it also replaces
     * notification id 1.
     */
    void showAllCompletedNotification() {
        this.clearNotifications();

        Intent notifyIntent = new Intent(this, ViewPagerDownload.class);
        notifyIntent.putExtra("typeDownload", 0);
        int NOTIFICATION_ID = (int) System.currentTimeMillis();
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent intent_go = PendingIntent.getActivity(this, NOTIFICATION_ID, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_stat_notify_quran)
                .setContentTitle(this.appContext.getString(R.string.Alldownload_completed));
        notificationBuilder.setContentIntent(intent_go);
        notificationBuilder.setAutoCancel(true);
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(1, notificationBuilder.build());
    }

    void createDownloadFolder() {
        // Types 1, 4 and 5 add folderName below their category folder; any other type leaves
        // downloadFolder as it was. With storagePath S, folderName A and sureNumberText "2", type
        // 5 gives "S/Tafsir/A/guya/2/".
        if (this.downloadType == 2)
            this.downloadFolder = this.storagePath + "/Tarjomeh/";
        else if (this.downloadType == 3)
            this.downloadFolder = this.storagePath + "/Tafsir/";
        else if (this.downloadType == 1)
            this.downloadFolder = this.storagePath + "/Tartil/" + this.folderName + "/";
        else if (this.downloadType == 4)
            this.downloadFolder = this.storagePath + "/Tarjomeh/" + this.folderName + "/guya/";
        else if (this.downloadType == 5)
            this.downloadFolder = this.storagePath + "/Tafsir/" + this.folderName + "/guya/" + this.sureNumberText + "/";

        // mkdirs also creates missing parents and does nothing if the folder already exists.
        new File(this.downloadFolder).mkdirs();
    }

    /**
     * Types 2 and 3 give the file id that PageDatabase holds for sureIndex as text; every other
     * type uses ayeNumber as the key.
     */
    String getDownloadFileKey() {
        if (this.downloadType == 3)
            return "" + this.textProvider.getFileId(this.sureIndex, this.downloadType);
        else if (this.downloadType == 2)
            return "" + this.textProvider.getFileId(this.sureIndex, this.downloadType);
        else
            return this.ayeNumber;
    }

    void prepareDownloadNotification() {
        // Builds the title from a type-specific prefix and, for sound types, the sure name, then
        // adds the PageDatabase title for sureIndex.
        if (this.downloadType == 3) {
            this.notificationTitle = this.appContext.getString(R.string.TafsirDownload) + " ";
        } else if (this.downloadType == 2) {
            this.notificationTitle = this.appContext.getString(R.string.TarjomeDownload) + " ";
        } else if (this.downloadType == 5) {
            int sureNumber = Integer.valueOf(this.sureNumberText);
            // sure_list is indexed from zero, so sure number 1 reads entry 0.
            String sureItem = this.appContext.getResources().getStringArray(R.array.sure_list)[sureNumber - 1];
            // Keeps the text after the first "."; for an entry such as "2. Name" that is "Name".
            // An entry with no dot is used whole, because indexOf gives -1 and +1 makes it 0.
            String sureName = sureItem.substring(sureItem.indexOf(".") + 1).trim() + " - " + getString(R.string.aye) + " "
                    + this.ayeNumber;
            this.notificationTitle = this.appContext.getString(R.string.SoundDownload) + " " + sureName + " ";
        } else {
            // For sound types other than 5, ayeNumber holds the sure number.
            int sureNumber = Integer.valueOf(this.ayeNumber);
            String sureItem = this.appContext.getResources().getStringArray(R.array.sure_list)[sureNumber - 1];
            String sureName = sureItem.substring(sureItem.indexOf(".") + 1).trim();
            this.notificationTitle = this.appContext.getString(R.string.SoundDownload) + " " + sureName + " ";
        }

        this.notificationTitle = this.notificationTitle + this.textProvider.getTitle(this.sureIndex, this.downloadType);
        // A progress of -1 leaves the progress bar unchanged and only sets the title and the "in
        // download" text.
        this.updateNotification(-1, this.notificationTitle, this.appContext.getString(R.string.inDownloadWord));

        if (this.progressListener != null)
            this.progressListener.onDownloadProgress(-1, -1L);
    }

    public static void deleteFileAtPath(String str) {
        new File(str).delete();
    }

    public static String formatSize(long byteLen) {
        String strSize;

        // Sizes under 50 KB (51200 bytes) give an empty string. 102400 bytes gives "100 KB", and
        // 1536000 bytes is 1.4648 MB, which "##.##" formats as "1.46 MB".
        if (byteLen < 50 * 1024)
            strSize = "";
        else if (byteLen < 1024 * 1024)
            strSize = new DecimalFormat("##.##").format(byteLen / 1024.0) + " KB";
        else
            strSize = new DecimalFormat("##.##").format(byteLen / (1024.0 * 1024.0)) + " MB";

        return strSize;
    }

    /**
     * errorCode needs at least two entries: index 0 is the main code, reported plus 100, and index
     * 1 a secondary code, reported plus 200.
     */
    public static String getErrorMessage(int[] errorCode, Context context) {
        String retMsg;
        int errorId;

        // A 2 in either slot reports completion: {2, 0} gives the completed text with code 102,
        // and {1, 2} gives it with code 202.
        if (errorCode[0] == 2 || errorCode[1] == 2) {
            errorId = R.string.download_completed;
            retMsg = context.getString(errorId) + " (";

            retMsg += context.getString(R.string.codeSoft);

            if (errorCode[0] == 2)
                retMsg += (errorCode[0] + 100);
            else
                retMsg += (errorCode[1] + 200);

            retMsg += ")";
        } else {
            switch (errorCode[0]) {
                case 0:
                    errorId = R.string.memoryIsFull;
                    break;
                case 1:
                case 9:
                case 10:
                    errorId = R.string.error_connet_gprs;
                    break;
                case 4:
                    errorId = R.string.not_file_inServer;
                    break;
                case 5:
                    errorId = R.string.NoSpaceInMemory;
                    break;
                case 6:
                    errorId = R.string.errorInUnzip;
                    break;
                case 7:
                case 8:
                    errorId = R.string.errorInDownloadInfo;
                    break;
                case 14:
                    errorId = R.string.error_in_download;
                    break;
                case 18:
                    errorId = R.string.errorInDownloadSaveFile;
                    break;
                default:
                    errorId = R.string.error_in_download;
                    break;
            }

            retMsg = context.getString(errorId) + " (";

            retMsg += context.getString(R.string.codeSoft);

            // For {4, 3} the text is the missing-file message followed by " (", the codeSoft text,
            // "104,203" and ")". A secondary code of 0 or less adds nothing.
            retMsg += (errorCode[0] + 100);

            if (errorCode[1] > 0)
                retMsg += ("," + (errorCode[1] + 200));

            retMsg += ")";
        }

        return retMsg;
    }

    public void onCreate() {
        // Runs the start logic once at creation with an empty intent and -1 for flags and startId,
        // so the queue is checked even before the system delivers its own start command.
        int startId = -1;
        int flags = -1;
        Intent intent1 = new Intent();

        onStartCommand(intent1, flags, startId);

        return;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {

        int startId_;

        // Stays START_NOT_STICKY unless a download actually begins below.
        startId_ = START_NOT_STICKY;
        this.appContext = this;

        if (this.downloadTask == null) {

            AppSettings appSettings;

            appSettings = AppSettings.getInstance(this.appContext);
            storagePath = appSettings.getUserStoragePath();

            // An empty user path falls back to the default storage path.
            if (storagePath.length() == 0)
                storagePath = appSettings.getDefaultStoragePath();

            this.settingsDb = SettingsDatabase.getInstance(appContext);
            settingsDb.open();
            this.textProvider = PageDatabase.getInstance(this.appContext);
            this.downloadDb = DownloadDatabase.getInstance(this.appContext);

            currentItem = this.downloadDb.getDownloadingItem();

            // If the database already reports an item as downloading, this start stops the service
            // instead of starting a second download.
            if (currentItem != null) {
                if (this.progressListener != null)
                    this.progressListener.onDownloadStateChanged();
                this.stopDownloading();
            } else {

                Boolean isShowNotification = this.downloadDb.hasQueuedItems();
                if (isShowNotification) {

                    notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                    // The time-based request code keeps this PendingIntent separate from earlier
                    // ones.
                    int NOTIFICATION_ID = (int) System.currentTimeMillis();

                    Intent notifyIntent = new Intent(this, ViewPagerDownload.class);
                    notifyIntent.putExtra("typeDownload", 0);
                    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    PendingIntent intent_go = PendingIntent.getActivity(this, NOTIFICATION_ID, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    // Using RemoteViews to bind custom layouts into Notification
                    if (Build.VERSION.SDK_INT < 14) {
                        this.useLegacyNotification = true;
                        notification = new Notification(R.drawable.ic_stat_notify_quran, "", System.currentTimeMillis());
                        notification.flags |= Notification.FLAG_ONGOING_EVENT;
                        notification.contentIntent = intent_go;
                        notification.contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notify_download);

                        notificationManager.notify(1, notification);
                        // Posting id 1 and then making it the foreground notification ties the
                        // service's foreground state to the same notification later updates
                        // replace.
                        startForeground(1, notification);
                    } else {

                        notificationBuilder = new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.ic_stat_notify_quran)
                                .setContentTitle("");
                        // Marked ongoing so the user cannot swipe it away while the download runs.
                        notificationBuilder.setOngoing(true);
                        notificationBuilder.setContentIntent(intent_go);
                        notificationManager.notify(1, notificationBuilder.build());
                        startForeground(1, notificationBuilder.build());
                    }

                    DownloadDatabase downloadDatabase;
                    downloadDatabase = this.downloadDb;

                    SQLiteDatabase db = downloadDatabase.database;
                    String table = "DownloadQueue";
                    String[] columns = new String[]{"id", "FilenNames", "LenFiles",
                            "Link1", "Link2", "FilePassVand", "Session", "Sure"};
                    // Status 2 selects queued rows, and ordering by id takes the oldest one first.
                    String selection = "DownloadStatus=2";
                    String[] selectionArgs = null;
                    String groupBy = null;
                    String having = null;
                    String orderBy = "id";

                    Cursor cur = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
                    cur.moveToFirst();

                    DownloadItem clsData;
                    if (cur.getCount() > 0) {
                        clsData = new DownloadItem();
                        // The reads below go in the same order as the columns array, so changing
                        // that array means changing these indexes too.
                        int numCol = 0;
                        clsData.id = cur.getInt(numCol++);
                        clsData.fileNames = cur.getString(numCol++);
                        clsData.fileLength = cur.getInt(numCol++);
                        clsData.link1 = cur.getString(numCol++);
                        clsData.link2 = cur.getString(numCol++);
                        clsData.password = cur.getString(numCol++);
                        clsData.session = cur.getInt(numCol++);
                        clsData.sure = cur.getString(cur.getColumnIndex("Sure"));
                        int id = clsData.id;
                        // Moving the row to status 4 keeps the next query on status 2 from picking
                        // it again.
                        downloadDatabase.updateStatus(id, 4);
                    } else
                        clsData = null;

                    cur.close();

                    currentItem = clsData;

                    this.fileNames[0] = currentItem.link1;
                    this.fileNames[1] = currentItem.link2;
                    this.fileName = currentItem.fileNames;
                    this.fileSize = currentItem.fileLength;
                    this.filePassword = currentItem.password;
                    this.sureNumberText = currentItem.sure;

                    // Cancels any earlier task before a new one is made.
                    cancelDownloadTask();

                    this.downloadTask = new DownloadTask(this, (byte) 0);
                    this.downloadTask.execute();

                    if (this.progressListener != null)
                        this.progressListener.onDownloadStateChanged();

                    // A running download asks the system to restart the service if its process is
                    // killed.
                    startId_ = START_STICKY;
                } else
                    this.stopDownloading();
            }
        }

        return startId_;
    }


    public void onDestroy() {
        super.onDestroy();
    }

    public IBinder onBind(Intent intent) {
        return this.mBinder;
    }

    /**
     * Cancels the task and removes foreground state and notification id 1. Only with no
     * progressListener does it drop the notification references and stop the service.
     */
    public final void stopDownloading() {
        this.cancelDownloadTask();
        this.stopForeground(true);

        if (this.notificationManager != null)
            this.notificationManager.cancel(1);

        if (this.progressListener == null) {
            this.clearNotifications();
            this.stopSelf();
        }
    }

    /**
     * Only drops the references; it cancels no posted notification.
     */
    final void clearNotifications() {

        if (this.notification != null)
            this.notification = null;
        if (this.notificationBuilder != null)
            this.notificationBuilder = null;
        if (this.notificationManager != null) {
            this.notificationManager = null;
        }
    }

    /**
     * Cancel/stop the download task, if it exists
     */
    public final void cancelDownloadTask() {

        if (this.downloadTask != null) {
            // Calls onCancelled directly, then cancel(true), which may also interrupt the worker
            // thread. Clearing the field lets the next onStartCommand start a new task.
            this.downloadTask.onCancelled();
            this.downloadTask.cancel(true);
            this.downloadTask = null;
        }
    }

    /**
     * IMPORTANT! No safety checks are done during the moving action.
     * Use this method with care!
     *
     * @param srcFile source file
     * @param desFile destination file
     * @return a file object representing the moved file
     */
    static File moveFile(File srcFile, String desFile) {

        File desF = new File(desFile);

        // The destination is deleted first so the rename does not meet an existing file. Neither
        // result is checked, so the returned File may not exist.
        desF.delete();

        srcFile.renameTo(desF);

        return desF;
    }

    /**
     * A progress of -1 or a null text leaves that part unchanged. The bar's maximum is 100, so
     * progress is a percentage. Every call posts id 1 again, using the object that onStartCommand
     * or showMessageNotification last set.
     */
    final void updateNotification(int progress, String titleText, String contentText) {

        if (this.useLegacyNotification) {
            if (progress != -1)
                this.notification.contentView.setProgressBar(R.id.notif_downloading_progress_bar, 100, progress, false);
            if (titleText != null)
                this.notification.contentView.setTextViewText(R.id.notif_downloading_text, titleText);
            if (contentText != null)
                this.notification.contentView.setTextViewText(R.id.notif_downloading_percent, contentText);

            notificationManager.notify(1, notification);
        } else {
            if (progress != -1)
                this.notificationBuilder.setProgress(100, progress, false);
            if (contentText != null)
                this.notificationBuilder.setContentText(contentText);
            if (titleText != null)
                this.notificationBuilder.setContentTitle(titleText);

            notificationManager.notify(1, this.notificationBuilder.build());
        }
    }

}
