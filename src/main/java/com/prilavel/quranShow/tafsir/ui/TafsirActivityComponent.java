/*
 * Empty component interface for the tafsir activity, declaring no injection methods.
 */
package com.prilavel.quranShow.tafsir.ui;

public interface TafsirActivityComponent {
}
