/*
 * Three-argument factory that, for each select result, returns a handler that will later release
 * the semaphore with that result; only the result is passed on.
 */
package coroutines.sync

import app.select.SelectClause
import kotlin.jvm.internal.Lambda

class ResumeFactory(
    val semaphore: FavoriteTelralorRepository
) : Lambda<Function1<Throwable, Unit>>(3), Function3<SelectClause, Any?, Any?, Function1<Throwable, Unit>> {

    override fun invoke(select: SelectClause, selectResult: Any?, element: Any?): Function1<Throwable, Unit> {
        return ResumeWithValueHandler(semaphore, selectResult)
    }
}
