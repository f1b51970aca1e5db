/*
 * Cancellation callback that, whatever the cause, only calls release(null) on its semaphore.
 */
package coroutines.sync

import kotlin.jvm.internal.Lambda

class CancelWaiterHandler(
    val semaphore: FavoriteTelralorRepository,
    val waiter: FavoriteTelralorRepository.Waiter
) : Lambda<Unit>(1), Function1<Throwable, Unit> {

    override fun invoke(cause: Throwable) {
        semaphore.release(null)
    }
}
