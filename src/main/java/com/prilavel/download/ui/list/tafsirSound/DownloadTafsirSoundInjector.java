/*
 * Implemented by the fragment's generated component, and BaseHiltFragment.inject casts to it to
 * inject the fragment.
 */
package com.prilavel.download.ui.list.tafsirSound;

public interface DownloadTafsirSoundInjector {
    void injectFragment(DownloadTafsirSoundFragment fragment);
}
