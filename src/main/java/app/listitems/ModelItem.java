/*
 * List entry that holds a download item and reports view type 1.
 */
package app.listitems;

import downloadmodel.DownloadItem;

public final class ModelItem extends ListItem {
    public DownloadItem model;

    @Override
    public final int getViewType() {
        return 1;
    }
}
