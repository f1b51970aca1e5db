/*
 * Gives view models an Rx subscription container, a repository of type R and an optional lifecycle
 * link. setLifeCycle stores a lifecycle and registers this object as its observer, so the
 * annotated handlers track it and isActive is true only between resume and pause. onCleared
 * disposes every collected subscription, drops the repository and detaches from the stored
 * lifecycle.
 */
package com.prilavel.base.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.prilavel.MyApplication;

import app.config4.NetworkUtil;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BaseViewModel<R> extends AndroidViewModel implements LifecycleObserver {

    private final CompositeDisposable mCompositeDisposable;
    private R repository = null;

    private Lifecycle mLifecycle;
    /**
     * Becomes true on ON_RESUME and false on ON_PAUSE; it stays false without setLifeCycle.
     */
    public boolean isActive = false;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        mCompositeDisposable = new CompositeDisposable();
    }

    private void addLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public void onCleared() {
        // Once disposed, the container disposes anything added later through addDisposable right
        // away.
        mCompositeDisposable.dispose();
        repository = null;

        // mLifecycle is set only through setLifeCycle, so without it there is nothing to detach.
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
        }

        super.onCleared();
    }

    // ---------------------------- Helper Methods ----------------------

    public String getString(int stringId) {
        // Resolved through the application context, not an activity.
        return MyApplication.getAppContext().getString(stringId);
    }

    public String getString(int stringId, Object... formatArgs) {
        return MyApplication.getAppContext().getString(stringId, formatArgs);
    }

    public boolean isNetworkConnected() {

        return NetworkUtil.isConnected(this.getApplication());
    }

    // ----------------------- Disposable Methods ------------------------

    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    // ----------------------- Setter Getter ----------------------------

    public void setRepository(R repository) {
        this.repository = repository;
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStartView() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStopView() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResumeView() {
        isActive = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPauseView() {
        isActive = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }

    public void setLifeCycle(Lifecycle mLifecycle) {
        // The stored lifecycle is the one onCleared detaches from.
        this.mLifecycle = mLifecycle;
        addLifecycle(mLifecycle);
    }

    public R getRepository() {
        return repository;
    }

}
