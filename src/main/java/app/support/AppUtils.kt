/*
 * Gathers independent static helpers for Java callers: a Gson map constructor, resource closing,
 * lenient string formatting, profiler discovery and a reflective lookup from a view to its window.
 * None of them share state, so they can be called in any order. Several fall back to a default on
 * failure (a no-op profiler, a null window, placeholder text).
 */
package app.support

import android.view.View
import android.view.Window
import com.google.gson.internal.ObjectConstructor
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.IContinuousProfiler as j0_2
import io.sentry.ISentryExecutorService as x0_2
import io.sentry.NoOpContinuousProfiler as z1_2
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.util.ServiceLoader
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext

object AppUtils : ObjectConstructor<Any> {

    /**
     * Gson calls this when it needs a new map, and LinkedHashMap keeps entries in insertion order.
     */
    override fun construct(): Any = LinkedHashMap<Any, Any>()

    @JvmStatic
    fun closeQuietly(closeable: Closeable?, e: Throwable?) {
        if (closeable != null) {
            // With no earlier throwable, a failing close reaches the caller; only when e is given
            // is the close error attached to it as suppressed, so the first failure stays the
            // primary one.
            if(e==null){
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                e.addSuppressed(closeException)
            }
        }
    }

    @JvmStatic
    fun lenientFormat(template: String?, vararg args: Any?): String {
        // 1. Handle null template
        var template = template
        // Calling toString() on a null String? yields "null", so a null template is formatted as
        // that text.
        template = template.toString()
        // 2. Handle null arguments and convert to string representation (with error handling)
        @Suppress("UNCHECKED_CAST")
        val temp = args as Array<Any?>
        for (i in temp.indices) {
            val arg = temp[i]
            temp[i] = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    val objectToString = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
        }
        // 3. Build the message string
        val builder = StringBuilder(template.length + (temp.size * 16))
        var templateStart = 0
        var i = 0
        // Example: template "a %s b %s" with args (1, 2, 3) fills both placeholders as "a 1 b 2",
        // leaves i at 2, and step 4 adds " [3]"; with only (1) the result is "a 1 b %s".
        while (i < temp.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(temp[i])
            templateStart = placeholderStart + 2
            i++
        }
        builder.append(template, templateStart, template.length)

        // 4. Append any extra arguments in a nice format.
        if (i < temp.size) {
            builder.append(" [")
            builder.append(temp[i])
            i++
            while (i < temp.size) {
                builder.append(',').append(' ')
                builder.append(temp[i])
                i++
            }
            builder.append(']')
        }
        return builder.toString()
    }


    @JvmStatic
    fun loadContinuousProfiler(logger: ILogger, profilingTracesDirPath: String, profilingTracesHz: Int, shutdownTimeoutMs: x0_2): j0_2 {
        val noOp = z1_2.getInstance()
        // Only the first provider found by ServiceLoader is used; any Throwable during lookup,
        // including ServiceConfigurationError, ends in the no-op profiler.
        return try {
            // Load by reflection from the ServiceLoader
            val providers = ServiceLoader.load(j0_2::class.java).iterator()
            val provider = if (providers.hasNext()) providers.next() else null
            if (provider != null) {
                logger.log(
                    SentryLevel.DEBUG,
                    "Loaded continuous profiler from provider: %s",
                    provider.javaClass.name)
                provider
            } else {
                logger.log(
                    SentryLevel.DEBUG,
                    "No continuous profiler provider found, using NoOpContinuousProfiler")
                noOp
            }
        } catch (t: Throwable) {
            logger.log(
                SentryLevel.ERROR,
                "Failed to load continuous profiler provider, using NoOpContinuousProfiler",
                t)
            noOp
        }
    }

    @JvmStatic
    fun getWindowFromView(view: View): Window? {
        val viewRoot = view.rootView
        // DecorView is an internal platform class, so it is looked up by name; if it or its
        // mWindow field cannot be found, or the root is not a DecorView, the result is null.
        val viewRootImpl = runCatching { Class.forName("com.android.internal.policy.DecorView") }.getOrNull()
        return if (viewRootImpl != null
            && viewRootImpl.isInstance(viewRoot)
        ) {
            val windowField = runCatching { viewRootImpl.getDeclaredField("mWindow").apply { isAccessible = true } }.getOrNull()
            if (windowField!= null) windowField[viewRoot] as Window else null
        } else null
    }

    // Runs the block with the given context installed on the current thread, without dispatching
    @JvmStatic
    suspend fun <T> invokeInContext(
        context: CoroutineContext,
        receiver: Any?,
        value: Any?,
        block: suspend (Any?) -> T
    ): T = withContext(context) {
        // The block runs with the given context installed (value is the context's own element
        // state, which withContext manages).
        block(receiver)
    }



}
