/*
 * Gives typed access to the views of the custom_playsound layout: a title, a radio group with
 * three radio buttons, from and to labels with matching edit texts, and a LinearLayout container.
 * Either inflate overload builds the layout and passes the new tree to bind. bind looks up each
 * required child by id in a fixed order and calls the private constructor only after all ten are
 * found, so every public field of a returned binding is non-null. A missing child fails the whole
 * bind with a NullPointerException naming that id; no partly filled binding is ever returned.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customedittext.IranSansRegularEditText;
import com.prilavel.core.customview.customradiobutton.IranSansRegularRadioButton;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * The constructor is private, so instances come only from bind, either called directly or reached
 * through inflate.
 */
public final class CustomPlaysoundBinding implements ViewBinding {
  /**
   * This is the view returned by getRoot(). bind fills it by casting the given view to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IranSansRegularTextView dialogTitleTv;

  @NonNull
  public final IranSansRegularEditText etFromPlay;

  @NonNull
  public final IranSansRegularEditText etToPlay;

  @NonNull
  public final LinearLayout llSelectBoundPlay;

  @NonNull
  public final IranSansRegularRadioButton rbHezbPlay;

  @NonNull
  public final IranSansRegularRadioButton rbJozPlay;

  @NonNull
  public final IranSansRegularRadioButton rbPageOsmanPlay;

  @NonNull
  public final RadioGroup rgTypePlay;

  @NonNull
  public final IranSansRegularTextView tvFromPlay;

  @NonNull
  public final IranSansRegularTextView tvToPlay;

  private CustomPlaysoundBinding(@NonNull LinearLayout rootView,
      @NonNull IranSansRegularTextView dialogTitleTv, @NonNull IranSansRegularEditText etFromPlay,
      @NonNull IranSansRegularEditText etToPlay, @NonNull LinearLayout llSelectBoundPlay,
      @NonNull IranSansRegularRadioButton rbHezbPlay, @NonNull IranSansRegularRadioButton rbJozPlay,
      @NonNull IranSansRegularRadioButton rbPageOsmanPlay, @NonNull RadioGroup rgTypePlay,
      @NonNull IranSansRegularTextView tvFromPlay, @NonNull IranSansRegularTextView tvToPlay) {
    this.rootView = rootView;
    this.dialogTitleTv = dialogTitleTv;
    this.etFromPlay = etFromPlay;
    this.etToPlay = etToPlay;
    this.llSelectBoundPlay = llSelectBoundPlay;
    this.rbHezbPlay = rbHezbPlay;
    this.rbJozPlay = rbJozPlay;
    this.rbPageOsmanPlay = rbPageOsmanPlay;
    this.rgTypePlay = rgTypePlay;
    this.tvFromPlay = tvFromPlay;
    this.tvToPlay = tvToPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, LayoutInflater has nothing to build layout params from, so the root's
   * own layout_ attributes are not applied until the view is added to some parent.
   */
  @NonNull
  public static CustomPlaysoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlaysoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root. Attaching
    // is left to the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_playsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlaysoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was not
    // found. For example, if rb_joz_play is absent, the search stops there and rb_page_osman_play
    // and the later views are never looked up.
    missingId: {
      id = R.id.dialog_title_tv;
      IranSansRegularTextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.et_from_play;
      IranSansRegularEditText etFromPlay = ViewBindings.findChildViewById(rootView, id);
      if (etFromPlay == null) {
        break missingId;
      }

      id = R.id.et_to_play;
      IranSansRegularEditText etToPlay = ViewBindings.findChildViewById(rootView, id);
      if (etToPlay == null) {
        break missingId;
      }

      id = R.id.ll_select_bound_play;
      LinearLayout llSelectBoundPlay = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBoundPlay == null) {
        break missingId;
      }

      id = R.id.rb_hezb_play;
      IranSansRegularRadioButton rbHezbPlay = ViewBindings.findChildViewById(rootView, id);
      if (rbHezbPlay == null) {
        break missingId;
      }

      id = R.id.rb_joz_play;
      IranSansRegularRadioButton rbJozPlay = ViewBindings.findChildViewById(rootView, id);
      if (rbJozPlay == null) {
        break missingId;
      }

      id = R.id.rb_page_osman_play;
      IranSansRegularRadioButton rbPageOsmanPlay = ViewBindings.findChildViewById(rootView, id);
      if (rbPageOsmanPlay == null) {
        break missingId;
      }

      id = R.id.rg_type_play;
      RadioGroup rgTypePlay = ViewBindings.findChildViewById(rootView, id);
      if (rgTypePlay == null) {
        break missingId;
      }

      id = R.id.tv_from_play;
      IranSansRegularTextView tvFromPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvFromPlay == null) {
        break missingId;
      }

      id = R.id.tv_to_play;
      IranSansRegularTextView tvToPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvToPlay == null) {
        break missingId;
      }

      // This is reached only when all ten lookups returned non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new CustomPlaysoundBinding((LinearLayout) rootView, dialogTitleTv, etFromPlay,
          etToPlay, llSelectBoundPlay, rbHezbPlay, rbJozPlay, rbPageOsmanPlay, rgTypePlay,
          tvFromPlay, tvToPlay);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
