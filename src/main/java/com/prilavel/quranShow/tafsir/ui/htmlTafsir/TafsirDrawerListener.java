/*
 * Forwards the drawer's open, close and slide events to the controller's htmlFragment.
 */
package com.prilavel.quranShow.tafsir.ui.htmlTafsir;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** Drawer listener that forwards drawer events to the fragment of the
 *  given {@link TafsirMenuController}. */
public final class TafsirDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final TafsirMenuController menuController;
    public TafsirDrawerListener(TafsirMenuController controller) {
        this.menuController = controller;
    }
    @Override
    public void onDrawerOpened(View v) {
        menuController.htmlFragment.onDrawerOpening();
    }

    @Override
    public void onDrawerClosed(View v) {
        menuController.htmlFragment.onDrawerClosed();
    }


    @Override
    public void onDrawerSlide(View v, float slideOffset) {
        // Offsets of 0.01 or less are ignored. Every larger slide frame calls onDrawerOpening
        // again, so the fragment receives it many times per drag as well as once more on open.
        if (slideOffset > 0.01f) {
            menuController.htmlFragment.onDrawerOpening();
        }
    }
}
