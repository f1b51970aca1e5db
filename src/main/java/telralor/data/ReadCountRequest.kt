package telralor.data

import app.api2.GiftApiConfig
import com.prilavel.telralor.data.remote.TelralorApiHandler

/**
 * Use case for fetching the read count of a group telralor.
 */
class ReadCountRequest(
    private val repository: GroupTelralorRepository,
    private val telralorId: String
) {
    suspend operator fun invoke(): Any? {
        // Uses the gift config, not the main one; the !! throws if getInstance returns null.
        val service = GiftApiConfig.getInstance()!!.createService(TelralorApiHandler::class.java)
        return service.callGetReadCount(telralorId)
    }
}
