/*
 * Sends a like or dislike for one group telralor and returns the server's raw string reply, using
 * a service built from the repository's shared remote config.
 */
package telralor.data

import com.prilavel.telralor.data.remote.TelralorApiHandler
import retrofit2.Response

/**
 * Use case for liking/disliking a telralor in the group section.
 */
class GroupLikeStatusRequest(
    private val repository: GroupTelralorRepository,
    private val telralorId: Int,
    private val status: Int
) : suspend () -> Response<String> {
    override suspend operator fun invoke(): Response<String> {
        val service = repository.getRemoteService().createService(TelralorApiHandler::class.java)
        // Both ints are sent as decimal strings, e.g. id 42 with status 1 sends "42" and "1".
        return service.callLikeSuggestTelralor(telralorId.toString(), status.toString())
    }
}
