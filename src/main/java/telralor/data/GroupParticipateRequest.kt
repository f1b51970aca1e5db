/*
 * Joins a group telralor for a number of pages and returns the parsed TelralorPagesResponse. It
 * reaches HablApiConfig through the repository's getRemoteService.
 */
package telralor.data

import com.prilavel.telralor.data.remote.TelralorApiHandler
import com.prilavel.telralor.data.model.telralorPages.TelralorPagesResponse
import retrofit2.Response

/**
 * Use case for participating in group telralor.
 */
class GroupParticipateRequest(
    private val repository: GroupTelralorRepository,
    private val telralorId: Int,
    private val pageCount: Int
) : suspend () -> Response<TelralorPagesResponse> {
    override suspend operator fun invoke(): Response<TelralorPagesResponse> {
        val service = repository.getRemoteService().createService(TelralorApiHandler::class.java)
        // The ints become decimal strings with no range check here, so a page count of -2 is sent
        // as "-2".
        return service.callGetTelralorPagesParticipate(telralorId.toString(), pageCount.toString())
    }
}
