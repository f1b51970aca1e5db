/*
 * Binds the setting_play_sound layout to typed view references. inflate builds the view tree from
 * R.layout.setting_play_sound and passes its root to bind. bind looks up 29 child views by their
 * R.id values and, only when every one is found, hands them with the root to the private
 * constructor. Callers then read the views from final fields instead of repeating findViewById. A
 * caller that already holds an inflated view can call bind directly. If any id is missing, bind
 * throws at the first gap, so a partly filled instance is never returned.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

/**
 * Implements ViewBinding so code written against any binding can call getRoot. The class is final
 * and its constructor private, so instances come only from bind.
 */
public final class SettingPlaySoundBinding implements ViewBinding {
  /**
   * Root of the bound tree. It must be a LinearLayout because bind casts the view it receives, and
   * callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field from here down is final and set once from a lookup in bind. Each keeps the
   * view found at that time even if the hierarchy changes later. None can be null, because bind
   * throws before construction if a lookup fails.
   */
  @NonNull
  public final LinearLayout settingLayMixturePlaySoundLl;

  @NonNull
  public final IranSansLightTextView settingPSoundSelectGhariTv;

  @NonNull
  public final LinearLayout settingPlayAlgorithmPlaySoundLl;

  @NonNull
  public final IranSansLightTextView settingPlayAlgorithmPlaySoundTv;

  @NonNull
  public final LinearLayout settingPlayAyehRepeatNumberLl;

  @NonNull
  public final ConstraintLayout settingPlayAyehRepeatRl;

  /**
   * Only the reference is held. The binding attaches no listener, so reading or setting the
   * checked state is left to calling code.
   */
  @NonNull
  public final SwitchCompat settingPlayAyehRepeatTb;

  @NonNull
  public final IranSansLightTextView settingPlayAyehRepeatTv;

  @NonNull
  public final IranSansLightTextView settingPlayAyehRepeatTv1;

  @NonNull
  public final IranSansLightTextView settingPlayDetailSStatePlaySoundTv;

  @NonNull
  public final IranSansLightTextView settingPlayDetailsAlgorithmPlaySoundTv;

  @NonNull
  public final IranSansLightTextView settingPlayDetailsAyehRepeatTv;

  @NonNull
  public final IranSansLightTextView settingPlayDetailsMixturePlaySoundTv;

  @NonNull
  public final IranSansLightTextView settingPlayDetailsSelectGhariTv;

  @NonNull
  public final IranSansLightTextView settingPlayDetailsSelectTranslateSoundTv;

  @NonNull
  public final IranSansLightTextView settingPlayMixturePlaySoundSoundTv;

  @NonNull
  public final ConstraintLayout settingPlayNotificationPlayerRl;

  @NonNull
  public final SwitchCompat settingPlayNotificationPlayerTb;

  @NonNull
  public final IranSansLightTextView settingPlayNotificationPlayerTv;

  @NonNull
  public final LinearLayout settingPlaySelectGhariLl;

  @NonNull
  public final LinearLayout settingPlaySelectTranslateSoundLl;

  @NonNull
  public final IranSansLightTextView settingPlaySelectTranslateSoundTv;

  /**
   * The binding sets no range, progress or listener on this SeekBar, so those come from the layout
   * and the calling code.
   */
  @NonNull
  public final SeekBar settingPlaySetSoundVolumeSk;

  @NonNull
  public final IranSansLightTextView settingPlayShowSoundVolumeTv;

  @NonNull
  public final LinearLayout settingPlayStatePlaySoundLl;

  @NonNull
  public final IranSansLightTextView settingPlayStatePlaySoundTv;

  /**
   * This is the only field typed IranSansMediumTextView; every other text field is
   * IranSansLightTextView. The view under setting_play_title_tv must therefore be of a compatible
   * class.
   */
  @NonNull
  public final IranSansMediumTextView settingPlayTitleTv;

  @NonNull
  public final LinearLayout settingPlayVolumeLl;

  @NonNull
  public final IranSansLightTextView settingPlayVolumeTv;

  /**
   * Takes the root followed by the 29 child views, in the same order as the fields. bind calls it
   * positionally, so adding a view means changing the parameter list, the assignments and the
   * argument list at the end of bind together.
   */
  private SettingPlaySoundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingLayMixturePlaySoundLl,
      @NonNull IranSansLightTextView settingPSoundSelectGhariTv,
      @NonNull LinearLayout settingPlayAlgorithmPlaySoundLl,
      @NonNull IranSansLightTextView settingPlayAlgorithmPlaySoundTv,
      @NonNull LinearLayout settingPlayAyehRepeatNumberLl,
      @NonNull ConstraintLayout settingPlayAyehRepeatRl,
      @NonNull SwitchCompat settingPlayAyehRepeatTb,
      @NonNull IranSansLightTextView settingPlayAyehRepeatTv,
      @NonNull IranSansLightTextView settingPlayAyehRepeatTv1,
      @NonNull IranSansLightTextView settingPlayDetailSStatePlaySoundTv,
      @NonNull IranSansLightTextView settingPlayDetailsAlgorithmPlaySoundTv,
      @NonNull IranSansLightTextView settingPlayDetailsAyehRepeatTv,
      @NonNull IranSansLightTextView settingPlayDetailsMixturePlaySoundTv,
      @NonNull IranSansLightTextView settingPlayDetailsSelectGhariTv,
      @NonNull IranSansLightTextView settingPlayDetailsSelectTranslateSoundTv,
      @NonNull IranSansLightTextView settingPlayMixturePlaySoundSoundTv,
      @NonNull ConstraintLayout settingPlayNotificationPlayerRl,
      @NonNull SwitchCompat settingPlayNotificationPlayerTb,
      @NonNull IranSansLightTextView settingPlayNotificationPlayerTv,
      @NonNull LinearLayout settingPlaySelectGhariLl,
      @NonNull LinearLayout settingPlaySelectTranslateSoundLl,
      @NonNull IranSansLightTextView settingPlaySelectTranslateSoundTv,
      @NonNull SeekBar settingPlaySetSoundVolumeSk,
      @NonNull IranSansLightTextView settingPlayShowSoundVolumeTv,
      @NonNull LinearLayout settingPlayStatePlaySoundLl,
      @NonNull IranSansLightTextView settingPlayStatePlaySoundTv,
      @NonNull IranSansMediumTextView settingPlayTitleTv, @NonNull LinearLayout settingPlayVolumeLl,
      @NonNull IranSansLightTextView settingPlayVolumeTv) {
    // Plain assignments with no checks. bind, the only caller, has already ensured that every
    // argument is non-null.
    this.rootView = rootView;
    this.settingLayMixturePlaySoundLl = settingLayMixturePlaySoundLl;
    this.settingPSoundSelectGhariTv = settingPSoundSelectGhariTv;
    this.settingPlayAlgorithmPlaySoundLl = settingPlayAlgorithmPlaySoundLl;
    this.settingPlayAlgorithmPlaySoundTv = settingPlayAlgorithmPlaySoundTv;
    this.settingPlayAyehRepeatNumberLl = settingPlayAyehRepeatNumberLl;
    this.settingPlayAyehRepeatRl = settingPlayAyehRepeatRl;
    this.settingPlayAyehRepeatTb = settingPlayAyehRepeatTb;
    this.settingPlayAyehRepeatTv = settingPlayAyehRepeatTv;
    this.settingPlayAyehRepeatTv1 = settingPlayAyehRepeatTv1;
    this.settingPlayDetailSStatePlaySoundTv = settingPlayDetailSStatePlaySoundTv;
    this.settingPlayDetailsAlgorithmPlaySoundTv = settingPlayDetailsAlgorithmPlaySoundTv;
    this.settingPlayDetailsAyehRepeatTv = settingPlayDetailsAyehRepeatTv;
    this.settingPlayDetailsMixturePlaySoundTv = settingPlayDetailsMixturePlaySoundTv;
    this.settingPlayDetailsSelectGhariTv = settingPlayDetailsSelectGhariTv;
    this.settingPlayDetailsSelectTranslateSoundTv = settingPlayDetailsSelectTranslateSoundTv;
    this.settingPlayMixturePlaySoundSoundTv = settingPlayMixturePlaySoundSoundTv;
    this.settingPlayNotificationPlayerRl = settingPlayNotificationPlayerRl;
    this.settingPlayNotificationPlayerTb = settingPlayNotificationPlayerTb;
    this.settingPlayNotificationPlayerTv = settingPlayNotificationPlayerTv;
    this.settingPlaySelectGhariLl = settingPlaySelectGhariLl;
    this.settingPlaySelectTranslateSoundLl = settingPlaySelectTranslateSoundLl;
    this.settingPlaySelectTranslateSoundTv = settingPlaySelectTranslateSoundTv;
    this.settingPlaySetSoundVolumeSk = settingPlaySetSoundVolumeSk;
    this.settingPlayShowSoundVolumeTv = settingPlayShowSoundVolumeTv;
    this.settingPlayStatePlaySoundLl = settingPlayStatePlaySoundLl;
    this.settingPlayStatePlaySoundTv = settingPlayStatePlaySoundTv;
    this.settingPlayTitleTv = settingPlayTitleTv;
    this.settingPlayVolumeLl = settingPlayVolumeLl;
    this.settingPlayVolumeTv = settingPlayVolumeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind on every call. After inflate, this is
    // the layout's own top view, not the parent.
    return rootView;
  }

  @NonNull
  public static SettingPlaySoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no parent to resolve against. The
    // caller must also attach the returned root itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPlaySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the layout's root, and bind needs the
    // root. The parent is still passed so that the root gets layout params generated by it.
    View root = inflater.inflate(R.layout.setting_play_sound, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation gives the same attachment as inflating with
      // attachToRoot true. It also keeps root pointing at the inflated view rather than at the
      // parent.
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view that is already inflated, such as one from an include or a list item.
   * rootView must be a LinearLayout containing all 29 ids, or the call throws.
   */
  @NonNull
  public static SettingPlaySoundBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id that was
    // being looked up. The error message below reports that id.
    int id;
    // The labeled block is a single exit for failures: each lookup breaks out on the first null,
    // and only falling through all 29 checks reaches the return. The lookup order decides which id
    // is reported when several are absent. For example, if both setting_play_title_tv and
    // setting_play_volume_tv are missing, the title id is reported because it is checked first.
    missingId: {
      id = R.id.setting_lay_mixture_play_sound_ll;
      // findChildViewById returns a generic type inferred from the variable. A view of an
      // incompatible class under this id therefore fails with ClassCastException at this
      // assignment instead of reaching the null check.
      LinearLayout settingLayMixturePlaySoundLl = ViewBindings.findChildViewById(rootView, id);
      if (settingLayMixturePlaySoundLl == null) {
        break missingId;
      }

      id = R.id.setting_p_sound_select_ghari_tv;
      IranSansLightTextView settingPSoundSelectGhariTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPSoundSelectGhariTv == null) {
        break missingId;
      }

      id = R.id.setting_play_algorithm_play_sound_ll;
      LinearLayout settingPlayAlgorithmPlaySoundLl = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayAlgorithmPlaySoundLl == null) {
        break missingId;
      }

      id = R.id.setting_play_algorithm_play_sound_tv;
      IranSansLightTextView settingPlayAlgorithmPlaySoundTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayAlgorithmPlaySoundTv == null) {
        break missingId;
      }

      id = R.id.setting_play_ayeh_repeat_number_ll;
      LinearLayout settingPlayAyehRepeatNumberLl = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayAyehRepeatNumberLl == null) {
        break missingId;
      }

      id = R.id.setting_play_ayeh_repeat_rl;
      // Only the id is searched for under rootView, and bind does not check which container a view
      // sits in. Moving a view between rows in the layout needs no change here.
      ConstraintLayout settingPlayAyehRepeatRl = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayAyehRepeatRl == null) {
        break missingId;
      }

      id = R.id.setting_play_ayeh_repeat_tb;
      SwitchCompat settingPlayAyehRepeatTb = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayAyehRepeatTb == null) {
        break missingId;
      }

      id = R.id.setting_play_ayeh_repeat_tv;
      IranSansLightTextView settingPlayAyehRepeatTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayAyehRepeatTv == null) {
        break missingId;
      }

      // Tv and Tv1 are distinct ids, and both must exist. Swapping them in the layout would swap
      // which view each field refers to without any error.
      id = R.id.setting_play_ayeh_repeat_tv1;
      IranSansLightTextView settingPlayAyehRepeatTv1 = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayAyehRepeatTv1 == null) {
        break missingId;
      }

      id = R.id.setting_play_detail_s_state_play_sound_tv;
      IranSansLightTextView settingPlayDetailSStatePlaySoundTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayDetailSStatePlaySoundTv == null) {
        break missingId;
      }

      id = R.id.setting_play_details_algorithm_play_sound_tv;
      IranSansLightTextView settingPlayDetailsAlgorithmPlaySoundTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayDetailsAlgorithmPlaySoundTv == null) {
        break missingId;
      }

      id = R.id.setting_play_details_ayeh_repeat_tv;
      IranSansLightTextView settingPlayDetailsAyehRepeatTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayDetailsAyehRepeatTv == null) {
        break missingId;
      }

      id = R.id.setting_play_details_mixture_play_sound_tv;
      IranSansLightTextView settingPlayDetailsMixturePlaySoundTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayDetailsMixturePlaySoundTv == null) {
        break missingId;
      }

      id = R.id.setting_play_details_select_ghari_tv;
      IranSansLightTextView settingPlayDetailsSelectGhariTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayDetailsSelectGhariTv == null) {
        break missingId;
      }

      id = R.id.setting_play_details_select_translate_sound_tv;
      IranSansLightTextView settingPlayDetailsSelectTranslateSoundTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayDetailsSelectTranslateSoundTv == null) {
        break missingId;
      }

      id = R.id.setting_play_mixture_play_sound_sound_tv;
      IranSansLightTextView settingPlayMixturePlaySoundSoundTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayMixturePlaySoundSoundTv == null) {
        break missingId;
      }

      id = R.id.setting_play_notification_player_rl;
      ConstraintLayout settingPlayNotificationPlayerRl = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayNotificationPlayerRl == null) {
        break missingId;
      }

      id = R.id.setting_play_notification_player_tb;
      SwitchCompat settingPlayNotificationPlayerTb = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayNotificationPlayerTb == null) {
        break missingId;
      }

      id = R.id.setting_play_notification_player_tv;
      IranSansLightTextView settingPlayNotificationPlayerTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayNotificationPlayerTv == null) {
        break missingId;
      }

      id = R.id.setting_play_select_ghari_ll;
      LinearLayout settingPlaySelectGhariLl = ViewBindings.findChildViewById(rootView, id);
      if (settingPlaySelectGhariLl == null) {
        break missingId;
      }

      id = R.id.setting_play_select_translate_sound_ll;
      LinearLayout settingPlaySelectTranslateSoundLl = ViewBindings.findChildViewById(rootView, id);
      if (settingPlaySelectTranslateSoundLl == null) {
        break missingId;
      }

      id = R.id.setting_play_select_translate_sound_tv;
      IranSansLightTextView settingPlaySelectTranslateSoundTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlaySelectTranslateSoundTv == null) {
        break missingId;
      }

      // A null result means the id is absent from this tree, not that the view is hidden. A view
      // with visibility GONE is still found by id.
      id = R.id.setting_play_set_sound_volume_sk;
      SeekBar settingPlaySetSoundVolumeSk = ViewBindings.findChildViewById(rootView, id);
      if (settingPlaySetSoundVolumeSk == null) {
        break missingId;
      }

      id = R.id.setting_play_show_sound_volume_tv;
      IranSansLightTextView settingPlayShowSoundVolumeTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayShowSoundVolumeTv == null) {
        break missingId;
      }

      id = R.id.setting_play_state_play_sound_ll;
      LinearLayout settingPlayStatePlaySoundLl = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayStatePlaySoundLl == null) {
        break missingId;
      }

      id = R.id.setting_play_state_play_sound_tv;
      IranSansLightTextView settingPlayStatePlaySoundTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayStatePlaySoundTv == null) {
        break missingId;
      }

      id = R.id.setting_play_title_tv;
      IranSansMediumTextView settingPlayTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_play_volume_ll;
      LinearLayout settingPlayVolumeLl = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayVolumeLl == null) {
        break missingId;
      }

      // This is the last lookup. Passing its check means every argument handed to the constructor
      // below is non-null.
      id = R.id.setting_play_volume_tv;
      IranSansLightTextView settingPlayVolumeTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayVolumeTv == null) {
        break missingId;
      }

      // The null tests above do not check this cast to LinearLayout. A root of another type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new SettingPlaySoundBinding((LinearLayout) rootView, settingLayMixturePlaySoundLl,
          settingPSoundSelectGhariTv, settingPlayAlgorithmPlaySoundLl, settingPlayAlgorithmPlaySoundTv,
          settingPlayAyehRepeatNumberLl, settingPlayAyehRepeatRl, settingPlayAyehRepeatTb,
          settingPlayAyehRepeatTv, settingPlayAyehRepeatTv1, settingPlayDetailSStatePlaySoundTv,
          settingPlayDetailsAlgorithmPlaySoundTv, settingPlayDetailsAyehRepeatTv,
          settingPlayDetailsMixturePlaySoundTv, settingPlayDetailsSelectGhariTv,
          settingPlayDetailsSelectTranslateSoundTv, settingPlayMixturePlaySoundSoundTv,
          settingPlayNotificationPlayerRl, settingPlayNotificationPlayerTb, settingPlayNotificationPlayerTv,
          settingPlaySelectGhariLl, settingPlaySelectTranslateSoundLl, settingPlaySelectTranslateSoundTv,
          settingPlaySetSoundVolumeSk, settingPlayShowSoundVolumeTv, settingPlayStatePlaySoundLl,
          settingPlayStatePlaySoundTv, settingPlayTitleTv, settingPlayVolumeLl, settingPlayVolumeTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name. For example, a missing volume SeekBar yields a message ending in
    // id/setting_play_set_sound_volume_sk.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, which keeps the @NonNull return
    // contract. A caller passing a view inflated from a layout without these ids fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
