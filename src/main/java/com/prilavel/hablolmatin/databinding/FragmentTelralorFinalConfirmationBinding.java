/*
 * Gives typed access to the eight text views of the final confirmation layout. inflate builds the
 * tree from R.layout.fragment_telralor_final_confirmation and passes its root to bind. bind checks
 * for every required child before constructing the binding, so a binding never exists with only
 * some of its views. A missing view ends binding with an exception that names the resource, not a
 * null field discovered later.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class FragmentTelralorFinalConfirmationBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be the layout's top-level ConstraintLayout, because bind casts
   * the given view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvHowToHold;

  @NonNull
  public final TextView tvMeetingCount;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvReminderTitle;

  @NonNull
  public final TextView tvTelralorName;

  @NonNull
  public final TextView tvTelralorPeriod;

  private FragmentTelralorFinalConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEndDate,
      @NonNull TextView tvFromDate,
      @NonNull TextView tvHowToHold,
      @NonNull TextView tvMeetingCount,
      @NonNull TextView tvReminder,
      @NonNull TextView tvReminderTitle,
      @NonNull TextView tvTelralorName,
      @NonNull TextView tvTelralorPeriod) {
    this.rootView = rootView;
    this.tvEndDate = tvEndDate;
    this.tvFromDate = tvFromDate;
    this.tvHowToHold = tvHowToHold;
    this.tvMeetingCount = tvMeetingCount;
    this.tvReminder = tvReminder;
    this.tvReminderTitle = tvReminderTitle;
    this.tvTelralorName = tvTelralorName;
    this.tvTelralorPeriod = tvTelralorPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelralorFinalConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelralorFinalConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. When attachToParent
    // asks for it, attaching happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_telralor_final_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelralorFinalConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from tvEndDate to tvTelralorPeriod. The first one that returns
    // null breaks out with id still set to that view's id, and the later lookups never run.
    missingId: {
      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvFromDate;
      TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tvHowToHold;
      TextView tvHowToHold = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToHold == null) {
        break missingId;
      }

      id = R.id.tvMeetingCount;
      TextView tvMeetingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingCount == null) {
        break missingId;
      }

      id = R.id.tvReminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tvReminderTitle;
      TextView tvReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderTitle == null) {
        break missingId;
      }

      id = R.id.tvTelralorName;
      TextView tvTelralorName = ViewBindings.findChildViewById(rootView, id);
      if (tvTelralorName == null) {
        break missingId;
      }

      id = R.id.tvTelralorPeriod;
      TextView tvTelralorPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTelralorPeriod == null) {
        break missingId;
      }

      // All eight text views were found, so the constructor gets non-null values for every field.
      return new FragmentTelralorFinalConfirmationBinding((ConstraintLayout) rootView, tvEndDate, tvFromDate, tvHowToHold, tvMeetingCount, tvReminder, tvReminderTitle, tvTelralorName, tvTelralorPeriod);
    }
    // The message is built from the id left by the failed lookup. For example, a layout without
    // tvReminder reports the resource name of R.id.tvReminder even if tvReminderTitle is missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
