/*
 * Returns a device id and keeps the cached value only while it is a non-empty, all-digit string
 * other than "null". Otherwise it reloads the unique id from preferences. If that is blank or
 * "null", it falls back to the Wi-Fi MAC address, or to an empty string when that cannot be read.
 */
package app.config4;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.prilavel.setting.pref.AppPreferences;

public final class DeviceIdProvider {
    /**
     * Starts empty, so the first call always reloads.
     */
    public String deviceId = "";

    public final String getDeviceId(Context context) {
        String currentId = this.deviceId;
        boolean needsRefresh;
        if (currentId != null
                && !currentId.isEmpty()
                && !currentId.equalsIgnoreCase("null")) {
            // A stored id is kept only when it consists of digits
            boolean isAllDigits = true;
            int len = currentId.length();
            for (int offset = 0; offset < len; offset++) {
                if (!Character.isDigit(currentId.codePointAt(offset))) {
                    isAllDigits = false;
                    break;
                }
            }
            needsRefresh = !isAllDigits;
        } else {
            needsRefresh = true;
        }

        if (needsRefresh) {
            this.deviceId = AppPreferences.getInstance(context).getUniqueId();

            if (this.deviceId == null
                    || this.deviceId.isEmpty()
                    || this.deviceId.equalsIgnoreCase("null")) {
                // get the MAC address in case no unique id is stored
                String mac;
                WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    // Any exception here, for example from a null connection info, leaves the id
                    // empty.
                    try {
                        mac = wifiManager.getConnectionInfo().getMacAddress();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mac = "";
                    }
                } else {
                    mac = "";
                }
                // A MAC address contains non-digit characters, so once it is cached, every later
                // call reads the preferences again.
                this.deviceId = mac == null ? "" : mac;
            }
        }
        return this.deviceId;
    }
}
