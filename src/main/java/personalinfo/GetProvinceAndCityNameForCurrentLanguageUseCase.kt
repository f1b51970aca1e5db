package personalinfo

import io.sentry.PersonalInfoRepository

/** Gives the personal-info screen access to server province and county names in the current language through the repository. */
class GetProvinceAndCityNameForCurrentLanguageUseCase(val repository: PersonalInfoRepository)
