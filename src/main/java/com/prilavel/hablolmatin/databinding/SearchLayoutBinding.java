/*
 * Binds the search_layout screen: a LinearLayout root holding an included toolbar layout under the
 * header id and a RecyclerView of items. bind finds both children and wraps the included toolbar
 * in its own binding. It stores the root twice, once as the root and once as linearLayout.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarPublicNewBinding header;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final LinearLayout linearLayout;

  private SearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarPublicNewBinding header, @NonNull RecyclerView itemsList,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.header = header;
    this.itemsList = itemsList;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the parent-derived layout params. The view is then added
    // afterwards, so attachToParent alone decides whether it joins the parent.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The included toolbar gets its own binding here. That nested bind throws on its own if one
      // of the toolbar's required children is missing, before items_list is even checked.
      ToolbarPublicNewBinding binding_header = ToolbarPublicNewBinding.bind(header);

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // linearLayout is the same object as rootView, so both fields refer to one view.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new SearchLayoutBinding((LinearLayout) rootView, binding_header, itemsList,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
