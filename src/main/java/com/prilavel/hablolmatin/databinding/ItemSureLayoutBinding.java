/*
 * Connects the item_sure_layout view tree to typed fields for a CheckBoxCustom, a MaterialCardView
 * and an ImageView under a ConstraintLayout root. inflate creates the tree and always ends in
 * bind. bind looks the three views up in a fixed order and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customcheckbox.CheckBoxCustom;
import com.prilavel.hablolmatin.R;

public final class ItemSureLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBoxCustom cbWordItemSure;

  /**
   * Found by id below the root, so it is a separate view from the ConstraintLayout that getRoot
   * returns.
   */
  @NonNull
  public final MaterialCardView cvRoot;

  @NonNull
  public final ImageView ivWordItemSure;

  private ItemSureLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBoxCustom cbWordItemSure, @NonNull MaterialCardView cvRoot,
      @NonNull ImageView ivWordItemSure) {
    this.rootView = rootView;
    this.cbWordItemSure = cbWordItemSure;
    this.cvRoot = cvRoot;
    this.ivWordItemSure = ivWordItemSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true adds the root by hand, and with a null parent
    // that throws NullPointerException.
    View root = inflater.inflate(R.layout.item_sure_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSureLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cbWordItemSure, cvRoot, ivWordItemSure. If cvRoot is the first one
    // missing, the break leaves id at R.id.cvRoot and the message ends in id/cvRoot, even when
    // ivWordItemSure is missing too.
    missingId: {
      id = R.id.cbWordItemSure;
      CheckBoxCustom cbWordItemSure = ViewBindings.findChildViewById(rootView, id);
      if (cbWordItemSure == null) {
        break missingId;
      }

      id = R.id.cvRoot;
      MaterialCardView cvRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.ivWordItemSure;
      ImageView ivWordItemSure = ViewBindings.findChildViewById(rootView, id);
      if (ivWordItemSure == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root cast comes last, so a
      // wrong root class throws ClassCastException rather than the missing-view exception.
      return new ItemSureLayoutBinding((ConstraintLayout) rootView, cbWordItemSure, cvRoot,
          ivWordItemSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
