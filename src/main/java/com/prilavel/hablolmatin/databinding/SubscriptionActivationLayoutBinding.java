/*
 * Gives typed access to the four views of the subscription activation layout: two curve images, an
 * animation view and a text view, with no buttons. inflate builds the layout and hands its root to
 * bind. bind finds the children by id in order and returns a binding only if all four exist;
 * otherwise it throws, naming the first missing id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Also bound from SubscriptionPaymntFrgamentBinding, where its root is the view found under
 * layout_activation.
 */
public final class SubscriptionActivationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivActivationCurveLineTop;

  @NonNull
  public final AppCompatImageView ivCurveLineBottom1;

  @NonNull
  public final LottieAnimationView ivError;

  @NonNull
  public final IranSansRegularTextView tvActivateSubscription;

  private SubscriptionActivationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivActivationCurveLineTop,
      @NonNull AppCompatImageView ivCurveLineBottom1, @NonNull LottieAnimationView ivError,
      @NonNull IranSansRegularTextView tvActivateSubscription) {
    this.rootView = rootView;
    this.ivActivationCurveLineTop = ivActivationCurveLineTop;
    this.ivCurveLineBottom1 = ivCurveLineBottom1;
    this.ivError = ivError;
    this.tvActivateSubscription = tvActivateSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionActivationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionActivationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params only; attaching is done by the addView call below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.subscription_activation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionActivationLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The four lookups are checked in order, and id always holds the last one tried, which the
    // throw below reports.
    missingId: {
      id = R.id.iv_activation_curve_line_top;
      AppCompatImageView ivActivationCurveLineTop = ViewBindings.findChildViewById(rootView, id);
      if (ivActivationCurveLineTop == null) {
        break missingId;
      }

      id = R.id.iv_curve_line_bottom1;
      AppCompatImageView ivCurveLineBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurveLineBottom1 == null) {
        break missingId;
      }

      id = R.id.iv_error;
      // Unlike the two error layouts, iv_error here must be a LottieAnimationView.
      // findChildViewById casts to the declared type, so any other view class under this id fails
      // with ClassCastException.
      LottieAnimationView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_activate_subscription;
      IranSansRegularTextView tvActivateSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateSubscription == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SubscriptionActivationLayoutBinding((ConstraintLayout) rootView,
          ivActivationCurveLineTop, ivCurveLineBottom1, ivError, tvActivateSubscription);
    }
    // Reached only after a break; the message carries the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
