/*
 * Wraps an inflated reminder_dialog layout in an object that holds typed references to its root
 * LinearLayout, two TextViews, an inner LinearLayout and a RecyclerView. Both inflate methods end
 * in bind. bind looks up each child by id and either builds the binding or throws an exception
 * naming the first view it could not find.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class ReminderDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remainderDialogTvAddGroup;

  @NonNull
  public final TextView reminderDialogHeaderTv;

  @NonNull
  public final LinearLayout reminderDialogLlAddGroup;

  @NonNull
  public final RecyclerView reminderDialogLvShowGroups;

  private ReminderDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView remainderDialogTvAddGroup, @NonNull TextView reminderDialogHeaderTv,
      @NonNull LinearLayout reminderDialogLlAddGroup,
      @NonNull RecyclerView reminderDialogLvShowGroups) {
    this.rootView = rootView;
    this.remainderDialogTvAddGroup = remainderDialogTvAddGroup;
    this.reminderDialogHeaderTv = reminderDialogHeaderTv;
    this.reminderDialogLlAddGroup = reminderDialogLlAddGroup;
    this.reminderDialogLvShowGroups = reminderDialogLvShowGroups;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // and the single addView below does the attaching; attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.reminder_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so the reported id is the first one missing: if the
      // add-group TextView exists but the header TextView does not, id ends as
      // R.id.reminder_dialog_header_tv.
      id = R.id.remainder_dialog_tv_add_group;
      TextView remainderDialogTvAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (remainderDialogTvAddGroup == null) {
        break missingId;
      }

      id = R.id.reminder_dialog_header_tv;
      TextView reminderDialogHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (reminderDialogHeaderTv == null) {
        break missingId;
      }

      id = R.id.reminder_dialog_llAddGroup;
      LinearLayout reminderDialogLlAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (reminderDialogLlAddGroup == null) {
        break missingId;
      }

      id = R.id.reminder_dialog_lvShowGroups;
      RecyclerView reminderDialogLvShowGroups = ViewBindings.findChildViewById(rootView, id);
      if (reminderDialogLvShowGroups == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast then throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ReminderDialogBinding((LinearLayout) rootView, remainderDialogTvAddGroup,
          reminderDialogHeaderTv, reminderDialogLlAddGroup, reminderDialogLvShowGroups);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
