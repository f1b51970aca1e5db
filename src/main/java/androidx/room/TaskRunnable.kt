/*
 * Runs one of several actions on an untyped payload, chosen by an integer kind fixed at
 * construction. Kinds 0 to 4 hand the payload to a static method of its own class. Kind 5 replaces
 * a window manager's view list through reflection, and kind 6 passes a shutdown timeout along.
 * Every other kind runs a restore: each selected option reads a whole table from the handler's
 * listener database into memory, then drops, recreates and refills the live table, and maps
 * dependent rows (alarms, notes) to the ids the new inserts return. Per-option results set the
 * handler's final state before its paths are deleted, progress is dismissed and the callback is
 * told.
 */
package androidx.room

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import com.prilavel.download.ui.list.text.DownloadTextFragment
import com.prilavel.download.ui.queue.DownloadQueueFragment
import com.prilavel.home.ui.activity.HomeActivity
import app.config4.GlobalFunction
import app.file.FileUtils
import io.sentry.android.replay.q_2
import io.sentry.android.replay.r_2
import io.sentry.android.replay.v_2
import io.sentry.metrics.c_2
import java.lang.reflect.Field
import app.telralor.data.PersonalTelralorDatabase
import app.telralor.data.ViewUtils
import khatmdata.TelralorAlarm
import app.chart.TelralorModel
import lazyinit.LazyHolder
import app.db.NewsTable
import newsdata.NewsItem
import notedata.GroupItem
import notedata.NoteInfo
import storage.notes.NotesDatabase
import app.options.DialogOptionsHandler

/**
 * Pairs one payload with the kind that decides how run uses it; the two must match, because run
 * casts the payload to the class that kind expects.
 */
class TaskRunnable(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * Does all its work on the calling thread and returns nothing; results reach the outside only
     * through side effects on the payload, the databases and the handler's callback.
     */
    override fun run() {
        when (kind) {
            // These five kinds do no work here beyond the cast, so the call can be scheduled
            // wherever a Runnable is accepted.
            0 -> QueryInterceptorDatabase.O(payload as QueryInterceptorDatabase)
            1 -> RoomTrackingLiveData.a(payload as RoomTrackingLiveData)
            2 -> DownloadTextFragment.invokeStartDownloadService(payload as DownloadTextFragment)
            3 -> DownloadQueueFragment.runShowDeleteDialog(payload as DownloadQueueFragment)
            4 -> HomeActivity.showOpinionDialogContent(payload as HomeActivity)
            5 -> {
                val self = payload as r_2
                if (!self.a.get()) {
                    v_2.a_5
                    // swap is invoked with the current view list below, and whatever it returns is
                    // stored back into the same field, so it must return a value that field's type
                    // accepts.
                    val swap = q_2(self)
                    // Replaces the window manager's view list through reflection
                    try {
                        // The window manager instance and its Field both come from lazy holders; a
                        // null from either skips the swap without any error.
                        val windowManager = (v_2.b_4 as LazyHolder).getValue()
                        if (windowManager != null) {
                            val viewsField = (v_2.c_4 as LazyHolder).getValue() as Field?
                            if (viewsField != null) {
                                @Suppress("UNCHECKED_CAST")
                                val views = viewsField.get(windowManager) as ArrayList<View>
                                viewsField.set(windowManager, swap.invoke(views))
                            }
                        }
                    } catch (e: Throwable) {
                        // Any Throwable is logged as a warning and dropped, including a failed
                        // cast of a holder, a reflection access error or a rejected set, so run
                        // still returns normally.
                        Log.w("WindowManagerSpy", e)
                    }
                }
            }
            6 -> {
                val m = payload as c_2
                // The timeout getter is called when run executes, not when this Runnable is built,
                // so the value current at that moment is the one passed on.
                m.d.a(m.a.getShutdownTimeoutMillis())
            }
            else -> {
                // The handler supplies the selected flags, the option items, the context, the
                // source database through dialogListener, and the paths and callback used at the
                // end.
                val handler = payload as DialogOptionsHandler
                // Indexed like selectedFlags; an entry becomes true only when its option rewrote
                // rows. Unselected options, unknown option types and options that threw
                // IllegalArgumentException stay false.
                val counts = BooleanArray(handler.selectedFlags.size)
                // Options run in index order. With flags [true, false, true], items 0 and 2 run,
                // and a false result from item 0 does not stop item 2. Only
                // IllegalArgumentException is caught per option; any other exception leaves run
                // before the state, file deletion and callback steps at the end.
                for (i in handler.selectedFlags.indices) {
                    if (handler.selectedFlags[i]) {
                        // The option's type, not its position in the list, decides what is
                        // restored: 1 telralor rows with their alarms, 2 news, 3 notes with their
                        // groups.
                        val type = handler.optionItems[i].optionType
                        val ctx = handler.context
                        counts[i] =
                            when (type) {
                                1 -> try {
                                    // Holds this option's result; it stays false unless telralor
                                    // rows are rewritten further down.
                                    var t = false
                                    ViewUtils.getInstance()
                                    val alarmDb = handler.dialogListener.database
                                    try {
                                        // The source gets an empty AlarmTelralor table if it has
                                        // none, so the select below returns zero rows instead of
                                        // failing; any error from the create is swallowed.
                                        alarmDb.execSQL(
                                            "create table if not exists AlarmTelralor ( AlarmID integer primary key autoincrement,telralorID integer  DEFAULT (0),year integer  DEFAULT (0),month integer  DEFAULT (0),day integer  DEFAULT (0),hour integer  DEFAULT (0),min integer  DEFAULT (0),type integer  DEFAULT (0) ) ",
                                        )
                                    } catch (e: Exception) {
                                    }
                                    val c = handler.dialogListener.database.rawQuery(
                                        "Select * from AlarmTelralor",
                                        null,
                                    )
                                    // The alarms are read before any table is dropped and kept in
                                    // memory; their telralorId fields are rewritten in place
                                    // further down.
                                    val alarms = ViewUtils.readAlarms(c)
                                    c.close()
                                    PersonalTelralorDatabase.getInstance(ctx)
                                    val telralorDb = handler.dialogListener.database
                                    // upgradeTable runs on the source only when createTable
                                    // returns true for it; both run before Personal_Telralor_tbl
                                    // is selected.
                                    if (PersonalTelralorDatabase.createTable(telralorDb)) {
                                        PersonalTelralorDatabase.upgradeTable(telralorDb)
                                    }
                                    val models = ArrayList<TelralorModel>()
                                    val c2 = handler.dialogListener.database.rawQuery(
                                        "Select * from Personal_Telralor_tbl",
                                        null,
                                    )
                                    // The result of moveToFirst is not checked. With zero rows
                                    // count is 0 and the loop body never runs; otherwise the loop
                                    // reads exactly count rows and advances after each.
                                    c2.moveToFirst()
                                    try {
                                        for (p in 0 until c2.count) {
                                            val telralor = TelralorModel(0)
                                            telralor.alarmId = -1
                                            // getColumnIndexOrThrow throws IllegalArgumentException
                                            // when a column is missing. The cursor is closed and this
                                            // option reports false, before anything is dropped.
                                            telralor.telralorId = c2.getInt(c2.getColumnIndexOrThrow("id_kh_P"))
                                            telralor.title = c2.getString(c2.getColumnIndexOrThrow("title_P"))
                                            telralor.startDate =
                                                c2.getString(
                                                    c2.getColumnIndexOrThrow("start_Date_P"),
                                                )
                                            telralor.sessionCount =
                                                c2.getInt(
                                                    c2.getColumnIndexOrThrow("Session_Count_P"),
                                                )
                                            telralor.telavatType =
                                                c2.getInt(
                                                    c2.getColumnIndexOrThrow("type_telavat_P"),
                                                )
                                            telralor.reminder = c2.getInt(c2.getColumnIndexOrThrow("reminder_P"))
                                            telralor.countDay = c2.getInt(c2.getColumnIndexOrThrow("count_day_p"))
                                            telralor.reminderTime =
                                                c2.getString(
                                                    c2.getColumnIndexOrThrow("time_reminder_P"),
                                                )
                                            telralor.sureC = c2.getInt(c2.getColumnIndexOrThrow("sure_c"))
                                            telralor.ayeC = c2.getInt(c2.getColumnIndexOrThrow("aye_c"))
                                            telralor.sureS = c2.getInt(c2.getColumnIndexOrThrow("sure_s"))
                                            telralor.ayeS = c2.getInt(c2.getColumnIndexOrThrow("aye_s"))
                                            telralor.sureE = c2.getInt(c2.getColumnIndexOrThrow("sure_e"))
                                            telralor.ayeE = c2.getInt(c2.getColumnIndexOrThrow("aye_e"))
                                            telralor.telavatCount =
                                                c2.getInt(
                                                    c2.getColumnIndexOrThrow("telavat_Count_P"),
                                                )
                                            telralor.mettingBase = c2.getInt(c2.getColumnIndexOrThrow("metting_base"))
                                            telralor.mettingBase2 = c2.getInt(c2.getColumnIndexOrThrow("metting_base"))
                                            models.add(telralor)
                                            c2.moveToNext()
                                        }
                                    } finally {
                                        // The finally closes the cursor even when a missing column
                                        // throws, so the catch below never leaves an open cursor
                                        // behind.
                                        c2.close()
                                    }
                                    // With no telralor rows nothing is dropped and this option
                                    // reports false, even if alarms exist.
                                    if (models.isNotEmpty()) {
                                        // Rows get new ids on reinsert, so alarms are pointed at the new telralor ids
                                        PersonalTelralorDatabase.getDatabase()
                                            .execSQL("DROP TABLE IF EXISTS Personal_Telralor_tbl")
                                        // The rows above were read from the dialog listener's
                                        // database, but the drop and reinsert go to
                                        // PersonalTelralorDatabase.getDatabase().
                                        PersonalTelralorDatabase.createTable(
                                            PersonalTelralorDatabase.getDatabase(),
                                        )
                                        // Rows are reinserted in the order they were read, each
                                        // still carrying its old id_kh_P value. For example, a row
                                        // read with id_kh_P 5 whose insert returns 12 moves every
                                        // alarm with telralorId 5 to 12.
                                        for (z in models.indices) {
                                            val km = models[z]
                                            val values = ContentValues()
                                            values.put("id_kh_P", km.telralorId)
                                            values.put("title_P", km.title)
                                            values.put("start_Date_P", km.startDate)
                                            values.put("Session_Count_P", km.sessionCount)
                                            values.put("type_telavat_P", km.telavatType)
                                            values.put("telavat_Count_P", km.telavatCount)
                                            values.put("count_day_p", km.countDay)
                                            values.put("reminder_P", km.reminder)
                                            values.put("time_reminder_P", km.reminderTime)
                                            values.put("metting_base", km.mettingBase)
                                            values.put("sure_s", km.sureS)
                                            values.put("sure_e", km.sureE)
                                            values.put("aye_s", km.ayeS)
                                            values.put("aye_e", km.ayeE)
                                            values.put("sure_c", km.sureC)
                                            values.put("aye_c", km.ayeC)
                                            val inId: Long = PersonalTelralorDatabase
                                                .getDatabase()
                                                .insert("Personal_Telralor_tbl", null, values)
                                            // Alarms are matched on the telralor id read before the
                                            // drop and given the row id that insert returned.
                                            // Insert returns -1 when it fails, and matching alarms
                                            // then hold -1.
                                            for (m2 in alarms.indices) {
                                                // Each element is cast to TelralorAlarm; any other
                                                // element type throws ClassCastException, which the
                                                // IllegalArgumentException catch of this option does
                                                // not handle.
                                                val alarm = alarms[m2] as TelralorAlarm
                                                if (alarm.telralorId == km.telralorId) {
                                                    alarm.telralorId = inId.toInt()
                                                }
                                            }
                                        }
                                        // The alarm table is rebuilt only when the source has an
                                        // AlarmTelralor table and at least one alarm was read;
                                        // otherwise the live alarm table is left as it was.
                                        if (DialogOptionsHandler.tableExists(
                                                handler.dialogListener.database,
                                                "AlarmTelralor",
                                            ) &&
                                            alarms.isNotEmpty()
                                        ) {
                                            // The live alarm table is dropped and recreated empty
                                            // before restoreAlarms receives the list with its
                                            // remapped telralor ids.
                                            ViewUtils.getDatabase().execSQL("DROP TABLE IF EXISTS AlarmTelralor")
                                            val alarmTableDb = ViewUtils.getDatabase()
                                            try {
                                                alarmTableDb.execSQL(
                                                    "create table if not exists AlarmTelralor ( AlarmID integer primary key autoincrement,telralorID integer  DEFAULT (0),year integer  DEFAULT (0),month integer  DEFAULT (0),day integer  DEFAULT (0),hour integer  DEFAULT (0),min integer  DEFAULT (0),type integer  DEFAULT (0) ) ",
                                                )
                                            } catch (e: Exception) {
                                            }
                                            DialogOptionsHandler.restoreAlarms(alarms)
                                            // initAlarms runs only after restoreAlarms, so it runs
                                            // once the rebuilt alarm rows are in place.
                                            GlobalFunction.getInstance()
                                            GlobalFunction.initAlarms(ctx)
                                        }
                                        // Set once telralor rows were rewritten, whether or not the
                                        // alarm table was rebuilt.
                                        t = true
                                    }
                                    // As the last expression of the try, t becomes this option's
                                    // entry in counts.
                                    t
                                } catch (e: IllegalArgumentException) {
                                    // A backup table missing a column read above restores nothing for this option.
                                    false
                                }

                                // Restores the news table: all rows go into arrays sized by the
                                // cursor count, and the live table is dropped and refilled only if
                                // at least one row was read.
                                2 -> try {
                                    var t = false
                                    NewsTable.getInstance()
                                    // addColumnNews is applied to the source database before its
                                    // rows are selected, so the column reads below see the table
                                    // as changed by that call.
                                    NewsTable.addColumnNews(handler.dialogListener.database)
                                    val c =
                                        handler.dialogListener.database.rawQuery("SELECT *  FROM TABALE_NEWS", null)
                                    c.moveToFirst()
                                    // The three arrays share one index per row; isNotify and
                                    // countRepeated are kept in the int arrays, not on NewsItem,
                                    // and are written back from there.
                                    val newsArray = arrayOfNulls<NewsItem>(c.count)
                                    val isNotifyArray = IntArray(c.count)
                                    val countRepeatedArray = IntArray(c.count)
                                    try {
                                        for (indexNews in newsArray.indices) {
                                            val newsItem = NewsItem()
                                            newsArray[indexNews] = newsItem
                                            newsItem.newsId = c.getInt(c.getColumnIndexOrThrow("idnew"))
                                            newsItem.title = c.getString(c.getColumnIndexOrThrow("title"))
                                            newsItem.content = c.getString(c.getColumnIndexOrThrow("content"))
                                            newsItem.comment = c.getString(c.getColumnIndexOrThrow("comment"))
                                            // read_st and send_st are read as ints and kept as
                                            // decimal strings, so 1 becomes "1"; they are put back
                                            // into the row as those strings.
                                            newsItem.readStatus =
                                                c.getInt(
                                                    c.getColumnIndexOrThrow("read_st"),
                                                ).toString()
                                            newsItem.sendStatus =
                                                c.getInt(
                                                    c.getColumnIndexOrThrow("send_st"),
                                                ).toString()
                                            newsItem.date = c.getString(c.getColumnIndexOrThrow("date"))
                                            isNotifyArray[indexNews] = c.getInt(c.getColumnIndexOrThrow("isNotify"))
                                            newsItem.showNotify =
                                                c.getInt(c.getColumnIndexOrThrow("ShowNotify"))
                                            newsItem.titleNotify =
                                                c.getString(c.getColumnIndexOrThrow("titleNotify"))
                                            newsItem.likeCount =
                                                c.getInt(c.getColumnIndexOrThrow("likeCount"))
                                            newsItem.likeStatus = c.getInt(c.getColumnIndexOrThrow("likeST"))
                                            newsItem.visitorCount =
                                                c.getInt(c.getColumnIndexOrThrow("countVisitor"))
                                            newsItem.content2 = c.getString(c.getColumnIndexOrThrow("content2"))
                                            newsItem.imageLink1 = c.getString(c.getColumnIndexOrThrow("imagelink1"))
                                            newsItem.imageLink2 = c.getString(c.getColumnIndexOrThrow("imagelink2"))
                                            newsItem.imageLink3 = c.getString(c.getColumnIndexOrThrow("imagelink3"))
                                            newsItem.source = c.getString(c.getColumnIndexOrThrow("source"))
                                            newsItem.statusIcon = c.getString(c.getColumnIndexOrThrow("statusIc"))
                                            newsItem.repeated = c.getInt(c.getColumnIndexOrThrow("repeated"))
                                            newsItem.timeRepeated = c.getInt(c.getColumnIndexOrThrow("timerepeated"))
                                            newsItem.backColor = c.getString(c.getColumnIndexOrThrow("backColor"))
                                            newsItem.fontColor = c.getString(c.getColumnIndexOrThrow("fontColor"))
                                            countRepeatedArray[indexNews] = c.getInt(c.getColumnIndexOrThrow("countRepeated"))
                                            newsItem.groupType = c.getInt(c.getColumnIndexOrThrow("groupType"))
                                            newsItem.poll = c.getString(c.getColumnIndexOrThrow("poll"))
                                            newsItem.item = c.getInt(c.getColumnIndexOrThrow("item"))
                                            newsItem.language = c.getString(c.getColumnIndexOrThrow("language"))
                                            c.moveToNext()
                                        }
                                    } finally {
                                        c.close()
                                    }
                                    // A source with zero rows leaves the live news table as it
                                    // was, and this option reports false.
                                    if (newsArray.isNotEmpty()) {
                                        NewsTable.getDatabase().execSQL("DROP TABLE IF EXISTS TABALE_NEWS")
                                        NewsTable.createTable(NewsTable.getDatabase())
                                        for (p in newsArray.indices) {
                                            val newsItem = newsArray[p]
                                            val cv = ContentValues()
                                            // The !! holds because the read loop filled every
                                            // slot; that loop can only stop early by throwing, and
                                            // a throw skips this block.
                                            cv.put("idnew", newsItem!!.newsId)
                                            cv.put("title", newsItem.title)
                                            cv.put("content", newsItem.content)
                                            cv.put("comment", newsItem.comment)
                                            cv.put("read_st", newsItem.readStatus)
                                            cv.put("send_st", newsItem.sendStatus)
                                            cv.put("date", newsItem.date)
                                            cv.put("isNotify", isNotifyArray[p])
                                            cv.put("ShowNotify", newsItem.showNotify)
                                            cv.put("titleNotify", newsItem.titleNotify)
                                            cv.put("likeCount", newsItem.likeCount)
                                            cv.put("likeST", newsItem.likeStatus)
                                            cv.put("countVisitor", newsItem.visitorCount)
                                            cv.put("content2", newsItem.content2)
                                            cv.put("imagelink1", newsItem.imageLink1)
                                            cv.put("imagelink2", newsItem.imageLink2)
                                            cv.put("imagelink3", newsItem.imageLink3)
                                            cv.put("source", newsItem.source)
                                            cv.put("statusIc", newsItem.statusIcon)
                                            cv.put("repeated", newsItem.repeated)
                                            cv.put("timerepeated", newsItem.timeRepeated)
                                            cv.put("backColor", newsItem.backColor)
                                            cv.put("fontColor", newsItem.fontColor)
                                            cv.put("countRepeated", countRepeatedArray[p])
                                            cv.put("groupType", newsItem.groupType)
                                            cv.put("poll", newsItem.poll)
                                            cv.put("item", newsItem.item)
                                            cv.put("language", newsItem.language)
                                            // The insert results are not checked; t becomes true
                                            // once every row was attempted, whatever each insert
                                            // returned.
                                            NewsTable.getDatabase().insert("TABALE_NEWS", null, cv)
                                        }
                                        t = true
                                    }
                                    t
                                } catch (e: IllegalArgumentException) {
                                    // A backup table missing a column read above restores nothing for this option.
                                    false
                                }

                                // Restores notes and their groups: both tables are read from the
                                // source, groups are reinserted to get new ids, notes are pointed
                                // at those ids, and then the notes are reinserted.
                                3 -> try {
                                    var t = false
                                    NotesDatabase.getInstance(ctx)
                                    val notesDb = handler.dialogListener.database
                                    try {
                                        // The source gets an empty Re_Pe_tbl if it lacks one, so
                                        // the select below reads zero rows instead of failing; any
                                        // error from the create is swallowed.
                                        notesDb.execSQL(
                                            "create table if not exists  Re_Pe_tbl (id integer PRIMARY KEY ,group_id integer NOT NULL ,sure integer NOT NULL  DEFAULT (null) ,aye INTEGER NOT NULL  DEFAULT (1) ,indexPage integer NOT NULL  DEFAULT (0) ,type integer NOT NULL  DEFAULT (0) ,FA_Name TEXT,EN_Path TEXT DEFAULT (null) ,comment text DEFAULT (' ') );",
                                        )
                                    } catch (e: Exception) {
                                    }
                                    val notes = ArrayList<NoteInfo>()
                                    val c = handler.dialogListener.database.rawQuery(
                                        "Select * from Re_Pe_tbl",
                                        null,
                                    )
                                    c.moveToFirst()
                                    try {
                                        for (l in 0 until c.count) {
                                            val info = NoteInfo()
                                            c.getInt(c.getColumnIndexOrThrow("id"))
                                            info.groupId = c.getInt(c.getColumnIndexOrThrow("group_id"))
                                            info.sure = c.getInt(c.getColumnIndexOrThrow("sure"))
                                            info.aye = c.getInt(c.getColumnIndexOrThrow("aye"))
                                            info.indexPage = c.getInt(c.getColumnIndexOrThrow("indexPage"))
                                            info.enPath = c.getString(c.getColumnIndexOrThrow("EN_Path"))
                                            info.faName = c.getString(c.getColumnIndexOrThrow("FA_Name"))
                                            info.comment = c.getString(c.getColumnIndexOrThrow("comment"))
                                            info.type = c.getInt(c.getColumnIndexOrThrow("type"))
                                            notes.add(info)
                                            c.moveToNext()
                                        }
                                    } finally {
                                        c.close()
                                    }
                                    // The source gets an empty Group_Tbl the same way before the
                                    // groups are selected.
                                    val groupTableDb = handler.dialogListener.database
                                    try {
                                        groupTableDb.execSQL(
                                            "create table if not exists Group_Tbl (g_id integer primary key autoincrement,title text not null,type integer not null)",
                                        )
                                    } catch (e: Exception) {
                                    }
                                    val groupItems = ArrayList<GroupItem>()
                                    // The groups are read from NotesDatabase.getDatabase() only
                                    // when the listener's database is null; otherwise they come
                                    // from the same source as the notes.
                                    var groupDb: SQLiteDatabase? = handler.dialogListener.database
                                    if (groupDb == null) {
                                        groupDb = NotesDatabase.getDatabase()
                                    }
                                    val cc = groupDb!!.rawQuery(
                                        "Select * from Group_Tbl",
                                        null,
                                    )
                                    cc.moveToFirst()
                                    try {
                                        for (i3 in 0 until cc.count) {
                                            val groupItem = GroupItem()
                                            groupItem.id = cc.getInt(cc.getColumnIndexOrThrow("g_id"))
                                            groupItem.type = cc.getInt(cc.getColumnIndexOrThrow("type"))
                                            groupItem.title = cc.getString(cc.getColumnIndexOrThrow("title"))
                                            groupItems.add(groupItem)
                                            cc.moveToNext()
                                        }
                                    } finally {
                                        cc.close()
                                    }
                                    NotesDatabase.getDatabase().execSQL("DROP TABLE IF EXISTS Group_Tbl")
                                    // The live Group_Tbl is left empty here; groups come back only
                                    // through insertGroup, whose returned id drives the note
                                    // remapping.
                                    val newGroupDb = NotesDatabase.getDatabase()
                                    try {
                                        newGroupDb.execSQL(
                                            "create table if not exists Group_Tbl (g_id integer primary key autoincrement,title text not null,type integer not null)",
                                        )
                                    } catch (e: Exception) {
                                    }
                                    if (groupItems.isNotEmpty()) {
                                        // Groups get new ids on reinsert, so notes are pointed at the new group ids
                                        for (i4 in groupItems.indices) {
                                            val gi = groupItems[i4]
                                            // For example, a group read with g_id 3 that
                                            // insertGroup stores as id 9 moves every note with
                                            // groupId 3 to 9. Notes whose group was not read keep
                                            // their old groupId.
                                            val id: Long = NotesDatabase.insertGroup(gi.type, gi.title)
                                            for (k in notes.indices) {
                                                if (notes[k].groupId == gi.id) {
                                                    notes[k].groupId = id.toInt()
                                                }
                                            }
                                        }
                                    }
                                    // The live notes table is rebuilt only if notes were read. The
                                    // note id column is not passed to insertNote, so stored ids
                                    // come from the new table.
                                    if (notes.isNotEmpty()) {
                                        NotesDatabase.getDatabase().execSQL("DROP TABLE IF EXISTS Re_Pe_tbl")
                                        val newNotesDb = NotesDatabase.getDatabase()
                                        try {
                                            newNotesDb.execSQL(
                                                "create table if not exists  Re_Pe_tbl (id integer PRIMARY KEY ,group_id integer NOT NULL ,sure integer NOT NULL  DEFAULT (null) ,aye INTEGER NOT NULL  DEFAULT (1) ,indexPage integer NOT NULL  DEFAULT (0) ,type integer NOT NULL  DEFAULT (0) ,FA_Name TEXT,EN_Path TEXT DEFAULT (null) ,comment text DEFAULT (' ') );",
                                            )
                                        } catch (e: Exception) {
                                        }
                                        // The notes are inserted only after every group, so each
                                        // groupId already holds its remapped value.
                                        for (f in notes.indices) {
                                            val ni = notes[f]
                                            NotesDatabase.insertNote(
                                                ni.type, ni.groupId, ni.sure, ni.aye,
                                                ni.indexPage, ni.enPath, ni.faName,
                                                ni.comment,
                                            )
                                        }
                                        t = true
                                    }
                                    t
                                } catch (e: IllegalArgumentException) {
                                    // A backup table missing a column read above restores nothing for this option.
                                    false
                                }

                                else -> false
                            }
                    }
                }

                // The state starts at 7 and becomes 1 if any option reported true. Flags [false,
                // true] give 1; all false, or no option selected, leaves 7.
                handler.state = 7
                if (counts.any { it }) {
                    handler.state = 1
                }
                // Both handler paths are deleted whatever the outcome, after every option has run
                // and closed its cursors.
                FileUtils.deleteFilePath(handler.prefix)
                FileUtils.deleteFilePath(handler.suffix)
                // Progress is dismissed before the callback, so the callback runs with the
                // progress already gone.
                handler.dismissProgress()
                val callback = handler.callback
                if (callback != null) {
                    // The callback receives the final state and false; with a null callback
                    // nothing is notified, but the cleanup above has already happened.
                    callback.onRestoreFinished(handler.state, false)
                }
            }
        }
    }
}
