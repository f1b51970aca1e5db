/*
 * Delegates the open-app count increment to the holder's api object.
 */
package app.update3

class IncreaseOpenAppIntervalCounterAction(val repository: RepositoryHolder) {

    suspend operator fun invoke() {
        repository.repository.api.increaseOpenAppCount()
    }
}
