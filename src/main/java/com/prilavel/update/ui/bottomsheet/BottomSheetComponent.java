/*
 * Hilt component hook that performs member injection into an UpdateMessageBottomSheet.
 */
package com.prilavel.update.ui.bottomsheet;

public interface BottomSheetComponent {
    void injectFragment(UpdateMessageBottomSheet updateMessageBottomSheet);
}
