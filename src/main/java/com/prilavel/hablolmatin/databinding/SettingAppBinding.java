/*
 * Binds the setting_app layout, a LinearLayout root with eleven required children found by id: one
 * CheckBoxCustom, one RelativeLayout, three LinearLayouts and six IranSansLightTextViews. inflate
 * builds the tree and passes the root to bind. bind resolves every child id in a fixed order and
 * only then constructs the binding, so a returned instance has every field filled. Callers read
 * the views through the public fields and the root through getRoot.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customcheckbox.CheckBoxCustom;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class SettingAppBinding implements ViewBinding {
  /**
   * Unlike the view fields this is private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three fields bound from the SettingApp_LightDisplay ids keep the capital S of those ids,
   * unlike the fields bound from the lower-case setting_app_ ids.
   */
  @NonNull
  public final CheckBoxCustom SettingAppLightDisplayCb;

  @NonNull
  public final RelativeLayout SettingAppLightDisplayRl;

  @NonNull
  public final IranSansLightTextView SettingAppLightDisplayTv;

  @NonNull
  public final LinearLayout settingAppChangeVersionLl;

  @NonNull
  public final IranSansLightTextView settingAppChangeVersionTv;

  @NonNull
  public final IranSansLightTextView settingAppCheckDataDetailsTv;

  @NonNull
  public final LinearLayout settingAppCheckDataLl;

  @NonNull
  public final IranSansLightTextView settingAppCheckDataTv;

  @NonNull
  public final IranSansLightTextView settingAppContentPathDetailsTv;

  @NonNull
  public final LinearLayout settingAppContentPathLl;

  @NonNull
  public final IranSansLightTextView settingAppContentPathTv;

  /**
   * Only bind calls this, after all eleven lookups succeed. Most parameters share a type, so a
   * swapped argument in bind would still compile; the order there must match this list.
   */
  private SettingAppBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxCustom SettingAppLightDisplayCb,
      @NonNull RelativeLayout SettingAppLightDisplayRl,
      @NonNull IranSansLightTextView SettingAppLightDisplayTv,
      @NonNull LinearLayout settingAppChangeVersionLl,
      @NonNull IranSansLightTextView settingAppChangeVersionTv,
      @NonNull IranSansLightTextView settingAppCheckDataDetailsTv,
      @NonNull LinearLayout settingAppCheckDataLl, @NonNull IranSansLightTextView settingAppCheckDataTv,
      @NonNull IranSansLightTextView settingAppContentPathDetailsTv,
      @NonNull LinearLayout settingAppContentPathLl,
      @NonNull IranSansLightTextView settingAppContentPathTv) {
    this.rootView = rootView;
    this.SettingAppLightDisplayCb = SettingAppLightDisplayCb;
    this.SettingAppLightDisplayRl = SettingAppLightDisplayRl;
    this.SettingAppLightDisplayTv = SettingAppLightDisplayTv;
    this.settingAppChangeVersionLl = settingAppChangeVersionLl;
    this.settingAppChangeVersionTv = settingAppChangeVersionTv;
    this.settingAppCheckDataDetailsTv = settingAppCheckDataDetailsTv;
    this.settingAppCheckDataLl = settingAppCheckDataLl;
    this.settingAppCheckDataTv = settingAppCheckDataTv;
    this.settingAppContentPathDetailsTv = settingAppContentPathDetailsTv;
    this.settingAppContentPathLl = settingAppContentPathLl;
    this.settingAppContentPathTv = settingAppContentPathTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only shapes the root's layout
    // params here, and attaching happens through addView just below.
    View root = inflater.inflate(R.layout.setting_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still naming that view, so the throw below reports the
    // first missing one in this order, and later ids are never searched. For example, with the
    // three LightDisplay views present but setting_app_change_version_ll absent, the message names
    // that id.
    missingId: {
      id = R.id.SettingApp_LightDisplay_cb;
      CheckBoxCustom SettingAppLightDisplayCb = ViewBindings.findChildViewById(rootView, id);
      if (SettingAppLightDisplayCb == null) {
        break missingId;
      }

      id = R.id.SettingApp_LightDisplay_rl;
      RelativeLayout SettingAppLightDisplayRl = ViewBindings.findChildViewById(rootView, id);
      if (SettingAppLightDisplayRl == null) {
        break missingId;
      }

      id = R.id.SettingApp_LightDisplay_tv;
      IranSansLightTextView SettingAppLightDisplayTv = ViewBindings.findChildViewById(rootView, id);
      if (SettingAppLightDisplayTv == null) {
        break missingId;
      }

      id = R.id.setting_app_change_version_ll;
      LinearLayout settingAppChangeVersionLl = ViewBindings.findChildViewById(rootView, id);
      if (settingAppChangeVersionLl == null) {
        break missingId;
      }

      id = R.id.setting_app_change_version_tv;
      IranSansLightTextView settingAppChangeVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAppChangeVersionTv == null) {
        break missingId;
      }

      id = R.id.setting_app_check_data_details_tv;
      IranSansLightTextView settingAppCheckDataDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAppCheckDataDetailsTv == null) {
        break missingId;
      }

      id = R.id.setting_app_check_data_ll;
      LinearLayout settingAppCheckDataLl = ViewBindings.findChildViewById(rootView, id);
      if (settingAppCheckDataLl == null) {
        break missingId;
      }

      id = R.id.setting_app_check_data_tv;
      IranSansLightTextView settingAppCheckDataTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAppCheckDataTv == null) {
        break missingId;
      }

      id = R.id.setting_app_content_path_details_tv;
      IranSansLightTextView settingAppContentPathDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAppContentPathDetailsTv == null) {
        break missingId;
      }

      id = R.id.setting_app_content_path_ll;
      LinearLayout settingAppContentPathLl = ViewBindings.findChildViewById(rootView, id);
      if (settingAppContentPathLl == null) {
        break missingId;
      }

      id = R.id.setting_app_content_path_tv;
      IranSansLightTextView settingAppContentPathTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAppContentPathTv == null) {
        break missingId;
      }

      // No field here aliases the root; it is cast to LinearLayout only for the constructor, and a
      // root of another type throws ClassCastException here after all lookups have run.
      return new SettingAppBinding((LinearLayout) rootView, SettingAppLightDisplayCb,
          SettingAppLightDisplayRl, SettingAppLightDisplayTv, settingAppChangeVersionLl,
          settingAppChangeVersionTv, settingAppCheckDataDetailsTv, settingAppCheckDataLl,
          settingAppCheckDataTv, settingAppContentPathDetailsTv, settingAppContentPathLl,
          settingAppContentPathTv);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
