/*
 * Component contract that Hilt_DownloadQueueFragment casts its component to in order to inject the
 * fragment.
 */
package com.prilavel.download.ui.queue;

public interface DownloadQueueInjector {
    void injectFragment(DownloadQueueFragment fragment);
}
