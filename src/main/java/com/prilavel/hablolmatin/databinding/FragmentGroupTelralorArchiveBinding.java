/*
 * Wraps the archive screen's layout in typed, final view references, either by inflating it or by
 * binding an existing view tree. Both inflate overloads build the tree without attaching it,
 * optionally add it to the parent, and hand the root to bind. bind casts the root, looks up each
 * required child in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that view's resource id. The included login layout is wrapped in
 * its own LayoutRequiredLoginBinding, so its views are reached through layoutLoginRequired. The
 * root and coordinator are the same object.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Holds typed references to the views of fragment_group_telralor_archive; every field is non-null
 * once bind returns.
 */
public final class FragmentGroupTelralorArchiveBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same CoordinatorLayout instance stored in coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fabAddTelralor;

  /**
   * A nested binding built from the included layout's root view, not the raw View found by id.
   */
  @NonNull
  public final LayoutRequiredLoginBinding layoutLoginRequired;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final IranSansRegularTextView tvEmptyList;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentGroupTelralorArchiveBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FloatingActionButton fabAddTelralor,
      @NonNull LayoutRequiredLoginBinding layoutLoginRequired, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull IranSansRegularTextView tvEmptyList) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.fabAddTelralor = fabAddTelralor;
    this.layoutLoginRequired = layoutLoginRequired;
    this.rvList = rvList;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupTelralorArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupTelralorArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachToRoot true it returns the
    // parent instead of the layout's own root. Passing parent still lets it supply layout params,
    // and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_group_telralor_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupTelralorArchiveBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id before testing, so when a break leaves this block, id holds the child
    // that was missing.
    missingId: {
      // The root is the coordinator itself, so no id lookup is done for it. A root that is not a
      // CoordinatorLayout throws ClassCastException here, before any child is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.fabAddTelralor;
      FloatingActionButton fabAddTelralor = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTelralor == null) {
        break missingId;
      }

      id = R.id.layoutLoginRequired;
      View layoutLoginRequired = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginRequired == null) {
        break missingId;
      }
      // Binding the include can throw its own NullPointerException for a view missing inside the
      // login layout.
      LayoutRequiredLoginBinding binding_layoutLoginRequired = LayoutRequiredLoginBinding.bind(layoutLoginRequired);

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      IranSansRegularTextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      return new FragmentGroupTelralorArchiveBinding((CoordinatorLayout) rootView, coordinator,
          fabAddTelralor, binding_layoutLoginRequired, rvList, swipeRefresh, tvEmptyList);
    }
    // Turns the numeric id into its full resource name for the message. For example, if rvList is
    // absent, the two earlier lookups succeed, id is R.id.rvList, the message names rvList, and
    // swipeRefresh and tvEmptyList are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
