/*
 * Binds the gift_webview layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up each required child by id and throws if one is absent. The error view
 * and the header are wrapped in their own binding objects rather than kept as raw views, so
 * callers reach their inner views through those bindings. After construction the instance only
 * holds references and does no further work.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class GiftWebviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the given view to LinearLayout, so a root of any other
   * type fails there with a ClassCastException before any lookup result is used.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the view with id error_view, not that view itself.
   */
  @NonNull
  public final IncludeErrorMessageBinding errorView;

  @NonNull
  public final ToolbarPublicNewBinding header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final WebView webView;

  private GiftWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeErrorMessageBinding errorView, @NonNull ToolbarPublicNewBinding header,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.header = header;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The parent is passed to inflate even
   * when not attaching so it can supply layout params. Any attaching is done afterwards by
   * addView.
   */
  @NonNull
  public static GiftWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before any later id is checked.
      IncludeErrorMessageBinding binding_errorView = IncludeErrorMessageBinding.bind(errorView);
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarPublicNewBinding binding_header = ToolbarPublicNewBinding.bind(header);
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      return new GiftWebviewBinding((LinearLayout) rootView, binding_errorView, binding_header,
          progressBar, swipeRefresh, webView);
    }
    // At this point id still holds the resource that failed. For example, with the progress bar
    // absent, the first two lookups succeed, id is R.id.progress_bar, and the message ends with
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
