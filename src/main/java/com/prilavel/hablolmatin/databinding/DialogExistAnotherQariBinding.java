/*
 * Binds the dialog_exist_another_qari views: a MaterialCardView root holding two
 * MaterialButtonMedium buttons, two Guidelines, an IranSansMediumTextView, an
 * IranSansRegularTextView, two AppCompatImageViews, a ConstraintLayout, a RecyclerView and two
 * plain Views. Both inflate overloads converge on bind. bind resolves twelve children by id one
 * after another and builds the instance only if every one is found. The first absent id ends the
 * search with a NullPointerException.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class DialogExistAnotherQariBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButtonMedium cancelBtn;

  @NonNull
  public final MaterialButtonMedium confirmBtn;

  @NonNull
  public final IranSansMediumTextView dialogTitleTv;

  /**
   * Guidelines are layout-only helpers of ConstraintLayout, yet bind still treats them as
   * required: a layout without guideline_buttons fails to bind.
   */
  @NonNull
  public final Guideline guidelineButtons;

  @NonNull
  public final Guideline guidelineToolbar;

  /**
   * Typed as plain View, so only View methods are available without a cast; any view class under
   * h_line_toolbar satisfies the lookup.
   */
  @NonNull
  public final View hLineToolbar;

  @NonNull
  public final IranSansRegularTextView iranSansRegularTextView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Declared as ConstraintLayout to match the lookup in bind; a different class under id
   * linearLayout fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final RecyclerView rvQariList;

  @NonNull
  public final View vToolbarBackground;

  private DialogExistAnotherQariBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButtonMedium cancelBtn, @NonNull MaterialButtonMedium confirmBtn,
      @NonNull IranSansMediumTextView dialogTitleTv, @NonNull Guideline guidelineButtons,
      @NonNull Guideline guidelineToolbar, @NonNull View hLineToolbar,
      @NonNull IranSansRegularTextView iranSansRegularTextView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivIcon, @NonNull ConstraintLayout linearLayout,
      @NonNull RecyclerView rvQariList, @NonNull View vToolbarBackground) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.dialogTitleTv = dialogTitleTv;
    this.guidelineButtons = guidelineButtons;
    this.guidelineToolbar = guidelineToolbar;
    this.hLineToolbar = hLineToolbar;
    this.iranSansRegularTextView = iranSansRegularTextView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.linearLayout = linearLayout;
    this.rvQariList = rvQariList;
    this.vToolbarBackground = vToolbarBackground;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the MaterialCardView root, which is the view to hand to a dialog or container as
    // content.
    return rootView;
  }

  @NonNull
  public static DialogExistAnotherQariBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExistAnotherQariBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and addView attaches separately, so the root is added at most once;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_exist_another_qari, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExistAnotherQariBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id on the view that was missing; for
    // example, with rv_qari_list absent, the ten earlier lookups succeed and the message names
    // rv_qari_list.
    missingId: {
      id = R.id.cancel_btn;
      MaterialButtonMedium cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      MaterialButtonMedium confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      IranSansMediumTextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.guideline_buttons;
      // findChildViewById is generic, so the assignment type drives an unchecked cast; the
      // Guideline declared here must match the view class in the layout.
      Guideline guidelineButtons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtons == null) {
        break missingId;
      }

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

      id = R.id.iranSansRegularTextView;
      IranSansRegularTextView iranSansRegularTextView = ViewBindings.findChildViewById(rootView, id);
      if (iranSansRegularTextView == null) {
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

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rv_qari_list;
      RecyclerView rvQariList = ViewBindings.findChildViewById(rootView, id);
      if (rvQariList == null) {
        break missingId;
      }

      id = R.id.v_toolbar_background;
      View vToolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarBackground == null) {
        break missingId;
      }

      // The root cast comes last, after all twelve lookups, so a missing child is reported ahead
      // of a wrong root type.
      return new DialogExistAnotherQariBinding((MaterialCardView) rootView, cancelBtn, confirmBtn,
          dialogTitleTv, guidelineButtons, guidelineToolbar, hLineToolbar, iranSansRegularTextView,
          ivClose, ivIcon, linearLayout, rvQariList, vToolbarBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the name from getResourceName, so failures read as resource names rather
    // than raw ints.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
