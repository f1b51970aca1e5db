/*
 * Declares a single no-argument callback, manageLongPressed, for the download queue screen.
 */
package com.prilavel.download.ui.queue;

public interface DownloadQueueEventListener {
    void manageLongPressed();
}
