/*
 * Component contract whose inject method populates a DrawTafsirFragment with its dependencies.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment;

public interface DrawTafsirFragmentComponent {
  void inject(DrawTafsirFragment fragment);
}
