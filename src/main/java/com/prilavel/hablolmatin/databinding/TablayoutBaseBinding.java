/*
 * Wraps the tablayout_base layout: a LinearLayout root holding a SlidingTabLayout and a ViewPager2
 * that bind finds by id. The inflate overloads create the tree and hand it to bind, which fills
 * the final fields or throws. The root is exposed twice, as getRoot() and as tabLayoutMainLinear,
 * so both refer to one view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.prilavel.core.component.slidingtabs.SlidingTabLayout;
import com.prilavel.hablolmatin.R;

public final class TablayoutBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabLayoutMainLinear;

  @NonNull
  public final SlidingTabLayout tabLayoutSlidingTabs;

  @NonNull
  public final ViewPager2 tabLayoutViewPager;

  private TablayoutBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabLayoutMainLinear, @NonNull SlidingTabLayout tabLayoutSlidingTabs,
      @NonNull ViewPager2 tabLayoutViewPager) {
    this.rootView = rootView;
    this.tabLayoutMainLinear = tabLayoutMainLinear;
    this.tabLayoutSlidingTabs = tabLayoutSlidingTabs;
    this.tabLayoutViewPager = tabLayoutViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TablayoutBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TablayoutBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only supplies layout params. addView below attaches
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tablayout_base, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if bind then throws, the root stays added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TablayoutBaseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    missingId: {
      // The main linear layout is the root itself, cast rather than searched for, so a
      // non-LinearLayout root throws ClassCastException before any id lookup.
      LinearLayout tabLayoutMainLinear = (LinearLayout) rootView;

      id = R.id.tab_layout_sliding_tabs;
      // The declared type is checked only by this assignment. A view of another class under this
      // id throws ClassCastException instead of reaching the missing-view error.
      SlidingTabLayout tabLayoutSlidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSlidingTabs == null) {
        break missingId;
      }

      id = R.id.tab_layout_view_pager;
      ViewPager2 tabLayoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutViewPager == null) {
        break missingId;
      }

      return new TablayoutBaseBinding((LinearLayout) rootView, tabLayoutMainLinear,
          tabLayoutSlidingTabs, tabLayoutViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
