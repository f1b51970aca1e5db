/*
 * Binds the directory-selection screen layout: a RelativeLayout root containing a RecyclerView, a
 * confirm button, two LinearLayouts and an included toolbar. The inflate overloads create the view
 * tree and pass its root to bind. bind looks up each required child by id, stops at the first one
 * missing, and wraps the toolbar include in its own binding. Only when all five are present does
 * it call the private constructor, so a built instance never holds a null field.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.IranSansRegularButton;
import com.prilavel.hablolmatin.R;

public final class ActivitySelectDirectoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout button;

  @NonNull
  public final IranSansRegularButton confirmSelectDirectTv;

  @NonNull
  public final RecyclerView directRecyclerView;

  /**
   * Found among the root's descendants by id, so it is a separate view from the RelativeLayout
   * root, not the root itself.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Holds the toolbar include's binding object, through which that layout's own views are reached.
   */
  @NonNull
  public final ToolbarPublicNewBinding toolbar;

  private ActivitySelectDirectoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout button, @NonNull IranSansRegularButton confirmSelectDirectTv,
      @NonNull RecyclerView directRecyclerView, @NonNull LinearLayout main,
      @NonNull ToolbarPublicNewBinding toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.confirmSelectDirectTv = confirmSelectDirectTv;
    this.directRecyclerView = directRecyclerView;
    this.main = main;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static ActivitySelectDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDirectoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order button, confirm_select_direct_tv, direct_recycler_view, main,
    // toolbar; if both button and main are missing, only button is named.
    missingId: {
      id = R.id.button;
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.confirm_select_direct_tv;
      IranSansRegularButton confirmSelectDirectTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmSelectDirectTv == null) {
        break missingId;
      }

      id = R.id.direct_recycler_view;
      RecyclerView directRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (directRecyclerView == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the include last means a view missing inside the toolbar layout is reported only
      // after every other id here has been found.
      ToolbarPublicNewBinding binding_toolbar = ToolbarPublicNewBinding.bind(toolbar);

      // The cast to RelativeLayout runs only once every lookup has succeeded, so a missing id is
      // reported before a wrong root type.
      return new ActivitySelectDirectoryBinding((RelativeLayout) rootView, button,
          confirmSelectDirectTv, directRecyclerView, main, binding_toolbar);
    }
    // For a missing list, for example, the message ends with
    // com.prilavel.hablolmatin:id/direct_recycler_view, the package:type/entry form returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
