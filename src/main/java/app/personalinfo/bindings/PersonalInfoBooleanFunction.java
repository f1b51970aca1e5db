/*
 * Kotlin one-argument function that passes a Boolean to PersonalInfoFragment: switchId 0 calls
 * internetConnectionChanged, any other id calls loadingChanged, and the handler's result is
 * returned.
 */
package app.personalinfo.bindings;

import com.prilavel.personalInfo.ui.PersonalInfoFragment;

import kotlin.jvm.functions.Function1;

public final class PersonalInfoBooleanFunction implements Function1<Object, Object> {
    public final int switchId;
    public final PersonalInfoFragment fragment;

    public PersonalInfoBooleanFunction(PersonalInfoFragment fragment, int switchId) {
        this.switchId = switchId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // switchId is fixed per instance; a non-Boolean argument throws ClassCastException.
        switch (switchId) {
            case 0: return PersonalInfoFragment.internetConnectionChanged(fragment, (Boolean) p0);
            default: return PersonalInfoFragment.loadingChanged(fragment, (Boolean) p0);
        }
    }
}
