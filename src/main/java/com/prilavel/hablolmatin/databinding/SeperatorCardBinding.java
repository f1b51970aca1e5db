/*
 * Wraps the seperator_card layout, keeping only its root view: inflate builds the tree and passes
 * the root to bind, which wraps it without any child lookups.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.R;

public final class SeperatorCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SeperatorCardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeperatorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeperatorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater fit the root's layout params to
    // it, while attaching is left to addView.
    View root = inflater.inflate(R.layout.seperator_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeperatorCardBinding bind(@NonNull View rootView) {
    // With no children to find, this null check is bind's only failure path; it throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SeperatorCardBinding(rootView);
  }
}
