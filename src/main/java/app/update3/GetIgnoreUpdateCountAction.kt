/*
 * Reads the stored ignore-update state and passes it to the callback; if the read throws,
 * onSuccess is never called.
 */
package app.update3

import app.update.UpdateIgnoreCallback

class GetIgnoreUpdateCountAction(
    val repository: RepositoryHolder,
    val callback: UpdateIgnoreCallback,
) {
    suspend operator fun invoke() {
        val data = repository.repository.api.getIgnoreUpdateState()
        callback.onSuccess(data)
    }
}
