/*
 * Integer preference keys shared by the update edit actions. Each string is the name the value is
 * stored under, so renaming one loses its stored value.
 */
package app.update2;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class UpdatePreferenceKeys {

   public static final Preferences.Key<Integer> ignoreCountKey = PreferencesKeys.intKey("updateIgnoreCount");
   public static final Preferences.Key<Integer> ignoreVersionCodeKey = PreferencesKeys.intKey("updateIgnoreVersionCode");
   public static final Preferences.Key<Integer> openAppCountKey = PreferencesKeys.intKey("updateOpenAppCount");

}
