/*
 * Wraps the include_error_message layout: a NestedScrollView root holding a MaterialButtonMedium,
 * an ImageView, an IranSansRegularTextView and a LinearLayout. Both inflate overloads create the
 * view tree and pass its root to bind. bind resolves all four children before it constructs the
 * object, so a caller that gets an instance can use every field without a null check.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class IncludeErrorMessageBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButtonMedium erorrMessageBtnTryAgain;

  @NonNull
  public final ImageView erorrMessageIvWifiError;

  @NonNull
  public final IranSansRegularTextView erorrMessageTvError;

  @NonNull
  public final LinearLayout videoLayoutErorrLlLayoutError;

  /**
   * Reachable only through bind, after all four lookups have succeeded.
   */
  private IncludeErrorMessageBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButtonMedium erorrMessageBtnTryAgain,
      @NonNull ImageView erorrMessageIvWifiError,
      @NonNull IranSansRegularTextView erorrMessageTvError,
      @NonNull LinearLayout videoLayoutErorrLlLayoutError) {
    this.rootView = rootView;
    this.erorrMessageBtnTryAgain = erorrMessageBtnTryAgain;
    this.erorrMessageIvWifiError = erorrMessageIvWifiError;
    this.erorrMessageTvError = erorrMessageTvError;
    this.videoLayoutErorrLlLayoutError = videoLayoutErorrLlLayoutError;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the caller adds the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so root is always
    // the layout's root view. A null parent combined with true fails at addView.
    View root = inflater.inflate(R.layout.include_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeErrorMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is updated before each one. A missing view breaks out
    // with id still set to that view's resource, which the code after the block turns into its
    // name.
    missingId: {
      id = R.id.erorr_message_btn_try_again;
      MaterialButtonMedium erorrMessageBtnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (erorrMessageBtnTryAgain == null) {
        break missingId;
      }

      id = R.id.erorr_message_iv_wifi_error;
      ImageView erorrMessageIvWifiError = ViewBindings.findChildViewById(rootView, id);
      if (erorrMessageIvWifiError == null) {
        break missingId;
      }

      id = R.id.erorr_message_tv_error;
      IranSansRegularTextView erorrMessageTvError = ViewBindings.findChildViewById(rootView, id);
      if (erorrMessageTvError == null) {
        break missingId;
      }

      id = R.id.video_layout_erorr_ll_layout_error;
      LinearLayout videoLayoutErorrLlLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (videoLayoutErorrLlLayoutError == null) {
        break missingId;
      }

      // If the layout's root is not a NestedScrollView, this cast throws ClassCastException.
      return new IncludeErrorMessageBinding((NestedScrollView) rootView, erorrMessageBtnTryAgain,
          erorrMessageIvWifiError, erorrMessageTvError, videoLayoutErorrLlLayoutError);
    }
    // Reached only by a break; the error names the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
