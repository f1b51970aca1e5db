/*
 * Defines the data-binding holder for the layout_grant_notification_permission_help layout,
 * exposing five child views as final fields, one of which is the binding of an included info
 * layout. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, and
 * LayoutGrantNotificationPermissionHelpBindingImpl fills the fields by calling its constructor.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public abstract class LayoutGrantNotificationPermissionHelpBinding extends ViewDataBinding {

    @NonNull
    public final CardView cvBottomSheetPermissionImage;

    /**
     * A nested binding object rather than a view; the Impl builds it with IncludeInfoBinding.bind
     * on the included view, and passes null when that view was not mapped.
     */
    @NonNull
    public final IncludeInfoBinding infoLayout;

    @NonNull
    public final AppCompatImageView ivNotificationPermissionHelpGif;

    @NonNull
    public final IranSansRegularTextView tvNotificationPermissionHelpText;

    @NonNull
    public final IranSansMediumTextView tvNotificationPermissionHelpTitle;

    /**
     * The super call must run first so the base class records the component, the root and the
     * count of observed local fields (the Impl passes 0) before the view fields are assigned.
     */
    public LayoutGrantNotificationPermissionHelpBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CardView cvBottomSheetPermissionImage,
            IncludeInfoBinding infoLayout, AppCompatImageView ivNotificationPermissionHelpGif,
            IranSansRegularTextView tvNotificationPermissionHelpText,
            IranSansMediumTextView tvNotificationPermissionHelpTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvBottomSheetPermissionImage = cvBottomSheetPermissionImage;
        this.infoLayout = infoLayout;
        this.ivNotificationPermissionHelpGif = ivNotificationPermissionHelpGif;
        this.tvNotificationPermissionHelpText = tvNotificationPermissionHelpText;
        this.tvNotificationPermissionHelpTitle = tvNotificationPermissionHelpTitle;
    }

    @NonNull
    public static LayoutGrantNotificationPermissionHelpBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and defers to the four-argument overload, so both
        // paths inflate the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutGrantNotificationPermissionHelpBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
     * and returns the binding created for that layout.
     */
    @Deprecated
    @NonNull
    public static LayoutGrantNotificationPermissionHelpBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutGrantNotificationPermissionHelpBinding>inflateInternal(inflater, R.layout.layout_grant_notification_permission_help, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutGrantNotificationPermissionHelpBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated tree is returned detached and gets no
        // parent layout params.
        return ViewDataBinding.<LayoutGrantNotificationPermissionHelpBinding>inflateInternal(inflater, R.layout.layout_grant_notification_permission_help, null, false, component);
    }

    public static LayoutGrantNotificationPermissionHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutGrantNotificationPermissionHelpBinding bind(
            @NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the result of ViewDataBinding.bind is cast to
        // this type without a check.
        return (LayoutGrantNotificationPermissionHelpBinding) ViewDataBinding.bind(component, view, R.layout.layout_grant_notification_permission_help);
    }
}
