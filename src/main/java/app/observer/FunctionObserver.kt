/*
 * Wraps a FragmentActionRouter as a LiveData Observer that hands every value to it, and treats two
 * such adapters as equal when their wrapped functions are equal, hashing by that function too.
 */
package app.observer

import androidx.lifecycle.Observer
import com.prilavel.bottomSheets.FragmentActionRouter
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: FragmentActionRouter) : Observer<Any?>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {

        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

}
