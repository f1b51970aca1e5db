/*
 * Holds direct references to the views of the menu_lastview layout: the root LinearLayout, the
 * title TextView and an ExpandableListBinding for the nested list. The two inflate overloads
 * inflate the layout and hand its root to bind. bind is the only path to the private constructor,
 * so a binding exists only when both child views were found; otherwise bind throws a
 * NullPointerException naming the missing ID.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class MenuLastviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final ExpandableListBinding expandList;

  private MenuLastviewBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitleTv,
      @NonNull ExpandableListBinding expandList) {
    this.rootView = rootView;
    this.dialogTitleTv = dialogTitleTv;
    this.expandList = expandList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLastviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLastviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout parameters; the only attach is
    // the addView below, so a caller passing true must also pass a parent.
    View root = inflater.inflate(R.layout.menu_lastview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLastviewBinding bind(@NonNull View rootView) {
    int id;
    // The block returns only when every lookup succeeds; a break skips to the throw with id still
    // holding the failed lookup's ID, so the message names the first missing view.
    missingId: {
      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.expand_list;
      View expandList = ViewBindings.findChildViewById(rootView, id);
      if (expandList == null) {
        break missingId;
      }
      ExpandableListBinding binding_expandList = ExpandableListBinding.bind(expandList);

      return new MenuLastviewBinding((LinearLayout) rootView, dialogTitleTv, binding_expandList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
