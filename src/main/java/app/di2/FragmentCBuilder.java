/*
 * Collects the fragment that a fragment component is built for, then creates that component. The
 * parent component objects are given at construction and stay fixed.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder of the per-fragment component, handed out by the activity component's
 * fragmentComponentBuilder(). Hilt's FragmentComponentManager sets the fragment and builds.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    public final ApplicationComponentImpl singletonImpl;
    public final SingletonComponentImpl activityRetainedImpl;
    public final ActivityComponentImpl activityImpl;
    public Fragment fragment;

    public FragmentCBuilder(ApplicationComponentImpl singletonImpl, SingletonComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityImpl = activityImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
        // A null fragment is rejected here, at once, instead of at build time.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Throws unless fragment() was called first. Only singletonImpl and activityImpl are
        // handed to the new component.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(singletonImpl, activityImpl);
    }
}
