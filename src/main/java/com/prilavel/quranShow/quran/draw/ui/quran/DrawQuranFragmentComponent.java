/*
 * Contract that the fragment's Hilt base casts its component to when it injects DrawQuranFragment.
 */
package com.prilavel.quranShow.quran.draw.ui.quran;

public interface DrawQuranFragmentComponent {
    void injectionDrawQuranFragment(DrawQuranFragment drawQuranFragment);
}
