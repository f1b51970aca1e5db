package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customedittext.IranSansEditText;
import com.prilavel.hablolmatin.R;

/**
 * Typed handles to the views of R.layout.webview. A binding is never built half-filled: bind()
 * throws unless every field below can be set, so all of them are non-null.
 */
public final class WebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etTitleWebView;

  @NonNull
  public final ImageView im;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final LinearLayout reloadBtn;

  @NonNull
  public final TextView upTv;

  @NonNull
  public final WebView webview;

  @NonNull
  public final IranSansEditText webviewUrlEdt;

  private WebviewBinding(@NonNull LinearLayout rootView, @NonNull TextView etTitleWebView,
      @NonNull ImageView im, @NonNull TextView noteTv, @NonNull ProgressBar progressBar1,
      @NonNull LinearLayout reloadBtn, @NonNull TextView upTv, @NonNull WebView webview,
      @NonNull IranSansEditText webviewUrlEdt) {
    this.rootView = rootView;
    this.etTitleWebView = etTitleWebView;
    this.im = im;
    this.noteTv = noteTv;
    this.progressBar1 = progressBar1;
    this.reloadBtn = reloadBtn;
    this.upTv = upTv;
    this.webview = webview;
    this.webviewUrlEdt = webviewUrlEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root and not the parent;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.webview, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_title_webView;
      TextView etTitleWebView = ViewBindings.findChildViewById(rootView, id);
      if (etTitleWebView == null) {
        break missingId;
      }

      id = R.id.im;
      ImageView im = ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      id = R.id.note_tv;
      TextView noteTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTv == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.reloadBtn;
      LinearLayout reloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtn == null) {
        break missingId;
      }

      id = R.id.up_tv;
      TextView upTv = ViewBindings.findChildViewById(rootView, id);
      if (upTv == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webviewUrlEdt;
      IranSansEditText webviewUrlEdt = ViewBindings.findChildViewById(rootView, id);
      if (webviewUrlEdt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, only after all eight
      // children were found.
      return new WebviewBinding((LinearLayout) rootView, etTitleWebView, im, noteTv, progressBar1,
          reloadBtn, upTv, webview, webviewUrlEdt);
    }
    // id is assigned before each lookup, so it always names the view that failed. When several are
    // absent, only the first in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
