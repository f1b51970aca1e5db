/*
 * Binds the select_regular_period layout to typed view references. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id and only then calls the
 * private constructor, so a returned instance has every field filled. The root must be a
 * ConstraintLayout, and linearLayout4 is that same root object; callers reach the views through
 * the public final fields and the tree through getRoot.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.IranSansLightButton;
import com.prilavel.core.customview.customedittext.IranSansEditText;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class SelectRegularPeriodBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IranSansLightButton btnCancel;

  @NonNull
  public final IranSansLightButton btnSave;

  @NonNull
  public final IranSansLightTextView dialogTitleTv;

  @NonNull
  public final IranSansEditText etFrom;

  @NonNull
  public final IranSansEditText etTo;

  /**
   * Not a child lookup: bind fills this with the root view itself, so this field and getRoot refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final IranSansLightTextView tvFrom;

  @NonNull
  public final IranSansLightTextView tvTo;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field holds null.
   */
  private SelectRegularPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull IranSansLightButton btnCancel, @NonNull IranSansLightButton btnSave,
      @NonNull IranSansLightTextView dialogTitleTv, @NonNull IranSansEditText etFrom,
      @NonNull IranSansEditText etTo, @NonNull ConstraintLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull IranSansLightTextView tvFrom,
      @NonNull IranSansLightTextView tvTo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.dialogTitleTv = dialogTitleTv;
    this.etFrom = etFrom;
    this.etTo = etTo;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectRegularPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectRegularPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it only shapes the root's layout
    // params. Attaching is left to the addView call below, and the returned binding wraps the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.select_regular_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectRegularPeriodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id still naming the missing view; lookups after the failing one never run. For
    // example, if btn_cancel is found but btn_save is not, id holds R.id.btn_save and the message
    // names that resource.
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

      id = R.id.et_from;
      IranSansEditText etFrom = ViewBindings.findChildViewById(rootView, id);
      if (etFrom == null) {
        break missingId;
      }

      id = R.id.et_to;
      IranSansEditText etTo = ViewBindings.findChildViewById(rootView, id);
      if (etTo == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the later lookups.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.tv_from;
      IranSansLightTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_to;
      IranSansLightTextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      return new SelectRegularPeriodBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          dialogTitleTv, etFrom, etTo, linearLayout4, linearLayout5, tvFrom, tvTo);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
