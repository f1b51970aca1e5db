package com.prilavel.selectdirectory.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Registered enabled, so it consumes every back press while its owner is active.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(boolean isEnable) {
        super(isEnable);
    }

    // Back presses are intentionally ignored on this page.
    @Override
    public final void handleOnBackPressed() {

    }
}
