/*
 * Gives the dratalor_tafsir_frg layout typed handles: the action bar, a nested search box, name,
 * nozol and number header groups, the list and a snack-bar container. Both inflate overloads end
 * in bind. bind resolves twenty-eight child ids one by one and turns the SearchLayout view into a
 * nested SearchBoxBinding as soon as it is found. Only after every lookup succeeds does it cast
 * the root and call the private constructor. A missing id stops the sequence at once, and that
 * id's resource name goes into a NullPointerException.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

/**
 * Typed handles to every view of dratalor_tafsir_frg. SearchLayout is a nested binding rather than
 * a view, so its children are reached through it. All fields are non-null once constructed.
 */
public final class DratalorTafsirFrgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchBoxBinding SearchLayout;

  @NonNull
  public final FontIconTextView actionBack;

  @NonNull
  public final LinearLayout actionBarTitleItem;

  @NonNull
  public final IranSansMediumTextView actionBarTitleText;

  @NonNull
  public final FontIconTextView actionSearch;

  @NonNull
  public final TextView dratalorHeaderFavoritelistText;

  @NonNull
  public final TextView dratalorHeaderJozHezbText;

  /**
   * First of three header groups (name, nozol, number). Each binds the same five views: a text, an
   * item container, a down-up container, and a top and a down icon.
   */
  @NonNull
  public final ImageView dratalorHeaderNameDownIcon;

  @NonNull
  public final LinearLayout dratalorHeaderNameDownUp;

  @NonNull
  public final LinearLayout dratalorHeaderNameItem;

  @NonNull
  public final TextView dratalorHeaderNameText;

  @NonNull
  public final ImageView dratalorHeaderNameTopIcon;

  @NonNull
  public final ImageView dratalorHeaderNozolDownIcon;

  @NonNull
  public final LinearLayout dratalorHeaderNozolDownUp;

  @NonNull
  public final LinearLayout dratalorHeaderNozolItem;

  @NonNull
  public final TextView dratalorHeaderNozolText;

  @NonNull
  public final ImageView dratalorHeaderNozolTopIcon;

  @NonNull
  public final ImageView dratalorHeaderNumberDownIcon;

  @NonNull
  public final LinearLayout dratalorHeaderNumberDownUp;

  @NonNull
  public final LinearLayout dratalorHeaderNumberItem;

  @NonNull
  public final TextView dratalorHeaderNumberText;

  @NonNull
  public final ImageView dratalorHeaderNumberTopIcon;

  @NonNull
  public final LinearLayout dratalorHeaderPlayerImage;

  @NonNull
  public final ImageView dratalorHeaderQariIcon;

  /**
   * Filled from R.id.dratalor_sure_list, so the field name and the layout id differ; trace it in
   * the layout under that id.
   */
  @NonNull
  public final RecyclerView jalleDexList;

  @NonNull
  public final RelativeLayout header;

  /**
   * Filled from R.id.ll_dratalor_sure_1 and typed FrameLayout, although its name starts with ll.
   */
  @NonNull
  public final FrameLayout llJalleDex1;

  @NonNull
  public final LinearLayout viewSnackBar;

  /**
   * Private, so an instance can only come from bind after every reference was checked. Most
   * parameters share a type, so the order here must match the argument list at the return in bind;
   * a swap would still compile.
   */
  private DratalorTafsirFrgBinding(@NonNull LinearLayout rootView,
      @NonNull SearchBoxBinding SearchLayout, @NonNull FontIconTextView actionBack,
      @NonNull LinearLayout actionBarTitleItem, @NonNull IranSansMediumTextView actionBarTitleText,
      @NonNull FontIconTextView actionSearch, @NonNull TextView dratalorHeaderFavoritelistText,
      @NonNull TextView dratalorHeaderJozHezbText, @NonNull ImageView dratalorHeaderNameDownIcon,
      @NonNull LinearLayout dratalorHeaderNameDownUp, @NonNull LinearLayout dratalorHeaderNameItem,
      @NonNull TextView dratalorHeaderNameText, @NonNull ImageView dratalorHeaderNameTopIcon,
      @NonNull ImageView dratalorHeaderNozolDownIcon, @NonNull LinearLayout dratalorHeaderNozolDownUp,
      @NonNull LinearLayout dratalorHeaderNozolItem, @NonNull TextView dratalorHeaderNozolText,
      @NonNull ImageView dratalorHeaderNozolTopIcon,
      @NonNull ImageView dratalorHeaderNumberDownIcon,
      @NonNull LinearLayout dratalorHeaderNumberDownUp,
      @NonNull LinearLayout dratalorHeaderNumberItem, @NonNull TextView dratalorHeaderNumberText,
      @NonNull ImageView dratalorHeaderNumberTopIcon,
      @NonNull LinearLayout dratalorHeaderPlayerImage, @NonNull ImageView dratalorHeaderQariIcon,
      @NonNull RecyclerView jalleDexList, @NonNull RelativeLayout header,
      @NonNull FrameLayout llJalleDex1, @NonNull LinearLayout viewSnackBar) {
    this.rootView = rootView;
    this.SearchLayout = SearchLayout;
    this.actionBack = actionBack;
    this.actionBarTitleItem = actionBarTitleItem;
    this.actionBarTitleText = actionBarTitleText;
    this.actionSearch = actionSearch;
    this.dratalorHeaderFavoritelistText = dratalorHeaderFavoritelistText;
    this.dratalorHeaderJozHezbText = dratalorHeaderJozHezbText;
    this.dratalorHeaderNameDownIcon = dratalorHeaderNameDownIcon;
    this.dratalorHeaderNameDownUp = dratalorHeaderNameDownUp;
    this.dratalorHeaderNameItem = dratalorHeaderNameItem;
    this.dratalorHeaderNameText = dratalorHeaderNameText;
    this.dratalorHeaderNameTopIcon = dratalorHeaderNameTopIcon;
    this.dratalorHeaderNozolDownIcon = dratalorHeaderNozolDownIcon;
    this.dratalorHeaderNozolDownUp = dratalorHeaderNozolDownUp;
    this.dratalorHeaderNozolItem = dratalorHeaderNozolItem;
    this.dratalorHeaderNozolText = dratalorHeaderNozolText;
    this.dratalorHeaderNozolTopIcon = dratalorHeaderNozolTopIcon;
    this.dratalorHeaderNumberDownIcon = dratalorHeaderNumberDownIcon;
    this.dratalorHeaderNumberDownUp = dratalorHeaderNumberDownUp;
    this.dratalorHeaderNumberItem = dratalorHeaderNumberItem;
    this.dratalorHeaderNumberText = dratalorHeaderNumberText;
    this.dratalorHeaderNumberTopIcon = dratalorHeaderNumberTopIcon;
    this.dratalorHeaderPlayerImage = dratalorHeaderPlayerImage;
    this.dratalorHeaderQariIcon = dratalorHeaderQariIcon;
    this.jalleDexList = jalleDexList;
    this.header = header;
    this.llJalleDex1 = llJalleDex1;
    this.viewSnackBar = viewSnackBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DratalorTafsirFrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DratalorTafsirFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root by hand, so bind sees the same tree either
    // way. attachToParent true requires a non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.dratalor_tafsir_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DratalorTafsirFrgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked first because the ids are visited in ascending ASCII order of name, where the
      // capital S sorts before every lowercase id.
      id = R.id.SearchLayout;
      View SearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (SearchLayout == null) {
        break missingId;
      }
      // The nested binding is built at once. If SearchBoxBinding.bind throws, that exception
      // leaves this method before any remaining id here is checked.
      SearchBoxBinding binding_SearchLayout = SearchBoxBinding.bind(SearchLayout);

      id = R.id.action_back;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // here with ClassCastException, not with the missing-view exception.
      FontIconTextView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_bar_title_item;
      LinearLayout actionBarTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleItem == null) {
        break missingId;
      }

      id = R.id.action_bar_title_text;
      IranSansMediumTextView actionBarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleText == null) {
        break missingId;
      }

      id = R.id.action_search;
      FontIconTextView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.dratalor_header_favoritelist_text;
      TextView dratalorHeaderFavoritelistText = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderFavoritelistText == null) {
        break missingId;
      }

      id = R.id.dratalor_header_joz_hezb_text;
      TextView dratalorHeaderJozHezbText = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderJozHezbText == null) {
        break missingId;
      }

      // The five-id pattern starting here repeats for nozol and for number. Adding a view to one
      // group needs its own lookup, field and constructor parameter, kept in the same order.
      id = R.id.dratalor_header_name_down_icon;
      ImageView dratalorHeaderNameDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNameDownIcon == null) {
        break missingId;
      }

      id = R.id.dratalor_header_name_down_up;
      LinearLayout dratalorHeaderNameDownUp = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNameDownUp == null) {
        break missingId;
      }

      id = R.id.dratalor_header_name_item;
      LinearLayout dratalorHeaderNameItem = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNameItem == null) {
        break missingId;
      }

      id = R.id.dratalor_header_name_text;
      TextView dratalorHeaderNameText = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNameText == null) {
        break missingId;
      }

      id = R.id.dratalor_header_name_top_icon;
      ImageView dratalorHeaderNameTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNameTopIcon == null) {
        break missingId;
      }

      id = R.id.dratalor_header_nozol_down_icon;
      ImageView dratalorHeaderNozolDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNozolDownIcon == null) {
        break missingId;
      }

      id = R.id.dratalor_header_nozol_down_up;
      LinearLayout dratalorHeaderNozolDownUp = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNozolDownUp == null) {
        break missingId;
      }

      id = R.id.dratalor_header_nozol_item;
      LinearLayout dratalorHeaderNozolItem = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNozolItem == null) {
        break missingId;
      }

      id = R.id.dratalor_header_nozol_text;
      TextView dratalorHeaderNozolText = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNozolText == null) {
        break missingId;
      }

      id = R.id.dratalor_header_nozol_top_icon;
      ImageView dratalorHeaderNozolTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNozolTopIcon == null) {
        break missingId;
      }

      id = R.id.dratalor_header_number_down_icon;
      ImageView dratalorHeaderNumberDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNumberDownIcon == null) {
        break missingId;
      }

      id = R.id.dratalor_header_number_down_up;
      LinearLayout dratalorHeaderNumberDownUp = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNumberDownUp == null) {
        break missingId;
      }

      id = R.id.dratalor_header_number_item;
      LinearLayout dratalorHeaderNumberItem = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNumberItem == null) {
        break missingId;
      }

      id = R.id.dratalor_header_number_text;
      TextView dratalorHeaderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNumberText == null) {
        break missingId;
      }

      id = R.id.dratalor_header_number_top_icon;
      ImageView dratalorHeaderNumberTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderNumberTopIcon == null) {
        break missingId;
      }

      id = R.id.dratalor_header_player_image;
      LinearLayout dratalorHeaderPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderPlayerImage == null) {
        break missingId;
      }

      id = R.id.dratalor_header_qari_icon;
      ImageView dratalorHeaderQariIcon = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderQariIcon == null) {
        break missingId;
      }

      // The list view is looked up by dratalor_sure_list but stored as jalleDexList.
      id = R.id.dratalor_sure_list;
      RecyclerView jalleDexList = ViewBindings.findChildViewById(rootView, id);
      if (jalleDexList == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The id ll_dratalor_sure_1 feeds llJalleDex1.
      id = R.id.ll_dratalor_sure_1;
      FrameLayout llJalleDex1 = ViewBindings.findChildViewById(rootView, id);
      if (llJalleDex1 == null) {
        break missingId;
      }

      id = R.id.view_snack_bar;
      LinearLayout viewSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSnackBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // is reported by ClassCastException only once every child was found.
      return new DratalorTafsirFrgBinding((LinearLayout) rootView, binding_SearchLayout, actionBack,
          actionBarTitleItem, actionBarTitleText, actionSearch, dratalorHeaderFavoritelistText,
          dratalorHeaderJozHezbText, dratalorHeaderNameDownIcon, dratalorHeaderNameDownUp,
          dratalorHeaderNameItem, dratalorHeaderNameText, dratalorHeaderNameTopIcon,
          dratalorHeaderNozolDownIcon, dratalorHeaderNozolDownUp, dratalorHeaderNozolItem,
          dratalorHeaderNozolText, dratalorHeaderNozolTopIcon, dratalorHeaderNumberDownIcon,
          dratalorHeaderNumberDownUp, dratalorHeaderNumberItem, dratalorHeaderNumberText,
          dratalorHeaderNumberTopIcon, dratalorHeaderPlayerImage, dratalorHeaderQariIcon,
          jalleDexList, header, llJalleDex1, viewSnackBar);
    }
    // Reached only through a break; id then holds the last value assigned, which is the id that
    // failed. For example, with action_search and header both absent, it holds action_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
