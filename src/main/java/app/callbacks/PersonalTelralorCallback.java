package app.callbacks;

import com.prilavel.telralor.ui.personal.personalTelralorList.PersonalTelralorFragment;

/**
 * Single-method callback receiving a PersonalTelralorFragment instance.
 */
public interface PersonalTelralorCallback {

    void onPersonalTelralorPicked(PersonalTelralorFragment fragment);
}
