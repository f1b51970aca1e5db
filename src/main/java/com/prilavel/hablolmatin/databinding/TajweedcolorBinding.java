/*
 * Wraps the tajweedcolor layout: a LinearLayout root with five TextViews that bind finds by id.
 * Both inflate overloads end in bind. bind either returns a binding whose fields are all set or
 * throws, naming the first view it could not find.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class TajweedcolorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGhalghale;

  @NonNull
  public final TextView tvIdgham;

  @NonNull
  public final TextView tvIkhfa;

  @NonNull
  public final TextView tvIqlab;

  @NonNull
  public final TextView tvQunna;

  private TajweedcolorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGhalghale,
      @NonNull TextView tvIdgham, @NonNull TextView tvIkhfa, @NonNull TextView tvIqlab,
      @NonNull TextView tvQunna) {
    this.rootView = rootView;
    this.tvGhalghale = tvGhalghale;
    this.tvIdgham = tvIdgham;
    this.tvIkhfa = tvIkhfa;
    this.tvIqlab = tvIqlab;
    this.tvQunna = tvQunna;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TajweedcolorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TajweedcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added to parent only after
    // inflation, so true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tajweedcolor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TajweedcolorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    missingId: {
      // Lookups run in the order of the fields below. If several views are missing, only the first
      // in this order is reported.
      id = R.id.tvGhalghale;
      TextView tvGhalghale = ViewBindings.findChildViewById(rootView, id);
      if (tvGhalghale == null) {
        break missingId;
      }

      id = R.id.tvIdgham;
      TextView tvIdgham = ViewBindings.findChildViewById(rootView, id);
      if (tvIdgham == null) {
        break missingId;
      }

      id = R.id.tvIkhfa;
      TextView tvIkhfa = ViewBindings.findChildViewById(rootView, id);
      if (tvIkhfa == null) {
        break missingId;
      }

      id = R.id.tvIqlab;
      TextView tvIqlab = ViewBindings.findChildViewById(rootView, id);
      if (tvIqlab == null) {
        break missingId;
      }

      id = R.id.tvQunna;
      TextView tvQunna = ViewBindings.findChildViewById(rootView, id);
      if (tvQunna == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups succeed. A root of
      // another class therefore fails with ClassCastException rather than the missing-view error.
      return new TajweedcolorBinding((LinearLayout) rootView, tvGhalghale, tvIdgham, tvIkhfa,
          tvIqlab, tvQunna);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
