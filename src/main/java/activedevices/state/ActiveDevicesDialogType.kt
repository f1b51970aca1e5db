package activedevices.state

/**
 * Which dialog the active-devices screen shows for a message: the outcome of removing a device,
 * the confirmation before removing one, a server error, or a retry prompt after a failed load.
 */
enum class ActiveDevicesDialogType {
    SUCCESS_TYPE,
    REMOVE_DEVICE_TYPE,
    ERROR_TYPE,
    RETRY_TYPE
}
