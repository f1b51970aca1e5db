package telralor.data

import com.prilavel.telralor.data.remote.TelralorApiHandler

/**
 * Use case for fetching the telralor history.
 */
class AllTelralorHistoryRequest(
    private val repository: GroupTelralorRepository
) {
    suspend operator fun invoke(): Any? {
        val service = repository.getRemoteService().createService(TelralorApiHandler::class.java)
        // Takes the same repository route as the ads request; the fixed "5" is sent unchanged.
        return service.callGetRecovery("5")
    }
}
