package module;

import android.app.Application;
import android.content.Context;

import app.di2.ApplicationComponentImpl;
import app.di2.SingletonComponentImpl;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Two roles under one name. Built from the application context, it is the application component's
 * context module (context, applicationContext, application). Built from the application component,
 * it is the builder of the activity-retained component that Hilt's ActivityRetainedComponentManager
 * asks for through retainedComponentBuilder().
 */
public final class ActivityModule implements ActivityRetainedComponentBuilder {
    public final Context context;
    public final Context applicationContext;
    public final Application application;

    public final ApplicationComponentImpl singletonComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityModule(Context context) {
        this.context = context;
        this.applicationContext = context instanceof Application ? context : context.getApplicationContext();
        this.application = (Application) this.applicationContext;
        this.singletonComponent = null;
    }

    public ActivityModule(ApplicationComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        this.context = singletonComponent.activityModule.context;
        this.applicationContext = singletonComponent.activityModule.applicationContext;
        this.application = singletonComponent.activityModule.application;
    }

    @Override
    public ActivityModule savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new SingletonComponentImpl(singletonComponent);
    }
}
