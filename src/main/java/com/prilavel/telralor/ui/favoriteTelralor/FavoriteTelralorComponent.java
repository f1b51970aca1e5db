package com.prilavel.telralor.ui.favoriteTelralor;

/**
 * Injector the Hilt base casts its component to; the component fills the screen's fields.
 */

public interface FavoriteTelralorComponent {
    void injectTelralorListFavoriteFragment(TelralorListFavoriteFragment telralorListFavoriteFragment);
}
