package personalinfo

import io.sentry.PersonalInfoRepository

/** Gives the personal-info screen access to the province and county ids of server names through the repository. */
class GetLocationInfoUseCase(val repository: PersonalInfoRepository)
