package personalinfo

import io.sentry.PersonalInfoRepository

/** Gives the personal-info screen access to the counties of a province through the repository. */
class GetMinorInfoFromStateUseCase(val repository: PersonalInfoRepository)
