/*
 * Binds the bottom_sheet_list_whit_title layout, whose LinearLayoutCompat root holds a
 * RecyclerView and a title text view, to typed final fields. The one-argument inflate passes no
 * parent, and the three-argument one inflates detached and then attaches by hand. Both hand the
 * root to bind, which throws unless both children are found.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class BottomSheetListWhitTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvListItem;

  @NonNull
  public final IranSansMediumTextView tvTitle;

  private BottomSheetListWhitTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvListItem, @NonNull IranSansMediumTextView tvTitle) {
    this.rootView = rootView;
    this.rvListItem = rvListItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetListWhitTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached, and its layout_ attributes from the XML are
    // not turned into layout parameters until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetListWhitTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_list_whit_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetListWhitTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The RecyclerView is checked before the title, so if both are absent the exception names
      // rvListItem.
      id = R.id.rvListItem;
      RecyclerView rvListItem = ViewBindings.findChildViewById(rootView, id);
      if (rvListItem == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IranSansMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root itself is not searched, only cast, so it
      // must be a LinearLayoutCompat.
      return new BottomSheetListWhitTitleBinding((LinearLayoutCompat) rootView, rvListItem, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
