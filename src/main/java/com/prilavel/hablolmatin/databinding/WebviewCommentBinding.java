package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;
import com.prilavel.quranShow.tafsir.ui.htmlTafsir.TafsirHtmlWebView;

/**
 * Binds R.layout.webview_comment. The included tajweed colour layout is exposed as its own nested
 * binding rather than as a plain view.
 */
public final class WebviewCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTajweedColor;

  @NonNull
  public final TajweedcolorBinding inTajweedColor;

  @NonNull
  public final ImageView ivTileDown;

  @NonNull
  public final ImageView ivTileLeft;

  @NonNull
  public final ImageView ivTileRight;

  @NonNull
  public final RelativeLayout rlPage;

  @NonNull
  public final TafsirHtmlWebView webviewCommentContentWv;

  @NonNull
  public final ProgressBar webviewCommentWaitPB;

  private WebviewCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTajweedColor, @NonNull TajweedcolorBinding inTajweedColor,
      @NonNull ImageView ivTileDown, @NonNull ImageView ivTileLeft, @NonNull ImageView ivTileRight,
      @NonNull RelativeLayout rlPage, @NonNull TafsirHtmlWebView webviewCommentContentWv,
      @NonNull ProgressBar webviewCommentWaitPB) {
    this.rootView = rootView;
    this.flTajweedColor = flTajweedColor;
    this.inTajweedColor = inTajweedColor;
    this.ivTileDown = ivTileDown;
    this.ivTileLeft = ivTileLeft;
    this.ivTileRight = ivTileRight;
    this.rlPage = rlPage;
    this.webviewCommentContentWv = webviewCommentContentWv;
    this.webviewCommentWaitPB = webviewCommentWaitPB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.webview_comment, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_tajweedColor;
      FrameLayout flTajweedColor = ViewBindings.findChildViewById(rootView, id);
      if (flTajweedColor == null) {
        break missingId;
      }

      id = R.id.in_tajweedColor;
      // The include is looked up as a plain View because its real type is decided by the included
      // layout, not by this one.
      View inTajweedColor = ViewBindings.findChildViewById(rootView, id);
      if (inTajweedColor == null) {
        break missingId;
      }
      // TajweedcolorBinding.bind checks the included layout's own children. A view missing in
      // there throws from this call, before the tile images or the web view are checked.
      TajweedcolorBinding binding_inTajweedColor = TajweedcolorBinding.bind(inTajweedColor);

      id = R.id.ivTileDown;
      ImageView ivTileDown = ViewBindings.findChildViewById(rootView, id);
      if (ivTileDown == null) {
        break missingId;
      }

      id = R.id.ivTileLeft;
      ImageView ivTileLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTileLeft == null) {
        break missingId;
      }

      id = R.id.ivTileRight;
      ImageView ivTileRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTileRight == null) {
        break missingId;
      }

      // rlPage is the root itself rather than a child, so it is taken by cast and is never
      // reported missing. It is the same object as rootView. A root that is not a RelativeLayout
      // throws ClassCastException here, before the last two lookups run.
      RelativeLayout rlPage = (RelativeLayout) rootView;

      id = R.id.webviewCommentContentWv;
      TafsirHtmlWebView webviewCommentContentWv = ViewBindings.findChildViewById(rootView, id);
      if (webviewCommentContentWv == null) {
        break missingId;
      }

      id = R.id.webviewCommentWaitPB;
      ProgressBar webviewCommentWaitPB = ViewBindings.findChildViewById(rootView, id);
      if (webviewCommentWaitPB == null) {
        break missingId;
      }

      return new WebviewCommentBinding((RelativeLayout) rootView, flTajweedColor,
          binding_inTajweedColor, ivTileDown, ivTileLeft, ivTileRight, rlPage,
          webviewCommentContentWv, webviewCommentWaitPB);
    }
    // id holds the last id assigned, which is the lookup that found nothing. Failures inside the
    // nested binding never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
