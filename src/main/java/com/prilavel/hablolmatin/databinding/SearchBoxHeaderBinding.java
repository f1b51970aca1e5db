/*
 * Holds typed references to the four required children of the search_box_header layout, whose root
 * is a MaterialCardView. Callers either inflate the layout through an inflate overload or pass an
 * already-inflated view to bind. Both paths end in bind, which looks up each child by id and
 * builds an instance only once all four are found.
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

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customedittext.IranSansLightEditText;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.hablolmatin.R;

public final class SearchBoxHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FontIconTextView ivDeleteSearch;

  @NonNull
  public final ConstraintLayout rlSearch;

  @NonNull
  public final IranSansLightEditText searchBoxEdit;

  @NonNull
  public final FontIconTextView searchBoxSearchImage;

  private SearchBoxHeaderBinding(@NonNull MaterialCardView rootView,
      @NonNull FontIconTextView ivDeleteSearch, @NonNull ConstraintLayout rlSearch,
      @NonNull IranSansLightEditText searchBoxEdit,
      @NonNull FontIconTextView searchBoxSearchImage) {
    this.rootView = rootView;
    this.ivDeleteSearch = ivDeleteSearch;
    this.rlSearch = rlSearch;
    this.searchBoxEdit = searchBoxEdit;
    this.searchBoxSearchImage = searchBoxSearchImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBoxHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBoxHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and the view
    // is added by hand afterwards. Passing true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.search_box_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBoxHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the missing view's id. Lookups run in this order, so if several views are absent, only
    // the first is reported.
    missingId: {
      id = R.id.iv_delete_search;
      FontIconTextView ivDeleteSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteSearch == null) {
        break missingId;
      }

      id = R.id.rl_search;
      ConstraintLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.search_box_edit;
      IranSansLightEditText searchBoxEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxEdit == null) {
        break missingId;
      }

      id = R.id.search_box_search_image;
      FontIconTextView searchBoxSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxSearchImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; any other root type fails here
      // with a ClassCastException.
      return new SearchBoxHeaderBinding((MaterialCardView) rootView, ivDeleteSearch, rlSearch,
          searchBoxEdit, searchBoxSearchImage);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry. For
    // example, a missing rl_search gives "Missing required view with ID: " followed by
    // package:id/rl_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
