package personalinfo

import io.sentry.PersonalInfoRepository

/** The phone number the user logged in with, as stored on the device. */
class GetPhoneNumberFromLocalDatabaseUseCase(val repository: PersonalInfoRepository) {
    fun getPhoneNumberFromLocalDatabase(): String = repository.getPhoneNumber()
}
