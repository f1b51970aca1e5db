/*
 * Inflates fragment_login and collects typed references to its button, country picker, phone field
 * and included toolbar. inflate hands the inflated root to bind. bind looks each view up by id in
 * a fixed order and wraps the toolbar in its own binding. If any view is absent, bind throws a
 * NullPointerException naming the first missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.customedittext.IranSansRegularEditText;
import com.prilavel.hablolmatin.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButtonMedium btnLogin;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final IranSansRegularEditText edtPhoneNumber;

  @NonNull
  public final ToolbarPublicNewBinding toolbar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButtonMedium btnLogin,
      @NonNull CountryCodePicker countryCodePicker,
      @NonNull IranSansRegularEditText edtPhoneNumber,
      @NonNull ToolbarPublicNewBinding toolbar) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.countryCodePicker = countryCodePicker;
    this.edtPhoneNumber = edtPhoneNumber;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding by hand means bind always receives the layout's own
    // root, not the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id on the missing view for
    // the message below.
    missingId: {
      id = R.id.btnLogin;
      MaterialButtonMedium btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.edtPhoneNumber;
      IranSansRegularEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is an included layout. It is found as a plain View, and
      // ToolbarPublicNewBinding.bind checks its own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarPublicNewBinding binding_toolbar = ToolbarPublicNewBinding.bind(toolbar);

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnLogin, countryCodePicker, edtPhoneNumber, binding_toolbar);
    }
    // Turns the id into its resource name so the exception message can say which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
