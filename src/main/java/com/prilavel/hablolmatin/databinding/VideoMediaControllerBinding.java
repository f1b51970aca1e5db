/*
 * Binds the controls of a video media controller: a LinearLayout root holding two row
 * LinearLayouts, seven ImageView buttons (backward, download, fast forward, fullscreen, next,
 * play/pause, previous), a SeekBar, and two TextViews for full and current time. inflate creates
 * the root and forwards it to bind. bind looks up each child by ID in a fixed order and throws on
 * the first one missing. Otherwise it passes all thirteen views and the root to the private
 * constructor, which stores them in final fields that stay bound to that one tree.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

@SuppressWarnings("java:S1192")
public final class VideoMediaControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoMediaControllerIvBackward;

  @NonNull
  public final ImageView videoMediaControllerIvDownload;

  @NonNull
  public final ImageView videoMediaControllerIvFastForward;

  @NonNull
  public final ImageView videoMediaControllerIvFullscreen;

  @NonNull
  public final ImageView videoMediaControllerIvNext;

  @NonNull
  public final ImageView videoMediaControllerIvPlayPause;

  @NonNull
  public final ImageView videoMediaControllerIvPrev;

  @NonNull
  public final LinearLayout videoMediaControllerLlFirstRow;

  /**
   * The root itself, held under a second name beside rootView. bind obtains it by cast, so it has
   * no ID lookup and no missing-view check.
   */
  @NonNull
  public final LinearLayout videoMediaControllerLlRoot;

  @NonNull
  public final LinearLayout videoMediaControllerLlSecondRow;

  @NonNull
  public final SeekBar videoMediaControllerSeekbar;

  @NonNull
  public final TextView videoMediaControllerTvFullTime;

  @NonNull
  public final TextView videoMediaControllerTvTimeCurrent;

  /**
   * All arguments are positional, and several share a type: seven ImageView, three LinearLayout
   * and two TextView. A swapped argument in bind would still compile but would bind the wrong view
   * to a field, so bind's call must follow this parameter order exactly.
   */
  private VideoMediaControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView videoMediaControllerIvBackward,
      @NonNull ImageView videoMediaControllerIvDownload,
      @NonNull ImageView videoMediaControllerIvFastForward,
      @NonNull ImageView videoMediaControllerIvFullscreen,
      @NonNull ImageView videoMediaControllerIvNext,
      @NonNull ImageView videoMediaControllerIvPlayPause,
      @NonNull ImageView videoMediaControllerIvPrev,
      @NonNull LinearLayout videoMediaControllerLlFirstRow,
      @NonNull LinearLayout videoMediaControllerLlRoot,
      @NonNull LinearLayout videoMediaControllerLlSecondRow,
      @NonNull SeekBar videoMediaControllerSeekbar, @NonNull TextView videoMediaControllerTvFullTime,
      @NonNull TextView videoMediaControllerTvTimeCurrent) {
    this.rootView = rootView;
    this.videoMediaControllerIvBackward = videoMediaControllerIvBackward;
    this.videoMediaControllerIvDownload = videoMediaControllerIvDownload;
    this.videoMediaControllerIvFastForward = videoMediaControllerIvFastForward;
    this.videoMediaControllerIvFullscreen = videoMediaControllerIvFullscreen;
    this.videoMediaControllerIvNext = videoMediaControllerIvNext;
    this.videoMediaControllerIvPlayPause = videoMediaControllerIvPlayPause;
    this.videoMediaControllerIvPrev = videoMediaControllerIvPrev;
    this.videoMediaControllerLlFirstRow = videoMediaControllerLlFirstRow;
    this.videoMediaControllerLlRoot = videoMediaControllerLlRoot;
    this.videoMediaControllerLlSecondRow = videoMediaControllerLlSecondRow;
    this.videoMediaControllerSeekbar = videoMediaControllerSeekbar;
    this.videoMediaControllerTvFullTime = videoMediaControllerTvFullTime;
    this.videoMediaControllerTvTimeCurrent = videoMediaControllerTvTimeCurrent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with parent passed only so the root gets its layout params.
    // Attaching is done by hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.video_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMediaControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search, so the break always leaves it holding the ID that returned
    // null. The exception below therefore names the first absent child, and no child after it is
    // searched.
    missingId: {
      id = R.id.video_media_controller_iv_backward;
      ImageView videoMediaControllerIvBackward = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaControllerIvBackward == null) {
        break missingId;
      }

      id = R.id.video_media_controller_iv_download;
      ImageView videoMediaControllerIvDownload = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaControllerIvDownload == null) {
        break missingId;
      }

      id = R.id.video_media_controller_iv_fast_forward;
      ImageView videoMediaControllerIvFastForward = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaControllerIvFastForward == null) {
        break missingId;
      }

      id = R.id.video_media_controller_iv_fullscreen;
      ImageView videoMediaControllerIvFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaControllerIvFullscreen == null) {
        break missingId;
      }

      id = R.id.video_media_controller_iv_next;
      ImageView videoMediaControllerIvNext = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaControllerIvNext == null) {
        break missingId;
      }

      id = R.id.video_media_controller_iv_play_pause;
      ImageView videoMediaControllerIvPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaControllerIvPlayPause == null) {
        break missingId;
      }

      id = R.id.video_media_controller_iv_prev;
      ImageView videoMediaControllerIvPrev = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaControllerIvPrev == null) {
        break missingId;
      }

      // Example: if the layout has no first row, the seven ImageView lookups succeed, and the
      // break fires with id equal to R.id.video_media_controller_ll_first_row. The second row,
      // seekbar and time views are never searched.
      id = R.id.video_media_controller_ll_first_row;
      LinearLayout videoMediaControllerLlFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaControllerLlFirstRow == null) {
        break missingId;
      }

      // findChildViewById does not match the view it searches from, so the root is taken by cast
      // instead. This step leaves id untouched and cannot break out of the block.
      LinearLayout videoMediaControllerLlRoot = (LinearLayout) rootView;

      id = R.id.video_media_controller_ll_second_row;
      LinearLayout videoMediaControllerLlSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaControllerLlSecondRow == null) {
        break missingId;
      }

      id = R.id.video_media_controller_seekbar;
      SeekBar videoMediaControllerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaControllerSeekbar == null) {
        break missingId;
      }

      id = R.id.video_media_controller_tv_full_time;
      TextView videoMediaControllerTvFullTime = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaControllerTvFullTime == null) {
        break missingId;
      }

      id = R.id.video_media_controller_tv_time_current;
      TextView videoMediaControllerTvTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaControllerTvTimeCurrent == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so both casts require a LinearLayout root.
      // Any other root type throws ClassCastException here, after every child was found.
      return new VideoMediaControllerBinding((LinearLayout) rootView,
          videoMediaControllerIvBackward, videoMediaControllerIvDownload,
          videoMediaControllerIvFastForward, videoMediaControllerIvFullscreen,
          videoMediaControllerIvNext, videoMediaControllerIvPlayPause, videoMediaControllerIvPrev,
          videoMediaControllerLlFirstRow, videoMediaControllerLlRoot,
          videoMediaControllerLlSecondRow, videoMediaControllerSeekbar,
          videoMediaControllerTvFullTime, videoMediaControllerTvTimeCurrent);
    }
    // Runs only after a break. getResourceName yields package:type/entry, which is appended to the
    // fixed prefix as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
