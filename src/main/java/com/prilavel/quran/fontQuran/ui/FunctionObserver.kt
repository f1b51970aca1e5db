/*
 * Wraps a (T) -> Unit as a lifecycle Observer, and each change is forwarded to the function.
 * Equality and hashing come from the wrapped function rather than the wrapper, so two wrappers of
 * the same function match.
 */
package com.prilavel.quran.fontQuran.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter matches when it exposes the same function
        // delegate.
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
