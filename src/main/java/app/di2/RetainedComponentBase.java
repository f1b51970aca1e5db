package app.di2;

import component.ComponentMarker;

/**
 * Supertype of SingletonComponentImpl. It adds no members of its own.
 */
public abstract class RetainedComponentBase implements dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, ComponentMarker {
}
