/*
 * Declares the data-binding class for a language item, exposing the language text and selection
 * icon views plus a bindable LanguageModel. setModel is abstract, so a concrete subclass supplies
 * the actual binding logic. Every inflate and bind overload routes to ViewDataBinding's
 * inflateInternal or bind with layout item_language. They use DataBindingUtil's default component
 * unless a component is passed in explicitly.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

import app.language.LanguageModel;

public abstract class ItemLanguageBinding extends ViewDataBinding {
    @NonNull
    public final IranSansRegularTextView languageTv;

    @NonNull
    public final FontIconTextView selectedFi;

    /**
     * Read by getModel; it stays null until a subclass's setModel stores a value, so callers must
     * handle a null model.
     */
    @Bindable
    protected LanguageModel mModel;

    public ItemLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               IranSansRegularTextView languageTv, FontIconTextView selectedFi) {
        // Component, root and local field count go to ViewDataBinding unchanged; this class only
        // stores the two view references.
        super(_bindingComponent, _root, _localFieldCount);
        this.languageTv = languageTv;
        this.selectedFi = selectedFi;
    }

    public abstract void setModel(@Nullable LanguageModel model);

    @Nullable
    public LanguageModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root; root may be null only when
        // attachToRoot is false.
        return ViewDataBinding.<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        // Same as the four-argument form with no parent and no attaching, so the root's layout_*
        // attributes are not applied.
        return ViewDataBinding.<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, null, false, component);
    }

    public static ItemLanguageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLanguageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the base type; it succeeds only
        // when the view was inflated from item_language.
        return (ItemLanguageBinding)bind(component, view, R.layout.item_language);
    }
}
