/*
 * Binds the fragment_quran_tab layout, whose root is a ConstraintLayout holding a search card with
 * its edit text, icon and line, a RecyclerView and a further line view. Both inflate overloads end
 * in bind. bind resolves every child by id from the root and returns a binding with all fields
 * filled, or it throws.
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

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customedittext.IranSansLightEditText;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.hablolmatin.R;

public final class FragmentQuranTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IranSansLightEditText edtSearch;

  @NonNull
  public final FontIconTextView fitvSearchIcon;

  @NonNull
  public final MaterialCardView mcvSearchBox;

  @NonNull
  public final RecyclerView rvSure;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineSearchBox;

  /**
   * This constructor is private, so instances come only through bind, after every child has been
   * found.
   */
  private FragmentQuranTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull IranSansLightEditText edtSearch, @NonNull FontIconTextView fitvSearchIcon,
      @NonNull MaterialCardView mcvSearchBox, @NonNull RecyclerView rvSure, @NonNull View vLine,
      @NonNull View vLineSearchBox) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.fitvSearchIcon = fitvSearchIcon;
    this.mcvSearchBox = mcvSearchBox;
    this.rvSure = rvSure;
    this.vLine = vLine;
    this.vLineSearchBox = vLineSearchBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuranTabBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent. The root gets no layout params from a container and
    // is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuranTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching waits for
    // the addView below. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_quran_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuranTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the id being looked up, so a break leaves it naming the first view that was
    // not found. For example, if edtSearch is found and fitvSearchIcon is not, the error names
    // R.id.fitvSearchIcon.
    missingId: {
      id = R.id.edtSearch;
      IranSansLightEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fitvSearchIcon;
      FontIconTextView fitvSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (fitvSearchIcon == null) {
        break missingId;
      }

      id = R.id.mcvSearchBox;
      MaterialCardView mcvSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (mcvSearchBox == null) {
        break missingId;
      }

      id = R.id.rvSure;
      RecyclerView rvSure = ViewBindings.findChildViewById(rootView, id);
      if (rvSure == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLineSearchBox;
      View vLineSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (vLineSearchBox == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentQuranTabBinding((ConstraintLayout) rootView, edtSearch, fitvSearchIcon,
          mcvSearchBox, rvSure, vLine, vLineSearchBox);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
