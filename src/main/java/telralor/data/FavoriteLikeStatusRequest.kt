package telralor.data

import api.MainApiConfig
import com.prilavel.telralor.data.remote.TelralorApiHandler

class FavoriteLikeStatusRequest(
    private val repository: FavoriteTelralorRepository,
    private val telralorId: Int,
    private val status: Int
) {
    /**
     * Sends the like status for one telralor; both ints go out as decimal strings.
     */
    suspend operator fun invoke(): Any? {
        val service = MainApiConfig.getInstance().createService(TelralorApiHandler::class.java)
        return service.callLikeSuggestTelralor(telralorId.toString(), status.toString())
    }
}
