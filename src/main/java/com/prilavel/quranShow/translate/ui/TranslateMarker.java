/*
 * Empty marker type; Hilt_TranslateActivity.inject casts the generated component to it.
 */
package com.prilavel.quranShow.translate.ui;

public interface TranslateMarker {
}
