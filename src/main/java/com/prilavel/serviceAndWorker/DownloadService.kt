/*
 * Runs queued downloads one at a time as a foreground service. onStartCommand picks the next queue
 * row by its DownloadStatus, and startDownload copies that row into the service fields.
 * DownloadTask then fetches the file in the background, trying link1 and then link2, and resumes a
 * partial temp file with an HTTP Range request. Files are written through a plain path or, when a
 * tree URI is stored in preferences, through DocumentFile; useDocumentTree chooses the branch
 * everywhere. Finished archives are unpacked and both result codes are written back to the row,
 * after which onPostExecute either starts the next row through onStartCommand or stops and posts a
 * result notification.
 */
package com.prilavel.serviceAndWorker

import android.Manifest
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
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
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.prilavel.MyApplication
import com.prilavel.home.data.model.DownloadTimeout
import com.prilavel.setting.pref.AppPreferences
import app.config4.FontConfig
import app.config4.GlobalFunction
import app.download3.DownloadQueueStore
import app.file.AppHelper
import app.file.FileUtils
import downloadmodel.DownloadItem
import notification.DownloadNotifier
import app.permission.request.PermissionChecker
import app.service.freesound.HiltService
import app.storage.ContentStore
import app.storage.StoragePathResolver
import com.prilavel.hablolmatin.R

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

/**
 * All state for the current download lives in these service fields: startDownload and
 * doInBackground fill them and the notification helpers read them. Only one DownloadTask is kept,
 * and starting a new one cancels the previous one first.
 */
class DownloadService : HiltService() {

    /**
     * Copied from the queue row's sure value, or empty when that is null. For type 5 it is a
     * folder name and a title index, and on success it is the broadcast's sure extra.
     */
    lateinit var sureIndex: String
    /**
     * The one task in progress. onStartCommand treats a non-null value as busy and only refreshes
     * the list, so it must be cleared before onStartCommand is called to start the next row.
     */
    var downloadTask: DownloadTask? = null
    lateinit var context: DownloadService
    lateinit var downloadCatalog: ContentStore
    /**
     * Expected byte count from the queue row. Progress is computed against it; a read count equal
     * to it marks the file complete, and a larger count aborts the copy.
     */
    var totalSize: Int = 0
    /**
     * The row's fileName, which must hold three underscore-separated integers; parseVersion splits
     * it into firstNumber, subNumber and downloadType.
     */
    lateinit var version: String
    var downloadType: Int = 0
    /**
     * Plain directory path ending in a slash, rebuilt on each pass of doInBackground. In tree mode
     * it is still set and is used for the free-space check.
     */
    var downloadPath: String = ""
    var subNumber: Int = 0
    /**
     * Deepest DocumentFile folder for the current type; it is only set by the tree branch and only
     * read while useDocumentTree is true.
     */
    var targetFolder: DocumentFile? = null
    lateinit var documentHelper: FileUtils
    val binder = DownloadBinder()
    /**
     * link1 and link2 of the queue row, tried in this order; the same index i selects results[i]
     * in the task.
     */
    val downloadPaths = arrayOf("", "")
    /**
     * Taken from the row's filePassword field and appended after a dot to form the requested file
     * name.
     */
    lateinit var fileExtension: String
    lateinit var firstNumber: String
    lateinit var folderName: String
    lateinit var queueDb: DownloadQueueStore
    /**
     * The queue row being processed; onPostExecute uses its id to write the error codes and the
     * final status.
     */
    var currentItem: DownloadItem? = null
    /**
     * Built by showForegroundNotification and reused by updateNotification; it is replaced by a
     * result builder once the queue ends.
     */
    var notificationBuilder: NotificationCompat.Builder? = null

    var notificationManager: NotificationManager? = null
    lateinit var notificationHelper: DownloadNotifier
    /**
     * Chooses DocumentFile I/O over java.io for the temp file, the output and unpacking.
     * doInBackground sets it before any file is touched.
     */
    var useDocumentTree: Boolean = false
    /**
     * Id of the current row, sent with every progress callback so the listener can match it to a
     * list entry.
     */
    var queueId: Int = -1

    var notificationTitle: String? = null
    /**
     * Cast to DownloadListener at every use, so any fragment stored here must implement that
     * interface. While it is non-null, stopDownloading keeps the service alive.
     */
    var callbackFragment: Fragment? = null

    companion object {
        const val ZERO = 0

        /**
         * Splits on underscores and parses the first three parts, e.g. "12_3_1" gives [12, 3, 1].
         * Fewer than three parts, or a part that is not an integer, throws. The service argument
         * is not read.
         */
        fun parseVersion(service: DownloadService, version: String): IntArray {
            var intArray = intArrayOf(1, 1, 1)
            val parts = version.split("_")
            intArray[0] = parts[0].toInt()
            intArray[1] = parts[1].toInt()
            intArray[2] = parts[2].toInt()
            return intArray
        }

        /**
         * Works in kilobytes. 20480 bytes is 20 KB and gives an empty string, 102400 bytes gives
         * "100 KB", and 2097152 bytes is 2048 KB and gives "2 MB"; the pattern prints no decimals.
         */
        fun formatSize(bytes: Long): String {
            val kb = bytes / 1024.0
            return when {
                kb < 50 -> "" // keep blank for small files
                kb < 1024 -> DecimalFormat("##").format(kb) + " KB"
                else -> DecimalFormat("##").format(kb / 1024.0) + " MB"
            }
        }

        /**
         * Turns the two per-URL result codes into a message. When neither code is 2, the first
         * code picks the text and both codes follow, offset by 100 and 200. For example, [5, 0]
         * gives the text for 5 and then 105, while [18, 9] ends in "118,209)". A second code of 0
         * or less is left out.
         */
        fun buildResultText(results: IntArray): String {
            if (results[0] != 2 && results[1] != 2) {
                val resultMessage = when (results[0]) {
                    0 -> MyApplication.getAppContext().getString(R.string.apk_download_string_9)
                    1 -> MyApplication.getAppContext().getString(R.string.apk_download_string_7)
                    18 -> MyApplication.getAppContext().getString(R.string.download_service_string_4)
                    4 -> MyApplication.getAppContext().getString(R.string.apk_download_string_10)
                    5 -> MyApplication.getAppContext().getString(R.string.apk_download_string)
                    6 -> MyApplication.getAppContext().getString(R.string.apk_download_string_6)
                    7, 8 -> MyApplication.getAppContext().getString(R.string.apk_download_string_5)
                    9, 10 -> MyApplication.getAppContext().getString(R.string.apk_download_string_7)
                    else -> MyApplication.getAppContext().getString(R.string.apk_download_string_8)
                }

                val resultValue = resultMessage + " (" + MyApplication.getAppContext()
                    .getString(R.string.apk_download_string_3) + (results[0] + 100)

                return if (results[1] > 0) {
                    "$resultValue,${results[1] + 200})"
                } else {
                    "$resultValue)"
                }
            }

            // Reached when either code is 2. A first code of 2 yields 102; otherwise the second
            // code gives 202. The same leading text is always used.
            val errorCode = if (results[0] == 2) results[0] + 100 else results[1] + 200
            return MyApplication.getAppContext().getString(R.string.apk_download_string_4) + " (" +
                    MyApplication.getAppContext().getString(R.string.apk_download_string_3) + errorCode + ")"
        }

        /**
         * Builds the notification title from downloadType and appends the catalog folder name for
         * subNumber. It pushes the title with a fixed content string, leaves the progress bar
         * unchanged, and sends -1 for both progress and size to the listener.
         */
        fun refreshNotification(service: DownloadService) {
            service.notificationTitle =
                when (service.downloadType) {
                    2 /* translation */ -> {
                        MyApplication.getAppContext().getString(R.string.download_service_string) + " "
                    }

                    3 /* tafsir */ -> {
                        MyApplication.getAppContext().getString(R.string.draw_tafsir_title) + " "
                    }

                    // Type 5 indexes kindArray with sureIndex, which is 1-based, and also appends
                    // a label and firstNumber. Both values must be numeric, and sureIndex must
                    // fall within the array.
                    5 /* tafsir by ayeh */ -> {
                        val sureCode = service.sureIndex.toInt()
                        val sureName = MyApplication.getAppContext()
                            .getResources()
                            .getStringArray(R.array.kindArray)[sureCode - 1].run {
                            // Keeps the text after the first dot and trims spaces and control
                            // characters, e.g. "12. Abc" becomes "Abc"; with no dot, indexOf gives
                            // -1 and the whole entry is kept.
                            substring(indexOf(".") + 1).trim { it <= ' ' }
                        } + " - " + service.getString(R.string.telralor_widget_builder_set_text_view_text_2) + " " + service.firstNumber
                        "${MyApplication.getAppContext().getString(R.string.download_service_notification_title)} $sureName "
                    }

                    else -> {
                        // Every other type takes the 1-based array index from firstNumber instead.
                        val sureCode = service.firstNumber.toInt()
                        val sureName = MyApplication.getAppContext()
                            .getResources()
                            .getStringArray(R.array.kindArray)[sureCode - 1].run {
                            substring(indexOf(".") + 1).trim { it <= ' ' }
                        }
                        "${MyApplication.getAppContext().getString(R.string.download_service_notification_title)} $sureName "
                    }
                }

            // The += appends to the title just assigned, so the folder name lands after its
            // trailing space.
            service.notificationTitle += service.downloadCatalog.getFolderById(
                service.subNumber,
                service.downloadType
            )

            service.updateNotification(
                -1,
                service.notificationTitle,
                MyApplication.getAppContext().getString(R.string.download_service_string_8)
            )

            service.callbackFragment?.let { fragment ->
                (fragment as DownloadListener).updateProgress(-1, -1, service.queueId)
            }
        }
    }


    /**
     * Binding returns DownloadBinder, which hands out this instance so a client can set
     * callbackFragment directly.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Chooses the next queue row by DownloadStatus. Any row at 4 makes it stop. Otherwise the
     * lowest-id row at 6 is resumed; if there is none and the store reports active downloads, the
     * lowest-id row at 2 is moved to 4 and started. While a task is set, it only asks the listener
     * to refresh. onPostExecute calls it directly after marking the finished row.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Assigned first because showForegroundNotification and the task use this field as their
        // Context.
        context = this
        if (downloadTask == null) {
            downloadCatalog = ContentStore.getInstance(this)
            queueDb = DownloadQueueStore.getInstance(context)
            documentHelper = FileUtils

            /**
             * an entry is already marked as downloading
             * so nothing is started
             */
            val cursor: Cursor = queueDb.database
                .rawQuery("Select * from DownloadQueue where DownloadStatus = 4 order by id", null)
            cursor.moveToFirst()
            // 4 is the status this method writes before every start. A row still at 4 while
            // downloadTask is null therefore leads to stopping rather than starting a second
            // download.
            if (cursor.count > 0) {
                cursor.close()
                callbackFragment?.let { fragment ->
                    (fragment as DownloadListener).updateList()
                }
                stopDownloading()
                return START_NOT_STICKY
            }
            cursor.close()


            // Rows at status 6 are examined first and take priority over rows at 2.
            val cursor2: Cursor = queueDb.database
                .rawQuery("Select * from DownloadQueue where DownloadStatus = 6 order by id", null)
            cursor2.moveToFirst()
            if (cursor2.count <= 0) {
                cursor2.close()

                /**
                 * check if there is sed in wait situation start in order
                 */
                if (queueDb.hasActiveDownloads()) {
                    // Goes foreground before the task starts, because updateNotification
                    // force-unwraps the builder and manager made here.
                    showForegroundNotification()
                    val cursor3: Cursor = queueDb.database.rawQuery(
                        "Select * from DownloadQueue where DownloadStatus = 2 order by id",
                        null
                    )
                    cursor3.moveToFirst()
                    currentItem = null
                    if (cursor3.count > 0) {
                        currentItem = DownloadQueueStore.fromCursor(cursor3)
                        // Marked 4 before the download begins, so a later onStartCommand cannot
                        // pick the same row again.
                        queueDb.updateStatus(currentItem!!.id, 4)
                    }
                    cursor3.close()
                    startDownload(currentItem!!)
                    callbackFragment?.let { fragment ->
                        (fragment as DownloadListener).updateList()
                    }
                    return START_STICKY
                } else {
                    /**
                     * there is no missaian to download
                     * stop the service
                     */
                    stopDownloading()
                    return START_NOT_STICKY
                }
            } else {
                /**
                 * if there is sed that had been cancel by user
                 * start download again
                 */
                cursor2.close()
                showForegroundNotification()
                val cursor3: Cursor = queueDb.database.rawQuery(
                    "Select * from DownloadQueue where DownloadStatus = 6 order by id",
                    null
                )
                cursor3.moveToFirst()
                currentItem = null
                if (cursor3.count > 0) {
                    currentItem = DownloadQueueStore.fromCursor(cursor3)
                }
                cursor3.close()
                // The resumed row is also moved to 4; its partial temp file, if one exists, is
                // continued through the Range request in openConnection2.
                queueDb.updateStatus(currentItem!!.id, 4)
                startDownload(currentItem!!)
                callbackFragment?.let { fragment ->
                    (fragment as DownloadListener).updateList()
                    return START_NOT_STICKY
                }
            }
        } else {
            callbackFragment?.let { fragment ->
                (fragment as DownloadListener).updateList()
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Copies the row into the fields the task reads, then cancels any previous task before
     * creating a new one, so only one task ever uses the shared fields. AsyncTask.execute runs
     * doInBackground off the main thread and onPostExecute back on it.
     */
    fun startDownload(currentItem: DownloadItem) {
        version = currentItem.fileName
        totalSize = currentItem.fileSize
        downloadPaths[0] = currentItem.link1
        downloadPaths[1] = currentItem.link2
        fileExtension = currentItem.filePassword
        sureIndex = currentItem.sure ?: ""
        queueId = currentItem.id

        downloadTask?.let {
            it.running = false
            it.cancel(true)
            downloadTask = null
        }
        downloadTask = DownloadTask()
        downloadTask!!.execute()
    }


    /**
     * Creates the manager on first use and, on Android O and later, makes the progress channel if
     * it is absent. It then posts an ongoing notification with id 1, which startForeground adopts.
     * Every later updateNotification reissues id 1 and so replaces this notification.
     */
    fun showForegroundNotification() {
        if (notificationManager == null) {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        /**
         * show notification to say the file is downloading and wait
         * it is shown continue for now
         */
        notificationHelper = DownloadNotifier(context, notificationManager!!)
        val intent =
            notificationHelper.createPendingIntent(System.currentTimeMillis().toInt())

        notificationBuilder =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val channelId = notificationHelper.channelId
                val notificationChannel = notificationHelper.notificationManager
                if (notificationChannel.getNotificationChannel(channelId) == null) {
                    notificationChannel.createNotificationChannel(
                        androidx.browser.trusted.DownloadProgressChannel.create(
                            channelId,
                            notificationHelper.channelName
                        )
                    )
                }
                // The title starts empty; refreshNotification fills it in once the task knows the
                // type.
                NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_stat_notify_quran)
                    .setContentTitle("")
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setContentIntent(intent)
            } else {
                NotificationCompat.Builder(context, notificationHelper.channelId)
                    .setSmallIcon(R.drawable.ic_stat_notify_quran)
                    .setOngoing(true)
                    .setContentTitle("")
                    .setChannelId(notificationHelper.channelId)
                    .setContentIntent(intent)
            }

        val notification = notificationBuilder!!.build()
        notificationManager!!.notify(1, notification)
        startForeground(1, notification)
    }

    /**
     * Cancels the task and removes the foreground notification in every case. The builder and
     * manager are dropped and stopSelf is called only when no fragment is attached, so an attached
     * fragment keeps the service alive after the queue ends.
     */
    fun stopDownloading() {
        /**
         * check if downloading stopped
         * stop foreground state
         * cancel notification
         */
        downloadTask?.let {
            // running is cleared in addition to cancel, because copyStream and doInBackground loop
            // on running, not on isCancelled.
            it.running = false
            it.cancel(true)
            downloadTask = null
        }

        stopForeground(true)
        notificationManager?.cancel(1)

        if (callbackFragment == null) {
            if (notificationBuilder != null) {
                notificationBuilder = null
            }
            if (notificationManager != null) {
                notificationManager = null
            }
            stopSelf()
        }
    }

    /**
     * refresh notification
     * progressNo < 0 just For first step download icon move
     * progressNo >= 0 will change progress icon too
     */
    fun updateNotification(progress: Int, title: String?, content: String?) {
        // Requires showForegroundNotification to have run first, since both the builder and the
        // manager are force-unwrapped. Only exactly -1 skips the bar, and a null title or content
        // keeps the previous text.
        val builder = notificationBuilder!!

        if (progress != -1) {
            builder.setProgress(100, progress, false)

        }

        content?.let {
            builder.setContentText(it)
        }
        title?.let {
            builder.setContentTitle(it)
        }

        val notification = builder.build()
        notificationManager!!.notify(1, notification)
    }

    /**
     * Callbacks made on whatever fragment sits in callbackFragment. updateProgress receives a
     * percentage, the bytes so far and the queue id, or -1 values when only the title changed.
     */
    interface DownloadListener {
        fun updateProgress(progress: Int, downloaded: Long, queueId: Int)

        fun downloadCompleted(sureNumber: Int)

        fun updateList()
    }

    /**
     * Gives a bound client this service instance so it can set callbackFragment on it.
     */
    inner class DownloadBinder : Binder() {
        fun getService(): DownloadService = this@DownloadService
    }

    /**
     * Runs one queue row. doInBackground tries each URL in downloadPaths until one reaches state 2
     * and records a code per URL in results. onPostExecute then writes those codes to the row and
     * decides what happens next.
     */
    inner class DownloadTask : AsyncTask<String, Int, String?>() {
        /**
         * Loop flag for doInBackground and copyStream; onCancelled clears it, and so does the
         * service before it calls cancel.
         */
        var running = true

        /**
         * URL prefix for the current pass. For types 1 and 4 the folder name is appended to it
         * before the file name is added.
         */
        lateinit var baseUrl: String

        /**
         * Partial file named after the target with a .tmp suffix; only one of tempFile and
         * tempDocument is used, depending on useDocumentTree.
         */
        var tempFile: File? = null
        var tempDocument: DocumentFile? = null

        //توصیف گر فایل مقصد
        var tempRaf: RandomAccessFile? = null
        /**
         * Tree-mode output channel, which openOutput positions at the resume offset and
         * closeStreams closes.
         */
        var tempChannel: FileChannel? = null

        /**
         * اعلام پایان عملیات دانلود
         */
        var complete = false

        /**
         * برای ذخیره کردن کد خطا و هربار ذخیره می شود
         * و در آخر کار به تایع آپدیت دیتابیس داده می شود
         */
        val results: IntArray = intArrayOf(ZERO, ZERO)

        /**
         * current step of the download; 2 means the file is done,
         * any other final value is stored as the error code
         */
        var state: Int = 0

        /**
         * Readable total size shown after the percentage, e.g. "25% - 1.5 MB"; it is empty below
         * 50 KB.
         */
        var progressText: String = ""//for show in notification

        /**
         * Set by openConnection2 and then read by checkResumeRange, copyStream and closeStreams.
         */
        var connection: HttpURLConnection? = null

        /**
         * در حالت ریسوم از کجای فایل باید شروع شود
         */
        var resumeOffset = 0L

        fun checkResumeRange(): Boolean {
            /**
             * get file Sizes
             */
            val rangeHeader = connection!!.getHeaderField("content-range")
            return if (rangeHeader != null) {
                val fileSizes = rangeHeader.substring(6).split("-")
                val fileSize = if (useDocumentTree) {
                    tempDocument!!.length()
                } else {
                    tempFile!!.length()
                }

                if (fileSizes[0].equals("*/$fileSize", ignoreCase = true)) {
                    println("file already downloaded !")
                    return true
                }
                resumeOffset = fileSizes[0].toLong()
                false
            } else {
                /**
                 * if range eror occur
                 */
                val tempName = tempDocument?.name
                // Without the header the body is the whole file, so the partial file is dropped.
                // In tree mode an empty file with the same name is created again so openOutput has
                // a document to open, and resumeOffset stays 0.
                deleteTempFile()
                if (useDocumentTree) {
                    tempDocument = FileUtils.findOrCreateFile(targetFolder!!, tempName!!)
                }
                false
            }
        }

        /**
         * In plain mode the file is removed only if it exists; RandomAccessFile in "rw" mode
         * creates it again when openOutput runs.
         */
        fun deleteTempFile() {
            if (useDocumentTree) {
                tempDocument?.delete()
            } else {
                if (tempFile != null && tempFile!!.exists()) {
                    tempFile!!.delete()
                }
            }
        }

        /**
         * AsyncTask calls this instead of onPostExecute after cancel, so a cancelled task writes
         * nothing to the queue row. Clearing running stops the copy loop.
         */
        override fun onCancelled() {
            running = false
        }

        /**
         * Reads the body in 200 KB chunks and writes each one to the temp output. Progress is
         * reported only when the whole-percent value changes, e.g. 500000 of 2000000 bytes is 25.
         * Returns true when the stream ends or running is cleared. Returns false when more bytes
         * arrive than fileLength or any exception is thrown, and closes the streams in both false
         * cases.
         */
        fun copyStream(
            connection: HttpURLConnection,
            fileLength: Long,
            lastReadSize: Long,
            progressNo: Int
        ): Boolean {

            val bufferSize = 200 * 1024
            var lastReadSize1 = lastReadSize
            var progr = progressNo

            val bufferRead = ByteArray(bufferSize)

            var bytesRead = 0
            // State 13 remains if getting the input stream throws, and 19 once reading starts. If
            // the stream ends short of fileLength, 19 is the value left in results.
            state = 13
            try {
                val `is` = connection.inputStream
                state = 19
                val bis = BufferedInputStream(`is`, bufferSize)
                while (running) {
                    while (running) {
                        bytesRead = bis.read(bufferRead, 0, bufferSize)
                        if (bytesRead == -1) {
                            break
                        }
                        lastReadSize1 += bytesRead.toLong()

                        if (useDocumentTree) {
                            tempChannel!!.write(ByteBuffer.wrap(bufferRead, 0, bytesRead))
                        } else {
                            tempRaf!!.write(bufferRead, 0, bytesRead)
                        }

                        // A fileLength of 0 throws on this division; the catch below turns that
                        // into a false return.
                        val newStep = (100 * lastReadSize1 / fileLength).toInt()
                        if (newStep != progr) {
                            //call full update notification

                            updateNotification(
                                newStep,
                                notificationTitle,
                                "$newStep% - $progressText"
                            )
                            callbackFragment?.let { fragment ->
                                (fragment as DownloadListener).updateProgress(
                                    newStep,
                                    lastReadSize1,
                                    queueId
                                )
                            }
                            progr = newStep
                        }

                        // Reaching the exact size sets complete but keeps reading, so the next
                        // read normally returns -1 and ends the loop; any bytes beyond the size
                        // hit the check below.
                        if (lastReadSize1 == fileLength) {
                            complete = true
                            continue
                        }
                        if (lastReadSize1 > fileLength) {
                            state = 16
                            closeStreams()
                            return false
                        }
                    }
                    // The inner loop exits only at the end of the stream or when running is
                    // cleared. The first case returns here, and the second falls through to the
                    // final return true.
                    if (running && bytesRead == -1) {
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                closeStreams()
                return false
            }
            return true
        }

        /**
         * Does nothing unless copyStream saw the exact size. Sound types 1, 4 and 5 keep the file
         * as <name>.MTH. Other types rename to the requested name, unpack the archive into the
         * same folder and delete it, then set state 2, or 6 when unpacking failed.
         */
        fun finishDownload(
            subfolder: String,
            fullFileName: String
        ) {
            var unzipStatus: Boolean

            if (complete) {
                if (downloadType == 1 || downloadType == 4 || downloadType == 5) {//sound download
                    renameToFinal("$subfolder.MTH")

                    state = 2
                } else {
                    renameToFinal(fullFileName)
                    // Tree mode reads the zip through its content URI and writes each entry
                    // through createFile and openOutputStream; plain mode hands the directory path
                    // to AppHelper.unzip.
                    if (useDocumentTree) {
                        unzipStatus = false
                        try {
                            val folder = targetFolder!!
                            val zipDocument = folder.findFile(fullFileName)
                            val inputStream =
                                context.contentResolver.openInputStream(zipDocument!!.uri)
                            val bufferedInput = BufferedInputStream(inputStream)
                            val zipInput = ZipInputStream(bufferedInput)
                            var entryFolder: DocumentFile? = folder
                            while (true) {
                                val entry = zipInput.nextEntry
                                if (entry == null) {
                                    inputStream!!.close()
                                    bufferedInput.close()
                                    zipInput.close()
                                    unzipStatus = true
                                    break
                                }
                                try {
                                    val separator = File.separator
                                    // Both separator styles are normalised, so "a\b.txt" becomes
                                    // "a/b.txt" on Android.
                                    var entryName = entry.name
                                        .replace("\\", separator)
                                        .replace("/", separator)
                                    // An entry with a ".." segment is skipped, so no entry can
                                    // name a folder above the target folder.
                                    if (entryName.split(separator).any { it == ".." }) {
                                        continue
                                    }
                                    entryFolder = folder
                                    // entries inside a folder are written to that folder
                                    if (entryName.contains(separator)) {
                                        val lastIndex = entryName.lastIndexOf(separator)
                                        val dirName = entryName.substring(0, lastIndex)
                                        entryName = entryName.substring(lastIndex + 1)
                                        entryFolder = if (folder.findFile(dirName) == null) {
                                            folder.createDirectory(dirName)
                                        } else {
                                            folder.findFile(dirName)
                                        }
                                    }
                                    if (entryName.length != 0) {
                                        val entryFile = entryFolder!!.createFile("", entryName)
                                        val outputStream =
                                            context.contentResolver.openOutputStream(entryFile!!.uri)
                                        val bufferedOutput = BufferedOutputStream(outputStream)
                                        val entrySize = entry.size
                                        val buffer = ByteArray(102400)
                                        var written = 0
                                        try {
                                            while (true) {
                                                val read = zipInput.read(buffer, 0, 102400)
                                                // Stops at the end of the entry or once the declared
                                                // size has been written; entries with an unknown
                                                // size of -1 are copied until read returns nothing.
                                                if (read <= 0 || (entrySize >= 0 && written >= entrySize)) {
                                                    break
                                                }
                                                bufferedOutput.write(buffer, 0, read)
                                                written += read
                                            }
                                        } finally {
                                            bufferedOutput.close()
                                        }
                                    }
                                } catch (e: IOException) {
                                    // An I/O error on one entry ends unpacking with unzipStatus
                                    // still false, so the download finishes with state 6.
                                    e.printStackTrace()
                                    zipInput.close()
                                    break
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    } else {
                        unzipStatus = AppHelper.unzip(
                            downloadPath,
                            fullFileName
                        )
                    }

                    // The archive is deleted whether or not unpacking succeeded.
                    if (useDocumentTree) {
                        targetFolder!!.findFile(fullFileName)!!.delete()
                    } else {
                        File("$downloadPath$fullFileName").delete()
                    }

                    state = 2

                    if (!unzipStatus) state = 6
                }
            }
        }

        /**
         * Tries each URL in order, stopping early on state 2 or when running is cleared. Each pass
         * resets the per-file fields and prepares the target folder. It skips work when the file
         * is already present; otherwise it connects, resumes and copies, leaving a code in
         * results[downlPathIndex]. onPostExecute reads the outcome from results.
         */
        override fun doInBackground(vararg args: String): String? {
            state = 1

            var downlPathIndex = 0

            // تا وقتی که از لیست ثانویه مسیر ها تمام شود یا هیچ فایلی دانلود نگردد ادامه پیدا می کند
            while (running && downlPathIndex < downloadPaths.size && state != 2) {
                baseUrl = downloadPaths[downlPathIndex]//مسیر هر باری  دانلود یک فایل

                val fileDownloadSize = totalSize.toLong()

                /**
                 * reset all params
                 */
                complete = false
                resumeOffset = 0L
                progressText = ""
                // Same thresholds as formatSize, but with up to two decimals, e.g. 1572864 bytes
                // gives "1.5 MB".
                progressText = when {
                    fileDownloadSize < 50 * 1024 -> ""
                    fileDownloadSize < 1024 * 1024 -> DecimalFormat("##.##").format(
                        fileDownloadSize / 1024.0
                    ) + " KB"

                    else -> DecimalFormat("##.##").format(fileDownloadSize / (1024.0 * 1024)) + " MB"
                }

                // Parsed again on each pass from the same version, so both passes use the same
                // type and numbers.
                val parsedVersion = parseVersion(this@DownloadService, version)
                firstNumber = parsedVersion[0].toString()
                subNumber = parsedVersion[1]
                downloadType = parsedVersion[2]

                folderName = downloadCatalog.getNameById(subNumber, downloadType)

                /**
                 * create folder if it is not exist
                 */
                val directoryStatus = if (!FontConfig.isFontEnabled && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // directoryStatus is 0 when FontConfig.isFontEnabled is false and write
                        // permission is missing; on Android R and later the app must also not be
                        // the external storage manager. A 0 becomes state 18 below.
                        PermissionChecker.isAnyPermissionMissing(
                            context,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ) && !Environment.isExternalStorageManager()
                    } else {
                        PermissionChecker.isAnyPermissionMissing(
                            context,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        )
                    })
                ) {
                    0
                } else {
                    // With a stored sdUri the tree branch is used, unless checkDirectoryUpdate
                    // reports a change for the resolved root, which also yields 0.
                    if (AppPreferences.getInstance(context).sdUri.isNotEmpty()) {
                        val prefHelper = AppPreferences.getInstance(context)
                        val oldRoot =
                            StoragePathResolver().resolveDirectory(context)
                        val resultSdUri = prefHelper.sdUri
                        if (resultSdUri.isEmpty() || StoragePathResolver.checkDirectoryUpdate(
                                context,
                                oldRoot
                            )
                        ) {
                            0
                        } else {
                            // Only this line sets useDocumentTree; the plain-path branch below
                            // clears it again when the tree is no longer set.
                            useDocumentTree = true

                            val sdcardUri = Uri.parse(resultSdUri)
                            val root =
                                DocumentFile.fromTreeUri(context, sdcardUri)!!

                            // Only the last non-empty segment of the download path is used; a path
                            // ending in "/X/" gives "X". That folder is found or created under the
                            // tree root unless the root's name already ends with it.
                            val prilavelPath =
                                StoragePathResolver().getDownloadPath(context)
                                    .split("/").dropLastWhile { it.isEmpty() }
                            val prilavelFolderName = prilavelPath[prilavelPath.size - 1]

                            var prilavelFolder = root
                            if (!prilavelFolder.name!!.endsWith(prilavelFolderName)) {
                                prilavelFolder = FileUtils.findOrCreateDirectory(
                                    prilavelFolder,
                                    prilavelFolderName
                                )
                            }
                            // Each type builds a DocumentFile chain that mirrors the path written
                            // to downloadPath. Types 2 and 3 add one folder, type 1 adds Tartil
                            // and folderName, type 4 adds folderName and guya, and type 5 adds
                            // those plus sureIndex.
                            when (downloadType) {
                                //creating it current tree and rewriting downloadPath
                                2 -> { //translation Folder
                                    downloadPath = "${oldRoot}/Tarjomeh/"
                                    val foldTarjomeh = FileUtils.findOrCreateDirectory(
                                        prilavelFolder,
                                        "Tarjomeh"
                                    )
                                    /**
                                     * translation tree is like (sd)/(Special App folder)/(Prilavel)/Tarjomeh
                                     */
                                    prilavelFolder = foldTarjomeh
                                }

                                3 -> { //Interpretation Folder
                                    downloadPath = "${oldRoot}/Tafsir/"
                                    val foldTafsir = FileUtils.findOrCreateDirectory(
                                        prilavelFolder,
                                        "Tafsir"
                                    )
                                    /**
                                     * tafsir tree is like (sd)/(Special App folder)/(Prilavel)/Tafsir
                                     */
                                    prilavelFolder = foldTafsir
                                }

                                1 -> {
                                    downloadPath = "${oldRoot}/Tartil/${folderName}/"
                                    val foldTartil = FileUtils.findOrCreateDirectory(
                                        prilavelFolder,
                                        "Tartil"
                                    )
                                    prilavelFolder =
                                        FileUtils.findOrCreateDirectory(foldTartil, folderName)
                                }

                                4 -> {
                                    downloadPath =
                                        "${oldRoot}/Tarjomeh/${folderName}/guya/"
                                    val foldTarjomeh = FileUtils.findOrCreateDirectory(
                                        prilavelFolder,
                                        "Tarjomeh"
                                    )
                                    val foldName =
                                        FileUtils.findOrCreateDirectory(foldTarjomeh, folderName)
                                    prilavelFolder = FileUtils.findOrCreateDirectory(
                                        foldName,
                                        "guya"
                                    )
                                }

                                5 -> {
                                    downloadPath =
                                        "${oldRoot}/Tafsir/${folderName}/guya/${sureIndex}/"
                                    val foldTafsir = FileUtils.findOrCreateDirectory(
                                        prilavelFolder,
                                        "Tafsir"
                                    )
                                    val foldName =
                                        FileUtils.findOrCreateDirectory(foldTafsir, folderName)
                                    val foldGuya =
                                        FileUtils.findOrCreateDirectory(foldName, "guya")
                                    prilavelFolder =
                                        FileUtils.findOrCreateDirectory(foldGuya, sureIndex)
                                }
                            }

                            // A type not listed above leaves targetFolder at the app folder
                            // itself.
                            targetFolder = prilavelFolder
                            1
                        }
                    } else {
                        val prilavelPath =
                            StoragePathResolver().getDownloadPath(this@DownloadService)
                        // Clears a tree flag left by an earlier row, since this field outlives
                        // each task.
                        useDocumentTree = false
                        when (downloadType) {
                            2 -> { //translation Folder
                                downloadPath = "${prilavelPath}/Tarjomeh/"
                            }

                            3 -> { //Interpretation Folder
                                downloadPath = "${prilavelPath}/Tafsir/"
                            }

                            1 ->
                                downloadPath = "${prilavelPath}/Tartil/${folderName}/"

                            4 -> {
                                downloadPath = "${prilavelPath}/Tarjomeh/${folderName}/guya/"
                            }
                            5 ->
                                downloadPath = "${prilavelPath}/Tafsir/${folderName}/guya/${sureIndex}/"

                        }
                        // mkdirs creates every missing parent of downloadPath.
                        File(downloadPath).mkdirs()
                        1
                    }
                }

                if (directoryStatus == 0) {
                    /**
                     * if we can not make dir cause app permission isn't granted
                     */
                    state = 18
                    // results is indexed by the same counter as downloadPaths, so each URL gets
                    // its own code; buildResultText shows this 18 as code 118.
                    results[downlPathIndex] = 18
                } else {

                    // Files of types 2 and 3 are named after the catalog entry for subNumber.
                    // Every other type uses firstNumber, so version "12_3_1" gives "12." followed
                    // by fileExtension.
                    val subFolderName = when (downloadType) {
                        3 -> {//Tafsir

                            downloadCatalog.getNameById(subNumber, downloadType)
                        }

                        2 -> {//Tarjomeh

                            downloadCatalog.getNameById(subNumber, downloadType)
                        }

                        else -> {
                            firstNumber
                        }
                    }
                    val fullFileName = "$subFolderName.$fileExtension"
                    // For sound types the final file is <name>.MTH, so its presence means done.
                    // Other types are unpacked and then deleted, so the catalog's hasDataFiles is
                    // asked instead.
                    val fileExist = if (downloadType == 1 || downloadType == 4 || downloadType == 5) {
                        if (downloadType != 5) {
                            // Types 1 and 4 extend the URL with the folder name; type 5 does not.
                            baseUrl += "${folderName}/"
                        }
                        val rarFileName = "$subFolderName.MTH"

                        if (useDocumentTree) {
                            targetFolder!!.findFile(rarFileName) != null
                        } else {
                            val rarFile = File("$downloadPath$rarFileName")
                            rarFile.exists()
                        }
                    } else {
                        downloadCatalog.hasDataFiles(subNumber, downloadType)
                    }

                    /**
                     * check if file full downloaded
                     */
                    if (fileExist) {
                        // برای اینکه در حالت دانلود 2 فایل یا بیش تر اگر قبلا همه یا حتی یکی دانلود شده باشد
                        //state برابر فینیش شد قرار نگرفته و مجدد فایل ها در حالت پس زمینه دانلود نشوند

                        state = 2
                        // Storing 2 in results lets onPostExecute treat the row as finished.
                        results[downlPathIndex] = 2
                    } else {
                        var connectionStatus = true
                        try {

                            // Titles the notification for this file before any network work
                            // starts.
                            refreshNotification(this@DownloadService)
                            publishProgress(0)

                            // 18 is the code left if creating the temp handle throws.
                            state = 18
                            val tempFileName = "$subFolderName.tmp"
                            if (useDocumentTree) {
                                tempDocument =
                                    FileUtils.findOrCreateFile(targetFolder!!, tempFileName)
                            } else {
                                tempFile = File("$downloadPath$tempFileName")
                            }
                            // A failed connect returns false and leaves state 1, or 9 if the URL
                            // itself was rejected. Because connectionStatus stays true, that value
                            // becomes this URL's code.
                            if (openConnection2(fullFileName)) {

                                state = 10
                                // Any reply other than 200 or 206, or an error while reading the
                                // code, counts as a refusal.
                                val lastReadSize = try {
                                    val serverResponseCode = connection!!.responseCode
                                    serverResponseCode == 200 || serverResponseCode == 206
                                } catch (e: Exception) {
                                    false
                                }
                                if (!lastReadSize) {
                                    // After a refusal, connectionStatus is false only if a
                                    // non-empty partial file exists; with no partial file the
                                    // refusal is recorded and the next URL is tried.
                                    connectionStatus = if (useDocumentTree) {
                                        tempDocument == null || tempDocument!!.length() == 0L
                                    } else {
                                        !tempFile!!.exists()
                                    }
                                    connection!!.disconnect()
                                } else {
                                    // A true result means the partial file is already complete.
                                    // continue skips the counter step, and the loop then ends on
                                    // state 2.
                                    if (checkResumeRange()) {
                                        state = 2
                                        continue
                                    } else {

                                        state = 17

                                        // The row is refused with state 5 when free space at
                                        // downloadPath is not larger than the full size, even when
                                        // part of the file is already on disk.
                                        val lastReadSize1 = GlobalFunction.getInstance()
                                            .getAvailableSpace(downloadPath)

                                        if (fileDownloadSize >= lastReadSize1) {
                                            state = 5
                                            results[downlPathIndex] = 5
                                            connection!!.disconnect()
                                            return (null)
                                        }
                                        state = 18
                                        // Writing starts at resumeOffset, the start of the range
                                        // the server sent, so new bytes follow the partial data.
                                        openOutput(resumeOffset)


                                        // Initial progress comes from what is already on disk;
                                        // 500000 of 2000000 bytes resumes at 25%. A
                                        // fileDownloadSize of 0 throws here and lands in the catch
                                        // below.
                                        var progrInt = (100 * resumeOffset / fileDownloadSize).toInt()
                                        if (progrInt != -1) {

                                            updateNotification(
                                                progrInt,
                                                notificationTitle,
                                                "$progrInt% - $progressText"
                                            )
                                            callbackFragment?.let { fragment ->
                                                (fragment as DownloadListener).updateProgress(
                                                    progrInt,
                                                    resumeOffset,
                                                    queueId
                                                )
                                            }
                                        } else {
                                            progrInt = -1
                                        }
                                        // 14 marks the step just before copying; copyStream
                                        // overwrites it with its own states at once.
                                        state = 14
                                        if (copyStream(
                                                connection!!,
                                                fileDownloadSize,
                                                resumeOffset,
                                                progrInt
                                            )
                                        ) {
                                            // Output is closed before finishDownload renames and
                                            // reads the file.
                                            closeStreams()
                                            finishDownload(subFolderName, fullFileName)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception in this pass closes the streams and leaves the current
                            // state as the URL's code.
                            closeStreams()
                            val message = e.message
                            if (message != null) {
                                Log.e("Error: ", message)
                                println(message)
                            }
                        }

                        // With a partial file present, the counter is stepped back and the partial
                        // file deleted. The same URL is then requested again without a Range
                        // header.
                        if (connectionStatus) {
                            results[downlPathIndex] = state
                        } else {
                            //retry the same path
                            downlPathIndex--
                            deleteTempFile()
                        }
                    }
                }
                downlPathIndex++
            }
            return null
        }

        /**
         * replaces any existing file of that name with the finished temp file
         */
        fun renameToFinal(name: String) {
            // An existing file with the final name is removed first so the temp file can take its
            // place.
            if (useDocumentTree) {
                targetFolder!!.findFile(name)?.delete()
                tempDocument!!.renameTo(name)
            } else {
                val file = File("$downloadPath$name")
                file.delete()
                tempFile!!.renameTo(file)
            }
        }

        /**
         * Closes whichever outputs were opened and disconnects without clearing the fields. A null
         * connection only throws inside the try, where the exception is printed.
         */
        fun closeStreams() {
            tempRaf?.let {
                try {
                    tempRaf!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            tempChannel?.let {
                try {
                    tempChannel!!.close()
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
         * Runs on the main thread after doInBackground. The two codes are saved to the row first.
         * A 2 in either slot marks the row 1, broadcasts sound_Download, and starts the next row
         * or ends the queue. Any other outcome marks the row 3, stops, and shows the result text.
         * The listener is told to refresh in every case.
         */
        override fun onPostExecute(data: String?) {
            val output = results

            val values = ContentValues()
            values.put("ErrorCode1", output[0])
            values.put("ErrorCode2", output[1])
            // The row is matched by its id, which is built into the where clause.
            queueDb.database.update("DownloadQueue", values, "id=${currentItem!!.id}", null)
            if (running) {
                if (output[ZERO] == 2 || output[1] == 2) {
                    // Status 1 must be written before onStartCommand below; otherwise that call
                    // would still find this row at 4 and stop instead of starting the next row.
                    queueDb.updateStatus(currentItem!!.id, 1)
                    val downType = downloadType
                    val subNum = subNumber
                    val firNum =
                        when (downType) {
                            // Type 5 reports sureIndex as the sure extra; every other type reports
                            // firstNumber.
                            5 -> sureIndex.toInt()
                            else -> firstNumber.toInt()
                        }
                    // Sent through LocalBroadcastManager, so only receivers registered in this app
                    // process get it.
                    val intent = Intent("sound_Download")
                        .apply {
                            putExtra("id", subNum)
                            putExtra("typeDownload", downType)
                            putExtra("sureDownload", firNum)
                        }

                    LocalBroadcastManager.getInstance(this@DownloadService)
                        .sendBroadcast(intent)

                    // The listener gets the first number parsed from the row's fileName, which for
                    // type 5 can differ from the broadcast's sure extra.
                    callbackFragment?.let { fragment ->
                        val parsedVersion = parseVersion(this@DownloadService, currentItem!!.fileName)
                        (fragment as DownloadListener).downloadCompleted(parsedVersion[0])
                    }

                    if (queueDb.hasActiveDownloads()) {
                        // downloadTask is cleared first because onStartCommand only refreshes the
                        // list while a task is set.
                        downloadTask?.let {
                            it.running = false
                            it.cancel(true)
                            downloadTask = null
                        }
                        // Called directly with an empty Intent and -1 values; it reads the queue
                        // again and starts the next row on this same service.
                        onStartCommand(Intent(), -1, -1)
                    } else {
                        /**
                         * there is no sed for download
                         */
                        stopDownloading()
                        if (notificationBuilder != null) {
                            notificationBuilder = null
                        }
                        if (notificationManager != null) {
                            notificationManager = null
                        }
                        // stopDownloading has removed the foreground notification, so a new
                        // manager and builder are made for an auto-cancelling completion notice.
                        if (notificationManager == null) {
                            notificationManager =
                                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        }

                        val intent = notificationHelper.createPendingIntent(
                            System.currentTimeMillis().toInt()
                        )
                        val contex = notificationHelper.context
                        notificationBuilder =
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                val title = MyApplication.getAppContext().resources.getString(
                                    R.string.download_service_title
                                )
                                val channelId = notificationHelper.channelId
                                val notificationChannel =
                                    notificationHelper.notificationManager
                                if (notificationChannel.getNotificationChannel(channelId) == null) {
                                    notificationChannel.createNotificationChannel(
                                        androidx.core.graphics.DownloadResultChannel.create(
                                            channelId,
                                            notificationHelper.channelName
                                        )
                                    )
                                }

                                NotificationCompat.Builder(contex, channelId)
                                    .setSmallIcon(R.drawable.ic_stat_notify_quran)
                                    .setColor(
                                        ContextCompat.getColor(
                                            contex,
                                            R.color.show_notification_notification_color
                                        )
                                    )
                                    .setContentTitle(title)
                                    .setAutoCancel(true)
                                    .setContentIntent(intent)

                            } else {
                                val title = MyApplication.getAppContext().resources.getString(
                                    R.string.download_service_title
                                )
                                NotificationCompat.Builder(
                                    contex,
                                    notificationHelper.channelId
                                )
                                    .setSmallIcon(R.drawable.ic_stat_notify_quran)
                                    .setContentTitle(title)
                                    .setAutoCancel(true)
                                    .setChannelId(notificationHelper.channelId)
                                    .setContentIntent(intent)
                            }

                        notificationManager =
                            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                        // The completion notice reuses id 1 and is posted 500 ms later on the main
                        // looper.
                        Handler(Looper.getMainLooper()).postDelayed(
                            Runnable { notificationManager!!.notify(1, notificationBuilder!!.build()) },
                            500
                        )
                    }
                } else {
                    // Failure leaves the row at 3 and stops the service without starting any other
                    // queued row.
                    queueDb.updateStatus(currentItem!!.id, 3)
                    stopDownloading()
                    // Built from both codes; [5, 9] gives the text for 5 followed by "105,209".
                    val msgForDownm = buildResultText(output)
                    val tilte = notificationTitle

                    /**
                     * after download complete show notification
                     */
                    val notId = 1
                    if (notificationBuilder != null) {
                        notificationBuilder = null
                    }
                    if (notificationManager != null) {
                        notificationManager = null
                    }
                    if (notificationManager == null) {
                        notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    }

                    val contex = notificationHelper.context
                    val intent = notificationHelper.createPendingIntent(
                        System.currentTimeMillis().toInt()
                    )
                    // Same kind of builder as the success case, but it uses the row's title and
                    // puts the result text in the content.
                    notificationBuilder =
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            val channelId = notificationHelper.channelId
                            val notificationChannel =
                                notificationHelper.notificationManager
                            if (notificationChannel.getNotificationChannel(channelId) == null) {
                                notificationChannel.createNotificationChannel(
                                    androidx.core.graphics.DownloadResultChannel.create(
                                        channelId, notificationHelper.channelName
                                    )
                                )
                            }
                            NotificationCompat.Builder(contex, channelId)
                                .setSmallIcon(R.drawable.ic_stat_notify_quran)
                                .setColor(
                                    ContextCompat.getColor(
                                        contex,
                                        R.color.show_notification_notification_color
                                    )
                                )
                                .setContentTitle(tilte)
                                .setContentText(msgForDownm)
                                .setAutoCancel(true)
                                .setContentIntent(intent)
                        } else {
                            NotificationCompat.Builder(contex, notificationHelper.channelId)
                                .setSmallIcon(R.drawable.ic_stat_notify_quran)
                                .setColor(
                                    ContextCompat.getColor(
                                        contex,
                                        R.color.show_notification_notification_color
                                    )
                                )
                                .setContentTitle(tilte)
                                .setContentText(msgForDownm)
                                .setAutoCancel(true)
                                .setPriority(NotificationCompat.PRIORITY_LOW)
                                .setChannelId(notificationHelper.channelId)
                                .setContentIntent(intent)
                        }

                    // Issue the notification.
                    notificationManager!!.notify(notId, notificationBuilder!!.build())
                }
            }
            //آپدیت شود
            callbackFragment?.let { fragment ->
                (fragment as DownloadListener).updateList()
            }
        }

        /**
         * opens the connection for the file and asks only for the rest
         * of an existing partial file; false if it could not connect
         */
        fun openConnection2(fullFileName: String): Boolean {
            // Only spaces are encoded, so "a b.zip" becomes "a%20b.zip"; every other character is
            // sent as it is.
            val urlString = "$baseUrl$fullFileName".replace(" ", "%20")
            return try {
                state = 9

                val url = URL(urlString)
                connection = url.openConnection() as HttpURLConnection
                // Tree mode only checks that tempDocument is set, so an empty document still sends
                // "bytes=0-". Plain mode sends a range only when the file exists. With 1048576
                // bytes on disk, the header is "bytes=1048576-".
                val tempFileIsExist = if (useDocumentTree) {
                    tempDocument != null
                } else {
                    tempFile!!.exists()
                }
                if (tempFileIsExist) {
                    connection!!.allowUserInteraction = true
                    val byteRange = "bytes=${if (useDocumentTree) tempDocument!!.length() else tempFile!!.length()}-"
                    connection!!.setRequestProperty("Range", byteRange)
                }
                // Connect and read timeouts come from the app's stored initial config.
                val downloadTimeout: DownloadTimeout =
                    AppPreferences.getInstance(context).initialAppConfig.downloadTimeout
                connection!!.connectTimeout = downloadTimeout.connectTimeout
                connection!!.readTimeout = downloadTimeout.readTimeout
                // State is 9 while the URL is built and opened, and 1 from here on; a failed
                // connect therefore reports 1, and a malformed URL reports 9.
                state = 1

                connection!!.connect()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                closeStreams()
                false
            }
        }

        /**
         * Opens the temp file for read-write without truncating it and moves the write position to
         * limit. In plain mode, RandomAccessFile creates the file if it is missing.
         */
        fun openOutput(limit: Long) {
            if (useDocumentTree) {
                val pfd =
                    contentResolver.openFileDescriptor(tempDocument!!.uri, "rw")!!
                val fileOutputStream =
                    FileOutputStream(pfd.fileDescriptor)
                tempChannel = fileOutputStream.channel
                tempChannel!!.position(limit)
            } else {
                tempRaf = RandomAccessFile(tempFile, "rw")
                tempRaf!!.seek(limit)
            }
        }
    }
}
