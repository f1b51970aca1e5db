/*
 * Binds the select_ayeh_range layout, a LinearLayout root holding a title, two buttons, two
 * EditTexts, two Spinners and four further text views. Callers reach it through inflate or bind.
 * bind resolves all eleven child ids in a fixed order and constructs the binding only when every
 * one is found, so code holding an instance can use any field without a null check. The fields are
 * final and set once in the private constructor, so the bound views cannot be swapped afterwards.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.IranSansLightButton;
import com.prilavel.core.customview.customedittext.IranSansEditText;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class SelectAyehRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IranSansLightButton btnCancel;

  @NonNull
  public final IranSansLightButton btnSave;

  @NonNull
  public final IranSansLightTextView dialogTitleTv;

  @NonNull
  public final IranSansEditText etFromAyeh;

  @NonNull
  public final IranSansEditText etToAyeh;

  @NonNull
  public final Spinner spSure;

  @NonNull
  public final Spinner spToSureh;

  @NonNull
  public final IranSansLightTextView tvFromAyeh;

  @NonNull
  public final IranSansLightTextView tvFromSureh;

  @NonNull
  public final IranSansLightTextView tvToAyeh;

  @NonNull
  public final IranSansLightTextView tvToSureh;

  private SelectAyehRangeBinding(@NonNull LinearLayout rootView,
      @NonNull IranSansLightButton btnCancel, @NonNull IranSansLightButton btnSave,
      @NonNull IranSansLightTextView dialogTitleTv, @NonNull IranSansEditText etFromAyeh,
      @NonNull IranSansEditText etToAyeh, @NonNull Spinner spSure, @NonNull Spinner spToSureh,
      @NonNull IranSansLightTextView tvFromAyeh, @NonNull IranSansLightTextView tvFromSureh,
      @NonNull IranSansLightTextView tvToAyeh, @NonNull IranSansLightTextView tvToSureh) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.dialogTitleTv = dialogTitleTv;
    this.etFromAyeh = etFromAyeh;
    this.etToAyeh = etToAyeh;
    this.spSure = spSure;
    this.spToSureh = spToSureh;
    this.tvFromAyeh = tvFromAyeh;
    this.tvFromSureh = tvFromSureh;
    this.tvToAyeh = tvToAyeh;
    this.tvToSureh = tvToSureh;
  }

  /**
   * getRoot returns the LinearLayout itself rather than the View supertype, so callers get the
   * concrete root type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAyehRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container. Use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAyehRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then added by hand only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.select_ayeh_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAyehRangeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups follow the field order, and a break leaves id at the failed lookup. For example,
    // with both et_to_ayeh and sp_sure absent, checking stops at et_to_ayeh because it comes
    // first, and sp_sure is never looked up.
    missingId: {
      id = R.id.btn_cancel;
      IranSansLightButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      IranSansLightButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      IranSansLightTextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.et_from_ayeh;
      IranSansEditText etFromAyeh = ViewBindings.findChildViewById(rootView, id);
      if (etFromAyeh == null) {
        break missingId;
      }

      id = R.id.et_to_ayeh;
      IranSansEditText etToAyeh = ViewBindings.findChildViewById(rootView, id);
      if (etToAyeh == null) {
        break missingId;
      }

      id = R.id.sp_sure;
      Spinner spSure = ViewBindings.findChildViewById(rootView, id);
      if (spSure == null) {
        break missingId;
      }

      id = R.id.sp_to_sureh;
      Spinner spToSureh = ViewBindings.findChildViewById(rootView, id);
      if (spToSureh == null) {
        break missingId;
      }

      id = R.id.tv_from_ayeh;
      IranSansLightTextView tvFromAyeh = ViewBindings.findChildViewById(rootView, id);
      if (tvFromAyeh == null) {
        break missingId;
      }

      id = R.id.tv_from_sureh;
      IranSansLightTextView tvFromSureh = ViewBindings.findChildViewById(rootView, id);
      if (tvFromSureh == null) {
        break missingId;
      }

      id = R.id.tv_to_ayeh;
      IranSansLightTextView tvToAyeh = ViewBindings.findChildViewById(rootView, id);
      if (tvToAyeh == null) {
        break missingId;
      }

      id = R.id.tv_to_sureh;
      IranSansLightTextView tvToSureh = ViewBindings.findChildViewById(rootView, id);
      if (tvToSureh == null) {
        break missingId;
      }

      // This is reached only when all eleven children exist. The cast assumes the layout's root is
      // a LinearLayout; any other root throws ClassCastException.
      return new SelectAyehRangeBinding((LinearLayout) rootView, btnCancel, btnSave, dialogTitleTv,
          etFromAyeh, etToAyeh, spSure, spToSureh, tvFromAyeh, tvFromSureh, tvToAyeh, tvToSureh);
    }
    // The int id is turned into its resource name, of the form package:id/entry, so the
    // NullPointerException names the absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
