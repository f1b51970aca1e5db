/*
 * Binds the dialog_custom_popup views: a ConstraintLayout root with a FontIconTextView icon, a
 * RecyclerView and an IranSansMediumTextView title. Both inflate overloads end in bind. bind finds
 * the three children by id in a fixed order and either returns a filled instance or throws, naming
 * the first absent id.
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

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class DialogCustomPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared types must match the views in the layout: findChildViewById returns its result
   * unchecked, so a different class under fit_icon fails with ClassCastException at the assignment
   * in bind.
   */
  @NonNull
  public final FontIconTextView fitIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IranSansMediumTextView tvTitle;

  private DialogCustomPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontIconTextView fitIcon, @NonNull RecyclerView recyclerView,
      @NonNull IranSansMediumTextView tvTitle) {
    this.rootView = rootView;
    this.fitIcon = fitIcon;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added once by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run fit_icon, recyclerView, tv_title; if two are missing, only the first in this
    // order is reported.
    missingId: {
      id = R.id.fit_icon;
      FontIconTextView fitIcon = ViewBindings.findChildViewById(rootView, id);
      if (fitIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IranSansMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCustomPopupBinding((ConstraintLayout) rootView, fitIcon, recyclerView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, never as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
