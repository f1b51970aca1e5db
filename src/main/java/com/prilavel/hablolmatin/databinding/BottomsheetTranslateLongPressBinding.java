/*
 * Holds typed references to the views of the bottomsheet_translate_long_press layout, so callers
 * can reach them without their own ID lookups. Either inflate method builds the view tree from
 * that layout and passes it to bind. bind looks up each of the fourteen child views by ID and only
 * then builds the object through the private constructor. A layout lacking any of those IDs makes
 * bind throw a NullPointerException naming the first missing one, so every field of an instance is
 * set.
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
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class BottomsheetTranslateLongPressBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind does not search for it by ID but casts it
   * from the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is filled only from a non-null lookup in bind, so it is
   * never null once the object exists.
   */
  @NonNull
  public final FontIconTextView fontIconTextView38;

  @NonNull
  public final FontIconTextView fontIconTextView39;

  @NonNull
  public final FontIconTextView fontIconTextView40;

  @NonNull
  public final FontIconTextView fontIconTextView42;

  @NonNull
  public final FontIconTextView fontIconTextView43;

  @NonNull
  public final IranSansMediumTextView iranSansMediumTextView;

  @NonNull
  public final IranSansMediumTextView iranSansMediumTextView3;

  @NonNull
  public final IranSansMediumTextView iranSansMediumTextView4;

  @NonNull
  public final LinearLayout longPressCopy;

  @NonNull
  public final LinearLayout longPressDictionary;

  @NonNull
  public final LinearLayout longPressRemind;

  @NonNull
  public final LinearLayout longPressShare;

  @NonNull
  public final LinearLayout longPressTafsir;

  @NonNull
  public final IranSansLightTextView tvTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * references and does no checks of its own.
   */
  private BottomsheetTranslateLongPressBinding(@NonNull LinearLayout rootView,
      @NonNull FontIconTextView fontIconTextView38, @NonNull FontIconTextView fontIconTextView39,
      @NonNull FontIconTextView fontIconTextView40, @NonNull FontIconTextView fontIconTextView42,
      @NonNull FontIconTextView fontIconTextView43,
      @NonNull IranSansMediumTextView iranSansMediumTextView,
      @NonNull IranSansMediumTextView iranSansMediumTextView3,
      @NonNull IranSansMediumTextView iranSansMediumTextView4,
      @NonNull LinearLayout longPressCopy, @NonNull LinearLayout longPressDictionary,
      @NonNull LinearLayout longPressRemind, @NonNull LinearLayout longPressShare,
      @NonNull LinearLayout longPressTafsir, @NonNull IranSansLightTextView tvTitle) {
    this.rootView = rootView;
    this.fontIconTextView38 = fontIconTextView38;
    this.fontIconTextView39 = fontIconTextView39;
    this.fontIconTextView40 = fontIconTextView40;
    this.fontIconTextView42 = fontIconTextView42;
    this.fontIconTextView43 = fontIconTextView43;
    this.iranSansMediumTextView = iranSansMediumTextView;
    this.iranSansMediumTextView3 = iranSansMediumTextView3;
    this.iranSansMediumTextView4 = iranSansMediumTextView4;
    this.longPressCopy = longPressCopy;
    this.longPressDictionary = longPressDictionary;
    this.longPressRemind = longPressRemind;
    this.longPressShare = longPressShare;
    this.longPressTafsir = longPressTafsir;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same LinearLayout that bind received; adding it to a parent is up to the caller
   * unless inflate was asked to attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static BottomsheetTranslateLongPressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach set to false gives the root layout params from parent and
   * still returns the layout root, not the parent; when attachToParent is true, the root is then
   * added to parent explicitly before binding.
   */
  @NonNull
  public static BottomsheetTranslateLongPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_translate_long_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each required ID in a fixed order and keeps each hit
   * in a local, so the object is built only after all fourteen are found.
   */
  @NonNull
  public static BottomsheetTranslateLongPressBinding bind(@NonNull View rootView) {
    // Leaves the block holding the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.fontIconTextView38;
      FontIconTextView fontIconTextView38 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView38 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView39;
      FontIconTextView fontIconTextView39 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView39 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView40;
      FontIconTextView fontIconTextView40 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView40 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView42;
      FontIconTextView fontIconTextView42 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView42 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView43;
      FontIconTextView fontIconTextView43 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView43 == null) {
        break missingId;
      }

      id = R.id.iranSansMediumTextView;
      IranSansMediumTextView iranSansMediumTextView = ViewBindings.findChildViewById(rootView, id);
      if (iranSansMediumTextView == null) {
        break missingId;
      }

      id = R.id.iranSansMediumTextView3;
      IranSansMediumTextView iranSansMediumTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (iranSansMediumTextView3 == null) {
        break missingId;
      }

      id = R.id.iranSansMediumTextView4;
      IranSansMediumTextView iranSansMediumTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (iranSansMediumTextView4 == null) {
        break missingId;
      }

      // The five row layouts are looked up the same way. For example, if only long_press_share is
      // absent, the nine lookups before it succeed, the block is left with id set to
      // R.id.long_press_share, and the lookups for tafsir and the title never run.
      id = R.id.long_press_copy;
      LinearLayout longPressCopy = ViewBindings.findChildViewById(rootView, id);
      if (longPressCopy == null) {
        break missingId;
      }

      id = R.id.long_press_dictionary;
      LinearLayout longPressDictionary = ViewBindings.findChildViewById(rootView, id);
      if (longPressDictionary == null) {
        break missingId;
      }

      id = R.id.long_press_remind;
      LinearLayout longPressRemind = ViewBindings.findChildViewById(rootView, id);
      if (longPressRemind == null) {
        break missingId;
      }

      id = R.id.long_press_share;
      LinearLayout longPressShare = ViewBindings.findChildViewById(rootView, id);
      if (longPressShare == null) {
        break missingId;
      }

      id = R.id.long_press_tafsir;
      LinearLayout longPressTafsir = ViewBindings.findChildViewById(rootView, id);
      if (longPressTafsir == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IranSansLightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a LinearLayout; any other root type
      // fails here with a ClassCastException even though every child was found.
      return new BottomsheetTranslateLongPressBinding((LinearLayout) rootView, fontIconTextView38,
          fontIconTextView39, fontIconTextView40, fontIconTextView42, fontIconTextView43,
          iranSansMediumTextView, iranSansMediumTextView3, iranSansMediumTextView4, longPressCopy,
          longPressDictionary, longPressRemind, longPressShare, longPressTafsir, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a name of the form
    // package:id/entry, so the message names the entry, such as long_press_share, instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
