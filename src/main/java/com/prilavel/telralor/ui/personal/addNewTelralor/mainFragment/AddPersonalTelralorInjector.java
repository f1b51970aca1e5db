package com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment;

/**
 * Injector the Hilt base casts its component to; the component fills the screen's fields.
 */

public interface AddPersonalTelralorInjector {
    void injectAddPersonalTelralorFragment(AddPersonalTelralorFragment addPersonalTelralorFragment);
}
