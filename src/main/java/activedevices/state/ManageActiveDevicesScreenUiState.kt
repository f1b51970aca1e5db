/*
 * Immutable snapshot of the active-devices screen: loading and connectivity flags, an optional
 * dialog message, the device list and the device-limit counts, with defaults for an idle, online,
 * empty state.
 */
package activedevices.state

import com.prilavel.core.ConsumableValue
import com.prilavel.setting.model.DeviceModelResponse

data class ManageActiveDevicesScreenUiState(
    val isLoading: Boolean = false,
    val hasInternetConnection: Boolean = true,
    val dialogMessage: ConsumableValue<MessageModel>? = null,
    val isUserUnauthorized: Boolean? = null,
    val message: String? = null,
    val listOfActiveDevices: List<DeviceModelResponse> = emptyList(),
    val isUserReachedToTheMaximumDevice: Boolean? = null,
    val maximumReachableDevice: Int = 0,
    val numberOfAccountThatCanActiveOnOtherDevices: Int = 0
)
