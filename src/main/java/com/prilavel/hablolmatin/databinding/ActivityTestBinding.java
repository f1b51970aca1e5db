/*
 * Binds a layout with a ConstraintLayout root, two buttons and two text views, one of them found
 * by id tv_fcm_token. inflate creates the view tree and passes it to bind. bind looks up each
 * child by id and stops at the first one missing. The field main is not looked up; it is the root
 * itself, so main and getRoot return the same object.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.IranSansMediumButton;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IranSansMediumButton btnCopy;

  @NonNull
  public final IranSansMediumButton btnShare;

  @NonNull
  public final IranSansMediumTextView iranSansMediumTextView;

  /**
   * Holds the same object as the private root, because bind assigns the cast root here rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final IranSansLightTextView tvFcmToken;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull IranSansMediumButton btnCopy, @NonNull IranSansMediumButton btnShare,
      @NonNull IranSansMediumTextView iranSansMediumTextView, @NonNull ConstraintLayout main,
      @NonNull IranSansLightTextView tvFcmToken) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.iranSansMediumTextView = iranSansMediumTextView;
    this.main = main;
    this.tvFcmToken = tvFcmToken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added with addView after an
   * inflate that never attaches.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run as btn_copy, btn_share, iranSansMediumTextView, then tv_fcm_token, and the first
    // missing one in that order is named.
    missingId: {
      id = R.id.btn_copy;
      IranSansMediumButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_share;
      IranSansMediumButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iranSansMediumTextView;
      IranSansMediumTextView iranSansMediumTextView = ViewBindings.findChildViewById(rootView, id);
      if (iranSansMediumTextView == null) {
        break missingId;
      }

      // main needs no lookup or null check because it is the root. This cast runs before
      // tv_fcm_token is checked, so a root that is not a ConstraintLayout throws
      // ClassCastException even when that view is also missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_fcm_token;
      IranSansLightTextView tvFcmToken = ViewBindings.findChildViewById(rootView, id);
      if (tvFcmToken == null) {
        break missingId;
      }

      return new ActivityTestBinding((ConstraintLayout) rootView, btnCopy, btnShare,
          iranSansMediumTextView, main, tvFcmToken);
    }
    // A missing token view, for example, yields a message ending in
    // com.prilavel.hablolmatin:id/tv_fcm_token.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
