/*
 * Wraps the filter_layout layout, a LinearLayout root holding one RecyclerView, in a binding with
 * one typed field. Every path runs through bind, which returns a binding only when filterRvItem is
 * found and otherwise throws a NullPointerException naming that id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class FilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterRvItem;

  private FilterLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView filterRvItem) {
    this.rootView = rootView;
    this.filterRvItem = filterRvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filterRvItem;
      RecyclerView filterRvItem = ViewBindings.findChildViewById(rootView, id);
      if (filterRvItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FilterLayoutBinding((LinearLayout) rootView, filterRvItem);
    }
    // Only filterRvItem can reach this point, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
