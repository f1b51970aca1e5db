/*
 * Cancellation callback that first sets the semaphore's field to null through its static updater,
 * and only then calls release(null).
 */
package coroutines.sync

import kotlin.jvm.internal.Lambda

class CancelReleaseHandler(
    val semaphore: FavoriteTelralorRepository,
    val waiter: FavoriteTelralorRepository.Waiter
) : Lambda<Unit>(1), Function1<Throwable, Unit> {

    override fun invoke(cause: Throwable) {
        FavoriteTelralorRepository.`_onCancellationConstructor$FU`.set(semaphore, null)
        semaphore.release(null)
    }
}
