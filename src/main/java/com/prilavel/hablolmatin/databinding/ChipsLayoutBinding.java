/*
 * Binds the chips_layout layout, whose ConstraintLayout root holds one RecyclerView. With a single
 * required view, bind needs no labelled block and throws directly when chips_filter_rv is absent.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class ChipsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chipsFilterRv;

  private ChipsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chipsFilterRv) {
    this.rootView = rootView;
    this.chipsFilterRv = chipsFilterRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached there, so the returned
    // view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.chips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipsLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.chips_filter_rv;
    RecyclerView chipsFilterRv = ViewBindings.findChildViewById(rootView, id);
    if (chipsFilterRv == null) {
      // The numeric ID is turned into its resource name, so the message reads like
      // package:id/chips_filter_rv.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires a ConstraintLayout root; the cast fails with a ClassCastException otherwise.
    return new ChipsLayoutBinding((ConstraintLayout) rootView, chipsFilterRv);
  }
}
