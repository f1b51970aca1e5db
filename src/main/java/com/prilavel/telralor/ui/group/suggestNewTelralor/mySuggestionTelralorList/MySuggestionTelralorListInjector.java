package com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList;

/**
 * Injector the Hilt base casts its component to; the component fills the screen's fields.
 */

public interface MySuggestionTelralorListInjector {
    void injectMySuggestionTelralorListFragment(MySuggestionTelralorListFragment mySuggestionTelralorListFragment);
}
