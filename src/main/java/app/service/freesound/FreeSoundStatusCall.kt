/*
 * Wraps CallFreeSoundDataUseCase so callers can invoke it as a suspend function that returns
 * execute()'s result.
 */
package app.service.freesound

import freesound.CallFreeSoundDataUseCase

class FreeSoundStatusCall(private val service: CallFreeSoundDataUseCase) {
    suspend operator fun invoke() = service.execute()
}
