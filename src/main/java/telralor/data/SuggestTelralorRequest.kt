package telralor.data

import com.prilavel.telralor.data.remote.TelralorApiHandler

/**
 * Use case for suggesting a new telralor.
 */
class SuggestTelralorRequest(
    private val repository: GroupTelralorRepository,
    private val telralorName: String
) {
    suspend operator fun invoke(): Any? {
        val service = repository.getRemoteService().createService(TelralorApiHandler::class.java)
        // The name is sent exactly as given; empty or blank names are not checked here.
        return service.callSuggestTelralor(telralorName)
    }
}
