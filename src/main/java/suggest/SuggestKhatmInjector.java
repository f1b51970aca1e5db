package suggest;

import com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment;

/**
 * Injector the Hilt base casts its component to; the component fills the screen's fields.
 */

public interface SuggestKhatmInjector {
    void injectSuggestNewTelralorFragment(SuggestNewTelralorFragment suggestNewTelralorFragment);
}
