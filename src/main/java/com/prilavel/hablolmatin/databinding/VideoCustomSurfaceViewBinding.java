/*
 * Binds a video surface layout: a RelativeLayout root holding a SurfaceView inside a FrameLayout,
 * a center ImageView, and an error block made of a LinearLayout, a TextView and a Button. inflate
 * builds the root and passes it to bind. bind can also be called directly on an existing root, and
 * it finds each child in a fixed order before building one immutable holder. The root object is
 * stored twice, as rootView for getRoot and as videoContainer.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

@SuppressWarnings("java:S1192")
public final class VideoCustomSurfaceViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button erorrMessageBtnTryAgain;

  @NonNull
  public final TextView erorrMessageTvError;

  /**
   * Same object as rootView. bind takes it from a cast of the root, not from a child search, so it
   * cannot be reported missing.
   */
  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final ImageView videoCustomSurfaceViewBtnCenter;

  @NonNull
  public final FrameLayout videoCustomSurfaceViewContainer;

  @NonNull
  public final SurfaceView videoCustomSurfaceViewSurface;

  @NonNull
  public final LinearLayout videoLayoutErorrLlLayoutError;

  private VideoCustomSurfaceViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button erorrMessageBtnTryAgain, @NonNull TextView erorrMessageTvError,
      @NonNull RelativeLayout videoContainer, @NonNull ImageView videoCustomSurfaceViewBtnCenter,
      @NonNull FrameLayout videoCustomSurfaceViewContainer,
      @NonNull SurfaceView videoCustomSurfaceViewSurface,
      @NonNull LinearLayout videoLayoutErorrLlLayoutError) {
    this.rootView = rootView;
    this.erorrMessageBtnTryAgain = erorrMessageBtnTryAgain;
    this.erorrMessageTvError = erorrMessageTvError;
    this.videoContainer = videoContainer;
    this.videoCustomSurfaceViewBtnCenter = videoCustomSurfaceViewBtnCenter;
    this.videoCustomSurfaceViewContainer = videoCustomSurfaceViewContainer;
    this.videoCustomSurfaceViewSurface = videoCustomSurfaceViewSurface;
    this.videoLayoutErorrLlLayoutError = videoLayoutErorrLlLayoutError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCustomSurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCustomSurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for the root's layout params. When attachToParent
    // is true the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.video_custom_surface_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCustomSurfaceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so breaking out leaves it naming the first
    // child that was not found. Later children are not searched after that.
    missingId: {
      id = R.id.erorr_message_btn_try_again;
      Button erorrMessageBtnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (erorrMessageBtnTryAgain == null) {
        break missingId;
      }

      id = R.id.erorr_message_tvError;
      TextView erorrMessageTvError = ViewBindings.findChildViewById(rootView, id);
      if (erorrMessageTvError == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given, so the root cannot be found
      // that way. It is taken by cast instead, with no null check, and this step never changes id.
      RelativeLayout videoContainer = (RelativeLayout) rootView;

      id = R.id.video_custom_surface_view_btn_center;
      ImageView videoCustomSurfaceViewBtnCenter = ViewBindings.findChildViewById(rootView, id);
      if (videoCustomSurfaceViewBtnCenter == null) {
        break missingId;
      }

      id = R.id.video_custom_surface_view_container;
      FrameLayout videoCustomSurfaceViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoCustomSurfaceViewContainer == null) {
        break missingId;
      }

      id = R.id.video_custom_surface_view_surface;
      SurfaceView videoCustomSurfaceViewSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoCustomSurfaceViewSurface == null) {
        break missingId;
      }

      id = R.id.video_layout_erorr_ll_layoutError;
      LinearLayout videoLayoutErorrLlLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (videoLayoutErorrLlLayoutError == null) {
        break missingId;
      }

      // The root is cast again here, so both casts need it to be a RelativeLayout. The constructor
      // stores it as rootView and, through videoContainer, as a field of its own.
      return new VideoCustomSurfaceViewBinding((RelativeLayout) rootView, erorrMessageBtnTryAgain,
          erorrMessageTvError, videoContainer, videoCustomSurfaceViewBtnCenter,
          videoCustomSurfaceViewContainer, videoCustomSurfaceViewSurface,
          videoLayoutErorrLlLayoutError);
    }
    // Example: if only the SurfaceView is absent, the button, text, center image and FrameLayout
    // checks pass, and the break fires with id set to R.id.video_custom_surface_view_surface. The
    // message then ends with that resource's full name, and the error LinearLayout is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
