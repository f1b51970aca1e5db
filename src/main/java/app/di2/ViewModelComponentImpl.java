package app.di2;

import viewmodel.ViewModelComponentSource;

/**
 * Holds only the two parent components. ActivityComponentImpl builds a new one on each request.
 */
public final class ViewModelComponentImpl implements ViewModelComponentSource {

    public final ApplicationComponentImpl singletonImpl;

    public final SingletonComponentImpl activityRetainedImpl;

    public ViewModelComponentImpl(ApplicationComponentImpl singletonImpl, SingletonComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }
}
