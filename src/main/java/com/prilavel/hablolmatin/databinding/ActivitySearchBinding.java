/*
 * Binds the search screen layout, a ConstraintLayout root holding a TabLayout, a ViewPager2, a
 * plain View and an included toolbar. inflate builds the tree and hands it to bind. bind checks
 * the four ids in turn and wraps the toolbar include in its own binding, then creates the instance
 * through the private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.prilavel.hablolmatin.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlSearchSection;

  /**
   * Holds the toolbar include's binding, not a view; the include's root view is reached through
   * this object's getRoot.
   */
  @NonNull
  public final ToolbarPublicNewBinding toolbar;

  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager2 vpSearch;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tlSearchSection, @NonNull ToolbarPublicNewBinding toolbar,
      @NonNull View vLine, @NonNull ViewPager2 vpSearch) {
    this.rootView = rootView;
    this.tlSearchSection = tlSearchSection;
    this.toolbar = toolbar;
    this.vLine = vLine;
    this.vpSearch = vpSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly rather
   * than by the inflater.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks in the order tl_search_section, toolbar, v_line, vp_search; when several are missing,
    // the earliest in that order is the one reported.
    missingId: {
      id = R.id.tl_search_section;
      TabLayout tlSearchSection = ViewBindings.findChildViewById(rootView, id);
      if (tlSearchSection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A view missing inside the toolbar include throws from ToolbarPublicNewBinding.bind before
      // v_line and vp_search are looked up.
      ToolbarPublicNewBinding binding_toolbar = ToolbarPublicNewBinding.bind(toolbar);

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vp_search;
      ViewPager2 vpSearch = ViewBindings.findChildViewById(rootView, id);
      if (vpSearch == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing view is reported before a root of the
      // wrong type could raise ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView, tlSearchSection, binding_toolbar,
          vLine, vpSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
