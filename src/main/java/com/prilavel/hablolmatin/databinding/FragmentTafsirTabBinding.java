/*
 * Binds the fragment_tafsir_tab layout, whose root must be a ConstraintLayout, to a holder for its
 * one required RecyclerView, rv_interpreters. inflate parses the layout detached, adds it to the
 * parent when asked, and passes it to bind. bind throws a NullPointerException naming the id when
 * the list is absent.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class FragmentTafsirTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvInterpreters;

  private FragmentTafsirTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvInterpreters) {
    this.rootView = rootView;
    this.rvInterpreters = rvInterpreters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTafsirTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTafsirTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root; a parent only supplies layout
    // params until addView runs.
    View root = inflater.inflate(R.layout.fragment_tafsir_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTafsirTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rv_interpreters;
      RecyclerView rvInterpreters = ViewBindings.findChildViewById(rootView, id);
      if (rvInterpreters == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTafsirTabBinding((ConstraintLayout) rootView, rvInterpreters);
    }
    // Reached only through the break, and the message carries the full resource name of
    // rv_interpreters.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
