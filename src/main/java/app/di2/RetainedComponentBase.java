/*
 * Abstract base joining Hilt's ActivityRetainedComponent with the activity-builder and
 * retained-lifecycle entry points; SingletonComponentImpl extends it.
 */
package app.di2;

import dagger.hilt.internal.GeneratedComponent;

public abstract class RetainedComponentBase implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.android.components.ActivityRetainedComponent, GeneratedComponent {
}
