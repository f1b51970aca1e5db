/*
 * Runs StoreConfigCoroutine on the IO dispatcher and discards its result, so callers only get the
 * stored config.
 */
package app.config.startup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InvokeConfigFromJavaCoroutine(private val useCase: CallInitialAppConfigUseCase) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { StoreConfigCoroutine(useCase).invoke() }
    }
}
