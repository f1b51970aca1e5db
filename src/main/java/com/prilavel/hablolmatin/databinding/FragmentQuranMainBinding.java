/*
 * Binds the fragment_quran_main layout, whose LinearLayout root must contain one RecyclerView.
 * inflate creates the tree and bind checks that rv_quran exists, throwing a NullPointerException
 * naming that id if it does not.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class FragmentQuranMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is provided here; the caller must set any adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvQuran;

  private FragmentQuranMainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvQuran) {
    this.rootView = rootView;
    this.rvQuran = rvQuran;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuranMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuranMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root; any attaching happens below through
    // addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_quran_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuranMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.rv_quran;
      RecyclerView rvQuran = ViewBindings.findChildViewById(rootView, id);
      if (rvQuran == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; another root type throws ClassCastException
      // even when rv_quran was found.
      return new FragmentQuranMainBinding((LinearLayout) rootView, rvQuran);
    }
    // Reached only when rv_quran is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
