/*
 * Collects unrelated static helpers: a check that compares stored FontConfig values with a code
 * derived from the device id, HTTP client lookup by key, coroutine and flow adapters, and click
 * logging. All of them live in the companion object. The class itself only serves as a Gson
 * ObjectConstructor. isAllowed calls isExpired and then isDeviceVerified, and both read the same
 * FontConfig fields, so those fields must be loaded before any of these checks run.
 */
package helper

import android.content.Context
import android.os.Process
import app.api2.AparatApiConfig
import app.api2.GiftApiConfig
import app.api2.GiftApiV1Config
import app.api2.HablApiConfig
import app.api2.SupportApiConfig
import kotlinx.coroutines.channels.ReceiveChannel
import network.api.ApiClientFactory
import app.text.arabic.IgnorableCodes
import com.bumptech.glide.util.Preconditions
import com.google.gson.internal.ObjectConstructor
import com.prilavel.MyApplication
import app.config4.DeviceIdProvider
import app.config4.FontConfig
import kotlin.coroutines.Continuation
import app.config3.LanguageEntity
import kotlinx.coroutines.flow.FlowCollector
import app.language.LanguageModel
import app.file.AppHelper as CodeUtils
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import java.util.ArrayDeque
import java.util.concurrent.CancellationException

/**
 * Each construct call returns a new, empty ArrayDeque. sharingMode affects only toString, where 8
 * gives a fixed label and any other value gives the default object text.
 */
open class AppHelper(val sharingMode: Int) : ObjectConstructor<Any> {

    override fun construct(): Any {
        return ArrayDeque<Any>()
    }

    override fun toString(): String {
        return when (sharingMode) {
            8 -> "SharingStarted.Lazily"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: AppHelper? = null

        /**
         * Returns false only when fontFileName, fontFileAlt and a sectionIndices of at least two
         * entries are all present, fontFileAlt has not passed, and isDeviceVerified succeeds. A
         * missing value, expiry or mismatch each yields true.
         */
        @JvmStatic
        fun isAllowed(): Boolean {
            val fontFileName = FontConfig.fontFileName
            val sceneHistoryTypes = FontConfig.sectionIndices
            if (fontFileName == null || fontFileName.isEmpty() || FontConfig.fontFileAlt.isEmpty() ||
                    sceneHistoryTypes == null || sceneHistoryTypes.size <= 1) {

                return true
            }

            return if (isExpired()) {
                true
            } else !isDeviceVerified()

        }

        /**
         * Reads fontFileAlt as Unix seconds. An empty value never expires and one fixed literal is
         * exempt; otherwise expiry means the current second is later. A non-numeric value makes
         * toLong throw NumberFormatException to the caller.
         */
        @JvmStatic
        fun isExpired(): Boolean {
            if (FontConfig.fontFileAlt.isEmpty()) return false

            val mTime = System.currentTimeMillis() / 1000

            return mTime > FontConfig.fontFileAlt.toLong() && !FontConfig.fontFileAlt.equals("1383782400", ignoreCase = true)
        }

        /**
         * Throws NullPointerException with a fixed message for null and does nothing otherwise.
         */
        @JvmStatic
        fun checkNotNull(`object`: Any?) {
            if (`object` == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Each integer flag counts as true only when it is exactly 1, so 0, 2 or any other value
         * maps to false.
         */
        @JvmStatic
        fun toPlaybackModel(languageEntity: LanguageEntity): LanguageModel {
            return LanguageModel(languageEntity.name, languageEntity.isRTL == 1, languageEntity.title, languageEntity.isSupportFaNumber == 1)
        }

        @JvmField
        var thread: Thread? = null

        /**
         * Glide's Preconditions throws for a null context. A checkPermission result of 0 is
         * PackageManager.PERMISSION_GRANTED for this process and uid.
         */
        @JvmStatic
        fun hasNetworkStatePermission(context: Context): Boolean {
            Preconditions.checkNotNull(context, "The application context is required.")
            return context.checkPermission("android.permission.ACCESS_NETWORK_STATE", Process.myPid(), Process.myUid()) == 0
        }

        // Derives a code from the device id and compares it with the stored one.
        @JvmStatic
        fun isDeviceVerified(): Boolean {
            val deviceIdProvider = DeviceIdProvider()
            // Reassigned below: ids containing colons or letters are rewritten into a digit-only
            // string before positions are read from it.
            var androidId = deviceIdProvider.getDeviceId(MyApplication.getAppContext())

            // The sectionIndices entries at positions 1, 4, 7 and 10 index this array, so they
            // must be 0 to 4.
            val myFactorInt = intArrayOf(FIRST_OPERATOR, SECOND_OPERATOR, THIRD_OPERATOR, FOURTH_OPERATOR, FIFTH_OPERATOR)
            val myAndroidMap = FontConfig.sectionIndices
            var finalCode = ""

            // When there is no device id, the stored fontFileName itself becomes the code if it
            // and sectionIndices are non-empty, which makes the final comparison succeed.
            if (androidId == null) {
                val fontFileName = FontConfig.fontFileName
                if (fontFileName != null && myAndroidMap != null && fontFileName.isNotEmpty() && myAndroidMap.size > 0) {
                    finalCode = fontFileName
                }
            } else {
                if (androidId.contains(":")) {
                    // dropLastWhile removes trailing empty pieces, so an id ending in a colon
                    // still parses. Each piece is read as hexadecimal.
                    val macArray = androidId.split(":").dropLastWhile { it.isEmpty() }

                    val PartOfMac = IntArray(macArray.size)

                    for (i in PartOfMac.indices) {
                        val value = macArray[i]
                        PartOfMac[i] = Integer.parseInt(value, 16)
                    }

                    // Each value is written in decimal and padded to two digits only when below
                    // 10. For example, 0A:05:FF gives 10, 05 and 255, producing 1005255.
                    val stringBuilder = StringBuilder()
                    for (anAnswerMacArray in PartOfMac) {
                        if (anAnswerMacArray < 10)
                            stringBuilder.append("0$anAnswerMacArray")
                        else
                            stringBuilder.append("$anAnswerMacArray")
                    }

                    androidId = stringBuilder.toString()
                } else if (androidId.matches(".*[a-zA-Z].*".toRegex())) {
                    val android_id_int = IntArray(androidId.length)
                    for (i in 0 until androidId.length) {
                        val current_letter = androidId[i]
                        if (current_letter.isDigit()) {
                            android_id_int[i] = Integer.parseInt("$current_letter")
                        } else {
                            android_id_int[i] = current_letter.toInt()
                        }
                    }
                    val sb = StringBuilder()
                    for (anAndroid_id_int in android_id_int) {
                        if (anAndroid_id_int < 10)
                            sb.append("0$anAndroid_id_int")
                        else
                            sb.append("$anAndroid_id_int")
                    }

                    androidId = sb.toString()
                }

                // Four digit pairs are read at the positions held in sectionIndices entries 0/2,
                // 3/5, 6/8 and 9/11. Each pair is combined by applyOperator with the operator
                // chosen by the entry between them. The four results are concatenated and passed
                // to CodeUtils.md5, so sectionIndices needs twelve entries and the id needs a
                // digit at every chosen position.
                try {
                    val part1Left = Integer.parseInt("" + androidId!![myAndroidMap!![0]])
                    val part1Right = Integer.parseInt("" + androidId[myAndroidMap[2]])
                    val part1Operator = myFactorInt[myAndroidMap!![1]]
                    val numberPart1 = CodeUtils.applyOperator(part1Left, part1Right, part1Operator)

                    val part2Left = Integer.parseInt("" + androidId[myAndroidMap[3]])
                    val part2Right = Integer.parseInt("" + androidId[myAndroidMap[5]])
                    val part2Operator = myFactorInt[myAndroidMap[4]]
                    val numberPart2 = CodeUtils.applyOperator(part2Left, part2Right, part2Operator)

                    val part3Left = Integer.parseInt("" + androidId[myAndroidMap[6]])
                    val part3Right = Integer.parseInt("" + androidId[myAndroidMap[8]])
                    val part3Operator = myFactorInt[myAndroidMap[7]]
                    val numberPart3 = CodeUtils.applyOperator(part3Left, part3Right, part3Operator)

                    val part4Left = Integer.parseInt("" + androidId[myAndroidMap[9]])
                    val part4Right = Integer.parseInt("" + androidId[myAndroidMap[11]])
                    val part4Operator = myFactorInt[myAndroidMap[10]]
                    val numberPart4 = CodeUtils.applyOperator(part4Left, part4Right, part4Operator)
                    finalCode = CodeUtils.md5("$numberPart1$numberPart2$numberPart3$numberPart4")
                } catch (e: Exception) {
                    finalCode = CodeUtils.md5("123")
                }
            }
            // This is plain string equality, so a null stored fontFileName never matches.
            return finalCode == FontConfig.fontFileName
        }

        /**
         * myFactorInt picks these by index and passes them on to applyOperator.
         */
        private const val FIRST_OPERATOR = 23
        private const val SECOND_OPERATOR = 41
        private const val THIRD_OPERATOR = 78
        private const val FOURTH_OPERATOR = 13
        private const val FIFTH_OPERATOR = 86

        /**
         * True only for 700 and 701.
         */
        @JvmStatic
        fun isSpecialStatus(code: Int): Boolean = code == 700 || code == 701

        @JvmStatic
        fun unwrapResult(result: Any?): Any? =
            // kotlinx.coroutines.CompletedExceptionally is internal to kotlinx: recognised by name.
            if (result != null && result.javaClass.name == "kotlinx.coroutines.CompletedExceptionally")
                /**
                 * The cause field is read by reflection and wrapped in Result.failure. Any other
                 * value, null included, is returned unchanged.
                 */
                Result.failure<Any?>(result.javaClass.getField("cause").get(result) as Throwable)
            else result

        /**
         * True exactly when IgnorableCodes.codes contains the code.
         */
        @JvmStatic
        fun isSupportedCode(code: Int): Boolean {
            var result = false

            if (IgnorableCodes.codes.contains(code))
                result = true

            return result
        }

        /**
         * Payment, general, aparat and support keys each create their config object on first
         * request and store it in that class's instance field, so later calls return the same
         * object. The old key and any unknown key both go to HablApiConfig.getInstance().
         */
        @JvmStatic
        fun retrofitClientFor(action: String): ApiClientFactory {
            return when (action) {
                "payment_retrofit_client" -> {
                    if (GiftApiV1Config.instance == null) GiftApiV1Config.instance = GiftApiV1Config()
                    GiftApiV1Config.instance!!
                }
                "old_retrofit_client" -> HablApiConfig.getInstance()
                "general_retrofit_client" -> {
                    if (GiftApiConfig.instance == null) GiftApiConfig.instance = GiftApiConfig()
                    GiftApiConfig.instance!!
                }
                "aparat_retrofit_client" -> {
                    if (AparatApiConfig.instance == null) AparatApiConfig.instance = AparatApiConfig()
                    AparatApiConfig.instance!!
                }
                "support_retrofit_client" -> {
                    if (SupportApiConfig.instance == null) SupportApiConfig.instance = SupportApiConfig()
                    SupportApiConfig.instance!!
                }
                else -> HablApiConfig.getInstance()
            }
        }

        /**
         * Treats block as a suspend function with no parameters and returns its coroutine
         * unstarted and without interception. Resuming the result with Unit runs the block, and
         * its outcome is delivered to completion.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createCoroutineFromFunction(block: Function1<*, *>, completion: Continuation<*>): Continuation<*> =
            (block as suspend () -> Any?).createCoroutineUnintercepted(completion as Continuation<Any?>)

        /**
         * Works like createCoroutineFromFunction, except that receiver is passed as the receiver
         * of the suspend function.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createCoroutineWithReceiver(
                function: Function2<Any?, Any?, Any?>,
                receiver: Any?,
                completion: Continuation<*>
        ): Continuation<*> =
            (function as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion as Continuation<Any?>)

        /**
         * Returns the continuation wrapped by the ContinuationInterceptor in its context, so
         * resuming it goes through that interceptor, for example a dispatcher.
         */
        @JvmStatic
        fun interceptedContinuation(continuation: Continuation<*>): Continuation<*> =
            continuation.intercepted()

        /**
         * The block runs lazily: each hasNext or next resumes it up to its next yield, so no
         * element is produced before it is requested.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createSequenceIterator(block: Function2<Any?, Any?, Any?>): Iterator<Any?> =
            iterator(block as suspend SequenceScope<Any?>.() -> Unit)

        /**
         * Emits channel values to the collector in arrival order until the channel closes. With
         * closeOnCompletion, the channel is cancelled on every exit. A thrown
         * CancellationException is passed on as is, while another error, such as an IOException
         * from emit, is wrapped as the cause of a new CancellationException, and the original
         * error is then rethrown. A normal end cancels with a null cause.
         */
        @JvmStatic
        suspend fun collectInto(
            flow: FlowCollector<Any?>,
            channel: ReceiveChannel<Any?>,
            closeOnCompletion: Boolean
        ) {
            try {
                for (value in channel)
                    flow.emit(value)
            } catch (e: Throwable) {
                if (closeOnCompletion) {
                    val cancellation = e as? CancellationException
                        ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(e) }
                    channel.cancel(cancellation)
                }
                throw e
            }

            if (closeOnCompletion)
                channel.cancel(null)
        }

        /**
         * Only getValue applies the default for a missing key, while get still returns null. The
         * result is a view backed by map.
         */
        @JvmStatic
        fun <K, V> withDefault(map: Map<K, V>, defaultValue: (K) -> V): Map<K, V> =
            map.withDefault(defaultValue)

        /**
         * Zero or a negative value throws IllegalArgumentException with that number in the
         * message.
         */
        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        /**
         * Builds event names such as clk_TafsirToolBar_last_review and logs them with no
         * parameters. Nothing is logged when the analytics object is null, and any exception is
         * printed rather than thrown.
         */
        @JvmStatic
        fun logClickEvent(categoryName: String, subAction: String) {
            try {
                val firebaseAnalytics = MyApplication.getFireBaseAnalytics()
                if (firebaseAnalytics != null) {
                    val event = "clk_$categoryName" + "_" + subAction

                    val b = null

                    firebaseAnalytics.logEvent(event, b)
                    MyApplication.getAppContext()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
