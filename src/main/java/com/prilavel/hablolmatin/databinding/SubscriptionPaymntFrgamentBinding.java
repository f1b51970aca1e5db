/*
 * Binds the fragment root that holds three included layouts: the activation screen, the internet
 * error screen and the payment error screen. bind finds each include's root by id and passes it to
 * that layout's own bind, so one call yields a tree of bindings that reaches every view in each
 * part. A failure anywhere, whether an include root or a view inside one, throws before any
 * binding is returned.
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

import com.prilavel.hablolmatin.R;

public final class SubscriptionPaymntFrgamentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each child binding's root is a descendant of rootView, found under the matching include id.
   */
  @NonNull
  public final SubscriptionActivationLayoutBinding layoutActivation;

  @NonNull
  public final SubscriptionActivationInternetErrorLayoutBinding layoutInternetError;

  @NonNull
  public final SubscriptionActivationErrorLayoutBinding layoutPaymentError;

  private SubscriptionPaymntFrgamentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubscriptionActivationLayoutBinding layoutActivation,
      @NonNull SubscriptionActivationInternetErrorLayoutBinding layoutInternetError,
      @NonNull SubscriptionActivationErrorLayoutBinding layoutPaymentError) {
    this.rootView = rootView;
    this.layoutActivation = layoutActivation;
    this.layoutInternetError = layoutInternetError;
    this.layoutPaymentError = layoutPaymentError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPaymntFrgamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPaymntFrgamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the whole fragment layout, including the three included layouts, in one call;
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.subscription_paymnt_frgament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPaymntFrgamentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The include roots are checked in order: activation, then internet error, then payment error.
    // A missing one breaks out with its id and skips the later ones.
    missingId: {
      id = R.id.layout_activation;
      View layoutActivation = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivation == null) {
        break missingId;
      }
      // Because this delegates, an absent view inside the activation layout throws from the child
      // bind, with that inner id in the message rather than layout_activation.
      SubscriptionActivationLayoutBinding binding_layoutActivation = SubscriptionActivationLayoutBinding.bind(layoutActivation);

      id = R.id.layout_internet_error;
      View layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }
      SubscriptionActivationInternetErrorLayoutBinding binding_layoutInternetError = SubscriptionActivationInternetErrorLayoutBinding.bind(layoutInternetError);

      id = R.id.layout_payment_error;
      View layoutPaymentError = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentError == null) {
        break missingId;
      }
      // Each child root must itself be a ConstraintLayout, since every child bind casts its root.
      SubscriptionActivationErrorLayoutBinding binding_layoutPaymentError = SubscriptionActivationErrorLayoutBinding.bind(layoutPaymentError);

      // Returned only after all three child binds succeeded; the outer root must also be a
      // ConstraintLayout.
      return new SubscriptionPaymntFrgamentBinding((ConstraintLayout) rootView,
          binding_layoutActivation, binding_layoutInternetError, binding_layoutPaymentError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
