/*
 * Gives typed access to the views of the news_list_header layout. The inflate overloads load that
 * layout and pass its root to bind. bind looks up every required child by id and builds an
 * instance only when all are present; otherwise it throws with the name of the first missing one.
 * The search box inside the header is held as its own SearchBoxBinding rather than as a raw View.
 * Every field is final and set once in the private constructor, so inflate and bind are the only
 * ways to get an instance.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class NewsListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontIconTextView deleteFi;

  @NonNull
  public final FontIconTextView headerActionNavigationBack;

  @NonNull
  public final SearchBoxBinding inSearchHeader;

  @NonNull
  public final LinearLayout llMoveDelete;

  @NonNull
  public final LinearLayout llSearchUpdate;

  @NonNull
  public final RelativeLayout newsListHeaderRlParentIcons;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final FontIconTextView searchFi;

  @NonNull
  public final FontIconTextView selectAllFi;

  @NonNull
  public final IranSansMediumTextView titlePage;

  @NonNull
  public final FontIconTextView updateFi;

  private NewsListHeaderBinding(@NonNull LinearLayout rootView, @NonNull FontIconTextView deleteFi,
      @NonNull FontIconTextView headerActionNavigationBack,
      @NonNull SearchBoxBinding inSearchHeader, @NonNull LinearLayout llMoveDelete,
      @NonNull LinearLayout llSearchUpdate, @NonNull RelativeLayout newsListHeaderRlParentIcons,
      @NonNull RelativeLayout rlHeader, @NonNull FontIconTextView searchFi,
      @NonNull FontIconTextView selectAllFi, @NonNull IranSansMediumTextView titlePage,
      @NonNull FontIconTextView updateFi) {
    this.rootView = rootView;
    this.deleteFi = deleteFi;
    this.headerActionNavigationBack = headerActionNavigationBack;
    this.inSearchHeader = inSearchHeader;
    this.llMoveDelete = llMoveDelete;
    this.llSearchUpdate = llSearchUpdate;
    this.newsListHeaderRlParentIcons = newsListHeaderRlParentIcons;
    this.rlHeader = rlHeader;
    this.searchFi = searchFi;
    this.selectAllFi = selectAllFi;
    this.titlePage = titlePage;
    this.updateFi = updateFi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the header's root are not turned into
    // LayoutParams; use the three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching LayoutParams. Attaching is left to addView
    // below, so the returned binding always wraps the header's own root, not the parent.
    View root = inflater.inflate(R.layout.news_list_header, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so after a break, id names the view that failed
    // and later lookups are skipped. For example, with delete_fi found but
    // header_action_navigation_back absent, the message names header_action_navigation_back.
    missingId: {
      id = R.id.delete_fi;
      FontIconTextView deleteFi = ViewBindings.findChildViewById(rootView, id);
      if (deleteFi == null) {
        break missingId;
      }

      id = R.id.header_action_navigation_back;
      FontIconTextView headerActionNavigationBack = ViewBindings.findChildViewById(rootView, id);
      if (headerActionNavigationBack == null) {
        break missingId;
      }

      id = R.id.in_search_header;
      View inSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (inSearchHeader == null) {
        break missingId;
      }
      // Any exception from SearchBoxBinding.bind is not caught here and ends this bind without a
      // result.
      SearchBoxBinding binding_inSearchHeader = SearchBoxBinding.bind(inSearchHeader);

      id = R.id.llMoveDelete;
      LinearLayout llMoveDelete = ViewBindings.findChildViewById(rootView, id);
      if (llMoveDelete == null) {
        break missingId;
      }

      id = R.id.llSearchUpdate;
      LinearLayout llSearchUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llSearchUpdate == null) {
        break missingId;
      }

      id = R.id.news_list_header_rl_parent_icons;
      RelativeLayout newsListHeaderRlParentIcons = ViewBindings.findChildViewById(rootView, id);
      if (newsListHeaderRlParentIcons == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.search_fi;
      FontIconTextView searchFi = ViewBindings.findChildViewById(rootView, id);
      if (searchFi == null) {
        break missingId;
      }

      id = R.id.select_all_fi;
      FontIconTextView selectAllFi = ViewBindings.findChildViewById(rootView, id);
      if (selectAllFi == null) {
        break missingId;
      }

      id = R.id.title_page;
      IranSansMediumTextView titlePage = ViewBindings.findChildViewById(rootView, id);
      if (titlePage == null) {
        break missingId;
      }

      id = R.id.update_fi;
      FontIconTextView updateFi = ViewBindings.findChildViewById(rootView, id);
      if (updateFi == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast still requires the layout's root
      // to be a LinearLayout and throws ClassCastException otherwise.
      return new NewsListHeaderBinding((LinearLayout) rootView, deleteFi,
          headerActionNavigationBack, binding_inSearchHeader, llMoveDelete, llSearchUpdate,
          newsListHeaderRlParentIcons, rlHeader, searchFi, selectAllFi, titlePage, updateFi);
    }
    // getResourceName gives the package:type/entry form, so the message names the view rather than
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
