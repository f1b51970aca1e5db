/*
 * Declares the typed surface of the bottom_sheet_notification_permission data-binding layout: a
 * button and the nested binding of an included help layout. The class is abstract, and its static
 * inflate and bind helpers delegate to ViewDataBinding and cast the result to this type. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.hablolmatin.R;

public abstract class BottomSheetNotificationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButtonMedium btnNavigateToNotificationSettings;

  /**
   * Binding of the included help layout; that layout's own views are reached through this field
   * rather than as fields of this class.
   */
  @NonNull
  public final LayoutGrantNotificationPermissionHelpBinding layoutRequestNotification;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks; the concrete
   * subclass passes 1 for the included binding.
   */
  public BottomSheetNotificationPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButtonMedium btnNavigateToNotificationSettings,
      LayoutGrantNotificationPermissionHelpBinding layoutRequestNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNavigateToNotificationSettings = btnNavigateToNotificationSettings;
    this.layoutRequestNotification = layoutRequestNotification;
  }

  @NonNull
  public static BottomSheetNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does both inflation and optional attaching for this layout; the component
    // overloads are deprecated, so the overloads without a component are the ones to call.
    return ViewDataBinding.<BottomSheetNotificationPermissionBinding>inflateInternal(inflater, R.layout.bottom_sheet_notification_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetNotificationPermissionBinding>inflateInternal(inflater, R.layout.bottom_sheet_notification_permission, null, false, component);
  }

  public static BottomSheetNotificationPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetNotificationPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base binding type, hence the cast to this
    // layout's binding.
    return (BottomSheetNotificationPermissionBinding)bind(component, view, R.layout.bottom_sheet_notification_permission);
  }
}
