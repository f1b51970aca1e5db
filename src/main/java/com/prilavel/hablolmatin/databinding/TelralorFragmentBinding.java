/*
 * Binds the telralor_fragment layout, whose only exposed view is its FrameLayout root. inflate
 * builds that root and calls bind, which does no child lookups and so can fail only on a null
 * argument or one that is not a FrameLayout.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.R;

/**
 * telralorFragmentContainer is the FrameLayout root itself, so it and getRoot() return one object.
 */
public final class TelralorFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout telralorFragmentContainer;

  private TelralorFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout telralorFragmentContainer) {
    this.rootView = rootView;
    this.telralorFragmentContainer = telralorFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelralorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelralorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout parameters from parent
    // without adding it; addView below attaches it when requested.
    View root = inflater.inflate(R.layout.telralor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelralorFragmentBinding bind(@NonNull View rootView) {
    // Handles the null case with a message naming the argument, since no lookup would otherwise
    // report it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout telralorFragmentContainer = (FrameLayout) rootView;

    return new TelralorFragmentBinding((FrameLayout) rootView, telralorFragmentContainer);
  }
}
