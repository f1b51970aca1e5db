/*
 * Binds the tafsir screen layout, a LinearLayout root holding one FrameLayout container with id
 * fl_host_fragment. inflate builds the tree and hands it to bind. bind checks that the container
 * exists before creating the binding through the private constructor.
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

public final class ActivityTafsirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHostFragment;

  private ActivityTafsirBinding(@NonNull LinearLayout rootView,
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
  public static ActivityTafsirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; attaching is a separate addView, so passing true with a null
   * parent fails there.
   */
  @NonNull
  public static ActivityTafsirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tafsir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTafsirBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_host_fragment;
      FrameLayout flHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (flHostFragment == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout; the
      // cast happens only after the container was found.
      return new ActivityTafsirBinding((LinearLayout) rootView, flHostFragment);
    }
    // Only fl_host_fragment is checked, so a failure here always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
