/*
 * Wraps the calendar_month layout, whose root is a TableLayout, in a binding that exposes that
 * root both through getRoot and as tldaysNumber. inflate creates the root and hands it to bind,
 * which needs no child lookups.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.R;

public final class CalendarMonthBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableLayout tldaysNumber;

  private CalendarMonthBinding(@NonNull TableLayout rootView, @NonNull TableLayout tldaysNumber) {
    this.rootView = rootView;
    this.tldaysNumber = tldaysNumber;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMonthBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with a message naming rootView, instead of
    // failing at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tldaysNumber is the root itself, so both fields point to one object, and a root that is not
    // a TableLayout throws ClassCastException.
    TableLayout tldaysNumber = (TableLayout) rootView;

    return new CalendarMonthBinding((TableLayout) rootView, tldaysNumber);
  }
}
