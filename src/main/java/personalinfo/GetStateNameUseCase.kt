package personalinfo

import io.sentry.PersonalInfoRepository

/** Gives the personal-info screen access to the province list for the state picker through the repository. */
class GetStateNameUseCase(val repository: PersonalInfoRepository)
