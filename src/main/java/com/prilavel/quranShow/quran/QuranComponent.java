package com.prilavel.quranShow.quran;

/**
 * Injection entry point for {@link QuranActivity}.
 */
public interface QuranComponent {
}
