/*
 * Action run against a PersonalInfoFragment handed in by the caller.
 */
package app.personalinfo.bindings;

import com.prilavel.personalInfo.ui.PersonalInfoFragment;

public interface PersonalInfoCallback {
    void apply(PersonalInfoFragment view);
}
