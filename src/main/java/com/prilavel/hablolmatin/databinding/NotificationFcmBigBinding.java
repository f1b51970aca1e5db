/*
 * Binds the views of the notification_fcm_big layout to final fields: seven image views, one
 * LinearLayout and two RelativeLayouts, all inside a RelativeLayout root. Both inflate overloads
 * inflate that layout and pass its root to bind. bind checks the ten ids one after another and
 * returns a binding only when all resolve. On the first absent id it throws a NullPointerException
 * with that id's resource name. llFcmRoot and rlFcmTitleRoot are children found by id, not the
 * root, which is reachable only through getRoot.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class NotificationFcmBigBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind received. llFcmRoot is a separate view found by id among its
   * descendants, not this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivDescription;

  @NonNull
  public final ImageView ivFcmLogo;

  @NonNull
  public final ImageView ivFcmPic;

  @NonNull
  public final ImageView ivOpenFcmContent;

  @NonNull
  public final ImageView ivOpenFcmContent2;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llButtonsRoot;

  @NonNull
  public final RelativeLayout llFcmRoot;

  @NonNull
  public final RelativeLayout rlFcmTitleRoot;

  /**
   * Private and storing only references; every argument has already been null-checked by bind.
   */
  private NotificationFcmBigBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivDescription,
      @NonNull ImageView ivFcmLogo, @NonNull ImageView ivFcmPic,
      @NonNull ImageView ivOpenFcmContent, @NonNull ImageView ivOpenFcmContent2,
      @NonNull ImageView ivTitle, @NonNull LinearLayout llButtonsRoot,
      @NonNull RelativeLayout llFcmRoot, @NonNull RelativeLayout rlFcmTitleRoot) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivDescription = ivDescription;
    this.ivFcmLogo = ivFcmLogo;
    this.ivFcmPic = ivFcmPic;
    this.ivOpenFcmContent = ivOpenFcmContent;
    this.ivOpenFcmContent2 = ivOpenFcmContent2;
    this.ivTitle = ivTitle;
    this.llButtonsRoot = llButtonsRoot;
    this.llFcmRoot = llFcmRoot;
    this.rlFcmTitleRoot = rlFcmTitleRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFcmBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFcmBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView below, because an
    // attaching inflate would return parent instead of the layout root. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.notification_fcm_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in field order, from iv_background to rlFcmTitleRoot. If iv_fcm_pic and
   * iv_title were both absent, only iv_fcm_pic would be reported, since the first break ends the
   * search.
   */
  @NonNull
  public static NotificationFcmBigBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_description;
      ImageView ivDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivDescription == null) {
        break missingId;
      }

      id = R.id.iv_fcm_logo;
      ImageView ivFcmLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFcmLogo == null) {
        break missingId;
      }

      id = R.id.iv_fcm_pic;
      ImageView ivFcmPic = ViewBindings.findChildViewById(rootView, id);
      if (ivFcmPic == null) {
        break missingId;
      }

      id = R.id.iv_open_fcm_content;
      ImageView ivOpenFcmContent = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenFcmContent == null) {
        break missingId;
      }

      id = R.id.iv_open_fcm_content2;
      ImageView ivOpenFcmContent2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenFcmContent2 == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llButtonsRoot;
      LinearLayout llButtonsRoot = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsRoot == null) {
        break missingId;
      }

      // Typed as RelativeLayout. If the view with this id is of another class, this assignment
      // throws ClassCastException instead of reaching the null check.
      id = R.id.llFcmRoot;
      RelativeLayout llFcmRoot = ViewBindings.findChildViewById(rootView, id);
      if (llFcmRoot == null) {
        break missingId;
      }

      id = R.id.rlFcmTitleRoot;
      RelativeLayout rlFcmTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlFcmTitleRoot == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeeded. The root cast fails with ClassCastException
      // if the layout root is not a RelativeLayout.
      return new NotificationFcmBigBinding((RelativeLayout) rootView, ivBackground, ivDescription,
          ivFcmLogo, ivFcmPic, ivOpenFcmContent, ivOpenFcmContent2, ivTitle, llButtonsRoot,
          llFcmRoot, rlFcmTitleRoot);
    }
    // Reached only by a break, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
