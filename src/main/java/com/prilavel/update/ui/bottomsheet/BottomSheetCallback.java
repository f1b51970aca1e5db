/*
 * Two-method callback that a bottom sheet calls when the user cancels or confirms.
 */
package com.prilavel.update.ui.bottomsheet;

public interface BottomSheetCallback {
    void onCancel();

    void onConfirm();
}
