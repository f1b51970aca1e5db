/*
 * Gives typed access to the views of the navigation_tafsir layout, so callers can reach its icon
 * views, row containers and text labels without looking each one up by id. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up every required child by id in a
 * fixed order and builds an instance only when all of them are found. If any is absent, it throws
 * a NullPointerException naming the first missing id. All fields are final and set once in the
 * private constructor, so a binding never changes after bind returns.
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
 * Implementing ViewBinding lets generic code reach the root view through getRoot without knowing
 * this concrete type.
 */
public final class NavigationTafsirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind throws instead of
   * constructing a binding with a missing view.
   */
  @NonNull
  public final FontIconTextView fontIconTextView44;

  @NonNull
  public final FontIconTextView fontIconTextView45;

  @NonNull
  public final FontIconTextView fontIconTextView46;

  @NonNull
  public final FontIconTextView fontIconTextView47;

  @NonNull
  public final FontIconTextView fontIconTextView50;

  @NonNull
  public final FontIconTextView fontIconTextView51;

  @NonNull
  public final FontIconTextView fontIconTextView52;

  @NonNull
  public final FontIconTextView fontIconTextViewSave;

  @NonNull
  public final FontIconTextView fontIconTextViewShare;

  /**
   * The lookup in bind is generic, so if the layout declared another view class under one of these
   * ids, the assignment to the typed local in bind would fail with a ClassCastException.
   */
  @NonNull
  public final LinearLayout navigationItemDisplaySetting;

  @NonNull
  public final LinearLayout navigationItemQuran;

  @NonNull
  public final LinearLayout navigationItemRemind;

  @NonNull
  public final LinearLayout navigationItemSave;

  @NonNull
  public final LinearLayout navigationItemShare;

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
  public final IranSansMediumTextView navigationTextSave;

  @NonNull
  public final IranSansMediumTextView navigationTextShare;

  @NonNull
  public final IranSansMediumTextView navigationTextSupport;

  @NonNull
  public final IranSansMediumTextView navigationTextTafsir;

  @NonNull
  public final IranSansMediumTextView navigationTextTozihat;

  @NonNull
  public final IranSansMediumTextView navigationTextTranslate;

  /**
   * Private, so bind is the only way to obtain an instance and the non-null guarantee covers every
   * binding. Arguments are positional and many share a type, so two views of the same class
   * swapped in the call from bind would compile yet land in the wrong fields.
   */
  private NavigationTafsirBinding(@NonNull LinearLayout rootView,
      @NonNull FontIconTextView fontIconTextView44, @NonNull FontIconTextView fontIconTextView45,
      @NonNull FontIconTextView fontIconTextView46, @NonNull FontIconTextView fontIconTextView47,
      @NonNull FontIconTextView fontIconTextView50, @NonNull FontIconTextView fontIconTextView51,
      @NonNull FontIconTextView fontIconTextView52, @NonNull FontIconTextView fontIconTextViewSave,
      @NonNull FontIconTextView fontIconTextViewShare,
      @NonNull LinearLayout navigationItemDisplaySetting,
      @NonNull LinearLayout navigationItemQuran, @NonNull LinearLayout navigationItemRemind,
      @NonNull LinearLayout navigationItemSave, @NonNull LinearLayout navigationItemShare,
      @NonNull LinearLayout navigationItemSupport, @NonNull LinearLayout navigationItemTafsir,
      @NonNull LinearLayout navigationItemTozihat, @NonNull LinearLayout navigationItemTranslate,
      @NonNull IranSansMediumTextView navigationTextDisplaySetting,
      @NonNull IranSansMediumTextView navigationTextQuran,
      @NonNull IranSansMediumTextView navigationTextRemind,
      @NonNull IranSansMediumTextView navigationTextSave,
      @NonNull IranSansMediumTextView navigationTextShare,
      @NonNull IranSansMediumTextView navigationTextSupport,
      @NonNull IranSansMediumTextView navigationTextTafsir,
      @NonNull IranSansMediumTextView navigationTextTozihat,
      @NonNull IranSansMediumTextView navigationTextTranslate) {
    this.rootView = rootView;
    this.fontIconTextView44 = fontIconTextView44;
    this.fontIconTextView45 = fontIconTextView45;
    this.fontIconTextView46 = fontIconTextView46;
    this.fontIconTextView47 = fontIconTextView47;
    this.fontIconTextView50 = fontIconTextView50;
    this.fontIconTextView51 = fontIconTextView51;
    this.fontIconTextView52 = fontIconTextView52;
    this.fontIconTextViewSave = fontIconTextViewSave;
    this.fontIconTextViewShare = fontIconTextViewShare;
    this.navigationItemDisplaySetting = navigationItemDisplaySetting;
    this.navigationItemQuran = navigationItemQuran;
    this.navigationItemRemind = navigationItemRemind;
    this.navigationItemSave = navigationItemSave;
    this.navigationItemShare = navigationItemShare;
    this.navigationItemSupport = navigationItemSupport;
    this.navigationItemTafsir = navigationItemTafsir;
    this.navigationItemTozihat = navigationItemTozihat;
    this.navigationItemTranslate = navigationItemTranslate;
    this.navigationTextDisplaySetting = navigationTextDisplaySetting;
    this.navigationTextQuran = navigationTextQuran;
    this.navigationTextRemind = navigationTextRemind;
    this.navigationTextSave = navigationTextSave;
    this.navigationTextShare = navigationTextShare;
    this.navigationTextSupport = navigationTextSupport;
    this.navigationTextTafsir = navigationTextTafsir;
    this.navigationTextTozihat = navigationTextTozihat;
    this.navigationTextTranslate = navigationTextTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTafsirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTafsirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand below. The parent is
    // still passed so the inflater can build layout parameters for it. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.navigation_tafsir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view has been added. A missing id therefore throws while the
    // inflated root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static NavigationTafsirBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. A failed lookup leaves it at that id, which the
    // throw below turns into a resource name.
    int id;
    // A labeled block stands in for a goto: any break skips the return and falls through to the
    // throw after the block.
    missingId: {
      id = R.id.fontIconTextView44;
      // findChildViewById returns null when no view under rootView carries this id. That null
      // makes the lookup chain stop at once.
      FontIconTextView fontIconTextView44 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView44 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView45;
      FontIconTextView fontIconTextView45 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView45 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView46;
      FontIconTextView fontIconTextView46 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView46 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView47;
      FontIconTextView fontIconTextView47 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView47 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView50;
      FontIconTextView fontIconTextView50 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView50 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView51;
      FontIconTextView fontIconTextView51 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView51 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView52;
      FontIconTextView fontIconTextView52 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView52 == null) {
        break missingId;
      }

      id = R.id.fontIconTextViewSave;
      FontIconTextView fontIconTextViewSave = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextViewSave == null) {
        break missingId;
      }

      id = R.id.fontIconTextViewShare;
      FontIconTextView fontIconTextViewShare = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextViewShare == null) {
        break missingId;
      }

      // Example: if navigationItemDisplaySetting were absent, the nine icon lookups above succeed,
      // id is left at R.id.navigationItemDisplaySetting, and the break sends control to the throw
      // with that id.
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

      id = R.id.navigationItemSave;
      LinearLayout navigationItemSave = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemSave == null) {
        break missingId;
      }

      id = R.id.navigationItemShare;
      LinearLayout navigationItemShare = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemShare == null) {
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

      // The label lookups follow the same pattern. Together with the rows and icons, 27 views must
      // all be present for bind to return.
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

      id = R.id.navigationTextSave;
      IranSansMediumTextView navigationTextSave = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextSave == null) {
        break missingId;
      }

      id = R.id.navigationTextShare;
      IranSansMediumTextView navigationTextShare = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextShare == null) {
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

      // Reached only after every lookup has succeeded, so none of the arguments is null here.
      return new NavigationTafsirBinding((LinearLayout) rootView, fontIconTextView44,
          fontIconTextView45, fontIconTextView46, fontIconTextView47, fontIconTextView50,
          fontIconTextView51, fontIconTextView52, fontIconTextViewSave, fontIconTextViewShare,
          navigationItemDisplaySetting, navigationItemQuran, navigationItemRemind,
          navigationItemSave, navigationItemShare, navigationItemSupport, navigationItemTafsir,
          navigationItemTozihat, navigationItemTranslate, navigationTextDisplaySetting,
          navigationTextQuran, navigationTextRemind, navigationTextSave, navigationTextShare,
          navigationTextSupport, navigationTextTafsir, navigationTextTozihat,
          navigationTextTranslate);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception, never a null or partly filled binding. The message names only the
    // first missing view, since lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
