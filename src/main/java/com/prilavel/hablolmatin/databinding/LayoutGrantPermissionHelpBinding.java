/*
 * Declares the view fields of the grant-permission help layout and the static methods that create
 * or attach a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_grant_permission_help, and every bind overload ends in ViewDataBinding.bind.
 * Which concrete subclass fills the fields is therefore decided by the data binding library, not
 * by this class. The fields are final and are set once, by the constructor.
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

public abstract class LayoutGrantPermissionHelpBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvBottomSheetPermissionImage;

  @NonNull
  public final IncludeInfoBinding infoLayout;

  @NonNull
  public final AppCompatImageView ivPermissionHelpGif;

  @NonNull
  public final IranSansRegularTextView tvContentPermissionHelpText;

  @NonNull
  public final IranSansMediumTextView tvTitlePermissionHelpTitle;

  /**
   * Subclasses pass in the views they have already located. _localFieldCount goes straight to the
   * superclass, and the implementation in this package passes 0.
   */
  public LayoutGrantPermissionHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvBottomSheetPermissionImage, IncludeInfoBinding infoLayout,
      AppCompatImageView ivPermissionHelpGif,
      IranSansRegularTextView tvContentPermissionHelpText,
      IranSansMediumTextView tvTitlePermissionHelpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBottomSheetPermissionImage = cvBottomSheetPermissionImage;
    this.infoLayout = infoLayout;
    this.ivPermissionHelpGif = ivPermissionHelpGif;
    this.tvContentPermissionHelpText = tvContentPermissionHelpText;
    this.tvTitlePermissionHelpTitle = tvTitlePermissionHelpTitle;
  }

  @NonNull
  public static LayoutGrantPermissionHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component and lets the overload below do the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGrantPermissionHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this class can only wrap views inflated from
    // layout_grant_permission_help.
    return ViewDataBinding.<LayoutGrantPermissionHelpBinding>inflateInternal(inflater, R.layout.layout_grant_permission_help, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGrantPermissionHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGrantPermissionHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the new root gets no layout params from a
    // parent, and the caller has to add it to a parent.
    return ViewDataBinding.<LayoutGrantPermissionHelpBinding>inflateInternal(inflater, R.layout.layout_grant_permission_help, null, false, component);
  }

  public static LayoutGrantPermissionHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGrantPermissionHelpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout. ViewDataBinding.bind resolves the
    // binding from that layout id.
    return (LayoutGrantPermissionHelpBinding)bind(component, view, R.layout.layout_grant_permission_help);
  }
}
