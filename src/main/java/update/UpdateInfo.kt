package update

import com.prilavel.update.data.models.UpdateMessageData

/**
 * What the splash hands to HomeActivity about the what's-new messages of this upgrade.
 */
class UpdateInfo {
    var updateActive: Boolean = false
    var showUpdate: Boolean = false
    var messages: List<UpdateMessageData>? = null
}
