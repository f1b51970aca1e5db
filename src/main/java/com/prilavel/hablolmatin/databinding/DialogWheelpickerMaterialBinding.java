/*
 * Binds the dialog_wheelpicker_material layout, whose root is a MaterialCardView, to typed fields.
 * These are three title texts, a guideline, a divider, three plain views, two WheelPicker widgets
 * and a nested binding for the included button row. inflate builds and optionally attaches the
 * tree, then calls bind. bind searches for each id in field order and stops at the first one
 * missing, throwing with that id's resource name. The included row is found as a plain view and
 * bound through LayoutDialogButtonsBinding.bind before the remaining lookups continue. Every field
 * is set once by the private constructor.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldafen.powerwheelpicker.android.WheelPicker;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class DialogWheelpickerMaterialBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final IranSansLightTextView dialogTitleTv;

  @NonNull
  public final IranSansLightTextView dialogWheelPickerTvColumnNameLeft;

  @NonNull
  public final IranSansLightTextView dialogWheelPickerTvColumnNameRight;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds the binding returned for the included row, not the row's view. Its children are reached
   * through this field's own members.
   */
  @NonNull
  public final LayoutDialogButtonsBinding layoutButtons;

  @NonNull
  public final MaterialDivider materialDivider;

  /**
   * view, view10 and view7 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view10;

  @NonNull
  public final View view7;

  @NonNull
  public final WheelPicker wheelPickerSound;

  @NonNull
  public final WheelPicker wheelPickerSurah;

  private DialogWheelpickerMaterialBinding(@NonNull MaterialCardView rootView,
      @NonNull IranSansLightTextView dialogTitleTv,
      @NonNull IranSansLightTextView dialogWheelPickerTvColumnNameLeft,
      @NonNull IranSansLightTextView dialogWheelPickerTvColumnNameRight,
      @NonNull Guideline guideline, @NonNull LayoutDialogButtonsBinding layoutButtons,
      @NonNull MaterialDivider materialDivider, @NonNull View view, @NonNull View view10,
      @NonNull View view7, @NonNull WheelPicker wheelPickerSound,
      @NonNull WheelPicker wheelPickerSurah) {
    this.rootView = rootView;
    this.dialogTitleTv = dialogTitleTv;
    this.dialogWheelPickerTvColumnNameLeft = dialogWheelPickerTvColumnNameLeft;
    this.dialogWheelPickerTvColumnNameRight = dialogWheelPickerTvColumnNameRight;
    this.guideline = guideline;
    this.layoutButtons = layoutButtons;
    this.materialDivider = materialDivider;
    this.view = view;
    this.view10 = view10;
    this.view7 = view7;
    this.wheelPickerSound = wheelPickerSound;
    this.wheelPickerSurah = wheelPickerSurah;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelpickerMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelpickerMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout params. It is added afterwards
    // only when attachToParent is true, and then a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wheelpicker_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelpickerMaterialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Eleven ids are checked in a fixed order, from dialogTitleTv through wheelPickerSurah. Each
      // assigns id first, so a break leaves the id of the first view not found.
      id = R.id.dialogTitleTv;
      IranSansLightTextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.dialogWheelPickerTvColumnNameLeft;
      IranSansLightTextView dialogWheelPickerTvColumnNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogWheelPickerTvColumnNameLeft == null) {
        break missingId;
      }

      id = R.id.dialogWheelPickerTvColumnNameRight;
      IranSansLightTextView dialogWheelPickerTvColumnNameRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogWheelPickerTvColumnNameRight == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The guideline is looked up and required like any other view, so a layout without it fails
      // here.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      // The included layout's root is fetched as a plain View, because the next step needs only a
      // view to bind.
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // This runs before materialDivider and the later views are searched for, so any exception
      // thrown by LayoutDialogButtonsBinding.bind propagates out of this method before they are
      // looked up.
      LayoutDialogButtonsBinding binding__layoutButtons = LayoutDialogButtonsBinding.bind(layoutButtons);

      id = R.id.materialDivider;
      MaterialDivider materialDivider = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.wheelPickerSound;
      WheelPicker wheelPickerSound = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerSound == null) {
        break missingId;
      }

      id = R.id.wheelPickerSurah;
      WheelPicker wheelPickerSurah = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerSurah == null) {
        break missingId;
      }

      // The constructor receives the nested binding in place of the raw layoutButtons view. The
      // root must be a MaterialCardView, or this cast throws ClassCastException.
      return new DialogWheelpickerMaterialBinding((MaterialCardView) rootView, dialogTitleTv,
          dialogWheelPickerTvColumnNameLeft, dialogWheelPickerTvColumnNameRight, guideline,
          binding__layoutButtons, materialDivider, view, view10, view7,
          wheelPickerSound, wheelPickerSurah);
    }
    // For example, if every earlier view is found but wheelPickerSurah is absent, id was last set
    // to R.id.wheelPickerSurah, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
