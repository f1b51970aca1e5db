/*
 * Binds a popup's ConstraintLayout root, a close ImageView and a message TextView into one holder.
 * inflate creates the root and passes it to bind, which finds the two children and casts the root.
 * The root is kept under two fields, rootView for getRoot and videoPlayerErrorPopupRlRoot.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

@SuppressWarnings("java:S1192")
public final class VideoPlayerErrorPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorPopupIvClose;

  @NonNull
  public final TextView errorPopupTv;

  /**
   * Same object as rootView, so it needs no lookup and is never reported missing.
   */
  @NonNull
  public final ConstraintLayout videoPlayerErrorPopupRlRoot;

  private VideoPlayerErrorPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorPopupIvClose, @NonNull TextView errorPopupTv,
      @NonNull ConstraintLayout videoPlayerErrorPopupRlRoot) {
    this.rootView = rootView;
    this.errorPopupIvClose = errorPopupIvClose;
    this.errorPopupTv = errorPopupTv;
    this.videoPlayerErrorPopupRlRoot = videoPlayerErrorPopupRlRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerErrorPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerErrorPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, with parent giving only layout params. attachToParent true requires a
    // non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.video_player_error_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerErrorPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id names the current lookup. If the close icon is missing, the break leaves
    // R.id.error_popup_iv_close in id and the TextView is not searched.
    missingId: {
      id = R.id.error_popup_iv_close;
      ImageView errorPopupIvClose = ViewBindings.findChildViewById(rootView, id);
      if (errorPopupIvClose == null) {
        break missingId;
      }

      id = R.id.error_popup_tv;
      TextView errorPopupTv = ViewBindings.findChildViewById(rootView, id);
      if (errorPopupTv == null) {
        break missingId;
      }

      // findChildViewById skips the view it starts from, so the root is taken by cast, and both
      // casts need a ConstraintLayout.
      ConstraintLayout videoPlayerErrorPopupRlRoot = (ConstraintLayout) rootView;

      return new VideoPlayerErrorPopupBinding((ConstraintLayout) rootView, errorPopupIvClose,
          errorPopupTv, videoPlayerErrorPopupRlRoot);
    }
    // Reached only through a break, and names the missing ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
