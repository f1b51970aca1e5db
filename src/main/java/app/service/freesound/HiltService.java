/*
 * Base Android service that lazily builds a Hilt ServiceComponentManager and resolves its
 * component once in onCreate, before the platform's onCreate runs. generatedComponent uses
 * double-checked locking on a private lock so that concurrent callers share one manager.
 */
package app.service.freesound;

import android.app.Service;

import androidx.annotation.CallSuper;

import com.prilavel.serviceAndWorker.DownloadService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import service.ServiceInjector;

public abstract class HiltService extends Service implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check sees a fully published manager.
     */
    public volatile ServiceComponentManager componentManager;
    public boolean injected = false;
    public final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    @CallSuper
    public final void onCreate() {
        // The injected flag limits the component lookup to the first onCreate call on this
        // instance.
        if (!this.injected) {
            this.injected = true;
            // Resolves the component and checks the concrete service type; no members are injected.
            ServiceInjector injector = (ServiceInjector) generatedComponent();
            DownloadService service = (DownloadService) this;
        }
        super.onCreate();
    }
}
