/*
 * Bridges a Kotlin callback to a LiveData Observer, passing each changed value on to the callback.
 */
package com.prilavel.quranShow.translate.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val callback: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = callback(value)
    /**
     * Equality and hash code follow the wrapped callback, so two wrappers around the same function
     * compare equal.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
    override fun hashCode() = callback.hashCode()
    override fun getFunctionDelegate(): Function<*> = callback
}
