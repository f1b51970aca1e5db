/*
 * Binds the fragment_targome_tab layout, whose root must be a ConstraintLayout, to a holder for
 * its one required RecyclerView, rv_translator. inflate parses the layout detached, adds it to the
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

public final class FragmentTargomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTranslator;

  private FragmentTargomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTranslator) {
    this.rootView = rootView;
    this.rvTranslator = rvTranslator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root; a parent only supplies layout
    // params until addView runs.
    View root = inflater.inflate(R.layout.fragment_targome_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargomeTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rv_translator;
      RecyclerView rvTranslator = ViewBindings.findChildViewById(rootView, id);
      if (rvTranslator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTargomeTabBinding((ConstraintLayout) rootView, rvTranslator);
    }
    // Reached only through the break, and the message carries the full resource name of
    // rv_translator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
