/*
 * Cancellation callback that ignores its cause and cancels its owner.
 */
package coroutines.sync

import kotlin.jvm.internal.Lambda

class CancelHandler(
    val owner: Cancellable
) : Lambda<Unit>(1), Function1<Throwable, Unit> {

    override fun invoke(cause: Throwable) {
        owner.cancel()
    }
}
