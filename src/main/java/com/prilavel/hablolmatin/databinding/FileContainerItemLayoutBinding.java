/*
 * Gives typed access to the six child views of the file_container_item_layout layout under its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks each view up by id in a
 * fixed order. It calls the private constructor only when all six are found, and otherwise throws
 * a NullPointerException naming the first absent id, so no instance ever has a null field.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class FileContainerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontIconTextView btnRemoveAttachedFile;

  @NonNull
  public final MaterialCardView cvFileContainer;

  /**
   * A ConstraintLayout Group: it holds no children, and setting its visibility changes the views
   * it references in the layout.
   */
  @NonNull
  public final Group fileContainer;

  @NonNull
  public final IranSansLightTextView tvErrorMessage;

  @NonNull
  public final IranSansMediumTextView tvFileName;

  @NonNull
  public final View vLine;

  private FileContainerItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontIconTextView btnRemoveAttachedFile, @NonNull MaterialCardView cvFileContainer,
      @NonNull Group fileContainer, @NonNull IranSansLightTextView tvErrorMessage,
      @NonNull IranSansMediumTextView tvFileName, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnRemoveAttachedFile = btnRemoveAttachedFile;
    this.cvFileContainer = cvFileContainer;
    this.fileContainer = fileContainer;
    this.tvErrorMessage = tvErrorMessage;
    this.tvFileName = tvFileName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileContainerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileContainerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type while still returning the layout's own root. An attached inflate would return
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.file_container_item_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileContainerItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnRemoveAttachedFile;
      FontIconTextView btnRemoveAttachedFile = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAttachedFile == null) {
        break missingId;
      }

      id = R.id.cvFileContainer;
      MaterialCardView cvFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvFileContainer == null) {
        break missingId;
      }

      id = R.id.fileContainer;
      Group fileContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileContainer == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      IranSansLightTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      IranSansMediumTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes all six lookups and then fails here with a
      // ClassCastException.
      return new FileContainerItemLayoutBinding((ConstraintLayout) rootView,
          btnRemoveAttachedFile, cvFileContainer, fileContainer, tvErrorMessage, tvFileName, vLine);
    }
    // For example, with only tvErrorMessage absent, id is R.id.tvErrorMessage and the message ends
    // with its full name in package:type/entry form, ending id/tvErrorMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
