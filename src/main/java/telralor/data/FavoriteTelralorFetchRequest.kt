package telralor.data

import app.api2.HablApiConfig
import com.prilavel.telralor.data.remote.TelralorApiHandler
import retrofit2.Response

/**
 * Use case for fetching favorite khatms.
 */
class FavoriteTelralorFetchRequest(
    private val repository: TelralorFavoriteTable,
    private val telralorId: String
) : suspend () -> Response<String> {
    /**
     * Builds a service from the shared main config on each call; telralorId passes unchanged.
     */
    override suspend operator fun invoke(): Response<String> {
        val service = HablApiConfig.getInstance().createService(TelralorApiHandler::class.java)
        return service.callGetFavTelralor(telralorId)
    }
}
