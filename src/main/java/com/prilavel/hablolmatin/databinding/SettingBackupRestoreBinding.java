/*
 * Binds the setting_backup_restore layout, whose LinearLayout root holds sixteen required children
 * found by id: eight IranSansLightTextViews, three FontIconTextViews and five LinearLayouts.
 * inflate builds the tree and passes the root to bind. bind finds each child in a fixed order,
 * also stores the root itself as settingAlarmEventLlRoot, and only then calls the private
 * constructor. A missing child stops bind with a NullPointerException naming it, and a root that
 * is not a LinearLayout fails the cast.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class SettingBackupRestoreBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; the public settingAlarmEventLlRoot field refers to this
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IranSansLightTextView VoiceWarningDetailsTv;

  @NonNull
  public final IranSansLightTextView VoiceWarningTv;

  @NonNull
  public final FontIconTextView WarningEventOnIv;

  /**
   * Not a child: bind assigns the root view here, so this field and getRoot are one object.
   */
  @NonNull
  public final LinearLayout settingAlarmEventLlRoot;

  /**
   * Declared as LinearLayout, as are settingBackupRestoreResetRl and
   * settingBackupRestoreRestoreRl; bind's lookups are typed the same way, so code using these
   * fields works with LinearLayout.
   */
  @NonNull
  public final LinearLayout settingBackupRestoreBackupNowRl;

  @NonNull
  public final IranSansLightTextView settingBackupRestoreBackupTitleTv;

  @NonNull
  public final IranSansLightTextView settingBackupRestoreDetailResetSettingTv;

  @NonNull
  public final LinearLayout settingBackupRestoreLlMainContent;

  @NonNull
  public final FontIconTextView settingBackupRestoreResetIconIv;

  @NonNull
  public final LinearLayout settingBackupRestoreResetRl;

  @NonNull
  public final IranSansLightTextView settingBackupRestoreResetSettingTv;

  @NonNull
  public final IranSansLightTextView settingBackupRestoreRestoreDetailsTv;

  @NonNull
  public final FontIconTextView settingBackupRestoreRestoreIconIv;

  @NonNull
  public final LinearLayout settingBackupRestoreRestoreRl;

  @NonNull
  public final IranSansLightTextView settingBackupRestoreRestoreTitleTv;

  @NonNull
  public final IranSansLightTextView settingBackupRestoreRestoreTv;

  @NonNull
  public final LinearLayout settingManageAppLlResetSetting;

  /**
   * Only bind calls this, once every lookup has succeeded. Several parameters share a type, so a
   * swapped argument there would still compile; the argument order in bind must match this
   * parameter list.
   */
  private SettingBackupRestoreBinding(@NonNull LinearLayout rootView,
      @NonNull IranSansLightTextView VoiceWarningDetailsTv,
      @NonNull IranSansLightTextView VoiceWarningTv, @NonNull FontIconTextView WarningEventOnIv,
      @NonNull LinearLayout settingAlarmEventLlRoot,
      @NonNull LinearLayout settingBackupRestoreBackupNowRl,
      @NonNull IranSansLightTextView settingBackupRestoreBackupTitleTv,
      @NonNull IranSansLightTextView settingBackupRestoreDetailResetSettingTv,
      @NonNull LinearLayout settingBackupRestoreLlMainContent,
      @NonNull FontIconTextView settingBackupRestoreResetIconIv,
      @NonNull LinearLayout settingBackupRestoreResetRl,
      @NonNull IranSansLightTextView settingBackupRestoreResetSettingTv,
      @NonNull IranSansLightTextView settingBackupRestoreRestoreDetailsTv,
      @NonNull FontIconTextView settingBackupRestoreRestoreIconIv,
      @NonNull LinearLayout settingBackupRestoreRestoreRl,
      @NonNull IranSansLightTextView settingBackupRestoreRestoreTitleTv,
      @NonNull IranSansLightTextView settingBackupRestoreRestoreTv,
      @NonNull LinearLayout settingManageAppLlResetSetting) {
    this.rootView = rootView;
    this.VoiceWarningDetailsTv = VoiceWarningDetailsTv;
    this.VoiceWarningTv = VoiceWarningTv;
    this.WarningEventOnIv = WarningEventOnIv;
    this.settingAlarmEventLlRoot = settingAlarmEventLlRoot;
    this.settingBackupRestoreBackupNowRl = settingBackupRestoreBackupNowRl;
    this.settingBackupRestoreBackupTitleTv = settingBackupRestoreBackupTitleTv;
    this.settingBackupRestoreDetailResetSettingTv = settingBackupRestoreDetailResetSettingTv;
    this.settingBackupRestoreLlMainContent = settingBackupRestoreLlMainContent;
    this.settingBackupRestoreResetIconIv = settingBackupRestoreResetIconIv;
    this.settingBackupRestoreResetRl = settingBackupRestoreResetRl;
    this.settingBackupRestoreResetSettingTv = settingBackupRestoreResetSettingTv;
    this.settingBackupRestoreRestoreDetailsTv = settingBackupRestoreRestoreDetailsTv;
    this.settingBackupRestoreRestoreIconIv = settingBackupRestoreRestoreIconIv;
    this.settingBackupRestoreRestoreRl = settingBackupRestoreRestoreRl;
    this.settingBackupRestoreRestoreTitleTv = settingBackupRestoreRestoreTitleTv;
    this.settingBackupRestoreRestoreTv = settingBackupRestoreRestoreTv;
    this.settingManageAppLlResetSetting = settingManageAppLlResetSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root with its LinearLayout type, narrower than the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static SettingBackupRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBackupRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it only supplies layout params
    // for the root. Attachment, when asked for, is done by addView, and the binding wraps the
    // inflated root either way.
    View root = inflater.inflate(R.layout.setting_backup_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBackupRestoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view. The
    // throw after this block reports the first view missing in this order and skips the rest. For
    // example, if the Voice_Warning_details_tv, Voice_Warning_tv and Warning_event_on_iv views
    // exist but setting_backup_restore_backup_now_rl does not, the root cast has already run and
    // the message names that id.
    missingId: {
      id = R.id.Voice_Warning_details_tv;
      IranSansLightTextView VoiceWarningDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (VoiceWarningDetailsTv == null) {
        break missingId;
      }

      id = R.id.Voice_Warning_tv;
      IranSansLightTextView VoiceWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (VoiceWarningTv == null) {
        break missingId;
      }

      id = R.id.Warning_event_on_iv;
      FontIconTextView WarningEventOnIv = ViewBindings.findChildViewById(rootView, id);
      if (WarningEventOnIv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, between the third and fourth lookups; a root that
      // is not a LinearLayout throws ClassCastException here, before the remaining ids are
      // searched.
      LinearLayout settingAlarmEventLlRoot = (LinearLayout) rootView;

      id = R.id.setting_backup_restore_backup_now_rl;
      LinearLayout settingBackupRestoreBackupNowRl = ViewBindings.findChildViewById(rootView, id);
      if (settingBackupRestoreBackupNowRl == null) {
        break missingId;
      }

      id = R.id.setting_backup_restore_backup_title_tv;
      IranSansLightTextView settingBackupRestoreBackupTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingBackupRestoreBackupTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_backup_restore_detail_reset_setting_tv;
      IranSansLightTextView settingBackupRestoreDetailResetSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingBackupRestoreDetailResetSettingTv == null) {
        break missingId;
      }

      id = R.id.setting_backup_restore_ll_main_content;
      LinearLayout settingBackupRestoreLlMainContent = ViewBindings.findChildViewById(rootView, id);
      if (settingBackupRestoreLlMainContent == null) {
        break missingId;
      }

      id = R.id.setting_backup_restore_reset_icon_iv;
      FontIconTextView settingBackupRestoreResetIconIv = ViewBindings.findChildViewById(rootView, id);
      if (settingBackupRestoreResetIconIv == null) {
        break missingId;
      }

      id = R.id.setting_backup_restore_reset_rl;
      LinearLayout settingBackupRestoreResetRl = ViewBindings.findChildViewById(rootView, id);
      if (settingBackupRestoreResetRl == null) {
        break missingId;
      }

      id = R.id.setting_backup_restore_reset_setting_tv;
      IranSansLightTextView settingBackupRestoreResetSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingBackupRestoreResetSettingTv == null) {
        break missingId;
      }

      id = R.id.setting_backup_restore_restore_details_tv;
      IranSansLightTextView settingBackupRestoreRestoreDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingBackupRestoreRestoreDetailsTv == null) {
        break missingId;
      }

      id = R.id.setting_backup_restore_restore_icon_iv;
      FontIconTextView settingBackupRestoreRestoreIconIv = ViewBindings.findChildViewById(rootView, id);
      if (settingBackupRestoreRestoreIconIv == null) {
        break missingId;
      }

      id = R.id.setting_backup_restore_restore_rl;
      LinearLayout settingBackupRestoreRestoreRl = ViewBindings.findChildViewById(rootView, id);
      if (settingBackupRestoreRestoreRl == null) {
        break missingId;
      }

      id = R.id.setting_backup_restore_restore_title_tv;
      IranSansLightTextView settingBackupRestoreRestoreTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingBackupRestoreRestoreTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_backup_restore_restore_tv;
      IranSansLightTextView settingBackupRestoreRestoreTv = ViewBindings.findChildViewById(rootView, id);
      if (settingBackupRestoreRestoreTv == null) {
        break missingId;
      }

      // Last of the sixteen lookups; this id carries a different prefix from the others but is
      // required in the same way.
      id = R.id.setting_manage_app_ll_reset_setting;
      LinearLayout settingManageAppLlResetSetting = ViewBindings.findChildViewById(rootView, id);
      if (settingManageAppLlResetSetting == null) {
        break missingId;
      }

      // The root is cast again for the constructor and also passed as settingAlarmEventLlRoot, so
      // both arguments refer to the same view.
      return new SettingBackupRestoreBinding((LinearLayout) rootView, VoiceWarningDetailsTv,
          VoiceWarningTv, WarningEventOnIv, settingAlarmEventLlRoot, settingBackupRestoreBackupNowRl,
          settingBackupRestoreBackupTitleTv, settingBackupRestoreDetailResetSettingTv,
          settingBackupRestoreLlMainContent, settingBackupRestoreResetIconIv,
          settingBackupRestoreResetRl, settingBackupRestoreResetSettingTv,
          settingBackupRestoreRestoreDetailsTv, settingBackupRestoreRestoreIconIv,
          settingBackupRestoreRestoreRl, settingBackupRestoreRestoreTitleTv, settingBackupRestoreRestoreTv,
          settingManageAppLlResetSetting);
    }
    // Reached only through a break; getResourceName turns the numeric id into the resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
