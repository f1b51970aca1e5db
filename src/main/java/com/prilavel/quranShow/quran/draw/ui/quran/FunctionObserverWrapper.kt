/*
 * Lets a plain Kotlin function act as a LiveData Observer, forwarding each value to it.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

import androidx.lifecycle.Observer

private class FunctionObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>,
    kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    /**
     * Two wrappers are equal when they hold equal functions, so removing an observer built from
     * the same function matches it; hashCode follows the function too.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter)
            function == other.getFunctionDelegate()
        else
            false

    override fun hashCode() = function.hashCode()
    override fun getFunctionDelegate(): Function<*> = function

}
