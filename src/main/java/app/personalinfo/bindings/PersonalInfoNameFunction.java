/*
 * Kotlin one-argument function that forwards to PersonalInfoFragment by switchId: 0 calls
 * stateChanged with a String, 1 calls quranicExpertiseSelected with a SelectedItemModel, any other
 * id calls userNameChanged with a String.
 */
package app.personalinfo.bindings;

import com.prilavel.bottomSheets.SelectedItemModel;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;

import kotlin.jvm.functions.Function1;

public final class PersonalInfoNameFunction implements Function1<Object, Object> {
    public final int switchId;
    public final PersonalInfoFragment fragment;

    public PersonalInfoNameFunction(PersonalInfoFragment fragment, int switchId) {
        this.switchId = switchId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // The handler's result is returned; an argument of the wrong type throws
        // ClassCastException.
        switch (switchId) {
            case 0: return PersonalInfoFragment.stateChanged(fragment, (String) p0);
            case 1: return PersonalInfoFragment.quranicExpertiseSelected(fragment, (SelectedItemModel) p0);
            default: return PersonalInfoFragment.userNameChanged(fragment, (String) p0);
        }
    }
}
