/*
 * Gives typed access to the bottomsheet_quran_long_press layout, whose LinearLayout root holds six
 * font-icon views, four medium and one light text view, and six LinearLayout containers. inflate
 * builds the tree, and bind resolves all seventeen child views by ID in a fixed order, producing
 * the binding only when every one is found. The first missing ID ends the search with a
 * NullPointerException naming that resource, so a constructed binding never has a null field.
 * Callers reach the views through the public final fields and the root through getRoot.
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

public final class BottomsheetQuranLongPressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the six icon fields is filled from the R.id constant of the same name, searched only
   * under this binding's root.
   */
  @NonNull
  public final FontIconTextView fontIconTextView38;

  @NonNull
  public final FontIconTextView fontIconTextView39;

  @NonNull
  public final FontIconTextView fontIconTextView40;

  @NonNull
  public final FontIconTextView fontIconTextView41;

  @NonNull
  public final FontIconTextView fontIconTextView42;

  @NonNull
  public final FontIconTextView fontIconTextView43;

  /**
   * The four medium text views follow the same rule and must be IranSansMediumTextView instances
   * in the layout, since bind assigns each lookup result to that type.
   */
  @NonNull
  public final IranSansMediumTextView iranSansMediumTextView;

  @NonNull
  public final IranSansMediumTextView iranSansMediumTextView2;

  @NonNull
  public final IranSansMediumTextView iranSansMediumTextView3;

  @NonNull
  public final IranSansMediumTextView iranSansMediumTextView4;

  /**
   * The six long_press_* containers are declared as LinearLayout; a view with one of these IDs but
   * an unrelated type makes bind fail with ClassCastException rather than the missing-view
   * exception.
   */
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
  public final LinearLayout longPressTarjome;

  /**
   * The tvTitle ID also appears in other bindings of this package with different view types;
   * because each bind searches only its own root, they do not clash, and here the view must be an
   * IranSansLightTextView.
   */
  @NonNull
  public final IranSansLightTextView tvTitle;

  /**
   * Private so that instances come only from bind, after all seventeen lookups have succeeded.
   */
  private BottomsheetQuranLongPressBinding(@NonNull LinearLayout rootView,
      @NonNull FontIconTextView fontIconTextView38, @NonNull FontIconTextView fontIconTextView39,
      @NonNull FontIconTextView fontIconTextView40, @NonNull FontIconTextView fontIconTextView41,
      @NonNull FontIconTextView fontIconTextView42, @NonNull FontIconTextView fontIconTextView43,
      @NonNull IranSansMediumTextView iranSansMediumTextView,
      @NonNull IranSansMediumTextView iranSansMediumTextView2,
      @NonNull IranSansMediumTextView iranSansMediumTextView3,
      @NonNull IranSansMediumTextView iranSansMediumTextView4,
      @NonNull LinearLayout longPressCopy, @NonNull LinearLayout longPressDictionary,
      @NonNull LinearLayout longPressRemind, @NonNull LinearLayout longPressShare,
      @NonNull LinearLayout longPressTafsir, @NonNull LinearLayout longPressTarjome,
      @NonNull IranSansLightTextView tvTitle) {
    this.rootView = rootView;
    this.fontIconTextView38 = fontIconTextView38;
    this.fontIconTextView39 = fontIconTextView39;
    this.fontIconTextView40 = fontIconTextView40;
    this.fontIconTextView41 = fontIconTextView41;
    this.fontIconTextView42 = fontIconTextView42;
    this.fontIconTextView43 = fontIconTextView43;
    this.iranSansMediumTextView = iranSansMediumTextView;
    this.iranSansMediumTextView2 = iranSansMediumTextView2;
    this.iranSansMediumTextView3 = iranSansMediumTextView3;
    this.iranSansMediumTextView4 = iranSansMediumTextView4;
    this.longPressCopy = longPressCopy;
    this.longPressDictionary = longPressDictionary;
    this.longPressRemind = longPressRemind;
    this.longPressShare = longPressShare;
    this.longPressTafsir = longPressTafsir;
    this.longPressTarjome = longPressTarjome;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetQuranLongPressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetQuranLongPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching happens in the next
    // step, and passing attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bottomsheet_quran_long_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetQuranLongPressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the fields are declared, and the first one that returns null breaks
    // out with id still holding its ID; if both long_press_share and tvTitle were absent, only
    // long_press_share would be reported.
    missingId: {
      id = R.id.fontIconTextView38;
      // findChildViewById is generic, so the cast to FontIconTextView happens at this assignment;
      // a found view of another type throws ClassCastException here.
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

      id = R.id.fontIconTextView41;
      FontIconTextView fontIconTextView41 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView41 == null) {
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

      // From here the same pattern covers the four medium text views, then the six containers,
      // then the title.
      id = R.id.iranSansMediumTextView;
      IranSansMediumTextView iranSansMediumTextView = ViewBindings.findChildViewById(rootView, id);
      if (iranSansMediumTextView == null) {
        break missingId;
      }

      id = R.id.iranSansMediumTextView2;
      IranSansMediumTextView iranSansMediumTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (iranSansMediumTextView2 == null) {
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

      id = R.id.long_press_tarjome;
      LinearLayout longPressTarjome = ViewBindings.findChildViewById(rootView, id);
      if (longPressTarjome == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IranSansLightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several parameters share a
      // type, so a swap would still compile but bind the wrong views.
      return new BottomsheetQuranLongPressBinding((LinearLayout) rootView, fontIconTextView38,
          fontIconTextView39, fontIconTextView40, fontIconTextView41, fontIconTextView42,
          fontIconTextView43, iranSansMediumTextView, iranSansMediumTextView2, iranSansMediumTextView3,
          iranSansMediumTextView4, longPressCopy, longPressDictionary, longPressRemind, longPressShare,
          longPressTafsir, longPressTarjome, tvTitle);
    }
    // Reached only through a break, so id is the resource that was not found; getResourceName
    // turns it into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
