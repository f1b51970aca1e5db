/*
 * Holds a select's state in one volatile field changed only by compare-and-set loops: EMPTY, a
 * list of added items, an OpDescriptor, RESUMED, CANCELLED or a Cancelled instance. addItem, used
 * by tryAdd, appends only while the state is EMPTY or a list. onCancellation, also reached through
 * invoke, swaps any state but RESUMED for CANCELLED.
 */
package app.select

import concurrent.Segment
import coroutines.ListHelpers
import coroutines.OpDescriptor
import coroutines.SelectBase
import coroutines.Waiter
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// Tracks the selection state and the items added to it
class SelectImpl<R> : SelectBase(), SelectClause, Waiter {
    @Volatile
    private var state: Any? = null

    inner class Cancelled

    // Returns 1 when the item was added, 2 when cancelled and 3 when already resumed
    fun addItem(item: Any): Int {
        while (true) {
            val cur = stateUpdater.get(this)
            when {
                cur is OpDescriptor -> {} // spin until the state changes
                cur == SelectStates.EMPTY -> {
                    val update = ListHelpers.listOf(item)
                    if (stateUpdater.compareAndSet(this, cur, update)) return 1
                }

                cur is List<*> -> {
                    // A new list is built and cur itself is never changed, so a lost
                    // compare-and-set leaves nothing altered and the loop retries; for example,
                    // [a] plus b becomes [a, b].
                    val update = cur + item
                    if (stateUpdater.compareAndSet(this, cur, update)) return 1
                }

                cur == SelectStates.RESUMED || cur is SelectImpl<*>.Cancelled -> return 3
                cur == SelectStates.CANCELLED -> return 2
                else -> error("Unexpected state: $cur")
            }
        }
    }

    override fun tryAdd(
        item: Any,
        result: Any?,
    ): Boolean {
        // The result argument is unused.
        return addItem(item) == 1
    }

    override fun bindToSegment(segment: Segment<*>, index: Int) {}

    override fun onCancellation(cause: Throwable?) {
        while (true) {
            val cur = stateUpdater.get(this)
            if (cur === SelectStates.RESUMED) return // already resumed -- nothing to cancel
            if (stateUpdater.compareAndSet(this, cur, SelectStates.CANCELLED)) return
        }
    }

    override fun invoke(cause: Throwable?) {
        onCancellation(cause)
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<SelectImpl<*>, Any?> = AtomicReferenceFieldUpdater.newUpdater(
            SelectImpl::class.java,
            Any::class.java,
            "state"
        ) as AtomicReferenceFieldUpdater<SelectImpl<*>, Any?>
    }
}
