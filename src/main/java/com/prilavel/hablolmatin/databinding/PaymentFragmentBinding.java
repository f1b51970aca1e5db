/*
 * Binds the payment_fragment layout: a LinearLayout root holding an included toolbar, a
 * ProgressBar and a WebView. bind looks these up in order and wraps the toolbar's view in a nested
 * ToolbarPublicBinding. It throws a NullPointerException naming the first missing id, and both
 * inflate methods go through bind.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class PaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included toolbar, not a View; the toolbar's own views are reached
   * through header's fields.
   */
  @NonNull
  public final ToolbarPublicBinding header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private PaymentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarPublicBinding header, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs as soon as the header view is found, before progressBar and webView
      // are looked up. Any exception it throws is not caught here.
      ToolbarPublicBinding binding_header = ToolbarPublicBinding.bind(header);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails after all
      // three lookups have succeeded.
      return new PaymentFragmentBinding((LinearLayout) rootView, binding_header, progressBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
