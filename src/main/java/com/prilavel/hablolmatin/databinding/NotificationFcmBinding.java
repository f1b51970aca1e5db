/*
 * Binds the views of the notification_fcm layout to final fields: four image views and a
 * LinearLayout under a RelativeLayout root. The inflate overloads inflate the layout and pass its
 * root to bind. bind searches for the five ids in order and builds the binding only if every one
 * is found; otherwise it throws a NullPointerException naming the first id that is absent.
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

public final class NotificationFcmBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivFcmLogo;

  @NonNull
  public final ImageView ivFcmPic;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llContentsRoot;

  private NotificationFcmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivFcmLogo, @NonNull ImageView ivFcmPic, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llContentsRoot) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivFcmLogo = ivFcmLogo;
    this.ivFcmPic = ivFcmPic;
    this.ivTitle = ivTitle;
    this.llContentsRoot = llContentsRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFcmBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFcmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root. Attaching happens through addView only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.notification_fcm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is iv_background, iv_fcm_logo, iv_fcm_pic, iv_title, llContentsRoot. For example,
   * with only llContentsRoot absent, the first four succeed and the exception names
   * llContentsRoot.
   */
  @NonNull
  public static NotificationFcmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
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

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llContentsRoot;
      LinearLayout llContentsRoot = ViewBindings.findChildViewById(rootView, id);
      if (llContentsRoot == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new NotificationFcmBinding((RelativeLayout) rootView, ivBackground, ivFcmLogo,
          ivFcmPic, ivTitle, llContentsRoot);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
