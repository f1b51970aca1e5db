package app.ui.callback;

import com.prilavel.home.ui.homeFragment.HomeFragment;

/**
 * Implemented by classes that are handed the {@link HomeFragment}.
 */
public interface HomeFragmentListener {

    /**
     * Receives the fragment instance itself, which implementers may keep or call back into.
     */
    void attach(HomeFragment homeFragment);
}
