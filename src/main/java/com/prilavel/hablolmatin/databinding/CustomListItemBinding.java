/*
 * Binds the custom_list_item layout, a LinearLayout row with an icon ImageView and two text views
 * for a label and a value. bind looks up the three children by ID in order and throws a
 * NullPointerException for the first absent one. It then uses the root itself as llParent, so
 * llParent and getRoot() return the same object.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class CustomListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final IranSansRegularTextView itemText;

  @NonNull
  public final IranSansRegularTextView itemValue;

  /**
   * Not a separate child: bind fills it from the root view it was given.
   */
  @NonNull
  public final LinearLayout llParent;

  private CustomListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIcon,
      @NonNull IranSansRegularTextView itemText, @NonNull IranSansRegularTextView itemValue,
      @NonNull LinearLayout llParent) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemText = itemText;
    this.itemValue = itemValue;
    this.llParent = llParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because inflation always goes through bind, a layout missing itemIcon, itemText or itemValue
    // fails at inflate time rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static CustomListItemBinding bind(@NonNull View rootView) {
    // Leaves the block holding the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemText;
      IranSansRegularTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.itemValue;
      IranSansRegularTextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // The root needs no lookup or check, and this cast comes after the three searches, so a
      // wrong root type shows up as a ClassCastException only once all children are found.
      LinearLayout llParent = (LinearLayout) rootView;

      return new CustomListItemBinding((LinearLayout) rootView, itemIcon, itemText, itemValue,
          llParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
