/*
 * Binds player_panel, a ConstraintLayout playback panel with seek bar, play, backward, forward,
 * speed and settings controls plus their text labels. inflate builds the tree, and bind resolves
 * thirteen required children one by one. id is left on the last attempted lookup, so a single
 * failure message can name whichever view was absent. The returned object is immutable and only
 * hands out the references found during bind.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class PlayerPanelBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast at the return; getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View; any widget class satisfies this lookup.
   */
  @NonNull
  public final View helpSeekbar;

  @NonNull
  public final AppCompatImageView ivBackward;

  @NonNull
  public final AppCompatImageView ivBgPlay;

  @NonNull
  public final AppCompatImageView ivForward;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatImageView ivSpeed;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final IranSansRegularTextView tvBackward;

  @NonNull
  public final IranSansRegularTextView tvCurrentTime;

  @NonNull
  public final IranSansRegularTextView tvForward;

  /**
   * Unlike the other labels, this one is IranSansMediumTextView, so the layout must declare that
   * class for tv_speed or the cast inside the lookup fails.
   */
  @NonNull
  public final IranSansMediumTextView tvSpeed;

  @NonNull
  public final IranSansRegularTextView tvTotalTime;

  private PlayerPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View helpSeekbar,
      @NonNull AppCompatImageView ivBackward, @NonNull AppCompatImageView ivBgPlay,
      @NonNull AppCompatImageView ivForward, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivSettings, @NonNull AppCompatImageView ivSpeed,
      @NonNull SeekBar sbProgress, @NonNull IranSansRegularTextView tvBackward,
      @NonNull IranSansRegularTextView tvCurrentTime, @NonNull IranSansRegularTextView tvForward,
      @NonNull IranSansMediumTextView tvSpeed, @NonNull IranSansRegularTextView tvTotalTime) {
    this.rootView = rootView;
    this.helpSeekbar = helpSeekbar;
    this.ivBackward = ivBackward;
    this.ivBgPlay = ivBgPlay;
    this.ivForward = ivForward;
    this.ivPlay = ivPlay;
    this.ivSettings = ivSettings;
    this.ivSpeed = ivSpeed;
    this.sbProgress = sbProgress;
    this.tvBackward = tvBackward;
    this.tvCurrentTime = tvCurrentTime;
    this.tvForward = tvForward;
    this.tvSpeed = tvSpeed;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView attaches only when asked, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.player_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPanelBinding bind(@NonNull View rootView) {
    // Assigned before every lookup; Java's definite-assignment rules accept its use after the
    // block because every break follows an assignment.
    int id;
    missingId: {
      // Lookups run in this fixed order, which decides which id is reported when several views are
      // missing: for example, if both iv_speed and tv_speed are absent, the break happens at
      // iv_speed and tv_speed is never searched.
      id = R.id.helpSeekbar;
      View helpSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (helpSeekbar == null) {
        break missingId;
      }

      id = R.id.iv_backward;
      AppCompatImageView ivBackward = ViewBindings.findChildViewById(rootView, id);
      if (ivBackward == null) {
        break missingId;
      }

      id = R.id.iv_bg_play;
      AppCompatImageView ivBgPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPlay == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      AppCompatImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      // Id names here mix camelCase and snake_case; each R.id constant must match the layout's
      // android:id exactly, whatever the field is called.
      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      AppCompatImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_backward;
      IranSansRegularTextView tvBackward = ViewBindings.findChildViewById(rootView, id);
      if (tvBackward == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      IranSansRegularTextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      IranSansRegularTextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      IranSansMediumTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      IranSansRegularTextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Positional constructor call: the argument order must stay aligned with the parameter list,
      // since several adjacent parameters share AppCompatImageView or IranSansRegularTextView
      // types and a swap would still compile.
      return new PlayerPanelBinding((ConstraintLayout) rootView, helpSeekbar, ivBackward, ivBgPlay,
          ivForward, ivPlay, ivSettings, ivSpeed, sbProgress, tvBackward, tvCurrentTime, tvForward,
          tvSpeed, tvTotalTime);
    }
    // Resolves the int id to its resource name in package:id/entry form, so the message reads like
    // "Missing required view with ID: package:id/iv_settings" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
