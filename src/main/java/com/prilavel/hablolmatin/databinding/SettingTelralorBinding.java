/*
 * Gives typed access to the views of a settings screen layout. The two inflate overloads build the
 * view tree and hand its root to bind. bind looks up each required child by ID and builds the
 * binding only after every lookup succeeds. The root is cast to LinearLayout and returned by
 * getRoot, and the thirteen child views become public final fields that callers read directly.
 * Instances hold no state beyond the views they were built from, and the only call order is that
 * bind needs an already inflated tree.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customcheckbox.CheckBoxCustom;
import com.prilavel.hablolmatin.R;

/**
 * View binding for R.layout.setting_telralor. Every field is non-null after bind, because bind throws
 * rather than return a binding with a missing view.
 */
public final class SettingTelralorBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to LinearLayout; it is reachable only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingTelralorDisplayQuranDetailsTv;

  @NonNull
  public final LinearLayout settingTelralorDisplayQuranLl;

  @NonNull
  public final TextView settingTelralorDisplayQuranTv;

  /**
   * findChildViewById is generic, so the cast to CheckBoxCustom happens at the assignment in bind.
   * A view of another class under this ID fails there with a ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  public final CheckBoxCustom settingTelralorNotifyForNewGroupCb;

  @NonNull
  public final RelativeLayout settingTelralorNotifyForNewGroupRl;

  @NonNull
  public final TextView settingTelralorNotifyForNewGroupTv;

  @NonNull
  public final TextView settingTelralorPlaySoundDetailsTv;

  @NonNull
  public final LinearLayout settingTelralorPlaySoundLl;

  @NonNull
  public final TextView settingTelralorPlaySoundTv;

  @NonNull
  public final TextView settingTelralorPrivateTelralorTitleTv;

  @NonNull
  public final TextView settingTelralorSetAccountDetailsTv;

  @NonNull
  public final LinearLayout settingTelralorSetAccountLl;

  @NonNull
  public final TextView settingTelralorSetAccountTv;

  /**
   * Private so that bind is the only way to create an instance, which is how every field comes to
   * have passed a null check.
   */
  private SettingTelralorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingTelralorDisplayQuranDetailsTv,
      @NonNull LinearLayout settingTelralorDisplayQuranLl,
      @NonNull TextView settingTelralorDisplayQuranTv,
      @NonNull CheckBoxCustom settingTelralorNotifyForNewGroupCb,
      @NonNull RelativeLayout settingTelralorNotifyForNewGroupRl,
      @NonNull TextView settingTelralorNotifyForNewGroupTv,
      @NonNull TextView settingTelralorPlaySoundDetailsTv,
      @NonNull LinearLayout settingTelralorPlaySoundLl, @NonNull TextView settingTelralorPlaySoundTv,
      @NonNull TextView settingTelralorPrivateTelralorTitleTv,
      @NonNull TextView settingTelralorSetAccountDetailsTv,
      @NonNull LinearLayout settingTelralorSetAccountLl, @NonNull TextView settingTelralorSetAccountTv) {
    this.rootView = rootView;
    this.settingTelralorDisplayQuranDetailsTv = settingTelralorDisplayQuranDetailsTv;
    this.settingTelralorDisplayQuranLl = settingTelralorDisplayQuranLl;
    this.settingTelralorDisplayQuranTv = settingTelralorDisplayQuranTv;
    this.settingTelralorNotifyForNewGroupCb = settingTelralorNotifyForNewGroupCb;
    this.settingTelralorNotifyForNewGroupRl = settingTelralorNotifyForNewGroupRl;
    this.settingTelralorNotifyForNewGroupTv = settingTelralorNotifyForNewGroupTv;
    this.settingTelralorPlaySoundDetailsTv = settingTelralorPlaySoundDetailsTv;
    this.settingTelralorPlaySoundLl = settingTelralorPlaySoundLl;
    this.settingTelralorPlaySoundTv = settingTelralorPlaySoundTv;
    this.settingTelralorPrivateTelralorTitleTv = settingTelralorPrivateTelralorTitleTv;
    this.settingTelralorSetAccountDetailsTv = settingTelralorSetAccountDetailsTv;
    this.settingTelralorSetAccountLl = settingTelralorSetAccountLl;
    this.settingTelralorSetAccountTv = settingTelralorSetAccountTv;
  }

  /**
   * Returns the same view bind received, so a fragment or activity can use it as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout params from a container
   * and stays detached.
   */
  @NonNull
  public static SettingTelralorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingTelralorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater returns the parent rather
    // than the layout root when attaching. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.setting_telralor, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    // The view is added before bind runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTelralorBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed, which the error message needs.
    int id;
    // Every failed lookup breaks straight to the throw below, and a full success returns from
    // inside the block. The lookups run in this fixed order and stop at the first missing view, so
    // later IDs are never checked.
    missingId: {
      id = R.id.setting_telralor_display_quran_details_tv;
      TextView settingTelralorDisplayQuranDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTelralorDisplayQuranDetailsTv == null) {
        break missingId;
      }

      id = R.id.setting_telralor_display_quran_ll;
      LinearLayout settingTelralorDisplayQuranLl = ViewBindings.findChildViewById(rootView, id);
      if (settingTelralorDisplayQuranLl == null) {
        break missingId;
      }

      id = R.id.setting_telralor_display_quran_tv;
      TextView settingTelralorDisplayQuranTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTelralorDisplayQuranTv == null) {
        break missingId;
      }

      id = R.id.setting_telralor_notify_for_new_group_cb;
      CheckBoxCustom settingTelralorNotifyForNewGroupCb = ViewBindings.findChildViewById(rootView, id);
      if (settingTelralorNotifyForNewGroupCb == null) {
        break missingId;
      }

      id = R.id.setting_telralor_notify_for_new_group_rl;
      RelativeLayout settingTelralorNotifyForNewGroupRl = ViewBindings.findChildViewById(rootView, id);
      if (settingTelralorNotifyForNewGroupRl == null) {
        break missingId;
      }

      id = R.id.setting_telralor_notify_for_new_group_tv;
      TextView settingTelralorNotifyForNewGroupTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTelralorNotifyForNewGroupTv == null) {
        break missingId;
      }

      id = R.id.setting_telralor_play_sound_details_tv;
      TextView settingTelralorPlaySoundDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTelralorPlaySoundDetailsTv == null) {
        break missingId;
      }

      id = R.id.setting_telralor_play_sound_ll;
      LinearLayout settingTelralorPlaySoundLl = ViewBindings.findChildViewById(rootView, id);
      if (settingTelralorPlaySoundLl == null) {
        break missingId;
      }

      id = R.id.setting_telralor_play_sound_tv;
      TextView settingTelralorPlaySoundTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTelralorPlaySoundTv == null) {
        break missingId;
      }

      id = R.id.setting_telralor_private_telralor_title_tv;
      TextView settingTelralorPrivateTelralorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTelralorPrivateTelralorTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_telralor_set_account_details_tv;
      TextView settingTelralorSetAccountDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTelralorSetAccountDetailsTv == null) {
        break missingId;
      }

      id = R.id.setting_telralor_set_account_ll;
      LinearLayout settingTelralorSetAccountLl = ViewBindings.findChildViewById(rootView, id);
      if (settingTelralorSetAccountLl == null) {
        break missingId;
      }

      id = R.id.setting_telralor_set_account_tv;
      TextView settingTelralorSetAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTelralorSetAccountTv == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups succeed. A root that is not a LinearLayout
      // therefore passes the child checks and then fails with a ClassCastException.
      return new SettingTelralorBinding((LinearLayout) rootView, settingTelralorDisplayQuranDetailsTv,
          settingTelralorDisplayQuranLl, settingTelralorDisplayQuranTv, settingTelralorNotifyForNewGroupCb,
          settingTelralorNotifyForNewGroupRl, settingTelralorNotifyForNewGroupTv,
          settingTelralorPlaySoundDetailsTv, settingTelralorPlaySoundLl, settingTelralorPlaySoundTv,
          settingTelralorPrivateTelralorTitleTv, settingTelralorSetAccountDetailsTv,
          settingTelralorSetAccountLl, settingTelralorSetAccountTv);
    }
    // Resources.getResourceName yields the package:type/entry form. For example, if only the
    // play-sound title is absent, the message ends in id/setting_telralor_play_sound_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException, not a checked exception, so callers of inflate or bind need
    // no try block. A mismatched layout surfaces at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
