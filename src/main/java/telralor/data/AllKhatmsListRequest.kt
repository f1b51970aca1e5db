package telralor.data

import com.prilavel.telralor.data.remote.TelralorApiHandler

/**
 * Use case for fetching all available khatms list.
 */
class AllKhatmsListRequest(
    private val repository: GroupTelralorRepository,
    private val listFilter: String,
    private val listSort: String
) {
    suspend operator fun invoke(): Any? {
        val service = repository.getRemoteService().createService(TelralorApiHandler::class.java)
        // Filter and sort strings are forwarded exactly as given, with no defaulting here.
        return service.callGetAllKhatmes(listFilter, listSort)
    }
}
