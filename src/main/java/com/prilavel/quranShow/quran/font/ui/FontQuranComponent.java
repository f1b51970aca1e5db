/*
 * Hilt component interface that injects FontQuranFragment.
 */
package com.prilavel.quranShow.quran.font.ui;

public interface FontQuranComponent {

    void inject(FontQuranFragment fontQuranFragment);
}
