/*
 * Builds the per-activity dependency component. The two parent components are fixed when the
 * builder is made, and the activity is supplied later through activity(). build() then creates an
 * ActivityComponentImpl from all three, so activity() must be called before build().
 */
package app.billing;

import android.app.Activity;

import app.di2.ActivityComponentImpl;
import app.di2.ApplicationComponentImpl;
import app.di2.SingletonComponentImpl;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder of the per-activity component. The activity-retained component hands out a new one for
 * every activity through activityComponentBuilder(); Hilt's ActivityComponentManager sets the
 * activity and builds.
 */
public final class MarketSetupCallback implements ActivityComponentBuilder {
    public final ApplicationComponentImpl singletonComponent;
    public final SingletonComponentImpl activityRetainedComponent;
    public Activity activity;

    public MarketSetupCallback(ApplicationComponentImpl singletonComponent, SingletonComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public MarketSetupCallback activity(Activity activity) {
        // A null activity fails here at once rather than later in build().
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws when activity() was never called, because the component cannot be built without
        // its activity.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
    }
}
