/*
 * Fetches news from a web service, stores new items in the local SQLite news table and sets when
 * the next poll runs. refreshNewsIfDue checks timestamps in preferences to decide whether a fetch
 * is due. requestNewsList builds the query from recent stored news ids, a code derived from which
 * of three other packages are installed, the saved group keys and liked opinion ids, then sends it
 * with Retrofit and RxJava; it also starts update, ticket and config checks on IO coroutines. The
 * reply reaches onResponse, which acts only while requestState is 1: news records go to
 * saveNewsRecord, update records go to enqueueForceUpdate, and then the optional activity is told
 * or an event is posted before the next poll is scheduled. The preference keys timeNews,
 * timeNews2, pollInterval and maxId carry state between runs.
 */
package news.sync

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.core.network.retrofit.APIInterface
import com.prilavel.news.service.ShowNotification
import com.prilavel.news.ui.list.ShowNewsActivity
import com.prilavel.serviceAndWorker.worker.ForceUpdateDlWorker
import com.prilavel.setting.pref.AppPreferences
import app.download2.AppDownloadLinkFetcher
import app.db.NewsTable
import helper.AppHelper
import app.support.AppUtils
import app.sync.NewsSyncScheduler
import app.model3.StringPair
import app.event.bus.EventBus as AppEventBus
import app.config.startup.CallInitialAppConfigUseCase
import app.home.HomeRepository
import repository.TicketRepository
import ticket.showTicketNotifications
import callback.ApiCallback
import app.config4.GlobalFunction
import device.DeviceUtils
import database.PrimaryDatabase
import app.scheduler.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.internal.debugmeta.AppUpdateRepository
import java.io.File
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Polls the news web service, validates responses, and persists new news items to SQLite.
 * Schedules its own next sync via [NewsSyncScheduler]. Optional [NewsCallback] notifies a UI controller.
 */
class NewsFetcher(
    private val context: Context,
    private val forceFetch: Boolean,
    private val newsView: ShowNewsActivity?
) : AppDownloadLinkFetcher.ResponseListener {

    /**
     * Assigned in refreshNewsIfDue just before a fetch; as a lateinit property it throws
     * UninitializedPropertyAccessException if read before that assignment.
     */
    private lateinit var newsDatabase: NewsTable
    @JvmField
    val settings: AppPreferences = AppPreferences.getInstance(context)
    /**
     * Holds AppHelper.instance after init, or null when the opinion table could not be prepared.
     */
    private val opinionDb: AppHelper?
    private var requestState = 0

    init {
        // Locking on the AppHelper class keeps two fetchers built at the same time from each
        // creating the shared instance.
        opinionDb = synchronized(AppHelper::class.java) {
            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper(0)
            }
            run {
                if (PrimaryDatabase.getInstance()
                        .database != null
                ) try {
                    PrimaryDatabase.getInstance()
                        .database.execSQL(
                            "create table if not exists opinion_tbl (id integer primary key autoincrement,id_server integer  DEFAULT (0),user_opinion text DEFAULT (''),answer text  DEFAULT (''),statusLike integer  DEFAULT (1))"
                        )
                    // return@run leaves only the run block, skipping the reset below, so the
                    // instance survives once opinion_tbl exists.
                    return@run
                } catch (ex: Exception) {
                }
                // Reached when the primary database is null or the CREATE TABLE threw;
                // AppHelper.instance and therefore opinionDb both end up null.
                AppHelper.instance = null
            }
            AppHelper.instance
        }
    }

    /**
     * Sends the news request and returns at once; the reply comes back later through onResponse
     * because afc's listener is this fetcher.
     */
    fun requestNewsList() {
        var versionLang = settings.appLanguage
        var news_id = ""
        val idNewsArray: IntArray
        // If the local query throws, news_id keeps whatever was joined so far (possibly empty) and
        // the request is still sent.
        try {
            // Takes at most the 10 newest idnew values by local id whose language contains the
            // current app language, e.g. ids 42, 41, 40 become "42~41~40".
            val query =
                "SELECT (idnew) FROM TABALE_NEWS where language like ?  ORDER BY id DESC LIMIT 10;"
            val cursor = NewsTable.getDatabase().rawQuery(query, arrayOf("%$versionLang%"))
            val k = cursor.count
            idNewsArray = IntArray(k)
            cursor.moveToFirst()
            for (i in 0 until k) {
                idNewsArray[i] = cursor.getInt(cursor.getColumnIndexOrThrow("idnew"))
                news_id = news_id + idNewsArray[i]
                cursor.moveToNext()
                // The separator goes after every id except the last, so one id gives "42" with no
                // trailing "~".
                if (i != k - 1) {
                    news_id += "~"
                }
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val globalFunction = GlobalFunction.getInstance()
        val isKimiaInstall = globalFunction.isAppInstalled(context, "com.prilavel.kimia")
        val isBadesabaInstall = globalFunction.isAppInstalled(context, "com.prilavel.badesaba")
        val isbabonnaeimInstall = globalFunction.isAppInstalled(context, "com.prilavel.babonnaeim")
        val userDevice: Int
        // The code depends on which of the three checked packages are installed, in the order they
        // are read above: all three give 5, only the second gives 8, first and third give 13,
        // first and second give 14, only the first gives 11, second and third give 6, only the
        // third gives 7, none gives 1.
        userDevice = if (isKimiaInstall && isbabonnaeimInstall && isBadesabaInstall) {
            5
        } else if (isKimiaInstall) {
            if (isBadesabaInstall && !isbabonnaeimInstall) {
                14
            } else if (!isBadesabaInstall && isbabonnaeimInstall) {
                13
            } else {
                11
            }
        } else if (isBadesabaInstall) {
            if (isbabonnaeimInstall) {
                6
            } else {
                8
            }
        } else if (isbabonnaeimInstall) {
            7
        } else {
            1
        }
        // Ids of opinion rows with statusLike=1, joined with "~" the same way; this query is not
        // inside a try, so a failure here ends requestNewsList before the request is sent.
        var serverList = ""
        val or: IntArray
        val cursor =
            PrimaryDatabase.getInstance().database.query(
                "opinion_tbl",
                arrayOf("id_server"),
                "statusLike=1",
                null,
                null,
                null,
                null
            )
        val k = cursor.count
        or = IntArray(k)
        cursor.moveToFirst()
        for (j in 0 until k) {
            or[j] = cursor.getInt(cursor.getColumnIndexOrThrow("id_server"))
            cursor.moveToNext()
            serverList += or[j]
            if (j != k - 1) {
                serverList += "~"
            }
        }
        cursor.close()

        val pref = settings.preferences
        val `val` = "2,3,4,5,6,8"
        // With no saved group_key the default list is used, and commas become "~" in the request,
        // giving "2~3~4~5~6~8".
        val g_key = pref.getString("group_key", `val`)!!

        // Query parameters: recent news ids, installed-apps code, group keys and liked opinion ids
        val afc = AppDownloadLinkFetcher()
        afc.listener = this
        // onResponse ignores every callback unless this is 1, so it must be set before the call is
        // subscribed.
        requestState = 1
        val service = AppHelper.retrofitClientFor("old_retrofit_client")
        val call = service.create(APIInterface::class.java).callGetNews(
            news_id,
            userDevice.toString() + "", g_key.replace(',', '~'), serverList
        )
        // The network call runs on an IO thread and its result is delivered on the main thread to
        // ApiCallback, tagged "getNewsWebservice".
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiCallback(afc, "getNewsWebservice"))


        val appUtils = AppUtils
        val appContext = MyApplication.getAppContext()!!
        val updateRepository = AppUpdateRepository(appContext)

        // Each of these launches uses its own new scope, so it runs independently of the news call
        // and of the others and is not cancelled with any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            CallCheckAppUpdateUseCase(updateRepository, appUtils).invoke(appContext)
        }

        // New replies to the user's support tickets raise their notification.
        CoroutineScope(Dispatchers.IO).launch {
            // Ticket replies are checked only when a login token is stored.
            if (AppPreferences.getInstance(appContext).token.isNotEmpty()) {
                showTicketNotifications(TicketRepository(appContext), appUtils, appContext)
            }
        }


        val configRepository = HomeRepository(context, settings)
        val configContext: Context = MyApplication.getAppContext()
        val configUseCase = CallInitialAppConfigUseCase(
            configContext,
            configRepository,
            settings
        )
        // The initial-config use case also runs off the main thread, after the news request has
        // already been sent.
        CoroutineScope(Dispatchers.IO).launch {
            configUseCase.invoke()
        }
    }

    /**
     * A successful reply (true) schedules after the saved pollInterval, default 360, which
     * refreshNewsIfDue treats as minutes; any failure (false) schedules after 60.
     */
    fun scheduleNextPoll(fastResponse: Boolean) {
        val savedInterval =
            settings.preferences.getInt("pollInterval", 360)
        val scheduler = NewsSyncScheduler()
        scheduler.context = context
        if (fastResponse) scheduler.nextSyncTime = savedInterval
        else scheduler.nextSyncTime = 60
        scheduler.scheduleSync()
    }

    /**
     * Index 0 of fields is the record type already checked by onResponse, so data starts at index
     * 1. Fields 18 to 21 may be empty but must exist, because fields[21] is always read. A record
     * with fewer than 22 entries, or a non-numeric field, throws here, and the caller catches it.
     * Returns true only when a new row was inserted.
     */
    fun saveNewsRecord(fields: Array<out String?>): Boolean {
        val idnew = fields[1]!!.trim { it <= ' ' }.toInt()
        var existsCursor =
            NewsTable.getDatabase()
                .rawQuery(
                    "SELECT COUNT(title)  FROM TABALE_NEWS WHERE idnew=$idnew AND read_st<>5 ;",
                    null
                )
        existsCursor.moveToFirst()
        val exists = existsCursor.getInt(0)
        existsCursor.close()

        if (exists == 0) {
            val notifyTitle = fields[2]
            val titleSt = fields[3]
            val comment = fields[4]
            val date = fields[5]
            val isNotify = fields[6]!!.trim { it <= ' ' }.toInt()
            val likeCount = fields[7]!!.trim { it <= ' ' }.toInt()
            val countVisitor = fields[8]!!.trim { it <= ' ' }.toInt()
            val image1Name = fields[9]!!.trim { it <= ' ' }
            val content = fields[10]
            val image2Name = fields[11]!!.trim { it <= ' ' }
            val content2 = fields[12]
            val image3Name = fields[13]!!.trim { it <= ' ' }
            val source = fields[14]!!.trim { it <= ' ' }
            val statusIc = fields[15]!!.trim { it <= ' ' }
            val repeated = fields[16]!!.trim { it <= ' ' }.toInt()
            val timeRepeated = fields[17]!!.trim { it <= ' ' }.toInt()
            // Empty or null optional fields fall back to defaults, e.g. an empty field 20 gives
            // groupType 1 and an empty field 21 gives an empty poll.
            val backColor =
                if (!fields[18].isNullOrEmpty()) fields[18]!!.trim { it <= ' ' } else "114d86"
            val fontColor =
                if (!fields[19].isNullOrEmpty()) fields[19]!!.trim { it <= ' ' } else "000000"
            val groupType =
                if (!fields[20].isNullOrEmpty()) fields[20]!!.trim { it <= ' ' }.toInt() else 1
            val poll = if (!fields[21].isNullOrEmpty()) fields[21]!!.trim { it <= ' ' } else ""
            // Every new row starts with ShowNotify 0 and item -1.
            val showNotify = 0
            var positionItem = -1
            val language = settings.appLanguage
            var row: Long
            try {
                val values = ContentValues()
                values.put("idnew", idnew)
                values.put("title", titleSt)
                values.put("titleNotify", notifyTitle)
                values.put("comment", comment)
                values.put("date", date)
                values.put("isNotify", isNotify)
                values.put("ShowNotify", showNotify)
                values.put("likeCount", likeCount)
                values.put("countVisitor", countVisitor)
                values.put("imagelink1", image1Name)
                values.put("content", content)
                values.put("imagelink2", image2Name)
                values.put("content2", content2)
                values.put("imagelink3", image3Name)
                values.put("source", source)
                values.put("statusIc", statusIc)
                values.put("repeated", repeated)
                values.put("timerepeated", timeRepeated)
                values.put("backColor", backColor)
                values.put("fontColor", fontColor)
                values.put("groupType", groupType)
                values.put("poll", poll)
                values.put("item", positionItem)
                values.put("language", language)
                row = NewsTable.getDatabase().insert("TABALE_NEWS", null, values)
            } catch (e: Exception) {
                e.printStackTrace()
                row = -1
            }

            // maxId only moves upward and is updated even when the insert failed: stored 100 with
            // incoming 105 gives 105, while incoming 90 leaves 100.
            val pref = settings.preferences
            val latestNewsId = pref.getInt("maxId", 0)
            if (idnew > latestNewsId) {
                pref.edit { putInt("maxId", idnew) }
            }

            // insert returns -1 on failure, and the catch above also sets -1, so only a real row
            // id counts as success.
            if (row != (-1).toLong()) {
                return true
            }
        }
        return false
    }

    /**
     * Throttles news polling by comparing now against the last-sync timestamp in preferences. When the
     * cooldown has elapsed (or [forceFetch] is set, or this is the very first run) a fetch is
     * triggered: immediately when forced, otherwise after a short delay unless one was requested
     * within the last minute.
     * Returns `true` when the cooldown has passed, `false` when still within it.
     */
    fun refreshNewsIfDue(): Boolean {
        // Seconds since the epoch, the same unit stored under timeNews.
        val currentTime =
            Date().time / 1000
        val previousTime =
            settings.preferences.getLong("timeNews", 0)
        val savedInterval =
            settings.preferences.getInt("pollInterval", 360)
        //      اگر تاریخ گوشی با قبلی فرق داشت
        if (currentTime - previousTime < 0) {
            val pref = settings.preferences
            val pics = pref.edit()
            pics.putLong("timeNews", currentTime).apply()
        }
        // With pollInterval 360 a fetch is due once 21600 seconds have passed since timeNews; a
        // missing timestamp (0) or forceFetch makes it due at once.
        if (previousTime == (0).toLong() || (currentTime - previousTime >= savedInterval * 60L || currentTime - previousTime < 0 || forceFetch)) {

//        this default code  if time for get news call again call getNews
            newsDatabase = NewsTable.getInstance()
            val currentTimeNews =
                Date().time / 1000
            val previousTimeNews =
                settings.preferences.getLong("timeNews2", 0)
            // abs makes a backward clock jump count as elapsed time for the one-minute guard.
            val diffTime = abs(currentTimeNews - previousTimeNews)
            if (!forceFetch) {
                // timeNews2 is stamped only when a request is posted, so two unforced calls within
                // 60 seconds post just one request, about 100 ms later on the main looper.
                if (diffTime >= 60 || previousTimeNews == (0).toLong()) {
                    val pref = settings.preferences
                    val pics = pref.edit()
                    pics.putLong("timeNews2", currentTimeNews).apply()
                    Handler(Looper.getMainLooper()).postDelayed(
                        { this.requestNewsList() },
                        100
                    )
                }
            } else {
                // A forced fetch skips the one-minute guard, does not stamp timeNews2 and runs
                // synchronously on the calling thread.
                requestNewsList()
            }
            // Returns true even when the one-minute guard stopped the request.
            return true
        } else {
            return false
        }
    }

    /**
     * Compares the server version code with the installed versionCode. If the package lookup
     * fails, 1 is used, so any server code above 1 counts as newer. The name and version are saved
     * before a download is queued.
     */
    fun enqueueForceUpdate(newServerVersionCode: Int, newFileSize: Int, newName: String, link: String) {
        val pkg = context.packageName
        var versionCode: Int
        try {
            val pInfo = context.packageManager.getPackageInfo(pkg, 0)
            versionCode = pInfo.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
            versionCode = 1
        }
        if (newServerVersionCode > versionCode) {
            val preferences = settings.preferences
            preferences.edit { putString("updateForceName", newName) }
            preferences.edit { putInt("updateForceVersion", newServerVersionCode) }
            // If the file at the worker's save path for this name and version already exists,
            // nothing is queued, so later polls reporting the same update do not download it
            // again.
            if (!File(ForceUpdateDlWorker.getPathOfSave(context, newName, newServerVersionCode)).exists()) {
                val updateDlWork = OneTimeWorkRequest.Builder(ForceUpdateDlWorker::class.java)
                    .setInputData(
                        Data.Builder().putString("linkUpdate", link)
                            .putString("nameUpdate", newName)
                            .putInt("versionUpdate", newServerVersionCode)
                            .putInt("fileSizeUpdate", newFileSize).build()
                    ).build()
                WorkManager.getInstance(context).enqueue(updateDlWork)
            }
        }
    }

    /**
     * The payload must start with "##"; the rest is split on "##" into records. Record 0 must be
     * an integer, and each later record is split on "~~" with its type first. For example
     * "##7##1~~...##3~~..." gives fields "7", "1~~..." and "3~~...", so nRecord is 2.
     */
    override fun onResponse(starCode: Int, bytes: ByteArray?, errorStr: String?) {
        if (requestState == 1) {
            val pref = settings.preferences
            val view = newsView
            val ct = context
            try {
                if (bytes != null && bytes.isNotEmpty() && starCode == 200) {
                    val charset = GlobalFunction.getInstance().getCharset()
                    val dataReceived = String(bytes, charset)
                    // For a decoded string shorter than two characters, substring throws and the
                    // outer catch reports a format error.
                    val newsCode = dataReceived.substring(0, 2)
                    @Suppress("ReplaceCallWithBinaryOperator")
                    if (dataReceived.length > 2 && newsCode.equals("##", ignoreCase = true)) {
                        val fields = dataReceived.substring(2).split("##")
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        try {
                            // The leading field is only checked to be numeric; its value is not
                            // used.
                            fields[0]!!.toInt()
                        } catch (e: Exception) {
                            view?.onErrorCheckNews(ct.getString(R.string.error_format))
                            scheduleNextPoll(false)
                            return
                        }
                        // Counts records after the leading numeric field, so a payload holding
                        // only that field gives 0 and the "no news" message.
                        val nRecord = fields.size - 1

                        if (nRecord > 0) {
                            var saveState = false
                            for (k in 1..nRecord) {
                                // Each record has its own try, so one malformed record does not
                                // stop the others from being processed.
                                try {
                                    val subFields =
                                        fields[k]!!.split("~~").dropLastWhile { it.isEmpty() }.toTypedArray()
                                    // 1 = news item, 3 = forced update
                                    val type =
                                        subFields[0]!!.trim { it <= ' ' }
                                            .toInt()
                                    if (type == 1) {
                                        try {
                                            // The non-short-circuit `or` always calls
                                            // saveNewsRecord; saveState becomes true if any record
                                            // was inserted.
                                            saveState =
                                                saveState or saveNewsRecord(
                                                    subFields
                                                )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else if (type == 3) {
                                        try {
                                            val newServerVersionCode =
                                                subFields[1]!!.toInt()
                                            val newName = subFields[2]
                                            val newChangLog = subFields[3]
                                            val newSize = subFields[4]!!.toInt()
                                            enqueueForceUpdate(newServerVersionCode, newSize, newName!!, newChangLog!!)
                                        } catch (rx: Exception) {
                                            try {
                                                rx.printStackTrace()
                                            } catch (arr: Exception) {
                                                arr.printStackTrace()
                                            }
                                        }
                                    }
                                } catch (ar: Exception) {
                                    ar.printStackTrace()
                                }
                            }
                            // The attached activity is notified directly; without one, the
                            // "news"/"getNews" pair is posted to the app event bus.
                            if (saveState) {
                                if (view != null) {
                                    view.onSuccessCheckNews()
                                } else {
                                    AppEventBus.getInstance()
                                        .register(StringPair("news", "getNews"))
                                }

                                // On API 24 and later ShowNotification runs directly on an IO
                                // coroutine; older versions start it as a service.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    CoroutineScope(Dispatchers.IO).launch { ShowNotification().showUnshownNews(ct) }
                                } else {
                                    val st = Intent(ct, ShowNotification::class.java)
                                    ct.startService(st)
                                }
                            } else {
                                if (view != null) {
                                    view.onServerMessageReceived(ct.getString(R.string.messege_notNews))
                                }
                            }
                        } else {
                            if (view != null) {
                                view.onServerMessageReceived(ct.getString(R.string.messege_notNews))
                            }
                        }
                        // Any well-formed reply stamps timeNews with now, even when nothing new
                        // was saved, and uses the saved interval for the next poll.
                        val timeNewsReceived =
                            Date().time / 1000
                        val pics = pref.edit()
                        pics.putLong("timeNews", timeNewsReceived).apply()
                        scheduleNextPoll(true)
                    } else {
                        // A reply without the "##" prefix pushes timeNews 3600 seconds past its
                        // stored value rather than setting it to now, e.g. 1000 becomes 4600, and
                        // schedules the next poll after 60.
                        val pref2 = settings.preferences
                        val lastTime =
                            pref2.getLong("timeNews", 0)
                        @Suppress("NAME_SHADOWING") val pref = pref2.edit()
                        pref.putLong("timeNews", lastTime + 3600).apply()
                        scheduleNextPoll(false)
                        GlobalFunction.getInstance()
                        // Throws IllegalStateException when errorStr is null; the outer catch then
                        // reports the format error to the view.
                        checkNotNull(errorStr)
                        if (view != null) {
                            view.onErrorCheckNews(ct.getString(R.string.error_format))
                            return
                        }
                    }
                } else {
                    // store new value for ask after one hour
                    val pref2 = settings.preferences
                    val lastTime =
                        pref2.getLong("timeNews", 0)

                    val pref = pref2.edit()
                    pref.putLong("timeNews", lastTime + 3600).apply()
                    scheduleNextPoll(false)
                    if (view != null) {
                        // Status 503 maps to error_503, any other non-200 status maps to
                        // error_Unknownhost, and a 200 with an empty body maps to error_format.
                        if (starCode != 200) {
                            if (starCode == 503) {
                                view.onErrorCheckNews(ct.getString(R.string.error_503))
                            } else {
                                view.onErrorCheckNews(ct.getString(R.string.error_Unknownhost))
                            }
                        } else {
                            view.onErrorCheckNews(ct.getString(R.string.error_format))
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure not caught inside the parsing schedules the short retry and shows
                // the format error if a view is attached.
                scheduleNextPoll(false)
                e.printStackTrace()
                val mv = newsView
                if (mv != null) {
                    mv.onErrorCheckNews(ct.getString(R.string.error_format))
                }
            }
        }
    }

    /**
     * Declares the three callbacks that onResponse calls on newsView: success when at least one
     * item was saved, error with a message, and a server message when nothing new arrived.
     */
    interface NewsCallback {
        fun onSuccessCheckNews()
        fun onErrorCheckNews(msg: String?)
        fun onServerMessageReceived(messege_notnews: String?)
    }



    companion object {
        @JvmStatic
        val isSpecialEdition: Boolean
            get() = DeviceUtils.getVersionType() == 2 ||
                    DeviceUtils.getVersionType() == 6 ||
                    DeviceUtils.getVersionType() == 7 ||
                    DeviceUtils.getVersionType() == 5
    }
}
