/*
 * Adds a suppressed exception through reflection. Throwable.addSuppressed is looked up once, when
 * the holder's companion is first used; if no match is found, addSuppressed does nothing.
 */
package exception

import java.lang.reflect.Method

open class ThrowableSuppressor {

    class SuppressedMethodHolder {
        companion object {
            val addSuppressedMethod: Method? = Throwable::class.java.methods.find {
                it.name == ("addSuppressed") && it.parameterTypes.size == 1 && it.parameterTypes[0] == (Throwable::class.java)
            }

            init {
                // The result of this lookup is not used
                Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
            }
        }
    }

    /**
     * Errors thrown by the reflective call, such as self-suppression, reach the caller wrapped in
     * InvocationTargetException.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }
}
