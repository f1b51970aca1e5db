/*
 * Binds the serachresultquran layout, whose LinearLayout root holds two included layouts. bind
 * finds the root of each one by id and wraps it in its own binding class, ExpandableListBinding
 * and ToolbarPublicNewBinding. Callers reach those nested views through expandList and headeIn,
 * and inflate builds the tree and delegates to bind.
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

public final class SerachresultquranBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListBinding expandList;

  @NonNull
  public final ToolbarPublicNewBinding headeIn;

  /**
   * Set by bind to the root itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private SerachresultquranBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListBinding expandList, @NonNull ToolbarPublicNewBinding headeIn,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.expandList = expandList;
    this.headeIn = headeIn;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SerachresultquranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerachresultquranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.serachresultquran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerachresultquranBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below with id naming the missing view. expand_list is
    // checked and wrapped before headeIn is looked up, so the nested binding for it already exists
    // when a missing headeIn is reported.
    missingId: {
      id = R.id.expand_list;
      View expandList = ViewBindings.findChildViewById(rootView, id);
      if (expandList == null) {
        break missingId;
      }
      // Only the found child view is handed on, and the field stores this wrapper rather than the
      // raw view.
      ExpandableListBinding binding_expandList = ExpandableListBinding.bind(expandList);

      id = R.id.headeIn;
      View headeIn = ViewBindings.findChildViewById(rootView, id);
      if (headeIn == null) {
        break missingId;
      }
      ToolbarPublicNewBinding binding_headeIn = ToolbarPublicNewBinding.bind(headeIn);

      // A cast, not a lookup: a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new SerachresultquranBinding((LinearLayout) rootView, binding_expandList,
          binding_headeIn, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
