/*
 * Wraps the month_row layout, whose root is itself the TableRow exposed as trMonthRow, so bind
 * does no id lookups. bind rejects a null root, casts it to TableRow (a ClassCastException for any
 * other type) and stores the same view in both fields.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.R;

public final class MonthRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TableRow trMonthRow;

  private MonthRowBinding(@NonNull TableRow rootView, @NonNull TableRow trMonthRow) {
    this.rootView = rootView;
    this.trMonthRow = trMonthRow;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.month_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthRowBinding bind(@NonNull View rootView) {
    // This explicit check is needed because no lookup follows that would fail first, and casting
    // null succeeds in Java.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TableRow trMonthRow = (TableRow) rootView;

    return new MonthRowBinding((TableRow) rootView, trMonthRow);
  }
}
