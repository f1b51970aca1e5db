/*
 * Gives typed access to the bottom_sheet_list_item_adapter layout, a ConstraintLayout root holding
 * a radio button and a title text view. inflate always goes through bind, and bind can also wrap a
 * root inflated elsewhere; it resolves both children first and builds the instance only when
 * neither is missing.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customradiobutton.IranSansRegularRadioButton;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class BottomSheetListItemAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IranSansRegularRadioButton rbItem;

  @NonNull
  public final IranSansRegularTextView tvItemTitle;

  private BottomSheetListItemAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull IranSansRegularRadioButton rbItem, @NonNull IranSansRegularTextView tvItemTitle) {
    this.rootView = rootView;
    this.rbItem = rbItem;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetListItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetListItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only lends layout parameters, and the explicit
    // addView below attaches when asked, which fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_list_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetListItemAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run radio button first, then title; on the first null the block is left with id
    // still naming that view, and getResourceName turns it into the text of the
    // NullPointerException.
    missingId: {
      id = R.id.rbItem;
      IranSansRegularRadioButton rbItem = ViewBindings.findChildViewById(rootView, id);
      if (rbItem == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      IranSansRegularTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new BottomSheetListItemAdapterBinding((ConstraintLayout) rootView, rbItem,
          tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
