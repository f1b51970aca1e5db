/*
 * Wraps the menu_search layout, a LinearLayout root holding two included sub-layouts, and exposes
 * each as its own binding object. Callers either inflate, which builds the view tree and then
 * delegates to bind, or call bind directly on an existing tree. bind resolves both children by id,
 * in order, and builds the instance only when every one is found.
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

import com.prilavel.hablolmatin.R;

public final class MenuSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListBinding expandList;

  @NonNull
  public final ToolbarPublicBinding headeIn;

  private MenuSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListBinding expandList, @NonNull ToolbarPublicBinding headeIn) {
    this.rootView = rootView;
    this.expandList = expandList;
    this.headeIn = headeIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies layout params.
    // Attaching is done separately below, and a null parent with attachToParent true throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.menu_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSearchBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed one breaks out with the missing view's id.
    int id;
    missingId: {
      id = R.id.expand_list;
      View expandList = ViewBindings.findChildViewById(rootView, id);
      if (expandList == null) {
        break missingId;
      }
      // The found view is passed to ExpandableListBinding.bind before heade_in is looked up, so
      // anything that call throws stops binding here.
      ExpandableListBinding binding_expandList = ExpandableListBinding.bind(expandList);

      id = R.id.heade_in;
      View headeIn = ViewBindings.findChildViewById(rootView, id);
      if (headeIn == null) {
        break missingId;
      }
      ToolbarPublicBinding binding_headeIn = ToolbarPublicBinding.bind(headeIn);

      return new MenuSearchBinding((LinearLayout) rootView, binding_expandList, binding_headeIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
