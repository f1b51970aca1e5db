/*
 * Gives typed access to the fragment_active_device_guide layout: an OK button, an image, three
 * text views, and a toolbar that is itself wrapped in a ToolbarPublicNewBinding. bind checks the
 * views in declaration order and turns the toolbar view into its nested binding as soon as it is
 * found. It constructs this binding only after all six lookups succeed; the first absent id ends
 * the method with a NullPointerException.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class FragmentActiveDeviceGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButtonMedium btnOk;

  @NonNull
  public final ImageView ivQuestion;

  /**
   * Holds a nested binding rather than a View, built by ToolbarPublicNewBinding.bind from the view
   * found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarPublicNewBinding toolbar;

  @NonNull
  public final IranSansRegularTextView tvActiveAccountOnOtherDevices;

  @NonNull
  public final IranSansRegularTextView tvActiveAccountOnOtherDevicesDescription;

  @NonNull
  public final IranSansRegularTextView tvActiveAccountOnOtherDevicesSecondDescription;

  private FragmentActiveDeviceGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButtonMedium btnOk, @NonNull ImageView ivQuestion,
      @NonNull ToolbarPublicNewBinding toolbar,
      @NonNull IranSansRegularTextView tvActiveAccountOnOtherDevices,
      @NonNull IranSansRegularTextView tvActiveAccountOnOtherDevicesDescription,
      @NonNull IranSansRegularTextView tvActiveAccountOnOtherDevicesSecondDescription) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivQuestion = ivQuestion;
    this.toolbar = toolbar;
    this.tvActiveAccountOnOtherDevices = tvActiveAccountOnOtherDevices;
    this.tvActiveAccountOnOtherDevicesDescription = tvActiveAccountOnOtherDevicesDescription;
    this.tvActiveAccountOnOtherDevicesSecondDescription = tvActiveAccountOnOtherDevicesSecondDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveDeviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_active_device_guide, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveDeviceGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnOk;
      MaterialButtonMedium btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View, since it is only handed to the nested binding's bind and never
      // stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the last three lookups, so any exception thrown by the nested bind escapes
      // from here, uncaught, before those text views are checked.
      ToolbarPublicNewBinding binding_toolbar = ToolbarPublicNewBinding.bind(toolbar);

      id = R.id.tvActiveAccountOnOtherDevices;
      IranSansRegularTextView tvActiveAccountOnOtherDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveAccountOnOtherDevices == null) {
        break missingId;
      }

      id = R.id.tvActiveAccountOnOtherDevicesDescription;
      IranSansRegularTextView tvActiveAccountOnOtherDevicesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveAccountOnOtherDevicesDescription == null) {
        break missingId;
      }

      id = R.id.tvActiveAccountOnOtherDevicesSecondDescription;
      IranSansRegularTextView tvActiveAccountOnOtherDevicesSecondDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveAccountOnOtherDevicesSecondDescription == null) {
        break missingId;
      }

      // The three IranSansRegularTextView arguments share a type, so swapping any two would still
      // compile and silently point each field at the wrong text. Their order must match the
      // constructor's parameters.
      return new FragmentActiveDeviceGuideBinding((ConstraintLayout) rootView, btnOk, ivQuestion,
          binding_toolbar, tvActiveAccountOnOtherDevices, tvActiveAccountOnOtherDevicesDescription,
          tvActiveAccountOnOtherDevicesSecondDescription);
    }
    // For example, if the toolbar and the first two text views exist but the second description
    // does not, the message names tvActiveAccountOnOtherDevicesSecondDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
