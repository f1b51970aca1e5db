/*
 * Forwards navigation drawer state changes to the tafsir fragment held by a TafsirRightMenu.
 */
package app.tafsir.menu;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    public final TafsirRightMenu menu;

    public DrawerStateListener(TafsirRightMenu tafsirPageMenu) {
        this.menu = tafsirPageMenu;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        this.menu.fragment.onDrawerOpening();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        this.menu.fragment.onDrawerClosed();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The threshold ignores near-zero offsets. Any drag past 1% calls onDrawerOpening on every
        // slide event, including while the drawer is closing, so it can run many times.
        if (slideOffset > 0.01f) {
            this.menu.fragment.onDrawerOpening();
        }
    }
}
