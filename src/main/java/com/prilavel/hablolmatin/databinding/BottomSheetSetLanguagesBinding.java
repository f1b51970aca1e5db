/*
 * Declares the data-binding type for the language bottom sheet: a title text view, a RecyclerView
 * and a bindable view model slot. The static factories route to ViewDataBinding.bind or
 * inflateInternal with R.layout.bottom_sheet_set_languages, using the default component when none
 * is given. The view model is supplied after inflation, through setViewModel or through
 * setVariable in the concrete subclass, which stores it in mViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;
import com.prilavel.setting.ui.bottomsheet.setLanguagesBottomSheet.SetLanguageBottomSheetViewModel;

public abstract class BottomSheetSetLanguagesBinding extends ViewDataBinding {
    @NonNull
    public final IranSansLightTextView heatherTitleTV;

    @NonNull
    public final RecyclerView languagesRV;

    /**
     * Stays null until setViewModel runs. The subclass only stores the value and marks nothing
     * dirty, so assigning it triggers no rebind.
     */
    @Bindable
    protected SetLanguageBottomSheetViewModel mViewModel;

    public BottomSheetSetLanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          IranSansLightTextView heatherTitleTV, RecyclerView languagesRV) {
        // The subclass passes 0 local fields because this layout observes no objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.heatherTitleTV = heatherTitleTV;
        this.languagesRV = languagesRV;
    }

    public static BottomSheetSetLanguagesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomSheetSetLanguagesBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public SetLanguageBottomSheetViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the concrete subclass; setVariable also reaches it when called with the
     * viewModel variable id, which is 2.
     */
    public abstract void setViewModel(
            @Nullable com.prilavel.setting.ui.bottomsheet.setLanguagesBottomSheet.SetLanguageBottomSheetViewModel viewModel);

    @Deprecated
    public static BottomSheetSetLanguagesBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        return (BottomSheetSetLanguagesBinding) bind(component, view,
                R.layout.bottom_sheet_set_languages);
    }

    @Deprecated
    @NonNull
    public static BottomSheetSetLanguagesBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot,
                                                         @Nullable Object component) {
        return inflateInternal(inflater, R.layout.bottom_sheet_set_languages, root, attachToRoot,
                component);
    }

    @NonNull
    public static BottomSheetSetLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomSheetSetLanguagesBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // A null root with false means the sheet is inflated detached and without parent layout
        // params, so callers must attach it themselves.
        return inflateInternal(inflater, R.layout.bottom_sheet_set_languages, null, false,
                component);
    }
}
