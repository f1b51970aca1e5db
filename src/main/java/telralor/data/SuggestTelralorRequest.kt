/*
 * Submits a suggested telralor name and returns the parsed SuggestionNewTelralorResponse, building
 * the service from the repository's remote config on each call.
 */
package telralor.data

import com.prilavel.telralor.data.remote.TelralorApiHandler
import com.prilavel.telralor.data.model.suggestionNewTelralor.SuggestionNewTelralorResponse
import retrofit2.Response

/**
 * Use case for suggesting a new telralor.
 */
class SuggestTelralorRequest(
    private val repository: GroupTelralorRepository,
    private val telralorName: String
) : suspend () -> Response<SuggestionNewTelralorResponse> {
    override suspend operator fun invoke(): Response<SuggestionNewTelralorResponse> {
        val service = repository.getRemoteService().createService(TelralorApiHandler::class.java)
        // The name is forwarded unchanged after the constant "1".
        return service.callSuggestTelralor("1", telralorName)
    }
}
