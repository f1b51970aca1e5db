/*
 * Binds the setting_display layout to 30 typed view references plus its LinearLayout root. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up each child id in
 * a fixed order inside a labeled block. The first lookup that returns null breaks out with its id
 * still stored, and the code after the block turns that id into a resource name and throws
 * NullPointerException. Only when all 30 lookups succeed does bind call the private constructor,
 * so every field of a returned binding refers to a found view.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customcheckbox.CheckBoxCustom;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

/**
 * Instances are immutable because every field is final and set only in the private constructor, so
 * the static inflate and bind methods are the only way to get one.
 */
public final class SettingDisplayBinding implements ViewBinding {
  /**
   * Kept as LinearLayout because bind casts the view it receives to that type; getRoot returns
   * this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null in any binding that bind returns, since bind throws before
   * the constructor runs if any of the 30 lookups fails.
   */
  @NonNull
  public final IranSansLightTextView settingDisplayArabicPenDetailsTv;

  @NonNull
  public final LinearLayout settingDisplayArabicPenLl;

  @NonNull
  public final IranSansLightTextView settingDisplayArabicPenTv;

  @NonNull
  public final LinearLayout settingDisplayAutoMoveSpeedLl;

  /**
   * Declared as the framework SeekBar, so any SeekBar subclass placed in the layout under
   * setting_display_auto_move_speed_sb also binds.
   */
  @NonNull
  public final SeekBar settingDisplayAutoMoveSpeedSb;

  @NonNull
  public final IranSansLightTextView settingDisplayAutoMoveSpeedTv;

  @NonNull
  public final IranSansLightTextView settingDisplayFarsiPenDetailsTv;

  @NonNull
  public final LinearLayout settingDisplayFarsiPenLl;

  @NonNull
  public final IranSansLightTextView settingDisplayFarsiPenTv;

  /**
   * CheckBoxCustom and IranSansLightTextView are types from subpackages of
   * com.prilavel.core.customview. The view with the matching id must be of the declared type or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBoxCustom settingDisplayHorizontalScrollBetweenPagesCb;

  @NonNull
  public final IranSansLightTextView settingDisplayHorizontalScrollBetweenPagesDetailsTv;

  @NonNull
  public final RelativeLayout settingDisplayHorizontalScrollBetweenPagesRl;

  @NonNull
  public final IranSansLightTextView settingDisplayHorizontalScrollBetweenPagesTv;

  @NonNull
  public final CheckBoxCustom settingDisplayNightStateCb;

  @NonNull
  public final ConstraintLayout settingDisplayNightStateRl;

  @NonNull
  public final IranSansLightTextView settingDisplayNightStateTv;

  @NonNull
  public final IranSansLightTextView settingDisplayPagingDetailsTv;

  @NonNull
  public final LinearLayout settingDisplayPagingLl;

  @NonNull
  public final IranSansLightTextView settingDisplayPagingTv;

  @NonNull
  public final IranSansLightTextView settingDisplaySelectTranslatorDetailsTv;

  @NonNull
  public final LinearLayout settingDisplaySelectTranslatorLl;

  @NonNull
  public final IranSansLightTextView settingDisplaySelectTranslatorTv;

  @NonNull
  public final IranSansLightTextView settingDisplayShowTextDetailsTv;

  @NonNull
  public final LinearLayout settingDisplayShowTextLl;

  @NonNull
  public final IranSansLightTextView settingDisplayShowTextTv;

  @NonNull
  public final ConstraintLayout settingDisplayShowTranslateRl;

  @NonNull
  public final SwitchCompat settingDisplayShowTranslateTb;

  @NonNull
  public final IranSansLightTextView settingDisplayShowTranslateTv;

  @NonNull
  public final IranSansLightTextView settingDisplaySpeedHighTv;

  @NonNull
  public final IranSansLightTextView settingDisplaySpeedLowTv;

  /**
   * Called only from bind, with arguments in the same order as the fields, which is also the
   * alphabetical order of their ids. Adding a view means adding a field, a parameter, an
   * assignment, a lookup in bind and an argument in the final call, all at matching positions.
   * Many parameters share a type, so two swapped IranSansLightTextView arguments would still
   * compile.
   */
  private SettingDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull IranSansLightTextView settingDisplayArabicPenDetailsTv,
      @NonNull LinearLayout settingDisplayArabicPenLl,
      @NonNull IranSansLightTextView settingDisplayArabicPenTv,
      @NonNull LinearLayout settingDisplayAutoMoveSpeedLl,
      @NonNull SeekBar settingDisplayAutoMoveSpeedSb,
      @NonNull IranSansLightTextView settingDisplayAutoMoveSpeedTv,
      @NonNull IranSansLightTextView settingDisplayFarsiPenDetailsTv,
      @NonNull LinearLayout settingDisplayFarsiPenLl,
      @NonNull IranSansLightTextView settingDisplayFarsiPenTv,
      @NonNull CheckBoxCustom settingDisplayHorizontalScrollBetweenPagesCb,
      @NonNull IranSansLightTextView settingDisplayHorizontalScrollBetweenPagesDetailsTv,
      @NonNull RelativeLayout settingDisplayHorizontalScrollBetweenPagesRl,
      @NonNull IranSansLightTextView settingDisplayHorizontalScrollBetweenPagesTv,
      @NonNull CheckBoxCustom settingDisplayNightStateCb,
      @NonNull ConstraintLayout settingDisplayNightStateRl,
      @NonNull IranSansLightTextView settingDisplayNightStateTv,
      @NonNull IranSansLightTextView settingDisplayPagingDetailsTv,
      @NonNull LinearLayout settingDisplayPagingLl, @NonNull IranSansLightTextView settingDisplayPagingTv,
      @NonNull IranSansLightTextView settingDisplaySelectTranslatorDetailsTv,
      @NonNull LinearLayout settingDisplaySelectTranslatorLl,
      @NonNull IranSansLightTextView settingDisplaySelectTranslatorTv,
      @NonNull IranSansLightTextView settingDisplayShowTextDetailsTv,
      @NonNull LinearLayout settingDisplayShowTextLl, @NonNull IranSansLightTextView settingDisplayShowTextTv,
      @NonNull ConstraintLayout settingDisplayShowTranslateRl,
      @NonNull SwitchCompat settingDisplayShowTranslateTb,
      @NonNull IranSansLightTextView settingDisplayShowTranslateTv,
      @NonNull IranSansLightTextView settingDisplaySpeedHighTv,
      @NonNull IranSansLightTextView settingDisplaySpeedLowTv) {
    this.rootView = rootView;
    this.settingDisplayArabicPenDetailsTv = settingDisplayArabicPenDetailsTv;
    this.settingDisplayArabicPenLl = settingDisplayArabicPenLl;
    this.settingDisplayArabicPenTv = settingDisplayArabicPenTv;
    this.settingDisplayAutoMoveSpeedLl = settingDisplayAutoMoveSpeedLl;
    this.settingDisplayAutoMoveSpeedSb = settingDisplayAutoMoveSpeedSb;
    this.settingDisplayAutoMoveSpeedTv = settingDisplayAutoMoveSpeedTv;
    this.settingDisplayFarsiPenDetailsTv = settingDisplayFarsiPenDetailsTv;
    this.settingDisplayFarsiPenLl = settingDisplayFarsiPenLl;
    this.settingDisplayFarsiPenTv = settingDisplayFarsiPenTv;
    this.settingDisplayHorizontalScrollBetweenPagesCb = settingDisplayHorizontalScrollBetweenPagesCb;
    this.settingDisplayHorizontalScrollBetweenPagesDetailsTv = settingDisplayHorizontalScrollBetweenPagesDetailsTv;
    this.settingDisplayHorizontalScrollBetweenPagesRl = settingDisplayHorizontalScrollBetweenPagesRl;
    this.settingDisplayHorizontalScrollBetweenPagesTv = settingDisplayHorizontalScrollBetweenPagesTv;
    this.settingDisplayNightStateCb = settingDisplayNightStateCb;
    this.settingDisplayNightStateRl = settingDisplayNightStateRl;
    this.settingDisplayNightStateTv = settingDisplayNightStateTv;
    this.settingDisplayPagingDetailsTv = settingDisplayPagingDetailsTv;
    this.settingDisplayPagingLl = settingDisplayPagingLl;
    this.settingDisplayPagingTv = settingDisplayPagingTv;
    this.settingDisplaySelectTranslatorDetailsTv = settingDisplaySelectTranslatorDetailsTv;
    this.settingDisplaySelectTranslatorLl = settingDisplaySelectTranslatorLl;
    this.settingDisplaySelectTranslatorTv = settingDisplaySelectTranslatorTv;
    this.settingDisplayShowTextDetailsTv = settingDisplayShowTextDetailsTv;
    this.settingDisplayShowTextLl = settingDisplayShowTextLl;
    this.settingDisplayShowTextTv = settingDisplayShowTextTv;
    this.settingDisplayShowTranslateRl = settingDisplayShowTranslateRl;
    this.settingDisplayShowTranslateTb = settingDisplayShowTranslateTb;
    this.settingDisplayShowTranslateTv = settingDisplayShowTranslateTv;
    this.settingDisplaySpeedHighTv = settingDisplaySpeedHighTv;
    this.settingDisplaySpeedLowTv = settingDisplaySpeedLowTv;
  }

  /**
   * Returns the root stored by the constructor. For a binding made by inflate this is the view
   * inflate created; for bind it is the view passed in.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned root is in no hierarchy and the caller
   * must add it. With no parent, the inflater cannot generate layout params for the root.
   */
  @NonNull
  public static SettingDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies the layout params. It must be non-null whenever attachToParent is
   * true, because the view is then added with parent.addView, and a null parent throws
   * NullPointerException there.
   */
  @NonNull
  public static SettingDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. With true, the inflater would return parent
    // instead of the layout's root, and bind's cast to LinearLayout and its child lookups need the
    // layout root itself.
    View root = inflater.inflate(R.layout.setting_display, parent, false);
    // The view is added before bind runs, so if bind then throws, the view stays attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view, which must be a LinearLayout containing all 30 ids with
   * views of the declared types. The first failure ends the method with an exception, and no
   * partial binding is returned.
   */
  @NonNull
  public static SettingDisplayBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The labeled block gives a single throw site for 30 lookups. Each failed lookup uses break
    // missingId to skip the return at the end of the block and fall through to the throw below.
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are missing only the
      // first in that order is reported. Fixing it and running again may then report the next one.
      id = R.id.setting_display_arabic_pen_details_tv;
      // findChildViewById is generic in its return type, so the result is cast to the declared
      // variable type at this assignment. A view with this id but of another class throws
      // ClassCastException here rather than taking the break.
      IranSansLightTextView settingDisplayArabicPenDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayArabicPenDetailsTv == null) {
        break missingId;
      }

      id = R.id.setting_display_arabic_pen_ll;
      LinearLayout settingDisplayArabicPenLl = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayArabicPenLl == null) {
        break missingId;
      }

      id = R.id.setting_display_arabic_pen_tv;
      IranSansLightTextView settingDisplayArabicPenTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayArabicPenTv == null) {
        break missingId;
      }

      id = R.id.setting_display_auto_move_speed_ll;
      LinearLayout settingDisplayAutoMoveSpeedLl = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayAutoMoveSpeedLl == null) {
        break missingId;
      }

      id = R.id.setting_display_auto_move_speed_sb;
      SeekBar settingDisplayAutoMoveSpeedSb = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayAutoMoveSpeedSb == null) {
        break missingId;
      }

      id = R.id.setting_display_auto_move_speed_tv;
      IranSansLightTextView settingDisplayAutoMoveSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayAutoMoveSpeedTv == null) {
        break missingId;
      }

      id = R.id.setting_display_farsi_pen_details_tv;
      IranSansLightTextView settingDisplayFarsiPenDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayFarsiPenDetailsTv == null) {
        break missingId;
      }

      id = R.id.setting_display_farsi_pen_ll;
      LinearLayout settingDisplayFarsiPenLl = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayFarsiPenLl == null) {
        break missingId;
      }

      id = R.id.setting_display_farsi_pen_tv;
      IranSansLightTextView settingDisplayFarsiPenTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayFarsiPenTv == null) {
        break missingId;
      }

      id = R.id.setting_display_horizontal_scroll_between_pages_cb;
      CheckBoxCustom settingDisplayHorizontalScrollBetweenPagesCb = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayHorizontalScrollBetweenPagesCb == null) {
        break missingId;
      }

      id = R.id.setting_display_horizontal_scroll_between_pages_details_tv;
      IranSansLightTextView settingDisplayHorizontalScrollBetweenPagesDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayHorizontalScrollBetweenPagesDetailsTv == null) {
        break missingId;
      }

      id = R.id.setting_display_horizontal_scroll_between_pages_rl;
      RelativeLayout settingDisplayHorizontalScrollBetweenPagesRl = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayHorizontalScrollBetweenPagesRl == null) {
        break missingId;
      }

      id = R.id.setting_display_horizontal_scroll_between_pages_tv;
      IranSansLightTextView settingDisplayHorizontalScrollBetweenPagesTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayHorizontalScrollBetweenPagesTv == null) {
        break missingId;
      }

      id = R.id.setting_display_night_state_cb;
      CheckBoxCustom settingDisplayNightStateCb = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayNightStateCb == null) {
        break missingId;
      }

      id = R.id.setting_display_night_state_rl;
      ConstraintLayout settingDisplayNightStateRl = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayNightStateRl == null) {
        break missingId;
      }

      id = R.id.setting_display_night_state_tv;
      IranSansLightTextView settingDisplayNightStateTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayNightStateTv == null) {
        break missingId;
      }

      id = R.id.setting_display_paging_details_tv;
      IranSansLightTextView settingDisplayPagingDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayPagingDetailsTv == null) {
        break missingId;
      }

      // For example, if the layout lacks setting_display_paging_ll, lookups 1 to 17 succeed and
      // this 18th one returns null. Since id was set to setting_display_paging_ll just before, the
      // exception message ends with that name.
      id = R.id.setting_display_paging_ll;
      LinearLayout settingDisplayPagingLl = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayPagingLl == null) {
        break missingId;
      }

      id = R.id.setting_display_paging_tv;
      IranSansLightTextView settingDisplayPagingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayPagingTv == null) {
        break missingId;
      }

      id = R.id.setting_display_select_translator_details_tv;
      IranSansLightTextView settingDisplaySelectTranslatorDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplaySelectTranslatorDetailsTv == null) {
        break missingId;
      }

      id = R.id.setting_display_select_translator_ll;
      LinearLayout settingDisplaySelectTranslatorLl = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplaySelectTranslatorLl == null) {
        break missingId;
      }

      id = R.id.setting_display_select_translator_tv;
      IranSansLightTextView settingDisplaySelectTranslatorTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplaySelectTranslatorTv == null) {
        break missingId;
      }

      id = R.id.setting_display_show_text_details_tv;
      IranSansLightTextView settingDisplayShowTextDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayShowTextDetailsTv == null) {
        break missingId;
      }

      id = R.id.setting_display_show_text_ll;
      LinearLayout settingDisplayShowTextLl = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayShowTextLl == null) {
        break missingId;
      }

      id = R.id.setting_display_show_text_tv;
      IranSansLightTextView settingDisplayShowTextTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayShowTextTv == null) {
        break missingId;
      }

      id = R.id.setting_display_show_translate_rl;
      ConstraintLayout settingDisplayShowTranslateRl = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayShowTranslateRl == null) {
        break missingId;
      }

      // This is the only SwitchCompat lookup, so the view under this id must be a SwitchCompat or
      // a subclass. The horizontal scroll and night state views at lookups 10 and 14 are found as
      // CheckBoxCustom instead.
      id = R.id.setting_display_show_translate_tb;
      SwitchCompat settingDisplayShowTranslateTb = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayShowTranslateTb == null) {
        break missingId;
      }

      id = R.id.setting_display_show_translate_tv;
      IranSansLightTextView settingDisplayShowTranslateTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplayShowTranslateTv == null) {
        break missingId;
      }

      id = R.id.setting_display_speed_high_tv;
      IranSansLightTextView settingDisplaySpeedHighTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplaySpeedHighTv == null) {
        break missingId;
      }

      // This is the thirtieth and last lookup; reaching the return below means every id resolved
      // to a non-null view.
      id = R.id.setting_display_speed_low_tv;
      IranSansLightTextView settingDisplaySpeedLowTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplaySpeedLowTv == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even when every child was found. The arguments follow the
      // constructor's parameter order.
      return new SettingDisplayBinding((LinearLayout) rootView,
          settingDisplayArabicPenDetailsTv, settingDisplayArabicPenLl, settingDisplayArabicPenTv,
          settingDisplayAutoMoveSpeedLl, settingDisplayAutoMoveSpeedSb, settingDisplayAutoMoveSpeedTv,
          settingDisplayFarsiPenDetailsTv, settingDisplayFarsiPenLl, settingDisplayFarsiPenTv,
          settingDisplayHorizontalScrollBetweenPagesCb, settingDisplayHorizontalScrollBetweenPagesDetailsTv,
          settingDisplayHorizontalScrollBetweenPagesRl, settingDisplayHorizontalScrollBetweenPagesTv,
          settingDisplayNightStateCb, settingDisplayNightStateRl, settingDisplayNightStateTv,
          settingDisplayPagingDetailsTv, settingDisplayPagingLl, settingDisplayPagingTv,
          settingDisplaySelectTranslatorDetailsTv, settingDisplaySelectTranslatorLl,
          settingDisplaySelectTranslatorTv, settingDisplayShowTextDetailsTv, settingDisplayShowTextLl,
          settingDisplayShowTextTv, settingDisplayShowTranslateRl, settingDisplayShowTranslateTb,
          settingDisplayShowTranslateTv, settingDisplaySpeedHighTv, settingDisplaySpeedLowTv);
    }
    // id still holds the value of the failing lookup. getResourceName returns the form
    // package:type/entry, for example com.prilavel.hablolmatin:id/setting_display_speed_low_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never get a binding with a missing view.
    // The message is the fixed prefix followed by the resource name computed above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
