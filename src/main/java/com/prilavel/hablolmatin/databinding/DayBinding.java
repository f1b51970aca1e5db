/*
 * Binds the day layout: a FrameLayout root, exposed again as llDay, and one TextView child found
 * by ID. inflate builds the root and passes it to bind, which throws if that child is absent.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class DayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llDay;

  @NonNull
  public final TextView tvDay;

  private DayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llDay,
      @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.llDay = llDay;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // llDay needs no lookup because it is the root view; this cast throws ClassCastException
      // before the child search if the root is not a FrameLayout.
      FrameLayout llDay = (FrameLayout) rootView;
      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new DayBinding((FrameLayout) rootView, llDay, tvDay);
    }
    // Reached only through the break above, so id here is always R.id.tvDay; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
