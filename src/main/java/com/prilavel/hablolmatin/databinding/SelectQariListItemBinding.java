/*
 * Binds one select_qari_list_item row, a ConstraintLayout root holding a Barrier, three ImageViews
 * and three text views. bind checks all seven ids in field order and builds the binding only when
 * each one is present. The inflate overloads inflate the row and delegate to bind, so both paths
 * apply the same checks.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class SelectQariListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier positions other views rather than drawing anything itself. Even so,
   * it is required and is looked up like the rest.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivQari;

  @NonNull
  public final ImageView ivQariSelector;

  @NonNull
  public final IranSansRegularTextView tvDownloadedSureCount;

  @NonNull
  public final IranSansRegularTextView tvPlaySample;

  @NonNull
  public final IranSansMediumTextView tvTitle;

  private SelectQariListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivLock, @NonNull ImageView ivQari,
      @NonNull ImageView ivQariSelector, @NonNull IranSansRegularTextView tvDownloadedSureCount,
      @NonNull IranSansRegularTextView tvPlaySample, @NonNull IranSansMediumTextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivLock = ivLock;
    this.ivQari = ivQari;
    this.ivQariSelector = ivQariSelector;
    this.tvDownloadedSureCount = tvDownloadedSureCount;
    this.tvPlaySample = tvPlaySample;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectQariListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectQariListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the row layout params from the parent. When
    // attachToParent is true, the row is then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.select_qari_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectQariListItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Unlike every other id here, which comes from the app's R class, the barrier id is read
      // from the material library's R class.
      id = com.google.android.material.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // If barrier is found but iv_lock is missing, the break leaves id at R.id.iv_lock and the
      // message names iv_lock. The later ids are never checked.
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_qari;
      ImageView ivQari = ViewBindings.findChildViewById(rootView, id);
      if (ivQari == null) {
        break missingId;
      }

      id = R.id.iv_qari_selector;
      ImageView ivQariSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivQariSelector == null) {
        break missingId;
      }

      id = R.id.tv_downloaded_sure_count;
      IranSansRegularTextView tvDownloadedSureCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadedSureCount == null) {
        break missingId;
      }

      id = R.id.tv_play_sample;
      IranSansRegularTextView tvPlaySample = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySample == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IranSansMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new SelectQariListItemBinding((ConstraintLayout) rootView, barrier, ivLock, ivQari,
          ivQariSelector, tvDownloadedSureCount, tvPlaySample, tvTitle);
    }
    // Turns the failing id into a name such as package:id/tv_title for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
