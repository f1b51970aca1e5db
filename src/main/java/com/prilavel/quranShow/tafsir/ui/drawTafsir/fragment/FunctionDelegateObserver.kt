/*
 * Wraps an untyped callback as a LiveData Observer. Equality and hash code come from the wrapped
 * callback, so two wrappers around an equal callback count as the same observer when the observer
 * is matched for removal or for a duplicate check.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver(
    private val callback: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
