/*
 * Gives typed access to a support message item's two text views, the date time and the message
 * body; inflate produces the root, and bind resolves both children by id, throwing for the first
 * one that is absent.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

/**
 * Uses the same tv_date_time id as SupportFileMessageItemLayoutBinding, but each lookup is scoped
 * to its own root, so the two layouts are resolved separately.
 */
public final class SupportMessageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IranSansLightTextView tvDateTime;

  @NonNull
  public final IranSansMediumTextView tvSupportMessage;

  private SupportMessageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IranSansLightTextView tvDateTime,
      @NonNull IranSansMediumTextView tvSupportMessage) {
    this.rootView = rootView;
    this.tvDateTime = tvDateTime;
    this.tvSupportMessage = tvSupportMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout params here; the attach, if requested, is the addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.support_message_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportMessageItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // If tv_date_time is missing, id stays on it and tv_support_message is never searched.
    missingId: {
      id = R.id.tv_date_time;
      IranSansLightTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_support_message;
      IranSansMediumTextView tvSupportMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportMessage == null) {
        break missingId;
      }

      // Only reached when both views exist; the root must be a ConstraintLayout.
      return new SupportMessageItemLayoutBinding((ConstraintLayout) rootView, tvDateTime,
          tvSupportMessage);
    }
    // Resource name of the failed id, so the message reads as a layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
