/*
 * Binds the Quran screen layout, a LinearLayout root with a single FrameLayout container found by
 * id fl_host_fragment. inflate creates the view tree and passes it to bind, which confirms the
 * container exists before building the binding through the private constructor.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class ActivityQuranBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHostFragment;

  private ActivityQuranBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHostFragment) {
    this.rootView = rootView;
    this.flHostFragment = flHostFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it directly
   * after the inflater has been told not to attach.
   */
  @NonNull
  public static ActivityQuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuranBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_host_fragment;
      FrameLayout flHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (flHostFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout; it runs only
      // after the container lookup has succeeded.
      return new ActivityQuranBinding((LinearLayout) rootView, flHostFragment);
    }
    // Reached only when fl_host_fragment was not found, so the message always names that single
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
