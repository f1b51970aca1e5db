/*
 * Gives typed access to the views of the frg_category_video layout, so callers avoid their own id
 * lookups. Either inflate overload builds the tree from that layout and hands its root to bind.
 * bind can also be called directly on a root that is already inflated. It resolves every required
 * child once and either returns a binding whose public fields are all non-null or throws naming
 * the first missing id. The private constructor only stores what bind found, so no other path
 * creates an instance.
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

public final class FrgCategoryVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind casts the root itself instead of searching for it, so this field
   * has no id of its own to check.
   */
  @NonNull
  public final LinearLayout frgCategoryVideoLlRoot;

  @NonNull
  public final ProgressBar frgCategoryVideoProgressbar;

  /**
   * A binding built in bind around the child found under the error view's id, not the raw view.
   */
  @NonNull
  public final IncludeErrorMessageBinding frgCategoryVideoViewInternetError;

  @NonNull
  public final WebView frgCategoryVideoWebView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FrgCategoryVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frgCategoryVideoLlRoot,
      @NonNull ProgressBar frgCategoryVideoProgressbar,
      @NonNull IncludeErrorMessageBinding frgCategoryVideoViewInternetError,
      @NonNull WebView frgCategoryVideoWebView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.frgCategoryVideoLlRoot = frgCategoryVideoLlRoot;
    this.frgCategoryVideoProgressbar = frgCategoryVideoProgressbar;
    this.frgCategoryVideoViewInternetError = frgCategoryVideoViewInternetError;
    this.frgCategoryVideoWebView = frgCategoryVideoWebView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCategoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes from the XML are not turned into layout
    // params, and the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCategoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than the
    // parent; a given parent still shapes the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.frg_category_video, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCategoryVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout frgCategoryVideoLlRoot = (LinearLayout) rootView;

      id = R.id.frg_category_video_progressbar;
      // Each id is stored before its lookup so a break carries it to the error path; the order
      // decides the report, e.g. with both the progress bar and the web view absent the message
      // names only the progress bar.
      ProgressBar frgCategoryVideoProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (frgCategoryVideoProgressbar == null) {
        break missingId;
      }

      id = R.id.frg_category_video_view_internet_error;
      View frgCategoryVideoViewInternetError = ViewBindings.findChildViewById(rootView, id);
      if (frgCategoryVideoViewInternetError == null) {
        break missingId;
      }
      // Built only after the null check above, so the wrapper binding never receives a null view.
      IncludeErrorMessageBinding binding_frgCategoryVideoViewInternetError = IncludeErrorMessageBinding.bind(frgCategoryVideoViewInternetError);

      id = R.id.frg_category_video_web_view;
      WebView frgCategoryVideoWebView = ViewBindings.findChildViewById(rootView, id);
      if (frgCategoryVideoWebView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FrgCategoryVideoBinding((LinearLayout) rootView, frgCategoryVideoLlRoot,
          frgCategoryVideoProgressbar, binding_frgCategoryVideoViewInternetError,
          frgCategoryVideoWebView, swipeRefresh);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
