package com.prilavel.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.AsyncTask
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.prilavel.MyApplication
import com.prilavel.home.data.model.DownloadTimeout
import com.prilavel.setting.pref.AppPreferences

import documents.DocumentHelper
import common.CacheSizeHelper
import common.FeatureFlags
import archive.ZipExtractor
import queue.QueueDatabase
import permission.PermissionChecker
import content.ContentChecker
import content.StoragePaths
import base.BaseService
import entity.QueueItem
import notification.NotificationHelper

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.text.DecimalFormat
import java.util.zip.ZipInputStream

class DownloadService : BaseService() {

    /**
     * Set to the service itself at the start of onStartCommand; because it is lateinit, any read
     * before the first onStartCommand throws.
     */
    lateinit var context: DownloadService
    /**
     * Returned from every onBind call; LocalBinder declares no members of its own.
     */
    val binder = LocalBinder()
    lateinit var documentHelper: DocumentHelper
    /**
     * Underscore-separated string that parseVersion splits into file number, item id and download
     * type.
     */
    var version: String? = null
    /**
     * Base URLs tried in order by doInBackground; the task's errorCodes array is indexed in step
     * with this one.
     */
    val urls = arrayOf("", "")
    var extension: String? = null
    var surah: String? = null

    //download info
    var downloadType = DEFAULT_VALUE
    /**
     * Queue row id, passed to the listener with every progress update.
     */
    var downloadId = -1
    /**
     * Set from the second part of the version string in doInBackground and sent as the "id" extra
     * of the success broadcast.
     */
    var itemId = DEFAULT_VALUE
    /**
     * Looked up per attempt from ContentChecker and used as a path segment for download types 1, 4
     * and 5.
     */
    var folderName: String? = null

    //storage paths
    var saveDir: String = ""
    /**
     * Filled from the first part of the version string; it names the file for types 1, 4 and 5 and
     * is parsed back to Int in onPostExecute and updateProgressTitle.
     */
    var fileNumber: String? = null
    /**
     * Expected byte count copied from the queue item; doInBackground widens it to Long and uses it
     * both as the percent denominator and for the exact-completion test.
     */
    var totalSize: Int = DEFAULT_VALUE
    /**
     * Bound client callbacks; while this is non-null, stopDownloading leaves the service running.
     */
    var listener: DownloadListener? = null
    var notificationTitle: String? = null
    /**
     * At most one task is kept here; startDownload and stopDownloading cancel the previous one
     * before replacing or clearing it.
     */
    var downloadTask: DownloadTask? = null
    lateinit var queueDatabase: QueueDatabase
    /**
     * The row whose id onPostExecute updates with error codes and final status.
     */
    var currentItem: QueueItem? = null
    var notificationBuilder: NotificationCompat.Builder? = null
    var notificationManager: NotificationManager? = null
    lateinit var notificationHelper: NotificationHelper
    lateinit var downloadInfo: ContentChecker
    /**
     * Chosen for each URL attempt in doInBackground: true when a storage Uri preference is set,
     * which makes the task use tempDocument and fileChannel instead of tempFile and randomFile.
     */
    var useDocumentTree = false
    /**
     * Folder resolved from the storage tree for the current download type; used only while
     * useDocumentTree is true.
     */
    var documentDir: DocumentFile? = null
    /**
     * Copies the queue item into service fields before creating the task, because the task reads
     * them rather than the item.
     */
    fun startDownload(queueItem: QueueItem) {
        version = queueItem.version
        totalSize = queueItem.fileSize
        extension = queueItem.extension

        urls[0] = queueItem.firstUrl
        urls[1] = queueItem.secondUrl

        surah = queueItem.surah
        downloadId = queueItem.id

        // Clearing running makes the read loops in doInBackground and downloadBody stop at their
        // next check, and cancel(true) also interrupts the worker thread.
        if (downloadTask != null) {
            downloadTask!!.running = false
            downloadTask!!.cancel(true)
            downloadTask = null
        }
        downloadTask = DownloadTask()
        downloadTask!!.execute()
    }

    /**
     * Gets the NotificationManager on first use and builds a new NotificationHelper on every call.
     * On Android O and later, the channel is created with low importance only if it does not exist
     * yet. The same notification id 1 is reused by updateNotification and onPostExecute, so their
     * notifications replace this one, and startForeground puts the service into the foreground
     * with it.
     */
    fun showForegroundNotification() {
        if (notificationManager == null) notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        notificationHelper = NotificationHelper(notificationManager!!, context)
        val pendingIntent = notificationHelper.createPendingIntent(System.currentTimeMillis().toInt())
        val channelId = notificationHelper.channelId
        val builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = notificationHelper.notificationManager
            // Channel lookup by id avoids re-creating a channel the user may have changed.
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(channelId, notificationHelper.channelName, NotificationManager.IMPORTANCE_LOW)
                )
            }
            builder = NotificationCompat.Builder(context, channelId)
            builder.setSmallIcon(2131231466).setContentTitle("").setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW).setContentIntent(pendingIntent)
        } else {
            builder = NotificationCompat.Builder(context, channelId)
            builder.setSmallIcon(2131231466).setOngoing(true).setContentTitle("").setChannelId(channelId)
                .setContentIntent(pendingIntent)
        }
        notificationBuilder = builder
        val notification: Notification = builder.build()
        notificationManager!!.notify(1, notification)
        startForeground(1, notification)
    }

    /**
     * Cancels the task and removes notification id 1. Only when no listener is set are the builder
     * and manager dropped and the service stopped, so a bound client keeps the service alive.
     */
    fun stopDownloading() {
        if (downloadTask != null) {
            downloadTask!!.running = false
            downloadTask!!.cancel(true)
            downloadTask = null
        }
        stopForeground(true)
        if (notificationManager != null) notificationManager!!.cancel(1)
        if (listener == null) {
            if (notificationBuilder != null) notificationBuilder = null
            if (notificationManager != null) notificationManager = null
            stopSelf()
        }
    }

    /**
     * A percent of -1 leaves the progress bar as it is, and null texts leave those fields
     * unchanged. updateProgressTitle uses this to change only the title and text. The builder and
     * manager must already be set by showForegroundNotification.
     */
    fun updateNotification(percent: Int, progressText: String?, contentText: String?) {
        if (percent != -1) notificationBuilder!!.setProgress(100, percent, false)
        if (contentText != null) notificationBuilder!!.setContentText(contentText)
        if (progressText != null) notificationBuilder!!.setContentTitle(progressText)
        notificationManager!!.notify(1, notificationBuilder!!.build())
    }

    /**
     * Every bind gets the same binder instance.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Does the selection work only when no task exists; with a running task it just refreshes the
     * listener. onPostExecute also calls this directly with an empty Intent and -1 for flags and
     * startId after clearing downloadTask, so the next queued row is picked up. START_STICKY is
     * returned only when a status 2 row was started; every other path returns START_NOT_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Must be assigned before anything else because the lateinit field is read by the helpers
        // and by the task.
        context = this
        if (downloadTask == null) {
            downloadInfo = ContentChecker.getInstance(this)
            queueDatabase = QueueDatabase.getInstance(context)
            documentHelper = DocumentHelper()
            val database: SQLiteDatabase = queueDatabase.database
            var queueItem: QueueItem? = null
            // status 4 marks the item that is being downloaded
            val downloadingCursor =
                database.rawQuery("Select * from DownloadQueue where DownloadStatus = 4 order by id", null)
            downloadingCursor.moveToFirst()
            // If any row is already at status 4, no new download starts here: the list is
            // refreshed and the service stops.
            if (downloadingCursor.count > 0) {
                downloadingCursor.close()
                if (listener != null) listener!!.updateList()
                stopDownloading()
            } else {
                downloadingCursor.close()
                // Rows at status 6 are taken before status 2 rows, and the lowest id is taken
                // first.
                val resumeCursor = queueDatabase.database.rawQuery(
                    "Select * from DownloadQueue where DownloadStatus = 6 order by id",
                    null
                )
                resumeCursor.moveToFirst()
                if (resumeCursor.count > 0) {
                    resumeCursor.close()
                    // The notification is shown before startDownload so that the builder exists
                    // when the task first calls updateNotification.
                    showForegroundNotification()
                    // The same query runs again to read the first row, because the previous cursor
                    // was only used for its count and is already closed.
                    val itemCursor = queueDatabase.database.rawQuery(
                        "Select * from DownloadQueue where DownloadStatus = 6 order by id",
                        null
                    )
                    itemCursor.moveToFirst()
                    if (itemCursor.count > 0) {
                        queueItem = QueueDatabase.readItem(itemCursor)
                    }
                    itemCursor.close()
                    currentItem = queueItem
                    // The row is marked 4 before its download starts.
                    queueDatabase.updateStatus(queueItem!!.id, 4)
                    startDownload(currentItem!!)
                    if (listener != null) listener!!.updateList()
                } else {
                    resumeCursor.close()
                    // When hasQueuedItems reports work, the lowest-id status 2 row is taken and
                    // moved to status 4.
                    if (queueDatabase.hasQueuedItems()) {
                        showForegroundNotification()
                        val queue = queueDatabase
                        val itemCursor = queue.database.rawQuery(
                            "Select * from DownloadQueue where DownloadStatus = 2 order by id",
                            null
                        )
                        itemCursor.moveToFirst()
                        if (itemCursor.count > 0) {
                            queueItem = QueueDatabase.readItem(itemCursor)
                            queue.updateStatus(queueItem.id, 4)
                        }
                        itemCursor.close()
                        currentItem = queueItem
                        startDownload(queueItem!!)
                        if (listener != null) listener!!.updateList()
                        return START_STICKY
                    }
                    stopDownloading()
                }
            }
        } else {
            if (listener != null) listener!!.updateList()
        }
        return START_NOT_STICKY
    }

    /**
     * Inner AsyncTask that reads and writes the service's fields. It keeps its own connection and
     * writer handles, and it records the stage it reached in status; at the end of each URL
     * attempt that stage may be copied into errorCodes, which onPostExecute then persists.
     */
    @SuppressLint("StaticFieldLeak")
    inner class DownloadTask : AsyncTask<String, Int, String?>() {
        /**
         * The current URL; for types 1 and 4 doInBackground appends folderName and a slash before
         * connect adds the file name.
         */
        var baseUrl: String? = null
        var running = true
        var connection: HttpURLConnection? = null
        var finished = false
        var tempFile: File? = null
        var tempDocument: DocumentFile? = null
        /**
         * One code per URL; 0 means that attempt recorded nothing, and a 2 in either slot is what
         * onPostExecute treats as success.
         */
        val errorCodes = intArrayOf(0, 0)
        var randomFile: RandomAccessFile? = null
        /**
         * Byte position where writing resumes; it is taken from the Content-Range start and is 0
         * when no range was returned.
         */
        var resumeOffset: Long = 0
        /**
         * The last stage reached, such as 9 before opening, 1 before connecting, 10 after
         * connecting, 5 for low space, 16 for overflow, 2 for done and 6 for a failed extraction;
         * buildErrorMessage maps several of these values to messages.
         */
        var status = 0
        var fileChannel: FileChannel? = null
        var fileSizeStr = ""
        /**
         * Builds the URL from baseUrl plus suffix, with spaces turned into %20. If a partial
         * target exists, it asks for the rest with a Range header: for example, 3000 bytes on disk
         * gives "bytes=3000-". Timeouts come from the download settings. On any exception the
         * handles are closed and false is returned, leaving status at 9 or 1 to show how far it
         * got.
         */
        fun connect(suffix: String): Boolean {
            val fileUrl = (baseUrl + suffix).replace(" ", "%20")
            return try {
                status = 9
                connection = URL(fileUrl).openConnection() as HttpURLConnection
                val fileExists = if (useDocumentTree) tempDocument != null else tempFile!!.exists()
                if (fileExists) {
                    connection!!.allowUserInteraction = true
                    val rangeValue =
                        "bytes=" + (if (useDocumentTree) tempDocument!!.length() else tempFile!!.length()) + "-"
                    connection!!.setRequestProperty("Range", rangeValue)
                }

                val timeout: DownloadTimeout =
                    AppPreferences.getInstance(context).getDownloadSettings().getDownloadTimeout()
                connection!!.connectTimeout = timeout.connectTimeout
                connection!!.readTimeout = timeout.readTimeout
                status = 1
                connection!!.connect()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                closeConnections()
                false
            }
        }

        fun checkAlreadyDownloaded(): Boolean {
            val contentRange = connection!!.getHeaderField("content-range")
            if (contentRange != null) {
                val crArray = contentRange.substring("bytes ".length).split("-")
                val fileSize = if (useDocumentTree) tempDocument!!.length() else tempFile!!.length()
                if (crArray[0].equals("*/$fileSize", ignoreCase = true)) {
                    println("file already downloaded !")
                    return true
                }
                // Example: "bytes 3000-4999/5000" minus the "bytes " prefix, split on "-", gives
                // "3000" here.
                resumeOffset = crArray[0].toLong()
            } else if (useDocumentTree) {
                val targetName = tempDocument!!.name!!
                deleteTarget()
                // Re-creating the document keeps tempDocument pointing at a file after
                // deleteTarget removed the old one.
                tempDocument = documentHelper.createFile(documentDir, targetName)
            } else deleteTarget()
            return false
        }

        /**
         * Points the temporary target at [fileName] inside the save directory.
         */
        fun prepareTarget(fileName: String) {
            // Tree mode calls createFile on every attempt, while file mode only builds the path
            // and touches nothing on disk.
            if (useDocumentTree) {
                tempDocument = documentHelper.createFile(documentDir, fileName)
            } else {
                tempFile = File(saveDir + fileName)
            }
        }

        /**
         * Positions the writer at offset so that resumed bytes go after the part already on disk.
         * Tree mode writes through the channel of a FileOutputStream on an "rw" file descriptor,
         * and file mode uses RandomAccessFile.seek. Both writers are closed by closeConnections.
         */
        fun openForWrite(offset: Long) {
            if (useDocumentTree) {
                val pfd = getContentResolver().openFileDescriptor(tempDocument!!.uri, "rw")
                val fos = FileOutputStream(pfd!!.fileDescriptor)
                fileChannel = fos.channel
                fileChannel!!.position(offset)
            } else {
                randomFile = RandomAccessFile(tempFile!!, "rw")
                randomFile!!.seek(offset)
            }
        }

        /**
         * Removes the partial target in whichever storage mode is active; a null or absent target
         * is ignored.
         */
        fun deleteTarget() {
            if (useDocumentTree) {
                if (tempDocument != null) tempDocument!!.delete()
            } else {
                if (tempFile != null && tempFile!!.exists()) tempFile!!.delete()
            }
        }

        /**
         * Any existing file with the final name is deleted before the rename, so the renamed
         * target is the only file with that name.
         */
        fun renameTarget(finalName: String) {
            if (useDocumentTree) {
                documentDir!!.findFile(finalName)?.delete()
                tempDocument!!.renameTo(finalName)
            } else {
                val finalFile = File(saveDir + finalName)
                finalFile.delete()
                tempFile!!.renameTo(finalFile)
            }
        }

        /**
         * Each close has its own try, so a failure in one does not skip the others; a null
         * connection makes the !! throw, and that exception is caught by the generic catch.
         */
        fun closeConnections() {
            if (randomFile != null) {
                try {
                    randomFile!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            try {
                connection!!.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Walks the URLs until running is cleared, the index passes the end, or status is 2, so
         * one success or one already-present result ends the loop. Each pass resets its state,
         * picks the storage target, checks for existing content and downloads. The result is
         * reported only through errorCodes; the return value is always null.
         */
        override fun doInBackground(vararg params: String): String? {
            status = 1
            // the index is advanced first so that `continue` moves on to the next URL
            var i = -1
            while (running) {
                i++
                if (i >= urls.size || status == 2) break
                baseUrl = urls[i]
                // The expected size is the same for both URLs because it comes from the queue
                // item.
                val totalLength = totalSize.toLong()

                //Initialize
                finished = false
                resumeOffset = 0
                fileSizeStr = ""
                val sizeD = totalLength.toDouble()
                // Under 50 KiB the size text is empty; 300,000 bytes gives "292.97 KB" and
                // 5,242,880 bytes gives "5 MB".
                fileSizeStr = when (true) {
                    (sizeD < 50 * 1024) -> ""
                    (sizeD < 1024 * 1024) -> {
                        DecimalFormat("##.##").format(sizeD / 1024) + " KB"
                    }
                    else -> {
                        DecimalFormat("##.##").format(sizeD / (1024 * 1024)) + " MB"
                    }
                }
                // Example: version "12_34_1" gives fileNumber "12", itemId 34 and downloadType 1.
                val splitFileNumber = parseVersion(this@DownloadService, version!!)
                fileNumber = splitFileNumber[0].toString() + ""
                itemId = splitFileNumber[1]
                downloadType = splitFileNumber[2]
                folderName = downloadInfo.getFolderName(itemId, downloadType)

                //check storage permission
                if (!FeatureFlags.IS_FLAVOR_BAZAAR) {
                    // On Android R and later, the check passes if either the write permission is
                    // granted or all-files access is held; below R only the write permission
                    // counts. A failure records 18 and moves on to the next URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (PermissionChecker.isPermissionDenied(
                                context,
                                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                            ) && !Environment.isExternalStorageManager()
                        ) {
                            //the "All files access" is needed to write in the directory
                            status = 18
                            errorCodes[i] = 18
                            continue
                        }
                    } else {
                        if (PermissionChecker.isPermissionDenied(
                                context,
                                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                            )
                        ) {
                            status = 18
                            errorCodes[i] = 18
                            continue
                        }
                    }
                }
                // A non-empty storage Uri selects tree mode; if the selected base path is
                // inaccessible, the attempt records 18 and the next URL is tried.
                if (AppPreferences.getInstance(context).getStorageUri().isNotEmpty()) {
                    val appPrefs = AppPreferences.getInstance(context)
                    val basePath = StoragePaths().getSelectedPath(context)
                    val customPath = appPrefs.getStorageUri()
                    if (customPath.isEmpty() || StoragePaths.isInaccessible(context, basePath)) {
                        status = 18
                        errorCodes[i] = 18
                        continue
                    } else {
                        // User configured a custom path → write via DocumentFile
                        useDocumentTree = true
                        var tree = DocumentFile.fromTreeUri(context, Uri.parse(customPath))
                        // The app folder name is the last non-empty segment of the default path;
                        // for example, "/a/b/AppDir/" gives "AppDir".
                        val defaultPathParts =
                            StoragePaths().getDefaultPath(context).split("/").dropLastWhile { it.isEmpty() }
                        val appFolderName = defaultPathParts[defaultPathParts.size - 1]

                        // If the chosen tree is not already the app folder, it descends into that
                        // folder, creating it if needed, so files always land inside it.
                        if (!tree!!.name!!.endsWith(appFolderName)) {
                            tree = documentHelper.getOrCreateDirectory(tree, appFolderName)
                        }

                        // saveDir is still built as a plain path in tree mode, because the
                        // free-space check reads it. Type 5 adds a surah level under guya, and a
                        // type outside 1 to 5 leaves saveDir at its previous value.
                        when (downloadType) {
                            2 -> {
                                saveDir = "$basePath/Tarjomeh/"
                                tree = documentHelper.getOrCreateDirectory(tree, "Tarjomeh")
                            }
                            3 -> {
                                saveDir = "$basePath/Tafsir/"
                                tree = documentHelper.getOrCreateDirectory(tree, "Tafsir")
                            }
                            1 -> {
                                saveDir = "$basePath/Tartil/$folderName/"
                                tree = documentHelper.getOrCreateDirectory(tree, "Tartil")
                                tree = documentHelper.getOrCreateDirectory(tree, folderName)
                            }
                            4 -> {
                                saveDir = "$basePath/Tarjomeh/$folderName/guya/"
                                tree = documentHelper.getOrCreateDirectory(tree, "Tarjomeh")
                                tree = documentHelper.getOrCreateDirectory(tree, folderName)
                                tree = documentHelper.getOrCreateDirectory(tree, "guya")
                            }
                            5 -> {
                                saveDir = "$basePath/Tafsir/$folderName/guya/$surah/"
                                tree = documentHelper.getOrCreateDirectory(tree, "Tafsir")
                                tree = documentHelper.getOrCreateDirectory(tree, folderName)
                                tree = documentHelper.getOrCreateDirectory(tree, "guya")
                                tree = documentHelper.getOrCreateDirectory(tree, surah)
                            }
                        }
                        documentDir = tree
                    }
                } else {
                    // Without a custom Uri the default path is used, and mkdirs creates the whole
                    // folder chain; its result is not checked.
                    val basePath = StoragePaths().getDefaultPath(this@DownloadService)
                    useDocumentTree = false
                    when (downloadType) {
                        2 -> saveDir = "$basePath/Tarjomeh/"
                        3 -> saveDir = "$basePath/Tafsir/"
                        1 -> saveDir = "$basePath/Tartil/$folderName/"
                        4 -> saveDir = "$basePath/Tarjomeh/$folderName/guya/"
                        5 -> saveDir = "$basePath/Tafsir/$folderName/guya/$surah/"
                    }
                    val file = File(saveDir)
                    file.mkdirs()
                }

                //check file exist
                val toDownloadFileName = when (downloadType) {
                    // Types 2 and 3 name the file after the folder name from ContentChecker; the
                    // other types use fileNumber.
                    3 -> "" + downloadInfo.getFolderName(itemId, downloadType)
                    2 -> "" + downloadInfo.getFolderName(itemId, downloadType)
                    else -> fileNumber
                }
                // Example: fileNumber "12" with extension "ext" gives "12.ext".
                val completeName = "$toDownloadFileName.$extension"
                val exist: Boolean
                // For types 1, 4 and 5 a finished download is left on disk as a .MTH file named
                // after it, so its presence means the item is done. Only types 1 and 4 put
                // folderName into the URL.
                if (downloadType == 1 || downloadType == 4 || downloadType == 5) {
                    if (downloadType != 5) {
                        baseUrl = baseUrl + folderName + "/"
                    }

                    //check is downloaded before
                    val markerName = "$toDownloadFileName.MTH"
                    exist = if (useDocumentTree) {
                        documentDir!!.findFile(markerName) != null
                    } else {
                        File(saveDir + markerName).exists()
                    }
                } else {
                    // Types 2 and 3 ask ContentChecker whether the extracted content is present.
                    exist = downloadInfo.hasContent(itemId, downloadType, 1)
                }
                // Already present counts as success: code 2 is stored, and the loop ends on its
                // next pass.
                if (exist) {
                    status = 2
                    errorCodes[i] = 2
                    continue
                }
                var recordStatus: Boolean
                var error: Exception? = null
                try {
                    // Sets the notification title, shows the -1 progress text and sends the
                    // listener -1 values before any bytes arrive.
                    updateProgressTitle(this@DownloadService)
                    publishProgress(0)

                    // Status 18 is set first so that a failure while creating the target is
                    // recorded as 18.
                    status = 18
                    // The temporary name stays the same across attempts, for example "12.tmp", so
                    // a partial file from an earlier run is found and resumed.
                    prepareTarget("$toDownloadFileName.tmp")

                    //create connection
                    if (!connect(completeName)) {
                        // A failed connect records the status that connect left, which is 9 or 1.
                        recordStatus = true
                    } else {
                        status = 10

                        //check response
                        val success: Boolean = try {
                            val responseCode = connection!!.responseCode
                            responseCode == 200 || responseCode == 206
                        } catch (e: Exception) {
                            false
                        }
                        if (success) {
                            //check download before
                            if (checkAlreadyDownloaded()) {
                                // The server reported nothing past the local length, so the result
                                // is treated as finished, and status 2 ends the loop on its next
                                // pass.
                                status = 2
                                continue
                            }
                            status = 17

                            //check free space
                            val freeSpace = CacheSizeHelper.getInstance().getFreeSpace(saveDir)
                            // If the expected size is at least the free space on saveDir, code 5
                            // is stored and the task returns without trying the second URL.
                            if (totalLength >= freeSpace) {
                                status = 5
                                errorCodes[i] = 5
                                closeConnections()
                                return null
                            }
                            status = 18

                            //get stream first open connection
                            openForWrite(resumeOffset)

                            //updateProgress
                            val offset = resumeOffset
                            // Shows the starting percent; for example, a resume at 3000 of 12000
                            // bytes shows 25%.
                            val percent = reportProgress(totalLength, offset)
                            status = 14

                            //download content
                            val done = downloadBody(connection!!, totalLength, offset, percent)
                            // downloadBody returns true when the stream ended while running;
                            // finishDownload then acts only if the written size matched exactly.
                            if (done) {
                                closeConnections()
                                finishDownload(toDownloadFileName, completeName)
                            }
                            // Whatever happened, the status reached is recorded: 2 or 6 after
                            // finishDownload, or the stage where the body stopped.
                            recordStatus = true
                        } else {
                            // On a rejected response with a partial target present, recordStatus
                            // is false. The target is then deleted and the same URL is retried
                            // without a Range header; with no partial target, the status is
                            // recorded instead.
                            recordStatus =
                                !(if (useDocumentTree) tempDocument != null && tempDocument!!.length() > 0 else tempFile!!.exists())
                            try {
                                connection!!.disconnect()
                            } catch (e: Exception) {
                                error = e
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in the attempt records the current status, and the handles are
                    // closed below.
                    error = e
                    recordStatus = true
                }
                val exception = error
                if (exception != null) {
                    closeConnections()
                    //print error
                    val msg = exception.message
                    if (msg != null) {
                        Log.e("Error: ", msg)
                        println(msg)
                    }
                }
                // Decrementing i makes the next increment land on the same URL again.
                if (recordStatus) errorCodes[i] = status
                else {
                    --i
                    deleteTarget()
                }
            }
            return null
        }

        /**
         * Streams the HTTP body to tempFile (or tempDocument).
         */
        fun downloadBody(
            connection: HttpURLConnection,
            totalSize: Long,
            initialOffset: Long,
            initialPercent: Int
        ): Boolean {
            // Reads chunks of up to 200 KiB and writes each one at the writer's current position.
            // The percent counts the resumed offset: 6000 of 12000 bytes gives 50. The listener
            // and notification are updated only when the integer percent changes. The totalSize
            // parameter shadows the service field of the same name.
            val bufferSize = DOWNLOAD_BUFFER
            val buffer = ByteArray(bufferSize)
            // Status 13 marks the point before the input stream opens, and 19 the point after it
            // opens.
            status = 13
            var writedLen = initialOffset
            var percent = initialPercent
            try {
                val inputStream = connection.inputStream
                status = 19
                val input = BufferedInputStream(inputStream, bufferSize)
                var readLen = 0
                while (running) {
                    while (running) {
                        readLen = input.read(buffer, 0, bufferSize)
                        if (readLen == -1) break
                        writedLen += readLen
                        if (useDocumentTree) {
                            val byteBuffer = ByteBuffer.wrap(buffer, 0, readLen)
                            fileChannel!!.write(byteBuffer)
                        } else {
                            randomFile!!.write(buffer, 0, readLen)
                        }
                        // Long arithmetic before the Int conversion avoids overflow of 100 times
                        // the byte count.
                        val percent2 = (100 * writedLen / totalSize).toInt()
                        if (percent2 != percent) {
                            updateNotification(percent2, notificationTitle, "$percent2% - $fileSizeStr")
                            if (listener != null) listener!!.updateProgress(percent2, writedLen, downloadId)
                            percent = percent2
                        }
                        // finished is set only when the written count equals the expected size
                        // exactly; finishDownload does nothing unless it is set. Going past the
                        // size sets status 16 and returns false.
                        if (writedLen == totalSize) finished = true
                        else if (writedLen > totalSize) {
                            status = 16
                            closeConnections()
                            return false
                        }
                    }
                    // The inner loop exits either at end of stream or when running is cleared;
                    // only an end of stream reached while still running returns from here.
                    if (running && readLen == -1) return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                closeConnections()
                return false
            }
            return true
        }

        /**
         * After download the file, do extract (if necessary), finalization (rename) and cleanup.
         */
        fun finishDownload(toDownloadFileName: String?, completeName: String) {
            // Does nothing unless downloadBody met the size exactly. Types 1, 4 and 5 rename the
            // temporary file to its .MTH name, which is also what the existence check finds later.
            // Types 2 and 3 rename it to its full name, extract it, and delete the zip. Extraction
            // sets status 2, or 6 if it did not complete.
            if (finished) {
                var unzipSuccess = false
                if (downloadType == 1 || downloadType == 4 || downloadType == 5) {
                    renameTarget("$toDownloadFileName.MTH")
                    status = 2
                } else {
                    renameTarget(completeName)

                    // Unzip the contents of the downloaded file
                    if (useDocumentTree) {
                        // In tree mode the zip is read from its document and each entry is written
                        // through the content resolver; the zip document is deleted afterwards
                        // whether extraction succeeded or not.
                        val zipContext: Context = context
                        val parentDoc = documentDir!!
                        try {
                            val zipFileDoc = parentDoc.findFile(completeName)
                            val inputStream = zipContext.contentResolver.openInputStream(zipFileDoc!!.uri)
                            val bufferedInputStream = BufferedInputStream(inputStream)
                            val zipInputStream = ZipInputStream(bufferedInputStream)
                            val buffer = ByteArray(ZIP_BUFFER_SIZE)
                            var currentParent: DocumentFile? = parentDoc
                            while (true) {
                                val entry = zipInputStream.nextEntry
                                // Reaching the end of the entries closes the streams and is the
                                // only way unzipSuccess becomes true.
                                if (entry == null) {
                                    inputStream!!.close()
                                    bufferedInputStream.close()
                                    zipInputStream.close()
                                    unzipSuccess = true
                                    break
                                }
                                try {
                                    var entryName = entry.name
                                    entryName = entryName.replace("\\", File.separator)
                                    entryName = entryName.replace("/", File.separator)
                                    // Both kinds of separator are normalised first. An entry such
                                    // as "a/b.txt" goes into folder "a", found or created under
                                    // parentDoc, and "a/b/c.txt" passes "a/b" as a single name.
                                    currentParent = parentDoc

                                    // Resolve or create the entry's sub-folder
                                    if (entryName.contains(File.separator)) {
                                        val lastSep = entryName.lastIndexOf(File.separator)
                                        val dirPath = entryName.substring(0, lastSep)
                                        entryName = entryName.substring(lastSep + 1)
                                        currentParent =
                                            if (parentDoc.findFile(dirPath) == null) parentDoc.createDirectory(
                                                dirPath
                                            )
                                            else parentDoc.findFile(dirPath)
                                    }
                                    // Directory entries end with a separator, which leaves an
                                    // empty leaf name, so they are skipped.
                                    if (entryName.isEmpty()) continue

                                    // Create the destination file and write its bytes
                                    val leafFile = currentParent!!.createFile("", entryName)
                                    val outputStream = zipContext.contentResolver.openOutputStream(leafFile!!.uri)
                                    val bufferedOut = BufferedOutputStream(outputStream)
                                    // entry.size is -1 when unknown, in which case copying runs to
                                    // the end of the entry's data; otherwise it stops once that
                                    // many bytes are written.
                                    val totalBytes = entry.size
                                    var written = 0
                                    var chunk: Int
                                    try {
                                        while (zipInputStream.read(buffer, 0, ZIP_BUFFER_SIZE)
                                                .also { chunk = it } > 0 && (totalBytes < 0 || written < totalBytes)
                                        ) {
                                            bufferedOut.write(buffer, 0, chunk)
                                            written += chunk
                                        }
                                    } finally {
                                        bufferedOut.close()
                                    }
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    zipInputStream.close()
                                    break
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // Delete the downloaded zip file
                        documentDir!!.findFile(completeName)!!.delete()
                    } else {
                        // File mode delegates extraction to ZipExtractor, and the zip is deleted
                        // afterwards regardless of the result.
                        unzipSuccess = ZipExtractor.unzip(saveDir, completeName)
                        // Delete the downloaded zip file
                        File(saveDir + completeName).delete()
                    }
                    status = 2
                    if (!unzipSuccess) {
                        status = 6
                    }
                }
            }
        }

        /**
         * The percent uses integer arithmetic: 3000 of 12000 gives 25. A result of exactly -1
         * skips both updates and returns -1. A totalSize of 0 throws ArithmeticException, which
         * the catch in doInBackground records with the current status.
         */
        fun reportProgress(totalSize: Long, writedLen: Long): Int {
            val percentTemp = (100 * writedLen / totalSize).toInt()
            val newPercent: Int = if (percentTemp != -1) {
                updateNotification(
                    percentTemp,
                    notificationTitle,
                    "$percentTemp% - $fileSizeStr"
                )
                if (listener != null) listener!!.updateProgress(
                    percentTemp,
                    writedLen,
                    downloadId
                )
                percentTemp
            } else -1
            return newPercent
        }

        /**
         * After cancel, AsyncTask calls this instead of onPostExecute, so a cancelled task updates
         * no queue row.
         */
        override fun onCancelled() {
            running = false
        }

        /**
         * Runs on the main thread. It always stores both codes on the row, and acts further only
         * if the task was not stopped. Success in either slot sets status 1, broadcasts the item
         * and then either starts the next queued row or shows a completion notification. Failure
         * sets status 3, stops the service and shows an error notification built by
         * buildErrorMessage.
         */
        override fun onPostExecute(result: String?) {
            run {
                val values = ContentValues()
                values.put("ErrorCode1", errorCodes[0])
                values.put("ErrorCode2", errorCodes[1])
                queueDatabase.database.update("DownloadQueue", values, "id=" + currentItem!!.id, null)
                if (running) {
                    if (errorCodes[0] == 2 || errorCodes[1] == 2) {
                        queueDatabase.updateStatus(currentItem!!.id, 1)

                        //broadcast the downloaded item
                        val downloadTypeTemp = downloadType
                        val idTemp = itemId
                        // Type 5 reports the surah number and other types report the file number;
                        // for example, version "12_34_1" sends 12.
                        val versionCode: Int =
                            if (downloadTypeTemp == 5) surah!!.toInt() else fileNumber!!.toInt()
                        val bundle = Intent("sound_Download")
                        bundle.putExtra("id", idTemp)
                        bundle.putExtra("typeDownload", downloadTypeTemp)
                        bundle.putExtra("sureDownload", versionCode)
                        LocalBroadcastManager.getInstance(this@DownloadService).sendBroadcast(bundle)
                        if (listener != null) {
                            val versions =
                                parseVersion(this@DownloadService, currentItem!!.version)
                            listener!!.downloadCompleted(versions[0])
                        }

                        //check queue have other item
                        if (!queueDatabase.hasQueuedItems()) {
                            // stopDownloading removes the ongoing notification before the
                            // completion one is built.
                            stopDownloading()
                            if (notificationBuilder != null) notificationBuilder = null
                            if (notificationManager != null) notificationManager = null
                            if (notificationManager == null) notificationManager =
                                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

                            val pendingIntent =
                                notificationHelper.createPendingIntent(System.currentTimeMillis().toInt())
                            val helperContext = notificationHelper.context
                            val channelId = notificationHelper.channelId
                            val builder: NotificationCompat.Builder
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val title = MyApplication.getAppContext().resources.getString(2131820549)
                                val manager = notificationHelper.notificationManager
                                if (manager.getNotificationChannel(channelId) == null) {
                                    manager.createNotificationChannel(
                                        NotificationChannel(
                                            channelId,
                                            notificationHelper.channelName,
                                            NotificationManager.IMPORTANCE_LOW
                                        )
                                    )
                                }
                                builder = NotificationCompat.Builder(helperContext, channelId)
                                builder.setSmallIcon(2131231466)
                                    .setColor(ContextCompat.getColor(helperContext, 2131099769))
                                    .setContentTitle(title).setAutoCancel(true).setContentIntent(pendingIntent)
                            } else {
                                val title = MyApplication.getAppContext().resources.getString(2131820549)
                                builder = NotificationCompat.Builder(helperContext, channelId)
                                builder.setSmallIcon(2131231466).setContentTitle(title).setAutoCancel(true)
                                    .setChannelId(channelId).setContentIntent(pendingIntent)
                            }
                            notificationBuilder = builder
                            notificationManager = applicationContext
                                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                            val releaseHandler = Handler(Looper.getMainLooper())
                            // The completion notification is posted 500 ms later on the main
                            // looper, under the same id 1 that stopDownloading cancelled.
                            releaseHandler.postDelayed({
                                notificationManager!!.notify(1, notificationBuilder!!.build())
                            }, 500)
                        } else {
                            // downloadTask must be cleared, because onStartCommand only selects a
                            // row when it is null; this task has already finished, so cancel
                            // changes nothing here beyond clearing running.
                            if (downloadTask != null) {
                                downloadTask!!.running = false
                                downloadTask!!.cancel(true)
                                downloadTask = null
                            }
                            // Reruns the row selection so the next status 6 or 2 row starts in
                            // this same service.
                            onStartCommand(Intent(), -1, -1)
                        }
                    } else {
                        // Status 3 is set on the row before the service stops and the error
                        // notification replaces the ongoing one.
                        queueDatabase.updateStatus(currentItem!!.id, 3)
                        stopDownloading()
                        val totalTitle = notificationTitle
                        // For example, codes [18, 5] produce the message for 18 followed by the
                        // codes 118 and 205.
                        val msg = buildErrorMessage(errorCodes)
                        if (notificationBuilder != null) notificationBuilder = null
                        if (notificationManager != null) notificationManager = null
                        if (notificationManager == null) notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                        val pendingIntent =
                            notificationHelper.createPendingIntent(System.currentTimeMillis().toInt())
                        val helperContext = notificationHelper.context
                        val channelId = notificationHelper.channelId
                        val builder: NotificationCompat.Builder
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val manager = notificationHelper.notificationManager
                            if (manager.getNotificationChannel(channelId) == null) {
                                manager.createNotificationChannel(
                                    NotificationChannel(
                                        channelId,
                                        notificationHelper.channelName,
                                        NotificationManager.IMPORTANCE_LOW
                                    )
                                )
                            }
                            builder = NotificationCompat.Builder(helperContext, channelId)
                            builder.setSmallIcon(2131231466)
                                .setColor(ContextCompat.getColor(helperContext, 2131099769))
                                .setContentTitle(totalTitle).setContentText(msg).setAutoCancel(true)
                                .setContentIntent(pendingIntent)
                        } else {
                            builder = NotificationCompat.Builder(helperContext, channelId)
                            builder.setSmallIcon(2131231466)
                                .setColor(ContextCompat.getColor(helperContext, 2131099769))
                                .setContentTitle(totalTitle).setContentText(msg).setAutoCancel(true)
                                .setPriority(NotificationCompat.PRIORITY_LOW)
                                .setChannelId(channelId).setContentIntent(pendingIntent)
                        }
                        notificationBuilder = builder
                        notificationManager!!.notify(1, builder.build())
                    }
                }
            }
            // The list is refreshed whatever the outcome, including after a stopped task.
            if (listener != null) listener!!.updateList()
        }

    }

    // subclass definitions
    inner class LocalBinder : Binder()

    /**
     * The bound client implements this; updateProgress receives -1 for percent and size when a new
     * title is shown, and the real values once bytes flow.
     */
    interface DownloadListener {
        fun downloadCompleted(id: Int)
        fun updateProgress(percent: Int, size: Long, id: Int)
        fun updateList()
    }
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Needs at least three numeric parts separated by underscores; extra parts are ignored,
         * and too few or non-numeric parts throw. The preset 1 values are always overwritten.
         */
        fun parseVersion(
            context: DownloadService,
            version: String
        ): IntArray {
            val temp = IntArray(3)
            temp[0] = 1
            temp[1] = 1
            temp[2] = 1
            val section = version.split("_")
            temp[0] = section[0].toInt() //fileNumber
            temp[1] = section[1].toInt() //itemId
            temp[2] = section[2].toInt() //downloadType
            return temp
        }

        /**
         * Builds the notification title from string resources according to downloadType. Type 5
         * takes the surah name from a string array at index surah minus one and adds fileNumber,
         * while types other than 2, 3 and 5 use index fileNumber minus one. In both cases the name
         * is the text after the first ".", trimmed, so "12. Name" gives "Name". The item title
         * from ContentChecker is then appended, and the notification and listener get -1 progress.
         */
        fun updateProgressTitle(context: DownloadService) {
            if (context.downloadType == 3) {
                context.notificationTitle = MyApplication.getAppContext()
                    .getString(2131820631) + " "
            } else if (context.downloadType == 2) {
                context.notificationTitle = MyApplication.getAppContext()
                    .getString(2131820636) + " "
            } else if (context.downloadType == 5) {
                val nameSure = MyApplication.getAppContext().resources
                    .getStringArray(2130903101)
                val nameTemp = nameSure[context.surah!!.toInt() - 1]
                val surahNumberIndex = nameTemp.indexOf(".")
                val surahName = nameTemp.substring(surahNumberIndex + 1).trim()
                val surah =
                    surahName + " - " + context.getString(2131820741) + " " + context.fileNumber
                context.notificationTitle =
                    MyApplication.getAppContext().getString(2131820624) + " " + surah + " "
            } else {
                val nameSure = MyApplication.getAppContext().resources
                    .getStringArray(2130903101)
                val nameTemp = nameSure[context.fileNumber!!.toInt() - 1]
                val surahNumberIndex = nameTemp.indexOf(".")
                val surah = nameTemp.substring(surahNumberIndex + 1).trim()
                context.notificationTitle =
                    MyApplication.getAppContext().getString(2131820624) + " " + surah + " "
            }
            context.notificationTitle += context.downloadInfo.getTitle(context.itemId, context.downloadType)
            context.updateNotification(
                -1,
                context.notificationTitle,
                MyApplication.getAppContext().getString(2131821429)
            )
            if (context.listener != null) context.listener!!.updateProgress(
                -1,
                -1,
                context.downloadId
            )
        }

        /**
         * Same thresholds as the inline size text in doInBackground but with whole numbers:
         * 300,000 bytes gives "293 KB", and anything under 50 KiB gives an empty string.
         */
        fun formatSize(size: Long): String {
            var fileSizeStr = ""
            val sizeD = size.toDouble()
            fileSizeStr = when (true) {
                (sizeD < 50 * 1024) -> ""
                (sizeD < 1024 * 1024) -> {
                    DecimalFormat("##").format(sizeD / 1024) + " KB"
                }
                else -> {
                    DecimalFormat("##").format(sizeD / (1024 * 1024)) + " MB"
                }
            }
            return fileSizeStr
        }

        /**
         * If either code is 2, the success text is shown with 102, or with 202 when only the
         * second slot is 2. Otherwise the first code chooses the message, and the codes follow as
         * the first plus 100 and the second plus 200 when it is positive: [9, 0] gives 109, and
         * [18, 5] gives 118,205.
         */
        fun buildErrorMessage(errorCodes: IntArray): String {
            val error = errorCodes[0]
            if (error == 2 || errorCodes[1] == 2) {
                val successText = MyApplication.getAppContext().getString(2131821233)
                val code = if (error == 2) error + 100 else errorCodes[1] + 200
                return "$successText (" + MyApplication.getAppContext()
                    .getString(2131821103) + code + ")"
            }
            val error1: String = when (error) {
                0 -> MyApplication.getAppContext().getString(2131821627)
                1 -> MyApplication.getAppContext().getString(2131821287)
                18 -> MyApplication.getAppContext().getString(2131821280)
                4 -> MyApplication.getAppContext().getString(2131821746)
                5 -> MyApplication.getAppContext().getString(2131820591)
                6 -> MyApplication.getAppContext().getString(2131821281)
                7, 8 -> MyApplication.getAppContext().getString(2131821279)
                9, 10 -> MyApplication.getAppContext().getString(2131821287)
                else -> MyApplication.getAppContext().getString(2131821299)
            }

            var twoErrorCodes = "$error1 (${MyApplication.getAppContext().getString(2131821103)}${errorCodes[0] + 100}"

            if (errorCodes[1] > 0) twoErrorCodes += ",${errorCodes[1] + 200})"
            else
                twoErrorCodes += ")"

            return twoErrorCodes
        }


        /**
         * Chunk sizes of 204,800 bytes for the HTTP body and 102,400 bytes for zip extraction.
         */
        private const val DOWNLOAD_BUFFER = 200 * 1024
        private const val ZIP_BUFFER_SIZE = 100 * 1024
    }
}
