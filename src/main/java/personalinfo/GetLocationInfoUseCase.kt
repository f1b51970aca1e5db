package personalinfo

import io.sentry.q_2

/** Gives the personal-info screen access to the province and county ids of server names through the repository. */
class GetLocationInfoUseCase(val repository: q_2)
