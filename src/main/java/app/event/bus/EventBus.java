package app.event.bus;

import app.model3.StringPair;

import bg.b_2;

import ef.p_2;

import nf.e_2;

public final class EventBus {

    public final b_2<StringPair> listeners = new b_2<>();

    /**
     * Must stay volatile so the double-checked lazy init never publishes a partly built instance.
     */
    public static volatile EventBus instance;

    public static EventBus getInstance() {

        if (instance == null)
            synchronized (EventBus.class) {
                if (instance == null) instance = new EventBus();
            }

        return instance;
    }

    /**
     * Synchronized so concurrent registrations go through one at a time.
     */
    public synchronized void register(StringPair value) {

        this.listeners.b(value);
    }

    public e_2 subscribe(jf.b_2 observer) {

        p_2 scheduler = ag.a_2.b;
        return listeners.g(scheduler).d(ff.a_2.a()).e(observer);
    }
}
