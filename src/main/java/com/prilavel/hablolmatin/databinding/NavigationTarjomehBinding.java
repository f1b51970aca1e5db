/*
 * Gives typed references to the views of the navigation_tarjomeh layout: icon views, clickable row
 * containers and text labels. Inflating goes through either inflate overload and then bind. bind
 * resolves each required child by id, one after another, and constructs the binding only if none
 * is missing. Otherwise it raises a NullPointerException carrying the resource name of the first
 * absent id. After construction the root and every child reference are fixed.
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
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

/**
 * Implements ViewBinding so code written against that interface can fetch the root through
 * getRoot.
 */
public final class NavigationTarjomehBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of the public views can be null in a constructed binding, since bind refuses to construct
   * one when any lookup fails.
   */
  @NonNull
  public final FontIconTextView fontIconTextView55;

  @NonNull
  public final FontIconTextView fontIconTextView56;

  @NonNull
  public final FontIconTextView fontIconTextView59;

  @NonNull
  public final FontIconTextView fontIconTextView60;

  @NonNull
  public final FontIconTextView fontIconTextView61;

  @NonNull
  public final FontIconTextView navigationIconQuran;

  @NonNull
  public final FontIconTextView navigationIconTranslate;

  @NonNull
  public final LinearLayout navigationItemDisplaySetting;

  @NonNull
  public final LinearLayout navigationItemQuran;

  @NonNull
  public final LinearLayout navigationItemRemind;

  @NonNull
  public final LinearLayout navigationItemSupport;

  @NonNull
  public final LinearLayout navigationItemTafsir;

  @NonNull
  public final LinearLayout navigationItemTozihat;

  @NonNull
  public final LinearLayout navigationItemTranslate;

  @NonNull
  public final IranSansMediumTextView navigationTextDisplaySetting;

  @NonNull
  public final IranSansMediumTextView navigationTextQuran;

  @NonNull
  public final IranSansMediumTextView navigationTextRemind;

  @NonNull
  public final IranSansMediumTextView navigationTextSupport;

  @NonNull
  public final IranSansMediumTextView navigationTextTafsir;

  @NonNull
  public final IranSansMediumTextView navigationTextTozihat;

  @NonNull
  public final IranSansMediumTextView navigationTextTranslate;

  /**
   * Only bind calls this. The order of the arguments must match the call in bind exactly, because
   * same-typed parameters swapped there would still compile.
   */
  private NavigationTarjomehBinding(@NonNull LinearLayout rootView,
      @NonNull FontIconTextView fontIconTextView55, @NonNull FontIconTextView fontIconTextView56,
      @NonNull FontIconTextView fontIconTextView59, @NonNull FontIconTextView fontIconTextView60,
      @NonNull FontIconTextView fontIconTextView61, @NonNull FontIconTextView navigationIconQuran,
      @NonNull FontIconTextView navigationIconTranslate,
      @NonNull LinearLayout navigationItemDisplaySetting,
      @NonNull LinearLayout navigationItemQuran, @NonNull LinearLayout navigationItemRemind,
      @NonNull LinearLayout navigationItemSupport, @NonNull LinearLayout navigationItemTafsir,
      @NonNull LinearLayout navigationItemTozihat, @NonNull LinearLayout navigationItemTranslate,
      @NonNull IranSansMediumTextView navigationTextDisplaySetting,
      @NonNull IranSansMediumTextView navigationTextQuran,
      @NonNull IranSansMediumTextView navigationTextRemind,
      @NonNull IranSansMediumTextView navigationTextSupport,
      @NonNull IranSansMediumTextView navigationTextTafsir,
      @NonNull IranSansMediumTextView navigationTextTozihat,
      @NonNull IranSansMediumTextView navigationTextTranslate) {
    this.rootView = rootView;
    this.fontIconTextView55 = fontIconTextView55;
    this.fontIconTextView56 = fontIconTextView56;
    this.fontIconTextView59 = fontIconTextView59;
    this.fontIconTextView60 = fontIconTextView60;
    this.fontIconTextView61 = fontIconTextView61;
    this.navigationIconQuran = navigationIconQuran;
    this.navigationIconTranslate = navigationIconTranslate;
    this.navigationItemDisplaySetting = navigationItemDisplaySetting;
    this.navigationItemQuran = navigationItemQuran;
    this.navigationItemRemind = navigationItemRemind;
    this.navigationItemSupport = navigationItemSupport;
    this.navigationItemTafsir = navigationItemTafsir;
    this.navigationItemTozihat = navigationItemTozihat;
    this.navigationItemTranslate = navigationItemTranslate;
    this.navigationTextDisplaySetting = navigationTextDisplaySetting;
    this.navigationTextQuran = navigationTextQuran;
    this.navigationTextRemind = navigationTextRemind;
    this.navigationTextSupport = navigationTextSupport;
    this.navigationTextTafsir = navigationTextTafsir;
    this.navigationTextTozihat = navigationTextTozihat;
    this.navigationTextTranslate = navigationTextTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the root view given to bind.
    return rootView;
  }

  @NonNull
  public static NavigationTarjomehBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the inflated root keeps no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTarjomehBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent only supplies layout parameters, and
    // the manual addView below does the attaching. With attachToParent true, a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.navigation_tarjomeh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to parent at this point, so a failed bind leaves it attached.
    return bind(root);
  }

  @NonNull
  public static NavigationTarjomehBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so a failure can report exactly which view was
    // missing.
    int id;
    // Breaking out of this labeled block bypasses the successful return and lands on the throw.
    missingId: {
      id = R.id.fontIconTextView55;
      // A null result means no view under rootView has this id, and the chain ends at this step.
      FontIconTextView fontIconTextView55 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView55 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView56;
      FontIconTextView fontIconTextView56 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView56 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView59;
      FontIconTextView fontIconTextView59 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView59 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView60;
      FontIconTextView fontIconTextView60 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView60 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView61;
      FontIconTextView fontIconTextView61 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView61 == null) {
        break missingId;
      }

      // These two icons have descriptive ids, but they are looked up and required in exactly the
      // same way as the numbered ones.
      id = R.id.navigationIconQuran;
      FontIconTextView navigationIconQuran = ViewBindings.findChildViewById(rootView, id);
      if (navigationIconQuran == null) {
        break missingId;
      }

      id = R.id.navigationIconTranslate;
      FontIconTextView navigationIconTranslate = ViewBindings.findChildViewById(rootView, id);
      if (navigationIconTranslate == null) {
        break missingId;
      }

      id = R.id.navigationItemDisplaySetting;
      LinearLayout navigationItemDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemDisplaySetting == null) {
        break missingId;
      }

      id = R.id.navigationItemQuran;
      LinearLayout navigationItemQuran = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemQuran == null) {
        break missingId;
      }

      id = R.id.navigationItemRemind;
      LinearLayout navigationItemRemind = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemRemind == null) {
        break missingId;
      }

      id = R.id.navigationItemSupport;
      LinearLayout navigationItemSupport = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemSupport == null) {
        break missingId;
      }

      id = R.id.navigationItemTafsir;
      LinearLayout navigationItemTafsir = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemTafsir == null) {
        break missingId;
      }

      id = R.id.navigationItemTozihat;
      LinearLayout navigationItemTozihat = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemTozihat == null) {
        break missingId;
      }

      id = R.id.navigationItemTranslate;
      LinearLayout navigationItemTranslate = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemTranslate == null) {
        break missingId;
      }

      // Example: with every icon and row present but navigationTextDisplaySetting missing, 14
      // lookups succeed, id stays at R.id.navigationTextDisplaySetting, and the error names that
      // view. All 21 lookups must succeed to reach the return.
      id = R.id.navigationTextDisplaySetting;
      IranSansMediumTextView navigationTextDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextDisplaySetting == null) {
        break missingId;
      }

      id = R.id.navigationTextQuran;
      IranSansMediumTextView navigationTextQuran = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextQuran == null) {
        break missingId;
      }

      id = R.id.navigationTextRemind;
      IranSansMediumTextView navigationTextRemind = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextRemind == null) {
        break missingId;
      }

      id = R.id.navigationTextSupport;
      IranSansMediumTextView navigationTextSupport = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextSupport == null) {
        break missingId;
      }

      id = R.id.navigationTextTafsir;
      IranSansMediumTextView navigationTextTafsir = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextTafsir == null) {
        break missingId;
      }

      id = R.id.navigationTextTozihat;
      IranSansMediumTextView navigationTextTozihat = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextTozihat == null) {
        break missingId;
      }

      id = R.id.navigationTextTranslate;
      IranSansMediumTextView navigationTextTranslate = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextTranslate == null) {
        break missingId;
      }

      // Runs only when every local above is non-null.
      return new NavigationTarjomehBinding((LinearLayout) rootView, fontIconTextView55,
          fontIconTextView56, fontIconTextView59, fontIconTextView60, fontIconTextView61,
          navigationIconQuran, navigationIconTranslate, navigationItemDisplaySetting,
          navigationItemQuran, navigationItemRemind, navigationItemSupport, navigationItemTafsir,
          navigationItemTozihat, navigationItemTranslate, navigationTextDisplaySetting,
          navigationTextQuran, navigationTextRemind, navigationTextSupport, navigationTextTafsir,
          navigationTextTozihat, navigationTextTranslate);
    }
    // Converts the numeric id into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding. Only the first missing id appears, because
    // the lookup order decides which failure is hit first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
