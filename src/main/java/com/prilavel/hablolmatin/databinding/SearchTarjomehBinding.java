/*
 * Binds the search_tarjomeh layout, a ConstraintLayout root that brings together four included
 * layouts: an expandable list, a search-state panel, a not-found panel and a search box. bind
 * looks each include up by id and wraps it in its own binding class. It constructs this binding
 * only after all four succeed, and it also exposes the root itself as linearLayout.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class SearchTarjomehBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListBinding expandList;

  @NonNull
  public final LayoutTranslationAndTafsirSearchStatesBinding includeSearchState;

  @NonNull
  public final LayoutNotFoundItemInSerachBinding layoutNotFound;

  @NonNull
  public final NewSearchBoxBinding layoutSearchBox;

  @NonNull
  public final ConstraintLayout linearLayout;

  private SearchTarjomehBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListBinding expandList,
      @NonNull LayoutTranslationAndTafsirSearchStatesBinding includeSearchState,
      @NonNull LayoutNotFoundItemInSerachBinding layoutNotFound,
      @NonNull NewSearchBoxBinding layoutSearchBox, @NonNull ConstraintLayout linearLayout) {
    this.rootView = rootView;
    this.expandList = expandList;
    this.includeSearchState = includeSearchState;
    this.layoutNotFound = layoutNotFound;
    this.layoutSearchBox = layoutSearchBox;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTarjomehBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTarjomehBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that its layout params come from the parent, then
    // attached by hand when asked. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_tarjomeh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTarjomehBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Checks run in this order: expand_list, include_search_state, layout_not_found,
    // layout_search_box. If, say, the not-found panel and the search box are both absent, id holds
    // R.id.layout_not_found at the break and only that name is reported.
    missingId: {
      id = R.id.expand_list;
      View expandList = ViewBindings.findChildViewById(rootView, id);
      if (expandList == null) {
        break missingId;
      }
      // Each nested bind runs right after its include is found. So a missing child inside the
      // expandable list surfaces as that binding's exception before the later includes here are
      // looked up.
      ExpandableListBinding binding_expandList = ExpandableListBinding.bind(expandList);

      id = R.id.include_search_state;
      View includeSearchState = ViewBindings.findChildViewById(rootView, id);
      if (includeSearchState == null) {
        break missingId;
      }
      LayoutTranslationAndTafsirSearchStatesBinding binding_includeSearchState =
          LayoutTranslationAndTafsirSearchStatesBinding.bind(includeSearchState);

      id = R.id.layout_not_found;
      View layoutNotFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotFound == null) {
        break missingId;
      }
      LayoutNotFoundItemInSerachBinding binding_layoutNotFound = LayoutNotFoundItemInSerachBinding.bind(layoutNotFound);

      id = R.id.layout_search_box;
      View layoutSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBox == null) {
        break missingId;
      }
      NewSearchBoxBinding binding_layoutSearchBox = NewSearchBoxBinding.bind(layoutSearchBox);

      // This is the same view as the root, and the cast requires the layout root to be a
      // ConstraintLayout.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      return new SearchTarjomehBinding((ConstraintLayout) rootView, binding_expandList,
          binding_includeSearchState, binding_layoutNotFound, binding_layoutSearchBox,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
