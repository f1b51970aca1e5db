/*
 * Callback to switch to a fragment, with tag, animation and hide flags.
 */
package app.config4;

import androidx.fragment.app.Fragment;

public interface FragmentSwitchListener {
    void onSwitch(Fragment fragment, boolean animate, String tag, boolean hide);
}
