/*
 * Process-wide relay for Sadad finish results. Any code can call onChange to push a
 * FinishSadadDataModel, and every subscriber attached at that moment receives it on the Android
 * main thread.
 */
package com.prilavel.payment.pay.util.sadad.observer;

import io.reactivex.rxjava3.subjects.PublishSubject;

import com.prilavel.payment.pay.util.sadad.model.FinishSadadDataModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SadadObserver {

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance to other threads.
     */
    private static volatile SadadObserver instance;
    private final PublishSubject<FinishSadadDataModel> publishSubject;

    private SadadObserver() {
        publishSubject = PublishSubject.create();
    }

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
     * A PublishSubject does not replay, so a value pushed before a subscriber attaches never
     * reaches that subscriber. The method is synchronized so that onNext calls from different
     * threads happen one at a time.
     */
    public synchronized void onChange(FinishSadadDataModel data) {
        publishSubject.onNext(data);
    }

    /**
     * The caller must dispose the returned Disposable to stop receiving values. observeOn moves
     * delivery to the main thread whatever thread called onChange.
     */
    public Disposable subscribe(Consumer<FinishSadadDataModel> observer) {
        return publishSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
