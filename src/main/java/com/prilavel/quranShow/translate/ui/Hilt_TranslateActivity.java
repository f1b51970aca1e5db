/*
 * Hilt base for TranslateActivity. It lazily builds one ActivityComponentManager, injects the
 * activity once a context is available, and ties a SavedStateHandleHolder to the activity's
 * lifetime. The holder is obtained in onCreate, given default creation extras if it is invalid,
 * and cleared in onDestroy. ViewModels are created through Hilt's activity factory, which wraps
 * the default one.
 */
package com.prilavel.quranShow.translate.ui;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TranslateActivity extends BaseActivity
		implements GeneratedComponentManager {

	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	private boolean injected = false;
	private SavedStateHandleHolder savedStateHandleHolder;

	public Hilt_TranslateActivity() {
		super();
		_initHiltInternal();
	}

	/**
	 * Registered from the constructor so inject runs as soon as the activity reports that its
	 * context is available.
	 */
	private void _initHiltInternal() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(@NonNull Context context) {
				inject();
			}
		});
	}

	@NonNull
	public GeneratedComponentManager componentManager() {
		return genericLifecycleJava();
	}

	/**
	 * Only acts when the Application is a Hilt component owner; otherwise the holder stays null
	 * and onDestroy skips clearing it.
	 */
	private void initSavedStateHandleHolder() {
		Application application = getApplication();
		if (application instanceof GeneratedComponentManager) {
			SavedStateHandleHolder holder = genericLifecycleJava().getSavedStateHandleHolder();
			savedStateHandleHolder = holder;
			if (savedStateHandleHolder.isInvalid()) {
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@NonNull
	public ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	@Override
	public final Object generatedComponent() {
		return genericLifecycleJava().generatedComponent();
	}

	@NonNull
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * The injected flag turns repeat calls into no-ops. The generated component must implement
	 * TranslateMarker, or the cast throws a ClassCastException.
	 */
	public void inject() {
		if (injected) return;
		injected = true;
		TranslateMarker taf = (TranslateMarker) generatedComponent();
		TranslateActivity activity = (TranslateActivity) this;
        taf.getClass();
	}

	@Override
	@CallSuper
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSavedStateHandleHolder();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (savedStateHandleHolder != null) savedStateHandleHolder.clear();
	}

	/**
	 * Double-checked locking: the volatile field lets readers skip the lock once the manager is
	 * set. The second null check inside the lock stops two threads from each creating a manager.
	 */
	public final ActivityComponentManager genericLifecycleJava() {
		if (componentManager == null) synchronized (componentManagerLock) {
			if (componentManager == null) componentManager = createComponentManager();
		}
		return componentManager;
	}
}
