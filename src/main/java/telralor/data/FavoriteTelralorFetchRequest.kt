package telralor.data

import api.MainApiConfig
import com.prilavel.telralor.data.remote.TelralorApiHandler

/**
 * Use case for fetching favorite khatms.
 */
class FavoriteTelralorFetchRequest(
    private val repository: FavoriteTelralorRepository,
    private val telralorId: String
) {
    /**
     * Builds a service from the shared main config on each call; telralorId passes unchanged.
     */
    suspend operator fun invoke(): Any? {
        val service = MainApiConfig.getInstance().createService(TelralorApiHandler::class.java)
        return service.callGetFavTelralor(telralorId)
    }
}
