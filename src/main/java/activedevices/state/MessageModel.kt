/*
 * Pairs a dialog's text with its ActiveDevicesDialogType.
 */
package activedevices.state

data class MessageModel(
    val message: String,
    val type: ActiveDevicesDialogType
)
