package khatmmain;

import com.prilavel.telralor.ui.telralorMainPage.TelralorMainPageFragment;

/**
 * Injector the Hilt base casts its component to; the component fills the screen's fields.
 */

public interface TelralorMainPageInjector {
    void injectTelralorMainPageFragment(TelralorMainPageFragment telralorMainPageFragment);
}
