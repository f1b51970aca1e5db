/*
 * Binds the filter_item layout's icon and title text views, under a RelativeLayout root, to final
 * fields. The inflate overloads inflate the layout detached and pass it to bind. bind finds
 * filterItemIconTv before filterItemTitleTv and builds the binding only when both exist.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontIconTextView filterItemIconTv;

  @NonNull
  public final IranSansMediumTextView filterItemTitleTv;

  private FilterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FontIconTextView filterItemIconTv,
      @NonNull IranSansMediumTextView filterItemTitleTv) {
    this.rootView = rootView;
    this.filterItemIconTv = filterItemIconTv;
    this.filterItemTitleTv = filterItemTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout's own root, which is the view
      // bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filterItemIconTv;
      FontIconTextView filterItemIconTv = ViewBindings.findChildViewById(rootView, id);
      if (filterItemIconTv == null) {
        break missingId;
      }

      id = R.id.filterItemTitleTv;
      IranSansMediumTextView filterItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTitleTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new FilterItemBinding((RelativeLayout) rootView, filterItemIconTv, filterItemTitleTv);
    }
    // If the icon exists but the title does not, id was last set to R.id.filterItemTitleTv, so the
    // exception names filterItemTitleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
