/*
 * Binds the permission bottom sheet's layout to a data-binding object that exposes a settings
 * button and the binding of an included help layout. Each static factory ends in either
 * ViewDataBinding.bind or inflateInternal with R.layout.bottom_sheet_permission, so the concrete
 * subclass mapped to that layout is the object actually built. Overloads without a component
 * argument fill in DataBindingUtil's default component; the overloads that take one are marked
 * deprecated.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.hablolmatin.R;

public abstract class BottomSheetPermissionBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButtonMedium btnNavigateToSettings;

    @NonNull
    public final LayoutGrantPermissionHelpBinding layoutRequestNotification;

    public BottomSheetPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        MaterialButtonMedium btnNavigateToSettings,
                                        LayoutGrantPermissionHelpBinding layoutRequestNotification) {
        // _localFieldCount sizes the parent's table of observed objects. The subclass passes 1 so
        // the included binding can be watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNavigateToSettings = btnNavigateToSettings;
        this.layoutRequestNotification = layoutRequestNotification;
    }

    public static BottomSheetPermissionBinding bind(
            @NonNull View view
    ) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomSheetPermissionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetPermissionBinding bind(
            @NonNull View view,
            @Nullable Object component
    ) {
        // The layout id tells the base bind which binding to create for the view, and the cast
        // narrows the generic ViewDataBinding result to this type.
        return (BottomSheetPermissionBinding) bind(component, view, R.layout.bottom_sheet_permission);
    }

    @Deprecated
    @NonNull
    public static BottomSheetPermissionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        return inflateInternal(inflater, R.layout.bottom_sheet_permission, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root's XML layout params have no
        // container to apply to.
        return inflateInternal(inflater, R.layout.bottom_sheet_permission, null, false, component);
    }
}
