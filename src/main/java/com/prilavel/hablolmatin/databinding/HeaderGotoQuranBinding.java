/*
 * Binds the header_goto_quran layout, which holds four LinearLayout rows and four
 * IranSansMediumTextView labels whose ids share the ayeh, hezb, joz and page suffixes. inflate
 * creates the tree. bind resolves all eight children by id in a fixed order, rows first and labels
 * second, and throws on the first one that is absent. No field is derived from another.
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

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class HeaderGotoQuranBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each row and its matching text view are separate lookups, and the binding does not link them.
   * A caller sets listeners on a row and text on its label independently.
   */
  @NonNull
  public final LinearLayout actionInfoSelectAyeh;

  @NonNull
  public final LinearLayout actionInfoSelectHezb;

  @NonNull
  public final LinearLayout actionInfoSelectJoz;

  @NonNull
  public final LinearLayout actionInfoSelectPage;

  @NonNull
  public final IranSansMediumTextView infoSelectAyehText;

  @NonNull
  public final IranSansMediumTextView infoSelectHezbText;

  @NonNull
  public final IranSansMediumTextView infoSelectJozText;

  @NonNull
  public final IranSansMediumTextView infoSelectPageText;

  /**
   * Private, so instances come only from bind, which passes an argument only after its null check
   * has passed.
   */
  private HeaderGotoQuranBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionInfoSelectAyeh, @NonNull LinearLayout actionInfoSelectHezb,
      @NonNull LinearLayout actionInfoSelectJoz, @NonNull LinearLayout actionInfoSelectPage,
      @NonNull IranSansMediumTextView infoSelectAyehText,
      @NonNull IranSansMediumTextView infoSelectHezbText,
      @NonNull IranSansMediumTextView infoSelectJozText,
      @NonNull IranSansMediumTextView infoSelectPageText) {
    this.rootView = rootView;
    this.actionInfoSelectAyeh = actionInfoSelectAyeh;
    this.actionInfoSelectHezb = actionInfoSelectHezb;
    this.actionInfoSelectJoz = actionInfoSelectJoz;
    this.actionInfoSelectPage = actionInfoSelectPage;
    this.infoSelectAyehText = infoSelectAyehText;
    this.infoSelectHezbText = infoSelectHezbText;
    this.infoSelectJozText = infoSelectJozText;
    this.infoSelectPageText = infoSelectPageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static HeaderGotoQuranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise the parent only lends layout
   * params, and attaching is left to the caller.
   */
  @NonNull
  public static HeaderGotoQuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_goto_quran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGotoQuranBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Order matters for the error. Lookups run rows first, then labels, so when several views are
    // missing, the message names the earliest one in this sequence.
    missingId: {
      id = R.id.action_info_select_ayeh;
      LinearLayout actionInfoSelectAyeh = ViewBindings.findChildViewById(rootView, id);
      if (actionInfoSelectAyeh == null) {
        break missingId;
      }
      id = R.id.action_info_select_hezb;
      LinearLayout actionInfoSelectHezb = ViewBindings.findChildViewById(rootView, id);
      if (actionInfoSelectHezb == null) {
        break missingId;
      }
      id = R.id.action_info_select_joz;
      LinearLayout actionInfoSelectJoz = ViewBindings.findChildViewById(rootView, id);
      if (actionInfoSelectJoz == null) {
        break missingId;
      }
      id = R.id.action_info_select_page;
      LinearLayout actionInfoSelectPage = ViewBindings.findChildViewById(rootView, id);
      if (actionInfoSelectPage == null) {
        break missingId;
      }
      id = R.id.info_select_ayeh_text;
      IranSansMediumTextView infoSelectAyehText = ViewBindings.findChildViewById(rootView, id);
      if (infoSelectAyehText == null) {
        break missingId;
      }
      id = R.id.info_select_hezb_text;
      IranSansMediumTextView infoSelectHezbText = ViewBindings.findChildViewById(rootView, id);
      if (infoSelectHezbText == null) {
        break missingId;
      }
      id = R.id.info_select_joz_text;
      IranSansMediumTextView infoSelectJozText = ViewBindings.findChildViewById(rootView, id);
      if (infoSelectJozText == null) {
        break missingId;
      }
      id = R.id.info_select_page_text;
      IranSansMediumTextView infoSelectPageText = ViewBindings.findChildViewById(rootView, id);
      if (infoSelectPageText == null) {
        break missingId;
      }
      return new HeaderGotoQuranBinding((LinearLayout) rootView, actionInfoSelectAyeh,
          actionInfoSelectHezb, actionInfoSelectJoz, actionInfoSelectPage, infoSelectAyehText,
          infoSelectHezbText, infoSelectJozText, infoSelectPageText);
    }
    // For example, if only info_select_joz_text is absent, the first six lookups succeed, id holds
    // R.id.info_select_joz_text, and getResourceName turns it into the full package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
