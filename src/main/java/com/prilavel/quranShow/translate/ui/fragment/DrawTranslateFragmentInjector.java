/*
 * Implemented by the generated component, which Hilt_DrawTranslateFragment casts to this type to
 * inject the fragment.
 */
package com.prilavel.quranShow.translate.ui.fragment;

public interface DrawTranslateFragmentInjector {
    void injectFragment(DrawTranslateFragment drawTranslateFragment);
}
