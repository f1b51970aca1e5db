/*
 * Reads getIgnoreUpdateCount from the holder's api and hands the result to callback.onSuccess; if
 * the read throws, the callback is skipped.
 */
package app.update3

import app.update.UpdateCheckCallback

class GetOpenAppIntervalCounterAction(val repository: RepositoryHolder,
                                      val callback: UpdateCheckCallback) {

    suspend operator fun invoke() {
        val result = repository.repository.api.getIgnoreUpdateCount()
        callback.onSuccess(result)
    }
}
