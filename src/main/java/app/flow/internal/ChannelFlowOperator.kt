@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext

/**
 * Operators that delegate to a direct sourceFlow collection with an online transformation.
 *
 * @suppress **This an internal API and should not be used from general code.**
 */
@OptIn(InternalCoroutinesApi::class)
@Suppress("NO_EXPLICIT_VISIBILITY_IN_API_MODE")
internal abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    onBufferOverflow: BufferOverflow,
    @JvmField val upstream: Flow<S>,
    context: CoroutineContext
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * This method is overridden by flow operators and should be exposed to a concrete implementation.
     */
    abstract suspend fun flowCollect(collector: FlowCollector<T>)

    final override suspend fun collectTo(scope: ProducerScope<T>) =
        flowCollect(SendingCollector(scope))

    final override suspend fun collect(collector: FlowCollector<T>) {
        // Without a buffer of its own, the channel can be skipped when the contexts allow it.
        if (capacity == -3) {
            val collectContext = currentCoroutineContext()
            // fast path when channel creation is not necessary
            val newContext = collectContext.newCoroutineContext(context)
            // Identical context: the upstream is collected directly in the caller's coroutine.
            if (newContext == collectContext)
                return flowCollect(collector)
            // Same dispatcher: collect in the new context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val contextCollector =
                    if (collector is SendingCollector<*> || collector is NopCollector) collector
                    else ContextCollector(collector, currentCoroutineContext())
                withContextUndispatched(newContext, contextCollector, threadContextElements(newContext)) {
                    flowCollect(it)
                }
                return
            }
        }
        // A buffer or a different dispatcher requires collecting through a channel.
        return super.collect(collector)
    }

    final override fun toString(): String = "$upstream -> ${super.toString()}" /* debug-friendly */
}
