/*
 * Kotlin one-argument function that forwards to PersonalInfoFragment: switchId 0 casts the
 * argument to SelectedItemModel for yearOfBirthSelected, any other id casts it to ConsumableValue
 * for internetErrorMessageReceived, and returns the handler's result.
 */
package app.personalinfo.bindings;

import com.prilavel.bottomSheets.SelectedItemModel;
import com.prilavel.core.ConsumableValue;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;

import kotlin.jvm.functions.Function1;

public final class PersonalInfoDialogFunction implements Function1<Object, Object> {
    public final int switchId;
    public final PersonalInfoFragment fragment;

    public PersonalInfoDialogFunction(PersonalInfoFragment fragment, int switchId) {
        this.switchId = switchId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // An argument of the wrong type for the chosen case throws ClassCastException.
        switch (switchId) {
            case 0: return PersonalInfoFragment.yearOfBirthSelected(fragment, (SelectedItemModel) p0);
            default: return PersonalInfoFragment.internetErrorMessageReceived(fragment, (ConsumableValue) p0);
        }
    }
}
