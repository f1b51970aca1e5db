/*
 * Binds the fragment_suggest_new_telralor layout, whose root is a ConstraintLayout. Its children
 * are two buttons, an edit text with its TextInputLayout, a Guideline, a ProgressBar, and
 * description and title text views. An instance is built only by bind, which either of the inflate
 * overloads calls with the freshly inflated root. bind fails on the first child it cannot find, so
 * a binding that exists always has all eight children present.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.prilavel.core.customview.custombutton.MaterialButtonRegular;
import com.prilavel.core.customview.customedittext.IranSansRegularEditText;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Binding for fragment_suggest_new_telralor. The root and the eight child fields are set once at
 * construction and never reassigned.
 */
public final class FragmentSuggestNewTelralorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButtonRegular btnApply;

  @NonNull
  public final MaterialButtonRegular btnCancell;

  @NonNull
  public final IranSansRegularEditText edtTelralorName;

  @NonNull
  public final TextInputLayout edtLayoutTelralorName;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IranSansRegularTextView tvDescription;

  @NonNull
  public final IranSansMediumTextView tvTitle;

  /**
   * This constructor is private and only receives views that bind has already checked for null.
   */
  private FragmentSuggestNewTelralorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButtonRegular btnApply, @NonNull MaterialButtonRegular btnCancell,
      @NonNull IranSansRegularEditText edtTelralorName, @NonNull TextInputLayout edtLayoutTelralorName,
      @NonNull Guideline guideline, @NonNull ProgressBar progressBar,
      @NonNull IranSansRegularTextView tvDescription, @NonNull IranSansMediumTextView tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancell = btnCancell;
    this.edtTelralorName = edtTelralorName;
    this.edtLayoutTelralorName = edtLayoutTelralorName;
    this.guideline = guideline;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestNewTelralorBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand inflates without a parent, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestNewTelralorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater only uses parent for layout params. The explicit
    // addView then attaches the root when asked. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_suggest_new_telralor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestNewTelralorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The lookups run in a fixed order, from btnApply through to tvTitle. Only the first missing
    // view is reported, even if several are absent.
    missingId: {
      id = R.id.btnApply;
      MaterialButtonRegular btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCancell;
      MaterialButtonRegular btnCancell = ViewBindings.findChildViewById(rootView, id);
      if (btnCancell == null) {
        break missingId;
      }

      id = R.id.edtTelralorName;
      IranSansRegularEditText edtTelralorName = ViewBindings.findChildViewById(rootView, id);
      if (edtTelralorName == null) {
        break missingId;
      }

      id = R.id.edtLayoutTelralorName;
      // The TextInputLayout is looked up on its own from the root, not through the edit text.
      // Either one missing stops the bind.
      TextInputLayout edtLayoutTelralorName = ViewBindings.findChildViewById(rootView, id);
      if (edtLayoutTelralorName == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline has no content of its own, but it is still required. A layout without this
      // id fails here like any other view.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      IranSansRegularTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IranSansMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only at this point. If the root is of another type,
      // it throws ClassCastException after all the lookups have succeeded.
      return new FragmentSuggestNewTelralorBinding((ConstraintLayout) rootView, btnApply, btnCancell,
          edtTelralorName, edtLayoutTelralorName, guideline, progressBar, tvDescription, tvTitle);
    }
    // By this point id names the view whose lookup broke out of the block. Its resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
