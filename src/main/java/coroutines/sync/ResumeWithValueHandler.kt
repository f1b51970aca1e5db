package coroutines.sync

import kotlin.jvm.internal.Lambda

/**
 * Callback that ignores its cause and releases the semaphore with the value captured at
 * construction.
 */
class ResumeWithValueHandler(
    val semaphore: FavoriteTelralorRepository,
    val value: Any?
) : Lambda<Unit>(1), Function1<Throwable, Unit> {

    override fun invoke(cause: Throwable) {
        semaphore.release(value)
    }
}
