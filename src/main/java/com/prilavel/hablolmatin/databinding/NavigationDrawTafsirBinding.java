/*
 * Keeps final references to the views of the navigation_draw_tafsir layout: the root LinearLayout
 * plus nine FontIconTextView icons, nine LinearLayout item rows and nine IranSansMediumTextView
 * labels. The two inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each of the 27 child views by ID in a fixed order and calls the private constructor only when
 * all are found. A missing view makes bind throw a NullPointerException naming the first ID it
 * failed to find, so a returned binding never holds a null field. Callers reach the views through
 * the public fields and the root through getRoot.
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

public final class NavigationDrawTafsirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nine FontIconTextView fields follow: seven numbered ones, then fontIconTextViewSave and
   * fontIconTextViewShare; bind finds each by the R.id entry of the same name.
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
   * The nine navigationItem fields are LinearLayout rows found under the navigation_item_* IDs;
   * each shares its suffix with one navigationText label, and the Save and Share rows also share
   * it with a named icon.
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

  /**
   * Because these fields are typed IranSansMediumTextView, bind assigns each lookup result to that
   * type. A view of another type under a navigation_text_* ID fails that assignment with a
   * ClassCastException, not the missing-ID exception.
   */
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
   * Private, so bind is the only way to build an instance. It stores the 28 references in the
   * order bind passes them and does no checks of its own; it relies on bind having rejected nulls.
   */
  private NavigationDrawTafsirBinding(@NonNull LinearLayout rootView,
      @NonNull FontIconTextView fontIconTextView44, @NonNull FontIconTextView fontIconTextView45,
      @NonNull FontIconTextView fontIconTextView46, @NonNull FontIconTextView fontIconTextView47,
      @NonNull FontIconTextView fontIconTextView50, @NonNull FontIconTextView fontIconTextView51,
      @NonNull FontIconTextView fontIconTextView52,
      @NonNull FontIconTextView fontIconTextViewSave,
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

  /**
   * Returns the view that was passed to bind, typed as LinearLayout; after inflate this is the
   * layout's top-level view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attach, the root gets no layout parameters from a parent, and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static NavigationDrawTafsirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawTafsirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, parent only supplies layout parameters here. The addView below is
    // the only attach, so true must come with a non-null parent.
    View root = inflater.inflate(R.layout.navigation_draw_tafsir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so the lookups search the same inflated root either way;
    // attaching does not change which views it finds.
    return bind(root);
  }

  /**
   * bind can also wrap a view inflated elsewhere, as long as that view is a LinearLayout
   * containing all 27 IDs. A ViewGroup of another type that holds every ID passes the lookups but
   * fails the LinearLayout cast at construction.
   */
  @NonNull
  public static NavigationDrawTafsirBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, the code below still knows
    // which lookup failed.
    int id;
    missingId: {
      // Lookups run in field order: icons, then item rows, then labels. When several views are
      // missing, only the first in this order is reported; if both fontIconTextView46 and
      // navigation_item_quran are absent, the message names fontIconTextView46.
      id = R.id.fontIconTextView44;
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

      // The two named icons are checked after all seven numbered ones, so a missing numbered icon
      // is reported before either of them.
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

      // The item rows are only located and stored; bind attaches no listeners and changes no view
      // state.
      id = R.id.navigation_item_display_setting;
      LinearLayout navigationItemDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemDisplaySetting == null) {
        break missingId;
      }

      id = R.id.navigation_item_quran;
      LinearLayout navigationItemQuran = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemQuran == null) {
        break missingId;
      }

      id = R.id.navigation_item_remind;
      LinearLayout navigationItemRemind = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemRemind == null) {
        break missingId;
      }

      id = R.id.navigation_item_save;
      LinearLayout navigationItemSave = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemSave == null) {
        break missingId;
      }

      id = R.id.navigation_item_share;
      LinearLayout navigationItemShare = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemShare == null) {
        break missingId;
      }

      id = R.id.navigation_item_support;
      LinearLayout navigationItemSupport = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemSupport == null) {
        break missingId;
      }

      id = R.id.navigation_item_tafsir;
      LinearLayout navigationItemTafsir = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemTafsir == null) {
        break missingId;
      }

      id = R.id.navigation_item_tozihat;
      LinearLayout navigationItemTozihat = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemTozihat == null) {
        break missingId;
      }

      id = R.id.navigation_item_translate;
      LinearLayout navigationItemTranslate = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemTranslate == null) {
        break missingId;
      }

      // findChildViewById returns the first match its search under rootView reaches. If an ID
      // appears twice, the binding holds whichever copy is found first.
      id = R.id.navigation_text_display_setting;
      IranSansMediumTextView navigationTextDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextDisplaySetting == null) {
        break missingId;
      }

      id = R.id.navigation_text_quran;
      IranSansMediumTextView navigationTextQuran = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextQuran == null) {
        break missingId;
      }

      id = R.id.navigation_text_remind;
      IranSansMediumTextView navigationTextRemind = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextRemind == null) {
        break missingId;
      }

      id = R.id.navigation_text_save;
      IranSansMediumTextView navigationTextSave = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextSave == null) {
        break missingId;
      }

      id = R.id.navigation_text_share;
      IranSansMediumTextView navigationTextShare = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextShare == null) {
        break missingId;
      }

      id = R.id.navigation_text_support;
      IranSansMediumTextView navigationTextSupport = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextSupport == null) {
        break missingId;
      }

      id = R.id.navigation_text_tafsir;
      IranSansMediumTextView navigationTextTafsir = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextTafsir == null) {
        break missingId;
      }

      id = R.id.navigation_text_tozihat;
      IranSansMediumTextView navigationTextTozihat = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextTozihat == null) {
        break missingId;
      }

      id = R.id.navigation_text_translate;
      IranSansMediumTextView navigationTextTranslate = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextTranslate == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null; the cast of rootView to LinearLayout
      // happens here, after every lookup.
      return new NavigationDrawTafsirBinding((LinearLayout) rootView, fontIconTextView44,
          fontIconTextView45, fontIconTextView46, fontIconTextView47, fontIconTextView50,
          fontIconTextView51, fontIconTextView52, fontIconTextViewSave, fontIconTextViewShare,
          navigationItemDisplaySetting, navigationItemQuran, navigationItemRemind,
          navigationItemSave, navigationItemShare, navigationItemSupport, navigationItemTafsir,
          navigationItemTozihat, navigationItemTranslate, navigationTextDisplaySetting,
          navigationTextQuran, navigationTextRemind, navigationTextSave, navigationTextShare,
          navigationTextSupport, navigationTextTafsir, navigationTextTozihat,
          navigationTextTranslate);
    }
    // getResourceName turns the int in id into its full package, type and entry name, so the
    // exception text shows a readable ID instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
