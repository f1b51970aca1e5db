/*
 * Groups static helpers in the companion object. The favorite and like queries run on the
 * TelralorFavorite table through a database that getDatabase opens anew on every call. Other
 * helpers check arguments, escape bytes, unwrap contexts, apply typefaces and read or write UTF-8
 * files, with chunked encoding for long text. They also encode raw durations.
 * resolveCustomTabsPackage caches its result in customTabsPackage, which later calls read first.
 * The instance methods fill in the implemented interfaces; construct returns a new LinkedTreeMap.
 */
package app.telralor.data

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.support.AppUtils
import app.util2.CoreUtils
import app.util2.Response
import base.util.HelperException
import callback.Callback
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.google.protobuf.ByteString
import database.PrimaryDatabase
import io.sentry.hints.HintMarker
import request.RequestParams
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.nio.charset.CodingErrorAction
import kotlin.math.ceil
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Instances carry no state; every helper lives in the companion object.
 */
class TelralorUtils : ObjectConstructor<Any>, Callback, HintMarker {

    companion object {

        /**
         * Checks if the telralor is marked as favorite.
         *
         * @param telralorId id of the telralor
         * @return true if the telralor is marked as favorite, else false.
         */
        @JvmStatic
        fun isFavorite(telralorId: Int): Boolean {
            var isFavorite = false
            // telralorId is an Int, so the concatenated query holds only digits. Any matching row
            // counts, and the cursor is closed before returning.
            val query = "Select * from TelralorFavorite where " + "telralorId=" + telralorId + " and favor=1"
            val cursor = getDatabase().rawQuery(query, null)
            // Any matching row counts, no matter how many match.
            if (cursor.count > 0) isFavorite = true
            cursor.close()
            return isFavorite
        }

        @JvmStatic
        fun isLiked(telralorId: Int): Boolean {
            // Works like isFavorite but tests the lik column.
            var isLiked = false
            val query = "Select * from TelralorFavorite where " + "telralorId=" + telralorId + " and lik=1"
            val cursor = getDatabase().rawQuery(query, null)
            if (cursor.count > 0) isLiked = true
            cursor.close()
            return isLiked
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessageTemplate: String?, vararg errorMessageArgs: Any?) {
            if (!expression) {
                throw IllegalArgumentException(java.lang.String.format(errorMessageTemplate, *errorMessageArgs))
            }
        }

        /**
         * Sets lik to 0 on every row of this id that has lik=1 and leaves favor as it is; with no
         * such row, nothing changes.
         */
        @JvmStatic
        fun removeLike(telralorId: Int) {
            val where = "telralorId=" + telralorId + " and lik=1"
            val values = ContentValues()
            values.put("lik", 0)
            getDatabase().update("TelralorFavorite", values, where, null)
        }

        /**
         * Escapes a byte string into printable ASCII. byteAt is signed, so bytes from 0x80 up
         * become negative ints, fall below 0x20 and are written in octal.
         */
        @JvmStatic
        fun escapeBytes(bytes: ByteString): String {
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                when (val b = bytes.byteAt(i).toInt()) {
                    0x07 -> builder.append("\\a")
                    0x08 -> builder.append("\\b")
                    0x0c -> builder.append("\\f")
                    0x0a -> builder.append("\\n")
                    0x0d -> builder.append("\\r")
                    0x09 -> builder.append("\\t")
                    0x0b -> builder.append("\\v")
                    '\\'.toInt() -> builder.append("\\\\")
                    '\''.toInt() -> builder.append("\\\'")
                    '\"'.toInt() -> builder.append("\\\"")
                    else ->
                        // Only ASCII characters between 0x20 (space) and 0x7e (tilde) are
                        // printed as-is; every other byte is written as an octal escape.
                        if (b < 0x20 || b > 0x7e) {
                            builder.append('\\')
                            // Takes three octal digits from bits 7-6, 5-3 and 2-0. Byte 0xC8 is
                            // -56; the masks give 3, 1 and 0, so it is written as \310, and 0x01
                            // is written as \001.
                            builder.append((b.ushr(6).and(0x03) + '0'.toInt()).toChar())
                            builder.append((b.ushr(3).and(0x07) + '0'.toInt()).toChar())
                            builder.append((b.and(0x07) + '0'.toInt()).toChar())
                        } else {
                            builder.append(b.toChar())
                        }
                }
            }
            return builder.toString()
        }

        /**
         * Follows baseContext through wrapper layers until it reaches an Activity; null or a
         * context that is not a wrapper gives null.
         */
        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            var ctx = context
            while (ctx is ContextWrapper) {
                if (ctx is Activity) {
                    return ctx
                }
                ctx = ctx.baseContext
            }
            return null
        }

        /**
         * Returns null for a null argument and uses the class name of the runtime object.
         */
        @JvmStatic
        fun getClassName(cls: KeyEvent.Callback?): String? {

            if (cls == null) {
                return null
            }
            var canonicalName: String? = cls.javaClass.canonicalName

            // Classes without a canonical name, such as anonymous or local classes, fall back to
            // simpleName.
            if (canonicalName == null) {
                canonicalName = cls.javaClass.simpleName

            }
            return canonicalName

        }

        /**
         * Asks the PrimaryDatabase singleton for an open database on every call; each helper here
         * fetches it per query.
         */
        @JvmStatic
        fun getDatabase(): SQLiteDatabase {
            val primaryDatabase: PrimaryDatabase = PrimaryDatabase.getInstance()
            return primaryDatabase.openDatabase()
        }

        /**
         * Picks a browser package that handles a VIEW intent and also offers the custom tabs
         * service, and caches the choice.
         */
        @JvmStatic
        fun resolveCustomTabsPackage(context: Context): String? {
            // A null result leaves the cache empty, so the whole lookup runs again on the next
            // call.
            if (customTabsPackage != null) {
                return customTabsPackage
            }

            val pm = context.packageManager
            // Get default VIEW intent handler.
            val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
            val defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0)
            var defaultViewHandlerPackageName: String? = null
            if (defaultViewHandlerInfo != null) {
                defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
            }

            // Get all apps that can handle VIEW intents.
            val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
            val packagesSupportingCustomTabs = ArrayList<String?>()
            // A VIEW handler is kept only when its package also resolves the custom tabs service
            // action.
            for (info in resolvedActivityList) {
                val serviceIntent = Intent()
                serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                serviceIntent.setPackage(info.activityInfo.packageName)
                if (pm.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                }
            }

            // Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
            // and service calls.
            if (packagesSupportingCustomTabs.isEmpty()) {
                customTabsPackage = null
            } else if (packagesSupportingCustomTabs.size == 1) {
                // With exactly one candidate it wins; with several, the default handler wins only
                // when it is a candidate and no specialized handler exists, and otherwise the four
                // fixed package names are tried in listed order.
                customTabsPackage = packagesSupportingCustomTabs[0]
            } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName) && !hasSpecializedHandlerIntents(context, activityIntent)
                && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
            ) {
                customTabsPackage = defaultViewHandlerPackageName
            } else if (packagesSupportingCustomTabs.contains(STABLE_PACKAGE)) {
                customTabsPackage = STABLE_PACKAGE
            } else if (packagesSupportingCustomTabs.contains(BETA_PACKAGE)) {
                customTabsPackage = BETA_PACKAGE
            } else if (packagesSupportingCustomTabs.contains(DEV_PACKAGE)) {
                customTabsPackage = DEV_PACKAGE
            } else if (packagesSupportingCustomTabs.contains(LOCAL_PACKAGE)) {
                customTabsPackage = LOCAL_PACKAGE
            }
            // With several candidates and no match, the cache stays null, since it was null on
            // entry.
            return customTabsPackage
        }

        private const val STABLE_PACKAGE = "com.android.chrome"
        private const val BETA_PACKAGE = "com.chrome.beta"
        private const val DEV_PACKAGE = "com.chrome.dev"
        private const val LOCAL_PACKAGE = "com.google.android.apps.chrome"

        /**
         * Public and mutable; a non-null value set from outside makes resolveCustomTabsPackage
         * return it without any lookup.
         */
        @JvmField
        var customTabsPackage: String? = null

        /**
         * Reports whether any handler's intent filter names at least one data authority and one
         * data path; a RuntimeException is logged and gives false.
         */
        private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
            try {
                val pm = context.packageManager
                val handlers = pm.queryIntentActivities(
                    intent,
                    PackageManager.GET_RESOLVED_FILTER
                )
                if (handlers == null || handlers.size == 0) {
                    return false
                }
                for (resolveInfo in handlers) {
                    val filter = resolveInfo.filter ?: continue
                    if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                    if (resolveInfo.activityInfo == null) continue
                    return true
                }
            } catch (e: RuntimeException) {
                Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
            }
            return false
        }

        @JvmStatic
        fun toggleLike(telralorId: Int) {
            // Uses a bound argument; any row for this id counts, whatever its lik value.
            val cursor = getDatabase().rawQuery("Select * from TelralorFavorite where telralorId=?", arrayOf(telralorId.toString()))
            val hasRow: Boolean = cursor.count > 0
            cursor.close()
            if (!hasRow) {
                val values = ContentValues()
                values.put("telralorId", telralorId)
                values.put("lik", "1")
                getDatabase().insert("TelralorFavorite", null, values)
            } else {
                // Without a row for this telralor, a new row is inserted with lik=1. Otherwise only rows of
                // this telralor that have lik=0 are switched to 1.
                val where = "telralorId=" + telralorId + " and lik=0"
                val values = ContentValues()
                values.put("lik", "1")
                getDatabase().update("TelralorFavorite", values, where, null)
            }
        }

        /**
         * Walks the view tree depth first; a ViewGroup is searched before the TextView check. An
         * exception ends the walk at that level and is only printed.
         */
        @JvmStatic
        fun applyTypeface(view: View?, typeface: Typeface?) {
            try {
                if (view is ViewGroup) {
                    val viewGroup = view
                    for (i in 0 until viewGroup.childCount) {
                        applyTypeface(viewGroup.getChildAt(i), typeface)
                    }
                } else if (view is TextView) {
                    view.typeface = typeface
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Decodes the whole file as UTF-8; use closes the reader even when reading fails.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFile(file: File): String =
            InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { it.readText() }

        /**
         * Converts [value] in [unit] to the raw 64-bit representation of a duration.
         */
        @JvmStatic
        fun toRawDuration(value: Int, unit: DurationUnit): Long {
            // DurationUnit is ordered from nanoseconds up, so this branch covers the four units up
            // to SECONDS. The value is converted to nanoseconds and shifted left, so the low bit
            // stays 0.
            return if (unit <= DurationUnit.SECONDS) {
                CoreUtils.convert2(value.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
            } else convertRawDuration(value.toLong(), unit)
        }

        @JvmStatic
        fun convertRawDuration(value: Long, unit: DurationUnit): Long {
            // The bound is converted into the caller's unit, so the range test compares like with
            // like.
            val maxNsInUnit = CoreUtils.convert2(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
            if (value in -maxNsInUnit..maxNsInUnit) {
                // Duration in normalized range, storage format is nanoseconds.
                return CoreUtils.convert2(value, unit, DurationUnit.NANOSECONDS) shl 1
            }
            // Duration is out of normalized range, storage format is milliseconds.
            val millis = DurationUnit.MILLISECONDS.toTimeUnit().convert(value, unit.toTimeUnit())
                .coerceIn(-4611686018427387903L, 4611686018427387903L)
            // The low bit set to 1 marks millisecond storage, where the nanosecond branch leaves
            // it 0; the clamp keeps the shift in range.
            return (millis shl 1) + 1L
        }

        /**
         * The message is formatted only on failure and is thrown as HelperException.
         */
        @JvmStatic
        fun checkCondition(message: String?, condition: Boolean, arg: Any?) {
            if (!condition) {
                throw HelperException(AppUtils.lenientFormat(message, arg))
            }
        }

        /**
         * FileOutputStream creates or truncates the file; use closes it even when the write fails.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeFile(file: File, text: String) {
            FileOutputStream(file).use { out ->
                writeTextChunked(out, text, Charsets.UTF_8)

            }
        }

        /**
         * Encodes text into out either in one step or in 8192-char chunks, so a long string is
         * never encoded whole.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeTextChunked(out: FileOutputStream, text: String, charset: Charset) {
            // Fast path: small strings
            if (text.length < 16 * 1024) {
                // Text under 16384 chars is encoded in one step.
                val bytes = text.toByteArray(charset)
                out.write(bytes)
                return
            }
            // Malformed or unmappable input is replaced rather than thrown.
            val encoder: CharsetEncoder = charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE)
            val charBuffer = CharBuffer.allocate(8 * 1024)
            // Worst case buffer size
            val maxBytesPerChar = ceil(encoder.maxBytesPerChar().toDouble())
            val byteCapacity = maxBytesPerChar.toFloat().toInt() * charBuffer.capacity()
            // The byte buffer holds the worst case for a full char buffer, so one encode call
            // cannot overflow it.
            val byteBuffer = ByteBuffer.allocate(byteCapacity)
            // Number of chars kept at the start of the buffer from the previous chunk
            var leftover = 0
            var index = 0
            while (index < text.length) {
                val remaining = text.length - index
                val chunkSize = minOf(charBuffer.capacity() - leftover, remaining)
                val nextIndex = index + chunkSize
                // Copy text -> CharBuffer
                val charArray = charBuffer.array()
                // Chunk chars are copied after any carried char at index 0; chunkSize shrinks by
                // one when a char is carried.
                text.toCharArray(charArray, leftover, index, nextIndex)
                charBuffer.limit(leftover + chunkSize)
                // Set to 1 here and reset to 0 below when the encoder consumed every char.
                leftover = 1
                val isEnd = nextIndex == text.length

                // isEnd is true only for the last chunk; check throws IllegalStateException on any
                // result other than underflow.
                val result = encoder.encode(charBuffer, byteBuffer, isEnd)
                check(result.isUnderflow())
                out.write(byteBuffer.array(), 0, byteBuffer.position())

                // When the encoder leaves an unread char, such as a high surrogate that ends the
                // chunk, that char moves to index 0 so it is encoded with the next chunk.
                if (charBuffer.position() != charBuffer.limit()) {
                    charBuffer.put(0, charBuffer.get())
                } else {
                    leftover = 0
                }
                // clear resets position and limit but not the contents, so the carried char stays
                // at index 0.
                charBuffer.clear()
                byteBuffer.clear()
                index = nextIndex
            }
        }
    }

    /**
     * Always returns null, and onResult below does nothing.
     */
    override fun getFile(params: RequestParams?): File? {
        return null
    }

    override fun onResult(params: RequestParams?, response: Response?) {

    }

    /**
     * Each call returns a new, empty LinkedTreeMap.
     */
    override fun construct(): Any {
        return LinkedTreeMap<String, Any>()
    }

}
