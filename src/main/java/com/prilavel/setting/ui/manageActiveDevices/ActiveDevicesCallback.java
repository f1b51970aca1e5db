/*
 * Declares one callback that is handed a ManageActiveDevicesFragment to act on.
 */
package com.prilavel.setting.ui.manageActiveDevices;

public interface ActiveDevicesCallback {

    void handle(ManageActiveDevicesFragment manageActiveDevicesFragment);

}
