/*
 * Gives typed access to the views of the frg_favorite_video layout, whose root is a LinearLayout.
 * inflate builds the tree and passes the root to bind. bind checks three required children in a
 * fixed order and wraps the error child in an IncludeErrorMessageBinding. It either returns a
 * binding with every public field set or throws NullPointerException naming the first missing id.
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

public final class FrgFavoriteVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final LinearLayout frgFavoriteVideoLlRoot;

  @NonNull
  public final ProgressBar frgFavoriteVideoProgressbar;

  @NonNull
  public final IncludeErrorMessageBinding frgFavoriteVideoViewInternetError;

  @NonNull
  public final WebView frgFavoriteVideoWebView;

  private FrgFavoriteVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frgFavoriteVideoLlRoot,
      @NonNull ProgressBar frgFavoriteVideoProgressbar,
      @NonNull IncludeErrorMessageBinding frgFavoriteVideoViewInternetError,
      @NonNull WebView frgFavoriteVideoWebView) {
    this.rootView = rootView;
    this.frgFavoriteVideoLlRoot = frgFavoriteVideoLlRoot;
    this.frgFavoriteVideoProgressbar = frgFavoriteVideoProgressbar;
    this.frgFavoriteVideoViewInternetError = frgFavoriteVideoViewInternetError;
    this.frgFavoriteVideoWebView = frgFavoriteVideoWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout params are not applied and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back; any attaching is done
    // explicitly on the next lines.
    View root = inflater.inflate(R.layout.frg_favorite_video, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgFavoriteVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root of another type throws ClassCastException
      // before any missing-view check.
      LinearLayout frgFavoriteVideoLlRoot = (LinearLayout) rootView;

      id = R.id.frg_favorite_video_progressbar;
      // Lookup order matters for error reporting: with the progress bar and the web view both
      // absent, only the progress bar's id is named.
      ProgressBar frgFavoriteVideoProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (frgFavoriteVideoProgressbar == null) {
        break missingId;
      }

      id = R.id.frg_favorite_video_view_internet_error;
      View frgFavoriteVideoViewInternetError = ViewBindings.findChildViewById(rootView, id);
      if (frgFavoriteVideoViewInternetError == null) {
        break missingId;
      }
      // Only built after the null check, so the nested bind always receives an existing view.
      IncludeErrorMessageBinding binding_frgFavoriteVideoViewInternetError = IncludeErrorMessageBinding.bind(frgFavoriteVideoViewInternetError);

      id = R.id.frg_favorite_video_web_view;
      WebView frgFavoriteVideoWebView = ViewBindings.findChildViewById(rootView, id);
      if (frgFavoriteVideoWebView == null) {
        break missingId;
      }

      return new FrgFavoriteVideoBinding((LinearLayout) rootView, frgFavoriteVideoLlRoot,
          frgFavoriteVideoProgressbar, binding_frgFavoriteVideoViewInternetError,
          frgFavoriteVideoWebView);
    }
    // Only a break reaches here; the id left from the failed lookup is converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
