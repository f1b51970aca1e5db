package app.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Pool of [Slot]s. The subscription count follows the number of allocated [Slot]s.
 */
internal abstract class AbstractSlotPool<S : Slot<*>> {
    var slots: Array<S?>? = null

    var allocatedCount = 0 // number of allocated (busy) slots
    var nextSlotIndex = 0 // index of next slot to allocate
    var subscriptionCount: SharedFlowState? = null

    /**
     * Creates a new array to be stored in [slots] property.
     */
    abstract fun createSlots(): Array<S?>

    /**
     * Creates a new slot to be included into [slots] array.
     */
    abstract fun createSlot(): S

    fun allocateSlot(): S {
        val state: SharedFlowState?
        val slot: S
        synchronized(this) {
            val existing = slots
            val curSlots = if (existing == null) {
                createSlots().also { slots = it }
            } else if (allocatedCount >= existing.size) {
                // grow slots if needed
                existing.copyOf(2 * existing.size).also { slots = it }
            } else {
                existing
            }
            var i = nextSlotIndex // init from the next slot to use
            var current: S
            // The scan wraps from nextSlotIndex. Since allocatedCount is below the array size
            // here, an unallocated slot is expected to exist.
            while (true) {
                current = curSlots[i] ?: createSlot().also { curSlots[i] = it }
                i++
                if (i >= curSlots.size) i = 0
                @Suppress("UNCHECKED_CAST")
                if ((current as Slot<Any>).allocationLocked(this)) break
            }
            nextSlotIndex = i
            allocatedCount++
            state = subscriptionCount
            slot = current
        }
        // Count observers then run without this pool's lock held.
        state?.updateCount(+1) // outside of the lock
        return slot
    }

    fun freeSlot(slot: S) { // Is invoked to release the slot when its subscriber left
        /*
         * Mark as free under the lock, but remember current 'subscriptionCount' to update it later,
         * and resume the returned continuations outside of the lock.
         */
        val state: SharedFlowState?
        val resumes: Array<Continuation<Unit>?>
        synchronized(this) {
            allocatedCount--
            state = subscriptionCount
            if (allocatedCount == 0) nextSlotIndex = 0 // start again from the first slot if no body's here
            // and return a list of continuations to resume after this state update
            @Suppress("UNCHECKED_CAST")
            resumes = (slot as Slot<Any>).freeLocked(this)
        }

        for (cont in resumes) {
            cont?.resume(Unit)
        }
        state?.updateCount(-1) // outside of the lock
    }

    /**
     * Returns state flow to keep track of the number of subscribers
     */
    fun getSubscriptionCount(): SharedFlowState = synchronized(this) {
        subscriptionCount
            ?: SharedFlowState(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST).also {
                it.increaseCount(allocatedCount)
                subscriptionCount = it
            }
    }

}
