/*
 * Hilt component interface that injects FontQuranPageFragment.
 */
package com.prilavel.quranShow.quran.font.ui.quranPage;

public interface FontQuranPageComponent {

    void inject(FontQuranPageFragment fontQuranPageFragment);
}
