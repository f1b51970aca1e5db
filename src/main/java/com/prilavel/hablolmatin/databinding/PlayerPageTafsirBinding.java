/*
 * Binds the player_page_tafsir layout, a playback bar with previous, play and next controls, a
 * seek bar and two time labels. The static inflate methods produce the view tree, and bind
 * resolves seven required children in declaration order, throwing on the first one that is absent.
 * Once built, the binding only exposes the final references and holds no other state.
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

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.hablolmatin.R;

public final class PlayerPageTafsirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View helpSeekbar;

  @NonNull
  public final ImageView ivNext;

  /**
   * Its type is FontIconTextView while ivNext and ivPrev are ImageView; the layout must keep that
   * class for R.id.ivPlay or the typed lookup in bind fails.
   */
  @NonNull
  public final FontIconTextView ivPlay;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  private PlayerPageTafsirBinding(@NonNull LinearLayout rootView, @NonNull View helpSeekbar,
      @NonNull ImageView ivNext, @NonNull FontIconTextView ivPlay, @NonNull ImageView ivPrev,
      @NonNull SeekBar sbProgress, @NonNull TextView tvCurrentTime, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.helpSeekbar = helpSeekbar;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPrev = ivPrev;
    this.sbProgress = sbProgress;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPageTafsirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPageTafsirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; because addView runs separately afterwards,
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.player_page_tafsir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPageTafsirBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById casts its result to the declared local type, so if the layout gives one
      // of these ids to a different widget class, the assignment throws ClassCastException instead
      // of reaching the missing-view path.
      id = R.id.helpSeekbar;
      View helpSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (helpSeekbar == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      FontIconTextView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      return new PlayerPageTafsirBinding((LinearLayout) rootView, helpSeekbar, ivNext, ivPlay,
          ivPrev, sbProgress, tvCurrentTime, tvTotalTime);
    }
    // Example: with sbProgress absent, helpSeekbar through ivPrev are found, the break leaves id
    // at R.id.sbProgress, and the message names that id; tvCurrentTime and tvTotalTime are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
