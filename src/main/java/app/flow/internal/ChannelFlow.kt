@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * A [ChannelFlow] represents a flow that is collected through a channel.
 * The [capacity] and [onBufferOverflow] properties configure the buffer
 * of that channel.
 *
 * @suppress **This an internal API and should not be used from general code.**
 */
@Suppress("NO_EXPLICIT_VISIBILITY_IN_API_MODE")
internal abstract class ChannelFlow<T>(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) : FusibleFlow<T> {

    /**
     * Merges an outer operator's settings into this flow.
     */
    final override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        // Compute combined context
        val newContext = context + this.context
        var newCapacity = capacity
        var newOverflow = onBufferOverflow
        // Capacities are combined only when the incoming overflow is SUSPEND. Otherwise the
        // incoming capacity and overflow replace this flow's.
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            // -3 marks a flow without a buffer of its own
            newCapacity = when {
                this.capacity == -3 -> capacity
                capacity == -3 -> this.capacity
                // The default BUFFERED size yields to any explicit capacity.
                this.capacity == Channel.BUFFERED -> capacity
                capacity == Channel.BUFFERED -> this.capacity
                else -> {
                    // sum of explicitly set capacities, unlimited when it overflows
                    val sum = this.capacity + capacity
                    // Sums capacities, e.g. 10 + 20 gives 30. A sum that overflows Int, such as 64
                    // + Int.MAX_VALUE, goes negative and becomes UNLIMITED.
                    if (sum >= 0) sum else Channel.UNLIMITED
                }
            }
            // The incoming overflow was SUSPEND, so this flow's own strategy is kept.
            newOverflow = this.onBufferOverflow
        }
        // Returns this when nothing changed, avoiding a redundant wrapper.
        if (newContext == this.context && newCapacity == this.capacity && newOverflow == this.onBufferOverflow) return this
        return newChannelFlow(newContext, newCapacity, newOverflow)
    }

    override suspend fun collect(collector: FlowCollector<T>) = coroutineScope {
        collector.emitAll(
            produce(this@ChannelFlow.context, produceCapacity, onBufferOverflow, CoroutineStart.ATOMIC) {
                collectTo(this)
            }
        )
    }

    /**
     * A flow without its own buffer still needs a channel size here, so it takes the BUFFERED
     * default.
     */
    private val produceCapacity: Int
        get() =
            if (capacity == -3) Channel.BUFFERED else capacity

    /**
     * Returns an optimized variant of this flow that does not use a channel,
     * or `null` by default.
     */
    open fun produceImpl(): Flow<T>? = null

    /**
     * Creates a new flow with the given context, capacity, and buffer overflow strategy.
     */
    abstract fun newChannelFlow(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T>

    /**
     * Collects the upstream into the given producer [scope];
     * runs in the coroutine that feeds the channel created by [collect].
     */
    abstract suspend fun collectTo(scope: ProducerScope<T>)

    /**
     * Returns a reasonable toString to be used in debugging.
     * Not designed to be parsed.
     */
    public override fun toString(): String {
        val elements = ArrayList<String>(4)
        // Default values are omitted to keep the output short.
        if (context !== EmptyCoroutineContext) elements.add("context=$context")
        if (capacity != -3) elements.add("capacity=$capacity")
        if (onBufferOverflow != BufferOverflow.SUSPEND) elements.add("onBufferOverflow=$onBufferOverflow")
        return "${javaClass.simpleName}[${elements.joinToString(", ")}]"
    }
}
