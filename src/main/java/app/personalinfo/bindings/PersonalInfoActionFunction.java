/*
 * Kotlin one-argument function that forwards to PersonalInfoFragment: switchId 0 calls
 * citySelected with a SelectedItemModel, any other id calls cityChanged with a String, and the
 * handler's result is returned.
 */
package app.personalinfo.bindings;

import com.prilavel.bottomSheets.SelectedItemModel;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;

import kotlin.jvm.functions.Function1;

public final class PersonalInfoActionFunction implements Function1<Object, Object> {
    public final int switchId;
    public final PersonalInfoFragment fragment;

    public PersonalInfoActionFunction(PersonalInfoFragment fragment, int switchId) {
        this.switchId = switchId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // switchId is fixed per instance; an argument of the wrong type throws ClassCastException.
        switch (switchId) {
            case 0: return PersonalInfoFragment.citySelected(fragment, (SelectedItemModel) p0);
            default: return PersonalInfoFragment.cityChanged(fragment, (String) p0);
        }
    }
}
