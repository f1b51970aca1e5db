/*
 * Binds device_model_item, a ConstraintLayout row with a divider, an AppCompatImageView and three
 * medium-weight text views. bind searches for five children by id in order. It takes the root
 * field straight from the given view, so root and getRoot() return the same ConstraintLayout. Any
 * missing child aborts binding with a NullPointerException naming its id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class DeviceModelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed only as View, so callers must cast it to use any widget-specific method.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView llRootPhoneBrand;

  /**
   * Same object as rootView; bind assigns it by cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final IranSansMediumTextView tvCurrentDevice;

  @NonNull
  public final IranSansMediumTextView tvExit;

  @NonNull
  public final IranSansMediumTextView tvPhoneBrand;

  private DeviceModelItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView llRootPhoneBrand, @NonNull ConstraintLayout root,
      @NonNull IranSansMediumTextView tvCurrentDevice, @NonNull IranSansMediumTextView tvExit,
      @NonNull IranSansMediumTextView tvPhoneBrand) {
    this.rootView = rootView;
    this.divider = divider;
    this.llRootPhoneBrand = llRootPhoneBrand;
    this.root = root;
    this.tvCurrentDevice = tvCurrentDevice;
    this.tvExit = tvExit;
    this.tvPhoneBrand = tvPhoneBrand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_root_phone_brand;
      AppCompatImageView llRootPhoneBrand = ViewBindings.findChildViewById(rootView, id);
      if (llRootPhoneBrand == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after divider and ll_root_phone_brand have been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_current_device;
      IranSansMediumTextView tvCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      IranSansMediumTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_phone_brand;
      IranSansMediumTextView tvPhoneBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBrand == null) {
        break missingId;
      }

      // The first and fourth arguments come from the same rootView, so the binding holds the root
      // under both rootView and root.
      return new DeviceModelItemBinding((ConstraintLayout) rootView, divider, llRootPhoneBrand, root,
          tvCurrentDevice, tvExit, tvPhoneBrand);
    }
    // The message names the first id, in search order, whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
