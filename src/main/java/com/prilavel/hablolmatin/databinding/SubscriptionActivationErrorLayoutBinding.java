/*
 * Gives typed access to the views of the subscription activation error layout: a back icon, a
 * retry button, three images, two text views and a plain back view. The inflate overloads build
 * the layout and pass its root to bind, and bind can also be called on a view tree that already
 * exists. bind looks up each required child by id in a fixed order and returns a binding only when
 * all eight are found; otherwise it throws for the first id it cannot find. Every field is final
 * and set once by the private constructor.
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

import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate.
 */
public final class SubscriptionActivationErrorLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontIconTextView btnActiveErrorBack;

  @NonNull
  public final MaterialButtonMedium btnPaymentTryAgain;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivPaymentErrorCurveLineBottom;

  @NonNull
  public final AppCompatImageView ivPaymentErrorCurveLineTop;

  @NonNull
  public final IranSansMediumTextView tvErrorWhileActivateSubscription;

  @NonNull
  public final IranSansLightTextView tvPleaseTryAgainLater;

  @NonNull
  public final View viewBack;

  private SubscriptionActivationErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontIconTextView btnActiveErrorBack,
      @NonNull MaterialButtonMedium btnPaymentTryAgain, @NonNull AppCompatImageView ivError,
      @NonNull AppCompatImageView ivPaymentErrorCurveLineBottom,
      @NonNull AppCompatImageView ivPaymentErrorCurveLineTop,
      @NonNull IranSansMediumTextView tvErrorWhileActivateSubscription,
      @NonNull IranSansLightTextView tvPleaseTryAgainLater, @NonNull View viewBack) {
    this.rootView = rootView;
    this.btnActiveErrorBack = btnActiveErrorBack;
    this.btnPaymentTryAgain = btnPaymentTryAgain;
    this.ivError = ivError;
    this.ivPaymentErrorCurveLineBottom = ivPaymentErrorCurveLineBottom;
    this.ivPaymentErrorCurveLineTop = ivPaymentErrorCurveLineTop;
    this.tvErrorWhileActivateSubscription = tvErrorWhileActivateSubscription;
    this.tvPleaseTryAgainLater = tvPleaseTryAgainLater;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is not attached and gets no layout params from
   * a parent; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static SubscriptionActivationErrorLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionActivationErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the one attach happens
    // through addView below, and a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.subscription_activation_error_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionActivationErrorLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the missing view and
    // skips the rest. For example, if btn_active_error_back is found but btn_payment_try_again is
    // not, the six later ids are never searched.
    missingId: {
      id = R.id.btn_active_error_back;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      FontIconTextView btnActiveErrorBack = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveErrorBack == null) {
        break missingId;
      }

      id = R.id.btn_payment_try_again;
      MaterialButtonMedium btnPaymentTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentTryAgain == null) {
        break missingId;
      }

      id = R.id.iv_error;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_payment_error_curve_line_bottom;
      AppCompatImageView ivPaymentErrorCurveLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentErrorCurveLineBottom == null) {
        break missingId;
      }

      id = R.id.iv_payment_error_curve_line_top;
      AppCompatImageView ivPaymentErrorCurveLineTop = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentErrorCurveLineTop == null) {
        break missingId;
      }

      id = R.id.tv_error_while_activate_subscription;
      IranSansMediumTextView tvErrorWhileActivateSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorWhileActivateSubscription == null) {
        break missingId;
      }

      id = R.id.tv_please_try_again_later;
      IranSansLightTextView tvPleaseTryAgainLater = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseTryAgainLater == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new SubscriptionActivationErrorLayoutBinding((ConstraintLayout) rootView,
          btnActiveErrorBack, btnPaymentTryAgain, ivError, ivPaymentErrorCurveLineBottom,
          ivPaymentErrorCurveLineTop, tvErrorWhileActivateSubscription, tvPleaseTryAgainLater,
          viewBack);
    }
    // getResourceName maps the numeric id to its full name in package:type/entry form, so the
    // message ends in something like id/btn_payment_try_again instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
