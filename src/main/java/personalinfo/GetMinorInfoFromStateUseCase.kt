package personalinfo

import io.sentry.q_2

/** Gives the personal-info screen access to the counties of a province through the repository. */
class GetMinorInfoFromStateUseCase(val repository: q_2)
