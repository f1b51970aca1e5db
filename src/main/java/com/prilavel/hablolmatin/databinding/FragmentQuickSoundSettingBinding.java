/*
 * Binds the quick sound setting layout. inflate creates the tree from
 * R.layout.fragment_quick_sound_setting, and bind resolves each required child by id, stopping at
 * the first one that is absent. Two entries are include roots: bind does not store them as raw
 * views but wraps each in its own binding, IncludePlayCombinationBinding or
 * IncludeQariListBinding. The result is an immutable set of references under a NestedScrollView
 * root.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.MaterialButtonMediumWithFontIcon;
import com.prilavel.core.customview.customcheckbox.IranSansMediumCheckBoxWithBorder;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class FragmentQuickSoundSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FontIconTextView fontIconTextView20;

  /**
   * A nested binding rather than a view; reach the included layout's widgets through its fields
   * and its root through getRoot.
   */
  @NonNull
  public final IncludePlayCombinationBinding includePlayCombination;

  @NonNull
  public final IncludeQariListBinding includeQariList;

  @NonNull
  public final IranSansMediumCheckBoxWithBorder repeatCb;

  @NonNull
  public final IranSansMediumTextView repeatCountTv;

  @NonNull
  public final AppCompatImageView repeatDecrementFi;

  @NonNull
  public final AppCompatImageView repeatIncrementFi;

  @NonNull
  public final LinearLayout repeatLl;

  @NonNull
  public final MaterialButtonMediumWithFontIcon resetFactoryBtn;

  @NonNull
  public final MaterialButtonMediumWithFontIcon soundAdvanceSettingBtn;

  /**
   * Typed only as View, so callers get just the generic View API for these entries.
   */
  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view9;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null.
   */
  private FragmentQuickSoundSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull FontIconTextView fontIconTextView20,
      @NonNull IncludePlayCombinationBinding includePlayCombination,
      @NonNull IncludeQariListBinding includeQariList,
      @NonNull IranSansMediumCheckBoxWithBorder repeatCb,
      @NonNull IranSansMediumTextView repeatCountTv,
      @NonNull AppCompatImageView repeatDecrementFi,
      @NonNull AppCompatImageView repeatIncrementFi, @NonNull LinearLayout repeatLl,
      @NonNull MaterialButtonMediumWithFontIcon resetFactoryBtn,
      @NonNull MaterialButtonMediumWithFontIcon soundAdvanceSettingBtn, @NonNull View view4,
      @NonNull View view5, @NonNull View view6, @NonNull View view9) {
    this.rootView = rootView;
    this.fontIconTextView20 = fontIconTextView20;
    this.includePlayCombination = includePlayCombination;
    this.includeQariList = includeQariList;
    this.repeatCb = repeatCb;
    this.repeatCountTv = repeatCountTv;
    this.repeatDecrementFi = repeatDecrementFi;
    this.repeatIncrementFi = repeatIncrementFi;
    this.repeatLl = repeatLl;
    this.resetFactoryBtn = resetFactoryBtn;
    this.soundAdvanceSettingBtn = soundAdvanceSettingBtn;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickSoundSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickSoundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root; any attaching happens below through
    // addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_quick_sound_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickSoundSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fontIconTextView20;
      FontIconTextView fontIconTextView20 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView20 == null) {
        break missingId;
      }

      id = R.id.include_play_combination;
      // Found as a plain View because only the include's root is needed; the next line turns it
      // into a typed binding.
      View includePlayCombination = ViewBindings.findChildViewById(rootView, id);
      if (includePlayCombination == null) {
        break missingId;
      }
      // The nested bind runs at once, before the later ids here are checked. Any failure inside it
      // therefore surfaces before the remaining lookups of this method run.
      IncludePlayCombinationBinding binding_includePlayCombination = IncludePlayCombinationBinding.bind(includePlayCombination);

      id = R.id.include_qari_list;
      View includeQariList = ViewBindings.findChildViewById(rootView, id);
      if (includeQariList == null) {
        break missingId;
      }
      IncludeQariListBinding binding_includeQariList = IncludeQariListBinding.bind(includeQariList);

      id = R.id.repeat_cb;
      IranSansMediumCheckBoxWithBorder repeatCb = ViewBindings.findChildViewById(rootView, id);
      if (repeatCb == null) {
        break missingId;
      }

      id = R.id.repeat_count_tv;
      IranSansMediumTextView repeatCountTv = ViewBindings.findChildViewById(rootView, id);
      if (repeatCountTv == null) {
        break missingId;
      }

      id = R.id.repeat_decrement_fi;
      AppCompatImageView repeatDecrementFi = ViewBindings.findChildViewById(rootView, id);
      if (repeatDecrementFi == null) {
        break missingId;
      }

      id = R.id.repeat_increment_fi;
      AppCompatImageView repeatIncrementFi = ViewBindings.findChildViewById(rootView, id);
      if (repeatIncrementFi == null) {
        break missingId;
      }

      id = R.id.repeat_ll;
      LinearLayout repeatLl = ViewBindings.findChildViewById(rootView, id);
      if (repeatLl == null) {
        break missingId;
      }

      // R.id.reset_factory_btn is the same constant the display setting binding uses. Each bind
      // searches only its own rootView, so the two layouts don't clash.
      id = R.id.reset_factory_btn;
      MaterialButtonMediumWithFontIcon resetFactoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetFactoryBtn == null) {
        break missingId;
      }

      id = R.id.sound_advance_setting_btn;
      MaterialButtonMediumWithFontIcon soundAdvanceSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (soundAdvanceSettingBtn == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Assumes the layout root is a NestedScrollView. The two include entries are passed as their
      // bindings, not as the raw views found above.
      return new FragmentQuickSoundSettingBinding((NestedScrollView) rootView, fontIconTextView20,
          binding_includePlayCombination, binding_includeQariList, repeatCb, repeatCountTv,
          repeatDecrementFi, repeatIncrementFi, repeatLl, resetFactoryBtn, soundAdvanceSettingBtn,
          view4, view5, view6, view9);
    }
    // Reached only through a break, with id still set to the lookup that failed; the resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
