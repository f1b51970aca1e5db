/*
 * Wraps the bottom_sheet_list layout, a LinearLayout holding a RecyclerView and a title text view,
 * in typed fields. Both inflate methods end in bind, which can also be called on a root inflated
 * elsewhere. bind looks up each child and throws if one is absent, so a built instance always
 * holds non-null views.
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

import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class BottomSheetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvListOfItems;

  @NonNull
  public final IranSansRegularTextView tvTitle;

  private BottomSheetListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvListOfItems, @NonNull IranSansRegularTextView tvTitle) {
    this.rootView = rootView;
    this.rvListOfItems = rvListOfItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: a non-null parent only supplies layout parameters
    // for the root, and the addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last ID looked up, so a failed lookup reports that view, e.g. "Missing required
    // view with ID: <package>:id/tvTitle" when the list is found but the title is not.
    missingId: {
      id = R.id.rvListOfItems;
      RecyclerView rvListOfItems = ViewBindings.findChildViewById(rootView, id);
      if (rvListOfItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IranSansRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetListBinding((LinearLayout) rootView, rvListOfItems, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
