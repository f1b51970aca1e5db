/*
 * Click listener whose switchId, fixed at construction, picks the handler: 0 calls
 * onQuranicExpertiseClick, any other id calls onSubmitClick. Both receive the fragment and the
 * clicked view.
 */
package app.personalinfo.bindings;

import android.view.View;

import com.prilavel.personalInfo.ui.PersonalInfoFragment;

public final class PersonalInfoClickListener implements View.OnClickListener {
    public final int switchId;
    public final PersonalInfoFragment fragment;

    public PersonalInfoClickListener(PersonalInfoFragment fragment, int switchId) {
        this.switchId = switchId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Every id other than 0 falls through to the submit handler.
        switch (switchId) {
            case 0: PersonalInfoFragment.onQuranicExpertiseClick(fragment, it); break;
            default: PersonalInfoFragment.onSubmitClick(fragment, it); break;
        }
    }
}
