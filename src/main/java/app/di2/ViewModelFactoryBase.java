package app.di2;

import component.ComponentMarker;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * No members. It only joins the listed interfaces into one supertype.
 */
public abstract class ViewModelFactoryBase implements HiltViewModelFactory.d_2, ComponentMarker {
}
