/*
 * Fetches the full khatms list as a raw string response, forwarding the filter and sort strings
 * given at construction unchanged on every invocation.
 */
package telralor.data

import com.prilavel.telralor.data.remote.TelralorApiHandler
import retrofit2.Response

/**
 * Use case for fetching all available khatms list.
 */
class AllKhatmsListRequest(
    private val repository: GroupTelralorRepository,
    private val listFilter: String,
    private val listSort: String
) : suspend () -> Response<String> {
    override suspend operator fun invoke(): Response<String> {
        val service = repository.getRemoteService().createService(TelralorApiHandler::class.java)
        // Order matters: the filter is the first argument and the sort is the second.
        return service.callGetAllKhatmes(listFilter, listSort)
    }
}
