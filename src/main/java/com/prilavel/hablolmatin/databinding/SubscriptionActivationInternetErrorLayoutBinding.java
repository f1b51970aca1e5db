/*
 * Gives typed access to the views of the internet error layout for subscription activation: a back
 * icon, a retry button, three images, one text view and a plain back view. Callers either inflate
 * the layout, which routes the new root into bind, or call bind on an existing tree. bind resolves
 * the seven children by id in declaration order and throws for the first one that is absent. The
 * private constructor sets every final field once, so the binding stays tied to the tree it was
 * built from.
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
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Built only through bind; getRoot returns the ConstraintLayout root that was passed to it.
 */
public final class SubscriptionActivationInternetErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontIconTextView btnInternetBack;

  @NonNull
  public final MaterialButtonMedium btnTryAgain;

  @NonNull
  public final AppCompatImageView ivCurveLineBottom1;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivNoInternetCurveLineTop;

  @NonNull
  public final IranSansRegularTextView tvErrorNoInternet;

  @NonNull
  public final View viewBack;

  private SubscriptionActivationInternetErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontIconTextView btnInternetBack, @NonNull MaterialButtonMedium btnTryAgain,
      @NonNull AppCompatImageView ivCurveLineBottom1, @NonNull AppCompatImageView ivError,
      @NonNull AppCompatImageView ivNoInternetCurveLineTop,
      @NonNull IranSansRegularTextView tvErrorNoInternet, @NonNull View viewBack) {
    this.rootView = rootView;
    this.btnInternetBack = btnInternetBack;
    this.btnTryAgain = btnTryAgain;
    this.ivCurveLineBottom1 = ivCurveLineBottom1;
    this.ivError = ivError;
    this.ivNoInternetCurveLineTop = ivNoInternetCurveLineTop;
    this.tvErrorNoInternet = tvErrorNoInternet;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionActivationInternetErrorLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Neither attaches the root nor hands a parent to the inflater, so the returned root has no
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionActivationInternetErrorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a non-null parent is used only for layout params,
    // and the addView below performs the attach.
    View root = inflater.inflate(R.layout.subscription_activation_internet_error_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionActivationInternetErrorLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // A break jumps straight to the throw below with id still set to the lookup that failed. For
    // example, a missing iv_error stops the search before iv_no_internet_curve_line_top,
    // tvErrorNoInternet and view_back are checked.
    missingId: {
      id = R.id.btn_internet_back;
      FontIconTextView btnInternetBack = ViewBindings.findChildViewById(rootView, id);
      if (btnInternetBack == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      MaterialButtonMedium btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.iv_curve_line_bottom1;
      AppCompatImageView ivCurveLineBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurveLineBottom1 == null) {
        break missingId;
      }

      id = R.id.iv_error;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_no_internet_curve_line_top;
      AppCompatImageView ivNoInternetCurveLineTop = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternetCurveLineTop == null) {
        break missingId;
      }

      id = R.id.tvErrorNoInternet;
      IranSansRegularTextView tvErrorNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNoInternet == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new SubscriptionActivationInternetErrorLayoutBinding((ConstraintLayout) rootView,
          btnInternetBack, btnTryAgain, ivCurveLineBottom1, ivError, ivNoInternetCurveLineTop,
          tvErrorNoInternet, viewBack);
    }
    // Resolves the failed id to its resource name, so the exception text names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
