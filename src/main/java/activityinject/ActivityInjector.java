package activityinject;

import com.prilavel.download.ui.activity.DownloadActivity;

/**
 * Injector the Hilt base casts its component to; the component fills the screen's fields.
 */

public interface ActivityInjector {
    void injectDownloadActivity(DownloadActivity downloadActivity);
}
