/*
 * Collects static helpers around the SQLite database that PrimaryDatabase holds. The helpers
 * create the TABALE_HISTORY and downloadVideo tables and insert, update and read history rows as
 * TelralorModel objects. Other helpers check arguments and indexes and throw messages built with
 * AppUtils.lenientFormat. Two more lay out a line's glyphs right to left with a per-code
 * TextBounds cache and hit-test touches against the resulting TafsirCharBound list, and two deal
 * with Sentry setup. An instance works as a Gson ObjectConstructor that produces TreeMaps, as a
 * Sentry ILogger that writes to Logcat, and as a TimeSource that reads the wall clock. The history
 * queries all dereference getDatabase() with !!, so they need an open database, and they need
 * createHistoryTABLE to have created the table first.
 */
package app.telralor.data

import android.database.sqlite.SQLiteDatabase
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import app.chart.TelralorModel
import app.support.AppUtils
import app.text.render.TextBounds
import app.tafsir.selection.TafsirCharBound
import clock.TimeSource
import com.google.gson.internal.ObjectConstructor
import com.prilavel.telralor.data.model.telralorPages.ParticipateTelralorDetails
import database.PrimaryDatabase
import io.sentry.ILogger
import io.sentry.NoopVersionDetector
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.util.Platform
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Objects
import java.util.TreeMap
import kotlin.math.abs
import kotlin.math.roundToInt
import tafsir2.TafsirFontDrawModel
import io.sentry.ManifestVersionDetector

/**
 * The instance has no fields of its own, and each override computes its result directly from its
 * arguments or the system.
 */
class HistoryDatabaseHelper : ObjectConstructor<Any>, ILogger, TimeSource {
    companion object {
        @JvmField
        var sInstance: HistoryDatabaseHelper? = null
        /**
         * openDownloadVideoTable sets this to a new instance on success and resets it to null when
         * no database is open or table creation throws.
         */
        @JvmField
        var sDownloadInstance: HistoryDatabaseHelper? = null

        /**
         * Returns the cached instance only once the downloadVideo table exists; otherwise it
         * clears the cache and returns null, so callers must check for null. An instance is
         * created before the database check and then dropped if the check fails.
         */
        @JvmStatic
        fun openDownloadVideoTable(): HistoryDatabaseHelper? {
            if (sDownloadInstance == null) {
                sDownloadInstance = HistoryDatabaseHelper()
            }
            if (PrimaryDatabase.getInstance().getDatabase() != null) {
                try {
                    // The two literals join into one CREATE TABLE IF NOT EXISTS statement, so
                    // repeated calls leave an existing table and its rows untouched.
                    val str =
                        ("create table if not exists downloadVideo (id integer PRIMARY KEY AUTOINCREMENT,idDownloadQueue long," + "videoId text,videoName text,seen text,date text,urlVideo text,urlPerViewImage text,duration integer,uid  text );")
                    PrimaryDatabase.getInstance().getDatabase().execSQL(str)
                    return sDownloadInstance
                } catch (e: Exception) {
                    // After the trace is printed, execution falls through to the reset below and
                    // the method returns null.
                    e.printStackTrace()
                }
            }
            sDownloadInstance = null
            return sDownloadInstance
        }


        /**
         * mkdirs returns false for a directory that already exists, so the exists() check lets
         * that case pass. Only a directory that is still missing after mkdirs throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun getProfilingTracesDir(options: SentryOptions): String {
            // A configured path wins. Otherwise a fallback under java.io.tmpdir is created.
            return options.profilingTracesDirPath ?: File(
                System.getProperty("java.io.tmpdir"), "sentry_profiling_traces"
            ).let { fallbackDir ->
                if (!fallbackDir.mkdirs() && !fallbackDir.exists()) {
                    throw IllegalArgumentException(
                        "Creating a fallback directory for profiling failed in ${fallbackDir.absolutePath}"
                    )
                }
                // This Sentry version derives the path from its cache directory and has no setter,
                // so the fallback is not written back into the options.
                fallbackDir.absolutePath
            }
        }


        /**
         * The comparison is case-sensitive, so only the exact strings GET and HEAD return false;
         * "get" or "POST" both return true.
         */
        @JvmStatic
        fun hasRequestBody(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }


        /**
         * Memoizes metrics per code in the caller's cache, so Paint is measured at most once per
         * code. A cached entry stays valid only while the caller reuses the same paint settings
         * with that cache.
         */
        @JvmStatic
        fun getCharMetrics(
            code: Int,
            cache: HashMap<Int, TextBounds>,
            paint: Paint
        ): TextBounds {
            var bounds = cache[code]
            if (bounds == null) {
                bounds = TextBounds()
                // Line feed, tab and carriage return are cached as a fresh TextBounds with none of
                // its fields measured.
                if (code != 0x0A && code != 0x09 && code != 0x0D) {
                    // toChar keeps only the low 16 bits of the code, so only codes up to 0xFFFF
                    // are measured as themselves.
                    val s = code.toChar().toString()
                    val rect = Rect()
                    paint.getTextBounds(s, 0, s.length, rect)
                    bounds.top = rect.top
                    bounds.bottom = rect.bottom
                    bounds.right = rect.right
                    bounds.width = rect.width()
                    bounds.height = rect.height()
                    // The advance is measureText rounded to an int, separate from the ink rect
                    // width; layoutGlyphs moves its pen by this value.
                    bounds.advance = paint.measureText(s).roundToInt()
                }
                cache[code] = bounds
            }
            return bounds
        }

        /**
         * بررسی می‌کند که آیا کد کاراکتر (Unicode) فاصله، ZWNJ یا علامت نگارشی است.
         */
        @JvmStatic
        fun isPunctuation(code: Int): Boolean {
            return when (code) {
                0x09,   // TAB
                0x0A,   // LF
                0x0D,   // CR
                0x20,   // SPACE
                0x200C  // ZWNJ
                    -> true

                else -> {
                    // اگر کاراکتر داخل کاراکترهای اختصاصی علائم باشه
                    val punct = " .,!?:;\"'()[]{}«»،؛؟-—/\\“”\n\r\t"
                    // The lookup also catches Arabic and typographic marks; for example 0x061F is
                    // in the string, so it returns true.
                    punct.indexOf(code.toChar()) >= 0
                }
            }
        }
        /**
         * Returns an iterator over the given array.
         */
        @JvmStatic
        fun arrayIterator(array: Array<Any?>): Iterator<Any?> {
            return array.iterator()
        }


        /**
         * The value comes first and the condition last here, unlike the other checks; on failure,
         * lenientFormat fills the template with errorValue.
         */
        @JvmStatic
        fun checkArgumentWithInt(errorValue: Int, template: String, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(AppUtils.lenientFormat(template, errorValue))
            }
        }

        /**
         * The message is formatted only when the condition fails, so a passing check builds no
         * string.
         */
        @JvmStatic
        fun checkArgumentFormat(template: String, condition: Boolean, arg1: Any?) {
            if (!condition) {
                throw IllegalArgumentException(AppUtils.lenientFormat(template, arg1))
            }
        }

        @JvmStatic
        fun requireTrue(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }


        /**
         * A null errorMessage produces an exception whose message is null.
         */
        @JvmStatic
        fun requireArgument(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        fun requireArgumentLong(expression: Boolean, templete: String, errorValue: Long) {
            if (!expression) {
                throw IllegalArgumentException(AppUtils.lenientFormat(templete, errorValue))
            }
        }

        /**
         * arrayOfSerializable reaches lenientFormat as one argument rather than spread, so it
         * fills a single placeholder.
         */
        @JvmStatic
        fun requireArgumentPair(
            condition: Boolean,
            template: String,
            errorValue: Serializable?,
            arrayOfSerializable: Any?
        ) {
            if (!condition) {
                throw IllegalArgumentException(
                    AppUtils.lenientFormat(template, errorValue, arrayOfSerializable)
                )
            }
        }


        /**
         * Valid indexes run from 0 until size. For example, index 5 with size 5 fails with "index
         * (5) must be less than size (5)". A negative index is reported before size is examined; a
         * non-negative index with a negative size raises IllegalArgumentException instead of
         * IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkElementIndex(
            index: Int,
            size: Int
        ) {
            if (index >= 0 && index < size) {
                return
            }
            val errorValue: String = if (index >= 0) {
                require(size >= 0) { "negative size: $size" }
                AppUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                AppUtils.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(errorValue)
        }

        /**
         * Unlike the Kotlin standard checkNotNull, this throws NullPointerException, and
         * errorMessage may be null.
         */
        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        /**
         * Behaves like checkArgumentFormat but throws IllegalStateException.
         */
        @JvmStatic
        fun checkStateFormat(template: String, condition: Boolean, arg1: Any?) {
            if (!condition) {
                throw IllegalStateException(AppUtils.lenientFormat(template, arg1))
            }
        }


        /**
         * Unlike checkElementIndex, an index equal to size is allowed, so index 5 with size 5
         * passes; 6 fails.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                // outOfBoundsMessage throws IllegalArgumentException instead of returning text
                // when index is non-negative and size is negative.
                throw IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"))
            }
        }

        /**
         * Accepts 0 <= start <= end <= size, including an empty range where start equals end.
         * Trace: start 2, end 1, size 5 fails the end < start test; both bounds lie inside 0..5,
         * so the message reports end less than start.
         */
        @JvmStatic
        fun checkRangeIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start < 0 || start > size) {
                        outOfBoundsMessage(start, size, "start index")
                    } else if (end < 0 || end > size) {
                        outOfBoundsMessage(end, size, "end index")
                    } else {
                        AppUtils.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                    }
                )
            }
        }

        /**
         * The index sign is checked before size, so a negative index gets a message even when size
         * is also negative; only a non-negative index with a negative size throws.
         */
        @JvmStatic
        fun outOfBoundsMessage(index: Int, size: Int, desc: String): String {
            return when {
                index < 0 -> AppUtils.lenientFormat("%s (%s) must not be negative", desc, index)
                size < 0  -> throw IllegalArgumentException("negative size: $size")
                else -> AppUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }

        @JvmStatic
        fun checkStateMessage(
            condition: Boolean,
            message: String?
        ) {
            if (!condition) {
                // toString turns a null message into the text "null" rather than leaving the
                // message empty.
                throw IllegalStateException(message.toString())
            }
        }

        /**
         * A transform takes precedence over the element's own type. A null or CharSequence element
         * is appended as is, and StringBuilder writes "null" for null. A Char is appended as a
         * character rather than as its code, and anything else goes through toString.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            when {
                transform != null -> builder.append(transform(element))
                element == null || element is CharSequence -> builder.append(element as CharSequence?)
                element is Char -> builder.append(element)
                else -> builder.append(element.toString())
            }
        }

        /**
         * Lays out the characters of a line from right to left and
         * returns the bounds of each character.
         */
        @JvmStatic
        fun layoutGlyphs(
            line: TafsirFontDrawModel,
            boundsCache: HashMap<Int, TextBounds>,
            paint: Paint
        ): ArrayList<TafsirCharBound> {
            val bounds = ArrayList<TafsirCharBound>(line.textLineData.size)
            // The pen starts at mainX, the line's right edge, and moves left. Each bound spans
            // from the pen position after the character to the position before it.
            var x = line.mainX.toFloat()
            // stretchLength is a budget of extra pixels, handed out one per space from the right
            // until it is used up.
            var stretchLeft = line.stretchLength

            line.textLineData.forEachIndexed { index, code ->
                when {
                    // line breaks, tab and ZWNJ take no width
                    code == 0x0A || code == 0x09 || code == 0x0D || code == 0x200C -> {
                        // Both edges sit at the current pen position, and the pen stays put.
                        bounds.add(TafsirCharBound(index, code, x, x))
                    }
                    // space: advance plus stretch, one extra pixel while stretch is left
                    code == 0x20 -> {
                        val advance = getCharMetrics(
                            code,
                            boundsCache,
                            paint
                        ).advance + line.stretchPosition
                        // Trace: advance 10, stretchPosition 2, stretchLength 3 and four spaces
                        // give 13, 13, 13, then 12 pixels, because the budget runs out before the
                        // fourth space.
                        val growStretch = stretchLeft > 0
                        val extra = if (growStretch) {
                            stretchLeft--; advance + 1f
                        } else advance.toFloat()
                        val mutex = x - extra
                        bounds.add(TafsirCharBound(index, code, mutex, x))
                        x = mutex
                    }
                    // char has bound but doesn't have advance.
                    code in 1611..1618 -> {
                        // A code in this range copies the span of the preceding bound, so it
                        // hit-tests together with that character. At line start it gets a
                        // zero-width span at the pen, and the pen does not move.
                        val lastChar = bounds.lastOrNull()
                        val xRight = lastChar?.leftX ?: x
                        val xLeft = lastChar?.rightX ?: x
                        bounds.add(TafsirCharBound(index, code, xRight, xLeft))
                    }
                    // other characters use their own advance
                    else -> {
                        // Measured through the shared cache, so repeated letters on a line cost
                        // one Paint call in total.
                        val advance = getCharMetrics(code, boundsCache, paint).advance
                        val mutex = x - advance
                        bounds.add(TafsirCharBound(index, code, mutex, x))
                        x = mutex
                    }
                }
            }
            return bounds
        }

        /**
         * endBound is the line's right edge, and a touch at or to the right of it returns 0, the
         * first character in right-to-left order. The last-char rule returns a list position while
         * the other rules return charIndex; layoutGlyphs adds one bound per character in order, so
         * the two agree for its output.
         */
        @JvmStatic
        fun findNearestIndex(bounds: ArrayList<TafsirCharBound>, touchX: Float, endBound: Int): Int {
            // if list has not bound return 0
            // if touch.x>end  of line return 0
            if (bounds.isEmpty() || touchX >= endBound) return 0

            // if touchX <= left_x of end char return last index
            if (touchX <= bounds.last().leftX) {
                return bounds.size - 1
            }
            // touchX inside the bounds of a char returns that char
            for (bound in bounds) {
                // Zero-width bounds match only an exact x. Because the loop returns the first
                // match, a copied mark span loses to the character it copied.
                if (touchX <= bound.rightX && bound.leftX <= touchX)
                    return bound.charIndex
            }
            // otherwise the char whose center is nearest
            return bounds.minByOrNull {
                val centerX = (it.leftX + it.rightX) / 2
                abs(centerX - touchX)
            }?.charIndex ?: 0
        }


        @JvmStatic
        fun updateReminder(
            reminderG: Int,
            id: Int,
            TimeReminder: String,
            DateReminder: String
        ) {
            // Only the row with this id changes; an unknown id updates nothing. The time and date
            // strings are bound as arguments.
            val sql =
                "UPDATE TABALE_HISTORY SET  reminder_G=" + reminderG + ",time_reminder_G=?,start_Date_G=?   WHERE  id=" + id + " ;"
            getDatabase()!!.execSQL(sql, arrayOf<Any?>("$TimeReminder", "$DateReminder"))
        }

        @JvmStatic
        fun saveHistory(data: ParticipateTelralorDetails, readCountPage: Int) {
            val selectHEL =
                "idReq=" + data.reqId

            val cursorEL = getDatabase()!!.query(
                "TABALE_HISTORY",
                arrayOf("idReq"),
                selectHEL,
                null,
                null,
                null,
                null
            )
            // The count is read and the cursor closed before branching, so no cursor stays open
            // across the following writes.
            val lencurserEL = cursorEL.count
            cursorEL.close()
            if (lencurserEL == 0) {
                // Throws NullPointerException when startPage or endPage is null, before the second
                // query runs. This lookup matches idTelralor against data.idkhatm together with the
                // page range.
                val selectHL =
                    "(idTelralor=" + data.idkhatm.toString() + " and spage=" + Objects.requireNonNull(
                        data.startPage
                    ).toString() + " and " + "epage=" + Objects.requireNonNull(data.endPage) + ")"

                val cursor = getDatabase()!!.query(
                    "TABALE_HISTORY",
                    arrayOf("idTelralor"),
                    selectHL,
                    null,
                    null,
                    null,
                    null
                )
                val lencurser = cursor.count
                cursor.close()
                if (lencurser == 0) {
                    // spage and epage are quoted to match their text columns, and read_count_page
                    // takes the caller's value instead of the -1 default.
                    val sql =
                        "INSERT INTO TABALE_HISTORY(idReq,idTelralor,titleTelralor,spage , epage , status , read_count_page)" +
                                " VALUES (" + data.reqId.toString() + "," + data.idkhatm.toString() + ",?,'" + Objects.requireNonNull(
                            data.startPage
                        ).toString() + "','" + Objects.requireNonNull(
                            data.endPage
                        ) + "',0," + readCountPage + ");"
                    // The title is bound as an argument, and a null telralorInfo is stored as the
                    // text "null".
                    getDatabase()!!.execSQL(sql, arrayOf<Any?>("${data.telralorInfo}"))
                } else {
                    // Reuses the lookup's WHERE text, so every row that matched the lookup gets
                    // the new idReq.
                    val sql =
                        "UPDATE TABALE_HISTORY SET  idReq=" + data.reqId + "  WHERE  " + selectHL + " ;"
                    getDatabase()!!.execSQL(sql)
                }
            }
        }

        @JvmStatic
        fun getDatabase(): SQLiteDatabase? {
            return PrimaryDatabase.getInstance().getDatabase()
        }

        @JvmStatic
        fun getAllHistory(): ArrayList<TelralorModel> {
            val columns = arrayOf(
                "id",
                "idTelralor",
                "titleTelralor",
                "spage",
                "epage",
                "status",
                "reminder_G",
                "time_reminder_G",
                "start_Date_G",
                "read_count_page"
            )

            // Rows come back ordered by idReq descending, so rows that share an idReq have no
            // defined order among themselves.
            val cursor = getDatabase()!!.query(
                "TABALE_HISTORY",
                columns,
                null,
                null,
                null,
                null,
                "idReq DESC"
            )

            val mList = ArrayList<TelralorModel>()
            // On an empty cursor, moveToFirst fails but the loop runs zero times, so an empty
            // table yields an empty list.
            cursor.moveToFirst()

            for (i in 0 until cursor.count) {
                val telralorModel = TelralorModel().apply {
                    this.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                    this.idTelralor = cursor.getInt(cursor.getColumnIndexOrThrow("idTelralor"))
                    this.titleTelralor =
                        cursor.getString(cursor.getColumnIndexOrThrow("titleTelralor"))
                    // The string template turns a SQL NULL into the text "null", while titleTelralor
                    // keeps null.
                    this.spage = "${cursor.getString(cursor.getColumnIndexOrThrow("spage"))}"
                    this.epage = "${cursor.getString(cursor.getColumnIndexOrThrow("epage"))}"
                    // Any non-zero status counts as read; the table default of 0 means unread.
                    this.isRead =
                        cursor.getInt(cursor.getColumnIndexOrThrow("status")) != 0
                    this.reminder = cursor.getInt(cursor.getColumnIndexOrThrow("reminder_G"))
                    this.timeReminder =
                        "${cursor.getString(cursor.getColumnIndexOrThrow("time_reminder_G"))}"
                    this.readCountPage = cursor.getInt(cursor.getColumnIndexOrThrow("read_count_page"))
                }
                mList.add(telralorModel)
                // Moves to the next row so each pass reads a different row.
                cursor.moveToNext()
            }

            cursor.close()
            return mList
        }


        @JvmStatic
        fun updateReadCount(idTelralor: Int, readCount: Int) {
            // Updates every row with this idTelralor, not a single row.
            val sql =
                "UPDATE TABALE_HISTORY SET  read_count_page=" + readCount + "   WHERE  idTelralor=" + idTelralor + " ;"
            getDatabase()!!.execSQL(sql)
        }


        @JvmStatic
        fun getHistoryById(id: Int): TelralorModel? {
            val columns = arrayOf(
                "id",
                "idTelralor",
                "titleTelralor",
                "spage",
                "epage",
                "status",
                "reminder_G",
                "time_reminder_G",
                "start_Date_G",
                "read_count_page"
            )
            val selection = "id=$id"

            val cursor = getDatabase()!!.query(
                "TABALE_HISTORY",
                columns,
                selection,
                null,
                null,
                null,
                "id DESC"
            )

            val telralorModel = TelralorModel()

            cursor.moveToFirst()
            val count = cursor.count

            // The cursor is closed before the early return so it is not left open.
            if (count == 0) {
                cursor.close()
                return null
            }

            // every pass reads the first row
            for (i in 0 until count) {
                telralorModel.apply {
                    this.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                    this.idTelralor = cursor.getInt(cursor.getColumnIndexOrThrow("idTelralor"))
                    this.titleTelralor = cursor.getString(cursor.getColumnIndexOrThrow("titleTelralor"))
                    this.spage = "${cursor.getString(cursor.getColumnIndexOrThrow("spage"))}"
                    this.epage = "${cursor.getString(cursor.getColumnIndexOrThrow("epage"))}"
                    this.isRead = cursor.getInt(cursor.getColumnIndexOrThrow("status")) != 0
                    this.reminder = cursor.getInt(cursor.getColumnIndexOrThrow("reminder_G"))
                    this.timeReminder = "${cursor.getString(cursor.getColumnIndexOrThrow("time_reminder_G"))}"
                    this.startDate = "${cursor.getString(cursor.getColumnIndexOrThrow("start_Date_G"))}"
                    this.readCountPage = cursor.getInt(cursor.getColumnIndexOrThrow("read_count_page"))
                }
            }

            cursor.close()
            return telralorModel
        }


        @JvmStatic
        fun createHistoryTABLE(): Boolean {
            val db: SQLiteDatabase? = getDatabase()
            if (db != null) {
                val columns = arrayOf(
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
                    "idReq integer not null DEFAULT (0)",
                    "idTelralor integer not null",
                    "titleTelralor text not null",
                    "spage text not null",
                    "epage text not null",
                    "status integer  DEFAULT (0)",
                    "reminder_G INTEGER NOT NULL DEFAULT(0)",
                    "time_reminder_G TEXT",
                    "read_count_page integer  DEFAULT (-1)",
                    "start_Date_G TEXT"
                )
                val columnsStr = columns.joinToString(", ")
                try {
                    val str = "create table if not exists TABALE_HISTORY ($columnsStr);"
                    // Logs the full CREATE statement at info level before running it.
                    Log.i("TAG", "createHistoryTABLE: $str")
                    getDatabase()!!.execSQL(str)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return db != null
        }

        @JvmStatic
        fun addSuppressedException(exception: Throwable, suppressedException: Throwable) {
            if (exception !== suppressedException) {
                exception.addSuppressed(suppressedException)
            }
        }

        @JvmStatic
        fun shouldInitSentry(
            currentOptions: SentryOptions?,
            options: SentryOptions,
            checkPriority: Boolean
        ): Boolean {
            val isAndroid = Platform.isAndroid()
            if (!isAndroid && options.versionDetector is NoopVersionDetector) {
                options.versionDetector = ManifestVersionDetector(options)
            }
            if (options.versionDetector.checkForMixedVersions()) {
                options.logger
                    .log(
                        SentryLevel.ERROR,
                        "Not initializing Sentry because mixed SDK versions have been detected."
                    )
                val url =
                    if (isAndroid)
                        "https://docs.sentry.io/platforms/android/troubleshooting/mixed-versions"
                    else
                        "https://docs.sentry.io/platforms/java/troubleshooting/mixed-versions"
                throw IllegalStateException(
                    "Sentry SDK has detected a mix of versions. This is not supported and likely leads to crashes. Please always use the same version of all SDK modules (dependencies). See " +
                        url +
                        " for more details."
                )
            }
            // Trace: a current ordinal of 1 and a new ordinal of 0 give 1 <= 0, which is false, so
            // the new options are rejected unless isForceInit is set; an absent currentOptions or
            // checkPriority false always accepts.
            return if (!checkPriority || currentOptions == null) {
                true
            } else if (options.isForceInit) {
                true
            } else {
                // initialize only if the new options have at least the current priority
                currentOptions.initPriority.ordinal <= options.initPriority.ordinal
            }
        }
    }

    /**
     * Gson calls this to build map instances. A TreeMap keeps keys sorted, so the keys it receives
     * must be mutually comparable.
     */
    override fun construct(): Any {
        return TreeMap<Any, Any>()
    }

    /**
     * With args, the message is formatted with String.format and passed to the three-argument
     * overload; with none, the message is passed unformatted, so a lone % sign is safe there.
     */
    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
        if (args.isEmpty()) {
            log(level, message, throwable)
        } else {
            log(level, String.format(message, *args), throwable)
        }
    }

    /**
     * Every level goes through Log.wtf under the tag Sentry; the level argument is ignored.
     */
    override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
        Log.wtf("Sentry", message, throwable)
    }

    /**
     * Every level is logged with the fixed priority 7, and the level argument plays no part.
     */
    override fun log(level: SentryLevel, message: String, vararg args: Any?) {
        if (args.isEmpty()) {
            Log.println(7, "Sentry", message)
        } else {
            Log.println(7, "Sentry", String.format(message, *args))
        }
    }

    /**
     * Reports every level as enabled, so the logger never filters anything out.
     */
    override fun isEnabled(level: SentryLevel?): Boolean {
        return true
    }

    /**
     * Wall-clock milliseconds since the epoch, which move whenever the device clock is changed.
     */
    override fun getTime(): Long {
        return System.currentTimeMillis()
    }
}
