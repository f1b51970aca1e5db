package com.prilavel.payment.pay.util.sadad.observer;

import bg.b_2;

import com.prilavel.payment.pay.util.sadad.model.FinishSadadDataModel;

import app.scheduler.a_2;

public final class SadadObserver {

    private static volatile SadadObserver instance;
    private final b_2<FinishSadadDataModel> publishSubject;

    private SadadObserver() {
        publishSubject = new b_2<>();
    }

    /**
     * Double-checked locking on a volatile field. Only one instance is ever built, and no thread
     * sees it half-constructed.
     */
    public static SadadObserver getInstance() {
        if (instance == null) {
            synchronized (SadadObserver.class) {
                if (instance == null)
                    instance = new SadadObserver();
            }
        }
        return instance;
    }

    /**
     * Synchronized, so concurrent callers publish one at a time.
     */
    public synchronized void onChange(FinishSadadDataModel data) {
        publishSubject.b(data);
    }

    /**
     * Every subscriber gets its handle back from this chain.
     */
    public gf.b_2 subscribe(jf.b_2<FinishSadadDataModel> observer) {
        return publishSubject.g(ag.a_2.b).d(a_2.a()).e(observer);
    }
}
