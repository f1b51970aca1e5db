package personalinfo

import io.sentry.q_2

/** Gives the personal-info screen access to the province list for the state picker through the repository. */
class GetStateNameUseCase(val repository: q_2)
