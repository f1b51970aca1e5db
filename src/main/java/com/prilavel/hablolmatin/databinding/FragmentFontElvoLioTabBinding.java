/*
 * Holds typed references to a search screen inflated from fragment_font_quran_search_tab: a search
 * box card with an edit field and icon, two divider views, a result label, a results RecyclerView,
 * and a nested not-found layout. Either inflate overload builds the tree and calls bind. bind
 * resolves all eight children in a fixed order. It returns an instance only when every child is
 * present, and otherwise throws naming the first missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customedittext.IranSansLightEditText;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class FragmentFontElvoLioTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IranSansLightEditText edtSearch;

  @NonNull
  public final FontIconTextView fitvSearchIcon;

  /**
   * Typed only as View, so any view class under the id hLine is accepted.
   */
  @NonNull
  public final View hLine;

  /**
   * Nested binding for the not-found layout, found under the id layout_notFound.
   */
  @NonNull
  public final LayoutNotFoundItemInSerachBinding layoutNotFound;

  @NonNull
  public final MaterialCardView mcvSearchBox;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final IranSansRegularTextView tvResultLabel;

  /**
   * Plain View under the id vLineSearchBox; like hLine, its exact class is not checked.
   */
  @NonNull
  public final View vLineSearchBox;

  private FragmentFontElvoLioTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull IranSansLightEditText edtSearch, @NonNull FontIconTextView fitvSearchIcon,
      @NonNull View hLine, @NonNull LayoutNotFoundItemInSerachBinding layoutNotFound,
      @NonNull MaterialCardView mcvSearchBox, @NonNull RecyclerView rvResult,
      @NonNull IranSansRegularTextView tvResultLabel, @NonNull View vLineSearchBox) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.fitvSearchIcon = fitvSearchIcon;
    this.hLine = hLine;
    this.layoutNotFound = layoutNotFound;
    this.mcvSearchBox = mcvSearchBox;
    this.rvResult = rvResult;
    this.tvResultLabel = tvResultLabel;
    this.vLineSearchBox = vLineSearchBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontElvoLioTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontElvoLioTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_font_quran_search_tab with attach set to false, so the parent only
    // supplies layout params. The root is added below only when attachToParent is true, which
    // needs a non-null parent to avoid a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_font_quran_search_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontElvoLioTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.edtSearch;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment instead of returning null.
      IranSansLightEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fitv_searchIcon;
      FontIconTextView fitvSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (fitvSearchIcon == null) {
        break missingId;
      }

      id = R.id.hLine;
      View hLine = ViewBindings.findChildViewById(rootView, id);
      if (hLine == null) {
        break missingId;
      }

      id = R.id.layout_notFound;
      View layoutNotFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotFound == null) {
        break missingId;
      }
      // The nested bind validates the not-found layout's own children and may throw for one of
      // them, before the later lookups here run.
      LayoutNotFoundItemInSerachBinding binding_layoutNotFound = LayoutNotFoundItemInSerachBinding.bind(layoutNotFound);

      id = R.id.mcv_searchBox;
      MaterialCardView mcvSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (mcvSearchBox == null) {
        break missingId;
      }

      id = R.id.rvResult;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.tvResultLabel;
      IranSansRegularTextView tvResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResultLabel == null) {
        break missingId;
      }

      id = R.id.vLineSearchBox;
      View vLineSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (vLineSearchBox == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFontElvoLioTabBinding((ConstraintLayout) rootView, edtSearch,
          fitvSearchIcon, hLine, binding_layoutNotFound, mcvSearchBox, rvResult, tvResultLabel,
          vLineSearchBox);
    }
    // Only a break reaches this line, so id is the failed lookup. If both rvResult and
    // tvResultLabel are absent, the message names only rvResult, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
