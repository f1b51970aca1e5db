package telralor.data

import app.api2.HablApiConfig
import com.prilavel.telralor.data.remote.TelralorApiHandler
import com.prilavel.telralor.data.model.telralorPages.TelralorPagesResponse
import retrofit2.Response

/**
 * Use case for participating in favorite telralor.
 */
class FavoriteParticipateRequest(
    private val repository: TelralorFavoriteTable,
    private val telralorId: Int,
    private val pageCount: Int
) : suspend () -> Response<TelralorPagesResponse> {
    override suspend operator fun invoke(): Response<TelralorPagesResponse> {
        val service = HablApiConfig.getInstance().createService(TelralorApiHandler::class.java)
        // Id and page count go out as decimal strings, e.g. telralor 12 with 7 pages sends "12", "7".
        return service.callGetTelralorPagesParticipate(telralorId.toString(), pageCount.toString())
    }
}
