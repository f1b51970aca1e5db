/*
 * Wraps a SureItemsObserver as a LiveData Observer that forwards each value to the wrapped invoke.
 * Equality and hashing follow the wrapped delegate, so two adapters around the same delegate
 * compare as equal.
 */
package app.observer2

import androidx.lifecycle.Observer
import com.prilavel.search.ui.searchTabs.drawQuran.ui.QuranTabFragment
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(private val delegate: QuranTabFragment.SureItemsObserver) :
    Observer<Any?>,
    FunctionAdapter {

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && delegate == other.getFunctionDelegate()

    override fun hashCode(): Int = delegate.hashCode()

    override fun onChanged(t: Any?) {
        delegate.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = delegate
}
