/*
 * Binds the image_slider layout, a RelativeLayout holding one photo ImageView and one ProgressBar.
 * inflate builds the tree, and bind resolves both views by id or throws naming the first one
 * absent.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class ImageSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageSliderIvPhoto;

  /**
   * Kept beside the image so a caller can reach both from one binding. The binding only holds the
   * reference and sets no state on either view.
   */
  @NonNull
  public final ProgressBar imageSliderPbPhoto;

  private ImageSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageSliderIvPhoto, @NonNull ProgressBar imageSliderPbPhoto) {
    this.rootView = rootView;
    this.imageSliderIvPhoto = imageSliderIvPhoto;
    this.imageSliderPbPhoto = imageSliderPbPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise the parent only lends layout
   * params, and attaching is left to the caller.
   */
  @NonNull
  public static ImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.image_slider_iv_photo;
      ImageView imageSliderIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderIvPhoto == null) {
        break missingId;
      }
      id = R.id.image_slider_pb_photo;
      ProgressBar imageSliderPbPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderPbPhoto == null) {
        break missingId;
      }
      return new ImageSliderBinding((RelativeLayout) rootView, imageSliderIvPhoto,
          imageSliderPbPhoto);
    }
    // If image_slider_iv_photo is missing, the progress bar is never looked up. The message
    // therefore names the photo even when both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
