package telralor.data

import app.api2.HablApiConfig
import com.prilavel.telralor.data.remote.TelralorApiHandler
import retrofit2.Response

class FavoriteLikeStatusRequest(
    private val repository: TelralorFavoriteTable,
    private val telralorId: Int,
    private val status: Int
) : suspend () -> Response<String> {
    /**
     * Sends the like status for one telralor; both ints go out as decimal strings.
     */
    override suspend operator fun invoke(): Response<String> {
        val service = HablApiConfig.getInstance().createService(TelralorApiHandler::class.java)
        return service.callLikeSuggestTelralor(telralorId.toString(), status.toString())
    }
}
