/*
 * Fetches the telralor history through callGetRecovery as a raw string response, creating the API
 * service from the repository's config on each invocation.
 */
package telralor.data

import com.prilavel.telralor.data.remote.TelralorApiHandler
import retrofit2.Response

/**
 * Use case for fetching the telralor history.
 */
class AllTelralorHistoryRequest(
    private val repository: GroupTelralorRepository
) : suspend () -> Response<String> {
    override suspend operator fun invoke(): Response<String> {
        val service = repository.getRemoteService().createService(TelralorApiHandler::class.java)
        // Only the constant "5" is sent, so this class takes no input from the caller.
        return service.callGetRecovery("5")
    }
}
