package searchscreen;

import com.prilavel.search.ui.SearchActivity;

/**
 * Injector the Hilt base casts its component to; the component fills the screen's fields.
 */

public interface SearchComponent {
    void injectSearchActivity(SearchActivity searchActivity);
}
