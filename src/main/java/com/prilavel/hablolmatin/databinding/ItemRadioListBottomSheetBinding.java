/*
 * Wraps the item_radio_list_bottom_sheet layout, whose root is itself an
 * IranSansRegularRadioButton. inflate builds the view and hands it to bind, which does no child
 * search and exposes the same button through getRoot and as rbItem.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavel.core.customview.customradiobutton.IranSansRegularRadioButton;
import com.prilavel.hablolmatin.R;

public final class ItemRadioListBottomSheetBinding implements ViewBinding {
  @NonNull
  private final IranSansRegularRadioButton rootView;

  @NonNull
  public final IranSansRegularRadioButton rbItem;

  private ItemRadioListBottomSheetBinding(@NonNull IranSansRegularRadioButton rootView,
      @NonNull IranSansRegularRadioButton rbItem) {
    this.rootView = rootView;
    this.rbItem = rbItem;
  }

  @Override
  @NonNull
  public IranSansRegularRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, so any attach happens here; attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_radio_list_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioListBottomSheetBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a message naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here rather than a missing-view error.
    IranSansRegularRadioButton rbItem = (IranSansRegularRadioButton) rootView;

    return new ItemRadioListBottomSheetBinding((IranSansRegularRadioButton) rootView, rbItem);
  }
}
