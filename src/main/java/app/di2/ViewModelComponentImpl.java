/*
 * Collects a SavedStateHandle and a ViewModelLifecycle through setters that return the same
 * builder, so the calls can be chained. Both setters reject null.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Holds only the two parent components. ActivityComponentImpl builds a new one on each request.
 * Hilt's view-model factory sets the SavedStateHandle and lifecycle, then builds the view-model
 * component.
 */
public final class ViewModelComponentImpl implements ViewModelComponentBuilder {

    public final ApplicationComponentImpl singletonImpl;

    public final SingletonComponentImpl activityRetainedImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentImpl(ApplicationComponentImpl singletonImpl, SingletonComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ViewModelComponentImpl savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // checkBuilderRequirement throws IllegalStateException when a value was never set, for
        // example when build() is called straight after the constructor.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        // The handle and the lifecycle are only checked, not passed on; the new component receives
        // just the two parents.
        return new ViewModelFactoryComponent(singletonImpl, activityRetainedImpl);
    }
}
