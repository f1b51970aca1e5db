package personalinfo

import io.sentry.q_2

/** The phone number the user logged in with, as stored on the device. */
class GetPhoneNumberFromLocalDatabaseUseCase(val repository: q_2) {
    fun getPhoneNumberFromLocalDatabase(): String = repository.getPhoneNumber()
}
