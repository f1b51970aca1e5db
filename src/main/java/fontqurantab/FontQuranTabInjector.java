package fontqurantab;

import com.prilavel.search.ui.searchTabs.fontQuran.FontQuranTabFragment;

/**
 * Injector the Hilt base casts its component to; the component fills the screen's fields.
 */

public interface FontQuranTabInjector {
    void injectFontQuranTabFragment(FontQuranTabFragment fontQuranTabFragment);
}
