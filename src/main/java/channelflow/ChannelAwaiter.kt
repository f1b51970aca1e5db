package channelflow

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
    // The calling coroutine's context, not the scope's property of the same name
    check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }

    // block runs exactly once: after a normal resume, or before the failure or cancellation is
    // rethrown.
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose(ResumeOnClose(cont))
        }
    } catch (e: Throwable) {
        block()
        throw e
    }
    block()
}
