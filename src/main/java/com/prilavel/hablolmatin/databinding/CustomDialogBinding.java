/*
 * Binds the custom_dialog layout: a FrameLayout root with positive and negative buttons, close and
 * icon images, a title, scrollable content text, and toolbar guideline, divider and background
 * views. inflate and bind work as in the other bindings. Each of the ten child IDs is searched in
 * turn, the first absent one ends the search with a NullPointerException naming it, and only a
 * complete set reaches the private constructor. The root is stored twice, as rootView and as
 * dialogBehaviorMaterialLlRoot.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButtonMedium btnNegative;

  @NonNull
  public final MaterialButtonMedium btnPositive;

  /**
   * The same object as the root returned by getRoot, exposed under its own field name.
   */
  @NonNull
  public final FrameLayout dialogBehaviorMaterialLlRoot;

  @NonNull
  public final Guideline guidelineToolbar;

  /**
   * hLineToolbar and vToolbarBackground are held as plain View, so callers can change visibility
   * or background directly but need a cast for anything type-specific.
   */
  @NonNull
  public final View hLineToolbar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final IranSansRegularTextView tvContent;

  @NonNull
  public final IranSansMediumTextView tvTitle;

  @NonNull
  public final View vToolbarBackground;

  private CustomDialogBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButtonMedium btnNegative, @NonNull MaterialButtonMedium btnPositive,
      @NonNull FrameLayout dialogBehaviorMaterialLlRoot, @NonNull Guideline guidelineToolbar,
      @NonNull View hLineToolbar, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivIcon, @NonNull ScrollView svContent,
      @NonNull IranSansRegularTextView tvContent, @NonNull IranSansMediumTextView tvTitle,
      @NonNull View vToolbarBackground) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.dialogBehaviorMaterialLlRoot = dialogBehaviorMaterialLlRoot;
    this.guidelineToolbar = guidelineToolbar;
    this.hLineToolbar = hLineToolbar;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.svContent = svContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vToolbarBackground = vToolbarBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so the returned view is the dialog's root
    // and not the parent; addView attaches it only when asked.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block holding the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNegative;
      MaterialButtonMedium btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MaterialButtonMedium btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a search, so it has no missing-ID check and does
      // not change which ID an error names.
      FrameLayout dialogBehaviorMaterialLlRoot = (FrameLayout) rootView;

      id = R.id.guideline_toolbar;
      Guideline guidelineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (guidelineToolbar == null) {
        break missingId;
      }

      id = R.id.h_line_toolbar;
      View hLineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (hLineToolbar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      IranSansRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // findChildViewById searches only under this root, so a view with the tvTitle ID in another
      // layout of the same window cannot be picked up here.
      id = R.id.tvTitle;
      IranSansMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar_background;
      View vToolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarBackground == null) {
        break missingId;
      }

      // Both this cast and the earlier one apply to rootView, so a root that is not a FrameLayout
      // already fails at the earlier cast, after the two button lookups and before the guideline
      // lookup.
      return new CustomDialogBinding((FrameLayout) rootView, btnNegative, btnPositive,
          dialogBehaviorMaterialLlRoot, guidelineToolbar, hLineToolbar, ivClose, ivIcon, svContent,
          tvContent, tvTitle, vToolbarBackground);
    }
    // For example, a layout lacking only ivIcon passes the button, guideline, divider and close
    // lookups, leaves the block with id equal to R.id.ivIcon, and the message ends with the ivIcon
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
