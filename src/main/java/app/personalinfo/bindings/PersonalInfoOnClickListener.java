/*
 * Click listener whose switchId, fixed at construction, picks the handler: 0 calls
 * onEducationClick, any other id calls onCityClick. Both receive the fragment and the clicked
 * view.
 */
package app.personalinfo.bindings;

import android.view.View;

import com.prilavel.personalInfo.ui.PersonalInfoFragment;

public final class PersonalInfoOnClickListener implements View.OnClickListener {
    public final int switchId;
    public final PersonalInfoFragment fragment;

    public PersonalInfoOnClickListener(PersonalInfoFragment fragment, int switchId) {
        this.switchId = switchId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Every id other than 0 falls through to the city handler.
        switch (switchId) {
            case 0: PersonalInfoFragment.onEducationClick(fragment, it); break;
            default: PersonalInfoFragment.onCityClick(fragment, it); break;
        }
    }
}
