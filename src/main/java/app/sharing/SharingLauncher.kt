/*
 * Runs the upstream flow into a MutableSharedFlow under a SharingStarted policy, suspending the
 * caller while it does. Eagerly collects at once, Lazily first passes the buffer's subscriber
 * count to n, and any other policy is driven by the SharingCommand values it derives from that
 * count.
 */
package app.sharing

import io.sentry.config.h
import io.sentry.config.l
import io.sentry.config.n
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted

internal suspend fun <T : Any?> launchSharing(
    scope: CoroutineScope,
    upstream: Flow<T>,
    started: SharingStarted,
    replayCache: MutableSharedFlow<T>
) {
    when (started) {

        SharingStarted.Eagerly ->
            upstream.collect(replayCache)

        SharingStarted.Lazily -> {
            val subscriptionCount = replayCache.subscriptionCount
            // The predicate passed to n is true only once at least one subscriber exists, and
            // collection follows afterwards.
            subscriptionCount.n { it > 0 }
            upstream.collect(replayCache)
        }

        else -> {
            val subscriptionCount = replayCache.subscriptionCount
            started.command(subscriptionCount).l().h { command ->
                when (command) {
                    SharingCommand.START -> upstream.collect(replayCache)
                    // STOP does nothing, while STOP_AND_RESET_REPLAY_CACHE clears the replayed
                    // values so later subscribers get no old values.
                    SharingCommand.STOP -> {
                    }

                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> replayCache.resetReplayCache()
                }
            }
        }
    }
}
