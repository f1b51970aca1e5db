/*
 * Keeps one shared PublishSubject of ReadingState values and hands out subscriptions that receive
 * each value on the Android main thread. getInstance creates the instance lazily, with
 * double-checked locking on the volatile field. A subscriber sees only the values emitted after it
 * subscribes.
 */
package app.subscription;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import app.event.bus.EventBus;
import app.reading.state.ReadingState;
import app.scheduler.AndroidSchedulers;

public final class SubscriptionManager {
    public final PublishSubject<ReadingState> subjects = PublishSubject.create();
    public static volatile SubscriptionManager instance;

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
     * Callers must keep the returned Disposable and dispose it to stop delivery; observeOn moves
     * each value onto the main thread whichever thread emitted it.
     */
    public final Disposable subscribe(Consumer<? super ReadingState> observer) {
        return subjects
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
