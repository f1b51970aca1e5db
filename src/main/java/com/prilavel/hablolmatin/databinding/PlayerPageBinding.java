/*
 * Binds the player_page layout, whose ConstraintLayout root holds seven required child views
 * exposed as public final fields. inflate creates the tree from the layout and hands it to bind.
 * bind finds each child by id in a fixed order and returns the binding only when all seven were
 * found; otherwise it throws, naming the first absent id. The fields are set once in the private
 * constructor and never change, so a binding stays tied to the view tree it was built from.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class PlayerPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontIconTextView actionAudioPlayPause;

  @NonNull
  public final LinearLayout actionAudioRepeatLayout;

  @NonNull
  public final IranSansMediumTextView actionAudioRepeatText;

  @NonNull
  public final FontIconTextView actionAudioSetting;

  /**
   * Typed as plain View, so any view class carrying the help_seekbar id satisfies the lookup.
   */
  @NonNull
  public final View helpSeekbar;

  @NonNull
  public final IranSansRegularTextView playTvElapsedTime;

  @NonNull
  public final Slider slider;

  private PlayerPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontIconTextView actionAudioPlayPause,
      @NonNull LinearLayout actionAudioRepeatLayout,
      @NonNull IranSansMediumTextView actionAudioRepeatText,
      @NonNull FontIconTextView actionAudioSetting, @NonNull View helpSeekbar,
      @NonNull IranSansRegularTextView playTvElapsedTime,
      @NonNull Slider slider) {
    this.rootView = rootView;
    this.actionAudioPlayPause = actionAudioPlayPause;
    this.actionAudioRepeatLayout = actionAudioRepeatLayout;
    this.actionAudioRepeatText = actionAudioRepeatText;
    this.actionAudioSetting = actionAudioSetting;
    this.helpSeekbar = helpSeekbar;
    this.playTvElapsedTime = playTvElapsedTime;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because the root is added to
    // parent explicitly on the next lines. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.player_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed one breaks out with the missing view's id.
    int id;
    missingId: {
      id = R.id.action_audio_play_pause;
      // The lookup's generic result is cast to the declared type at assignment, so a view with
      // this id but another class throws ClassCastException instead of reaching the null check.
      FontIconTextView actionAudioPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (actionAudioPlayPause == null) {
        break missingId;
      }

      id = R.id.action_audio_repeat_layout;
      LinearLayout actionAudioRepeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionAudioRepeatLayout == null) {
        break missingId;
      }

      id = R.id.action_audio_repeat_text;
      IranSansMediumTextView actionAudioRepeatText = ViewBindings.findChildViewById(rootView, id);
      if (actionAudioRepeatText == null) {
        break missingId;
      }

      id = R.id.action_audio_setting;
      FontIconTextView actionAudioSetting = ViewBindings.findChildViewById(rootView, id);
      if (actionAudioSetting == null) {
        break missingId;
      }

      id = R.id.help_seekbar;
      View helpSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (helpSeekbar == null) {
        break missingId;
      }

      id = R.id.play_tv_elapsed_time;
      IranSansRegularTextView playTvElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (playTvElapsedTime == null) {
        break missingId;
      }

      // Lookups run top to bottom. If both play_tv_elapsed_time and slider were absent, id would
      // still hold play_tv_elapsed_time at the break, and only that name would be reported.
      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // Reached only after all seven checks pass. The root cast assumes the top element of
      // player_page is a ConstraintLayout.
      return new PlayerPageBinding((ConstraintLayout) rootView, actionAudioPlayPause,
          actionAudioRepeatLayout, actionAudioRepeatText, actionAudioSetting, helpSeekbar,
          playTvElapsedTime, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
