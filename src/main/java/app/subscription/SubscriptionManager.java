package app.subscription;

import subjects.ObservableSubject;

import disposables.Disposable;

import schedulers.IoScheduler;
import app.event.bus.EventBus;
import app.reading.state.ReadingState;
import app.scheduler.AndroidSchedulers;
import observers.Observer2;

public final class SubscriptionManager {
    public final ObservableSubject<ReadingState> subjects = new ObservableSubject<>();
    public static volatile SubscriptionManager instance;

    /**
     * Lazily creates the shared instance with double-checked locking; the volatile field makes the
     * second null check see a fully built object. The lock is EventBus.class.
     */
    public static SubscriptionManager getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new SubscriptionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Subscription work runs on the IO scheduler, and the observer is called on the Android main
     * thread.
     */
    public final Disposable subscribe(Observer2 observer) {
        return subjects
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
