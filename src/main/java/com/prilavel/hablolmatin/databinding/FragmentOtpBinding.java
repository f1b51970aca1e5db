/*
 * Wraps the inflated OTP screen layout and keeps direct references to its views, so callers don't
 * have to look them up. Either inflate overload turns R.layout.fragment_otp into a view tree and
 * hands its root to bind, and bind can also take a tree inflated elsewhere. bind looks up each
 * required child by id in field order, builds the included toolbar's own binding, and only then
 * calls the private constructor. Each field is set once there and never changes.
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

import app.otp.OtpTextView;
import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class FragmentOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButtonMedium btnVerifyOtpCode;

  @NonNull
  public final ImageView ivEditPhoneNumber;

  @NonNull
  public final OtpTextView otpView;

  /**
   * Holds the included toolbar layout's binding, not a view. bind builds it from the view found
   * under R.id.toolbar, and its own fields reach the toolbar's children.
   */
  @NonNull
  public final ToolbarPublicNewBinding toolbar;

  @NonNull
  public final IranSansRegularTextView tvErrorOtpCode;

  @NonNull
  public final IranSansRegularTextView tvLoginDescription;

  @NonNull
  public final IranSansRegularTextView tvResendCodeAuth;

  @NonNull
  public final IranSansRegularTextView tvTimerAuth;

  private FragmentOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButtonMedium btnVerifyOtpCode,
      @NonNull ImageView ivEditPhoneNumber,
      @NonNull OtpTextView otpView,
      @NonNull ToolbarPublicNewBinding toolbar,
      @NonNull IranSansRegularTextView tvErrorOtpCode,
      @NonNull IranSansRegularTextView tvLoginDescription,
      @NonNull IranSansRegularTextView tvResendCodeAuth,
      @NonNull IranSansRegularTextView tvTimerAuth) {
    this.rootView = rootView;
    this.btnVerifyOtpCode = btnVerifyOtpCode;
    this.ivEditPhoneNumber = ivEditPhoneNumber;
    this.otpView = otpView;
    this.toolbar = toolbar;
    this.tvErrorOtpCode = tvErrorOtpCode;
    this.tvLoginDescription = tvLoginDescription;
    this.tvResendCodeAuth = tvResendCodeAuth;
    this.tvTimerAuth = tvTimerAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false. With a parent, the root still gets that parent's layout params.
    // Attaching is done by hand below, so the root returned is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException, so a
      // parent is required whenever attachment is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view.
    // For example, if otpView and tvTimerAuth are both absent, the lookups stop at otpView and the
    // message names otpView's id.
    int id;
    missingId: {
      id = R.id.btnVerifyOtpCode;
      MaterialButtonMedium btnVerifyOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtpCode == null) {
        break missingId;
      }

      id = R.id.ivEditPhoneNumber;
      ImageView ivEditPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPhoneNumber == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Anything thrown by the nested bind propagates directly, not through the missingId path
      // below.
      ToolbarPublicNewBinding binding_toolbar = ToolbarPublicNewBinding.bind(toolbar);

      id = R.id.tvErrorOtpCode;
      IranSansRegularTextView tvErrorOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorOtpCode == null) {
        break missingId;
      }

      id = R.id.tvLoginDescription;
      IranSansRegularTextView tvLoginDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDescription == null) {
        break missingId;
      }

      id = R.id.tvResendCodeAuth;
      IranSansRegularTextView tvResendCodeAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCodeAuth == null) {
        break missingId;
      }

      id = R.id.tvTimerAuth;
      IranSansRegularTextView tvTimerAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerAuth == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root handed in is not a ConstraintLayout.
      return new FragmentOtpBinding((ConstraintLayout) rootView, btnVerifyOtpCode, ivEditPhoneNumber, otpView, binding_toolbar, tvErrorOtpCode, tvLoginDescription, tvResendCodeAuth, tvTimerAuth);
    }
    // Turns the numeric id into its package:type/entry resource name for the message. If the
    // resources don't know the id, this call throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
