package device

import helper.AppHelper

/**
 * Whether this install's activation belongs to this device (the licence check of
 * helper.AppHelper.isDeviceVerified: device id digest against the stored activation).
 */
object DeviceChecker {

    @JvmStatic
    fun check(): Boolean = AppHelper.isDeviceVerified()
}
