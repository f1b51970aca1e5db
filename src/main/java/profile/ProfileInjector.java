package profile;

import com.prilavel.profile.ui.ProfileFragment;

/**
 * Injector the Hilt base casts its component to; the component fills the screen's fields.
 */

public interface ProfileInjector {
    void injectProfileFragment(ProfileFragment profileFragment);
}
