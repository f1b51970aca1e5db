/*
 * Binds a fragment's activity to DownloadService and registers the fragment with the service as
 * its callback target. bind stores the fragment and activity, then asks for the binding. The
 * service reference usually arrives later in onServiceConnected, which registers the stored
 * fragment. unbind clears that callback, then unbinds through the same activity and the same
 * connection object.
 */
package app.download.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prilavel.serviceAndWorker.DownloadService;

/**
 * Connects a fragment that implements DownloadService.DownloadListener to DownloadService. `bound`
 * is set once bindService succeeds or the connection arrives, and cleared only by unbind().
 */
public final class DownloadServiceConnector {

    /**
     * Used to bind and to unbind; if it is null, unbind skips unbindService but still clears
     * bound.
     */
    @Nullable
    public FragmentActivity activity;
    @Nullable
    public DownloadService service;

    public boolean bound;
    @Nullable
    public Fragment fragment = null;

    /**
     * One connection object serves both calls, since unbindService must get the same object that
     * bindService was given.
     */
    public final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Throws ClassCastException if the binder is not a DownloadBinder.
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;

            DownloadServiceConnector.this.service = binder.getService();

            DownloadServiceConnector.this.service.setCallbackFragment(fragment);

            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the reference is dropped; bound stays true, so unbind still calls unbindService
            // later.
            service = null;
        }
    };

    public final void unbind() {
        if (bound) {
            if (this.service != null) {
                this.service.setCallbackFragment(null);
            }

            Context context = activity;
            if (context != null) {
                context.unbindService(this.connection);
            }

            bound = false;
        }
    }

    public final void bind(DownloadService.DownloadListener callback, FragmentActivity activity) {
        // The listener must also be a Fragment, or this cast throws ClassCastException.
        this.fragment = (Fragment) callback;
        this.activity = activity;

        if (activity != null) {

            Intent intent = new Intent(this.activity, DownloadService.class);
            if (activity.bindService(intent, this.connection, 129)) {
                bound = true;

                // Covers a service already connected by an earlier bind; otherwise registration
                // waits for onServiceConnected.
                if (this.service != null) {
                    this.service.setCallbackFragment(this.fragment);
                }

            }

        }

    }

}
