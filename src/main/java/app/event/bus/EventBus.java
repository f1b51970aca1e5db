/*
 * A process-wide event channel: callers obtain the single lazily created instance, push StringPair
 * events through register or post, and subscribers receive them through a PublishSubject, which
 * delivers only events emitted after they subscribe.
 */
package app.event.bus;

import app.model3.StringPair;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class EventBus {

    public final PublishSubject<StringPair> listeners = PublishSubject.create();

    public static volatile EventBus instance;

    public static EventBus getInstance() {

        if (instance == null)
            synchronized (EventBus.class) {
                if (instance == null) instance = new EventBus();
            }

        return instance;
    }

    /**
     * Synchronized so concurrent posters never call onNext on the subject at the same time.
     */
    public synchronized void register(StringPair value) {

        this.listeners.onNext(value);
    }

    /** Same as register: sends the event to every subscriber. */
    public void post(StringPair value) {
        register(value);
    }

    public Disposable subscribe(Consumer<? super StringPair> observer) {

        // Consumers always run on the Android main thread, and the returned Disposable must be
        // disposed to stop delivery.
        return listeners.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
