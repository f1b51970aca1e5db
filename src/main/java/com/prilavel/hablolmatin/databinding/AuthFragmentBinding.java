/*
 * Binds the auth_fragment layout to typed fields. inflate parses the layout without attaching it,
 * adds it to a parent when asked, and passes it to bind. bind looks up each required child by id
 * in a fixed order and throws at the first one missing. The nested header view gets its own
 * ToolbarPublicBinding, and the root LinearLayout serves as both the root and metroDesign, so
 * every field is non-null once an instance exists.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.prilavel.core.customview.custombutton.IranSansRegularButton;
import com.prilavel.core.customview.customedittext.IranSansEditText;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Instances come only from bind through the private constructor, and every field is set there
 * once.
 */
public final class AuthFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IranSansEditText authInputPhoneEt;

  @NonNull
  public final IranSansEditText codeAuthEt;

  @NonNull
  public final LinearLayout codeBoxAuth;

  @NonNull
  public final CountryCodePicker countryCodePickerRl;

  /**
   * Holds the nested binding rather than the raw view, so the header's children are reached
   * through header's own fields.
   */
  @NonNull
  public final ToolbarPublicBinding header;

  @NonNull
  public final IranSansLightTextView headerLoginDialogTv;

  @NonNull
  public final View itemNewsListViewFirstSeparator;

  /**
   * The same object that getRoot() returns; bind does no separate lookup for it.
   */
  @NonNull
  public final LinearLayout metroDesign;

  @NonNull
  public final IranSansRegularTextView phoneHintTv;

  @NonNull
  public final IranSansMediumTextView resendCodeAuthTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final IranSansRegularButton sendPhoneAuthTv;

  @NonNull
  public final IranSansRegularTextView timerAuthTv;

  @NonNull
  public final LinearLayout timerBoxAuth;

  private AuthFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull IranSansEditText authInputPhoneEt, @NonNull IranSansEditText codeAuthEt,
      @NonNull LinearLayout codeBoxAuth, @NonNull CountryCodePicker countryCodePickerRl,
      @NonNull ToolbarPublicBinding header, @NonNull IranSansLightTextView headerLoginDialogTv,
      @NonNull View itemNewsListViewFirstSeparator, @NonNull LinearLayout metroDesign,
      @NonNull IranSansRegularTextView phoneHintTv, @NonNull IranSansMediumTextView resendCodeAuthTv,
      @NonNull ScrollView scrollView, @NonNull IranSansRegularButton sendPhoneAuthTv,
      @NonNull IranSansRegularTextView timerAuthTv, @NonNull LinearLayout timerBoxAuth) {
    this.rootView = rootView;
    this.authInputPhoneEt = authInputPhoneEt;
    this.codeAuthEt = codeAuthEt;
    this.codeBoxAuth = codeBoxAuth;
    this.countryCodePickerRl = countryCodePickerRl;
    this.header = header;
    this.headerLoginDialogTv = headerLoginDialogTv;
    this.itemNewsListViewFirstSeparator = itemNewsListViewFirstSeparator;
    this.metroDesign = metroDesign;
    this.phoneHintTv = phoneHintTv;
    this.resendCodeAuthTv = resendCodeAuthTv;
    this.scrollView = scrollView;
    this.sendPhoneAuthTv = sendPhoneAuthTv;
    this.timerAuthTv = timerAuthTv;
    this.timerBoxAuth = timerBoxAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to resolve against until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, which bind
    // needs. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.auth_fragment, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.auth_input_phone_et;
      IranSansEditText authInputPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (authInputPhoneEt == null) {
        break missingId;
      }

      id = R.id.code_auth_et;
      IranSansEditText codeAuthEt = ViewBindings.findChildViewById(rootView, id);
      if (codeAuthEt == null) {
        break missingId;
      }

      id = R.id.code_box_auth;
      LinearLayout codeBoxAuth = ViewBindings.findChildViewById(rootView, id);
      if (codeBoxAuth == null) {
        break missingId;
      }

      id = R.id.country_code_picker_rl;
      CountryCodePicker countryCodePickerRl = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePickerRl == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header happens here, so any checks ToolbarPublicBinding.bind makes run before
      // the lookups below.
      ToolbarPublicBinding binding_header = ToolbarPublicBinding.bind(header);

      id = R.id.header_login_dialog_tv;
      IranSansLightTextView headerLoginDialogTv = ViewBindings.findChildViewById(rootView, id);
      if (headerLoginDialogTv == null) {
        break missingId;
      }

      id = R.id.itemNewsListViewFirstSeparator;
      View itemNewsListViewFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemNewsListViewFirstSeparator == null) {
        break missingId;
      }

      // No lookup is done here; the root is cast, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-id error.
      LinearLayout metroDesign = (LinearLayout) rootView;

      id = R.id.phone_hint_tv;
      IranSansRegularTextView phoneHintTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneHintTv == null) {
        break missingId;
      }

      id = R.id.resend_code_auth_tv;
      IranSansMediumTextView resendCodeAuthTv = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeAuthTv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_phone_auth_tv;
      IranSansRegularButton sendPhoneAuthTv = ViewBindings.findChildViewById(rootView, id);
      if (sendPhoneAuthTv == null) {
        break missingId;
      }

      id = R.id.timer_auth_tv;
      IranSansRegularTextView timerAuthTv = ViewBindings.findChildViewById(rootView, id);
      if (timerAuthTv == null) {
        break missingId;
      }

      id = R.id.timer_box_auth;
      LinearLayout timerBoxAuth = ViewBindings.findChildViewById(rootView, id);
      if (timerBoxAuth == null) {
        break missingId;
      }

      return new AuthFragmentBinding((LinearLayout) rootView, authInputPhoneEt, codeAuthEt,
          codeBoxAuth, countryCodePickerRl, binding_header, headerLoginDialogTv,
          itemNewsListViewFirstSeparator, metroDesign, phoneHintTv, resendCodeAuthTv, scrollView,
          sendPhoneAuthTv, timerAuthTv, timerBoxAuth);
    }
    // Reached only through a break, and getResourceName turns the int id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
