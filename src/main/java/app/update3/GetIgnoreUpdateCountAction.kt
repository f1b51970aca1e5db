package app.update3

import app.update.UpdateIgnoreCallback

class GetIgnoreUpdateCountAction(
    val repository: UpdateMessageRepositoryHelper,
    val callback: UpdateIgnoreCallback,
) {
    suspend operator fun invoke() {
        // onSuccess runs directly in whatever coroutine context invoked this action.
        val data = repository.repository.preferences.getIgnoreUpdateState()
        callback.onSuccess(data)
    }
}
