/*
 * Builds the JalledexContentBinding for the jalledex_content layout by looking up fifteen child
 * views in a fixed order and handing them to the private constructor in one call. The
 * include_free_sounds view is not stored as a view; it is turned into a nested
 * LayoutFreeSoundsHintBinding the moment it is found. Both inflate overloads inflate detached,
 * optionally attach, and then call bind, so all paths share its checks and its
 * NullPointerException.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customedittext.IranSansEditText;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Typed references to the views of the jalledex_content layout, whose root is a LinearLayout.
 * Every field is set once through bind, which throws before construction if any view is absent, so
 * none of them is null.
 */
public final class JalledexContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontIconTextView actionBack;

  @NonNull
  public final IranSansRegularTextView actionBarTitleText;

  @NonNull
  public final FontIconTextView actionDrawerMenu;

  @NonNull
  public final FontIconTextView actionGoto;

  @NonNull
  public final FontIconTextView actionMore;

  @NonNull
  public final FontIconTextView actionPlayAll;

  /**
   * Found under the id R.id.et_search. Fields built from snake_case ids drop the underscores, as
   * with rlHolder from rl_holder.
   */
  @NonNull
  public final IranSansEditText etSearch;

  @NonNull
  public final ImageView dratalorHeaderQariIcon;

  @NonNull
  public final RecyclerView jalleDexList;

  @NonNull
  public final ConstraintLayout jalleDexQuaryLayout;

  @NonNull
  public final RelativeLayout header;

  /**
   * A nested binding rather than a View, built from the view with id include_free_sounds.
   */
  @NonNull
  public final LayoutFreeSoundsHintBinding includeFreeSounds;

  @NonNull
  public final RelativeLayout rlHolder;

  /**
   * Held as a FrameLayout, while rlHolder beside it is a RelativeLayout.
   */
  @NonNull
  public final FrameLayout rlHolderMenu;

  @NonNull
  public final IranSansRegularTextView tvEmptyList;

  private JalledexContentBinding(@NonNull LinearLayout rootView,
      @NonNull FontIconTextView actionBack, @NonNull IranSansRegularTextView actionBarTitleText,
      @NonNull FontIconTextView actionDrawerMenu, @NonNull FontIconTextView actionGoto,
      @NonNull FontIconTextView actionMore, @NonNull FontIconTextView actionPlayAll,
      @NonNull IranSansEditText etSearch, @NonNull ImageView dratalorHeaderQariIcon,
      @NonNull RecyclerView jalleDexList, @NonNull ConstraintLayout jalleDexQuaryLayout,
      @NonNull RelativeLayout header, @NonNull LayoutFreeSoundsHintBinding includeFreeSounds,
      @NonNull RelativeLayout rlHolder, @NonNull FrameLayout rlHolderMenu,
      @NonNull IranSansRegularTextView tvEmptyList) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBarTitleText = actionBarTitleText;
    this.actionDrawerMenu = actionDrawerMenu;
    this.actionGoto = actionGoto;
    this.actionMore = actionMore;
    this.actionPlayAll = actionPlayAll;
    this.etSearch = etSearch;
    this.dratalorHeaderQariIcon = dratalorHeaderQariIcon;
    this.jalleDexList = jalleDexList;
    this.jalleDexQuaryLayout = jalleDexQuaryLayout;
    this.header = header;
    this.includeFreeSounds = includeFreeSounds;
    this.rlHolder = rlHolder;
    this.rlHolderMenu = rlHolderMenu;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalledexContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalledexContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attach stays
    // false so root is this layout's own LinearLayout, which bind casts, rather than the parent an
    // attached inflate would return.
    View root = inflater.inflate(R.layout.jalledex_content, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalledexContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionBack;
      FontIconTextView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.actionBarTitleText;
      IranSansRegularTextView actionBarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleText == null) {
        break missingId;
      }

      id = R.id.actionDrawerMenu;
      FontIconTextView actionDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionDrawerMenu == null) {
        break missingId;
      }

      id = R.id.actionGoto;
      FontIconTextView actionGoto = ViewBindings.findChildViewById(rootView, id);
      if (actionGoto == null) {
        break missingId;
      }

      id = R.id.actionMore;
      FontIconTextView actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.actionPlayAll;
      FontIconTextView actionPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (actionPlayAll == null) {
        break missingId;
      }

      id = R.id.et_search;
      IranSansEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.dratalor_header_qari_icon;
      ImageView dratalorHeaderQariIcon = ViewBindings.findChildViewById(rootView, id);
      if (dratalorHeaderQariIcon == null) {
        break missingId;
      }

      id = R.id.jalleDexList;
      RecyclerView jalleDexList = ViewBindings.findChildViewById(rootView, id);
      if (jalleDexList == null) {
        break missingId;
      }

      id = R.id.jalleDexQuaryLayout;
      ConstraintLayout jalleDexQuaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (jalleDexQuaryLayout == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Looked up as a plain View, because it is passed straight to the nested binding's bind and
      // not stored here.
      id = R.id.include_free_sounds;
      View includeFreeSounds = ViewBindings.findChildViewById(rootView, id);
      if (includeFreeSounds == null) {
        break missingId;
      }
      // Called in the middle of the lookup chain, so any exception from the nested bind propagates
      // out before rl_holder, rl_holder_menu and tvEmptyList are checked.
      LayoutFreeSoundsHintBinding binding_includeFreeSounds = LayoutFreeSoundsHintBinding.bind(includeFreeSounds);

      id = R.id.rl_holder;
      RelativeLayout rlHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlHolder == null) {
        break missingId;
      }

      id = R.id.rl_holder_menu;
      FrameLayout rlHolderMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlHolderMenu == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      IranSansRegularTextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Five are
      // FontIconTextView, and two each are IranSansRegularTextView and RelativeLayout, so a
      // swapped pair would compile and bind fields to the wrong views. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new JalledexContentBinding((LinearLayout) rootView, actionBack, actionBarTitleText,
          actionDrawerMenu, actionGoto, actionMore, actionPlayAll, etSearch, dratalorHeaderQariIcon,
          jalleDexList, jalleDexQuaryLayout, header, binding_includeFreeSounds, rlHolder,
          rlHolderMenu, tvEmptyList);
    }
    // For example, if every view up to header exists but include_free_sounds does not, id holds
    // R.id.include_free_sounds and the message names that entry, even though the field is called
    // includeFreeSounds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
