/*
 * Fetches the ads banner as a raw string response, building the API service from the repository's
 * remote config on every invocation.
 */
package telralor.data

import com.prilavel.telralor.data.remote.TelralorApiHandler
import retrofit2.Response

/**
 * Use case for fetching ads for the telralor section.
 */
class AdsBannerRequest(
    private val repository: GroupTelralorRepository
) : suspend () -> Response<String> {
    override suspend operator fun invoke(): Response<String> {
        // The service is not kept between calls, so each invoke creates a new one.
        val service = repository.getRemoteService().createService(TelralorApiHandler::class.java)
        return service.callGetAdsService("3")
    }
}
