/*
 * Runnable that either scrolls the download sound fragment to an index or shows download progress
 * on a queue row, chosen by which constructor built it.
 */
package com.prilavel.download.ui.list.sound;

import com.prilavel.download.ui.queue.DownloadQueueAdapter;

public final class DownloadSoundTask implements Runnable {
    public final Object target;

    public final int kind;

    public final int position;

    public DownloadSoundTask(DownloadSoundFragment downloadSoundFragment, int index) {
        kind = 0;
        target = downloadSoundFragment;
        position = index;
    }

    public DownloadSoundTask(int position, DownloadQueueAdapter.ItemViewHolder holder) {
        this.kind = 1;
        this.position = position;
        target = holder;
    }

    @Override
    public final void run() {
        // Kind is fixed by the constructor: 0 for the fragment overload, 1 for the holder
        // overload, which the default branch handles.
        switch (kind) {
            case 0:
                DownloadSoundFragment.invokeSetItemScroll((DownloadSoundFragment) target, position);
                return;
            default:
                DownloadQueueAdapter.showProgressOnUi(position, (DownloadQueueAdapter.ItemViewHolder) target);
        }
    }
}
