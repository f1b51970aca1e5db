/*
 * Fetches per-reader counts for one group telralor as a list of TelralorReadCountModel, using the
 * GiftApiConfig service rather than the main config.
 */
package telralor.data

import app.api2.GiftApiConfig
import com.prilavel.telralor.data.remote.TelralorApiHandler
import com.prilavel.telralor.data.model.archiveGroupTelralor.TelralorReadCountModel
import retrofit2.Response

/**
 * Use case for fetching the read count of a group telralor.
 */
class ReadCountRequest(
    private val repository: GroupTelralorRepository,
    private val telralorId: String
) : suspend () -> Response<ArrayList<TelralorReadCountModel>> {
    override suspend operator fun invoke(): Response<ArrayList<TelralorReadCountModel>> {
        // The !! makes a null GiftApiConfig instance throw NullPointerException before any request
        // is made.
        val service = GiftApiConfig.getInstance()!!.createService(TelralorApiHandler::class.java)
        return service.callGetReadCount(telralorId)
    }
}
