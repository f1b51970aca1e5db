/*
 * Declares the single member-injection entry point that AyeListPlayHiltFragment calls for an
 * AyeListPlay_fr.
 */
package com.prilavel.playsoundtafsir.ui.fragment;

public interface AyeListPlayComponent {

    void inject(AyeListPlay_fr ayeListPlay_fr);
}
