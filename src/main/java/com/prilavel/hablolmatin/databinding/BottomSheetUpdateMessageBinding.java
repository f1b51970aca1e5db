/*
 * Gives typed access to the views of the bottom_sheet_update_message layout. Both inflate methods
 * build the view tree and pass its root to bind. bind looks up two buttons, three images and a
 * RecyclerView by ID, and only then calls the private constructor. A missing view ends with an
 * exception naming its ID, so every instance holds all six children non-null, and getRoot returns
 * the root that bind received.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.hablolmatin.R;

public final class BottomSheetUpdateMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButtonMedium btnCancel;

  @NonNull
  public final MaterialButtonMedium btnConfirm;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final RecyclerView rvUpdate;

  private BottomSheetUpdateMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButtonMedium btnCancel, @NonNull MaterialButtonMedium btnConfirm,
      @NonNull ImageView ivHeader, @NonNull ImageView ivLogo, @NonNull ImageView ivShadow,
      @NonNull RecyclerView rvUpdate) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivHeader = ivHeader;
    this.ivLogo = ivLogo;
    this.ivShadow = ivShadow;
    this.rvUpdate = rvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetUpdateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to resolve the root's layout
    // parameters against, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetUpdateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // that container while leaving attachment to the step below; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_update_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetUpdateMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first view
    // not found; for example, with iv_logo absent, the exception names iv_logo and the iv_shadow
    // and rv_update lookups never run.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButtonMedium btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButtonMedium btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.rv_update;
      RecyclerView rvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rvUpdate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose top element is another type
      // fails with ClassCastException instead of producing a binding.
      return new BottomSheetUpdateMessageBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, ivHeader, ivLogo, ivShadow, rvUpdate);
    }
    // getResourceName turns the integer ID into its full resource name for the message; the label
    // and this local share a name legally because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
