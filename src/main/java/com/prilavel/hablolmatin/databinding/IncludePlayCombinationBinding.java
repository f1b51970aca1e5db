/*
 * Wraps the include_play_combination layout: a ConstraintLayout root with a RecyclerView and an
 * IranSansMediumTextView. inflate creates the tree and delegates to bind. bind requires both
 * children to be present before it constructs the object, so both fields are non-null once it
 * returns.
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

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class IncludePlayCombinationBinding implements ViewBinding {
  /**
   * Returned by getRoot; its class matches the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPlayCombination;

  @NonNull
  public final IranSansMediumTextView tvTitle;

  private IncludePlayCombinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPlayCombination, @NonNull IranSansMediumTextView tvTitle) {
    this.rootView = rootView;
    this.rvPlayCombination = rvPlayCombination;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlayCombinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlayCombinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView, so root stays the inflated layout's root. Passing true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.include_play_combination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePlayCombinationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rv_play_combination is checked first, so if both views are missing, only its name appears in
    // the error.
    missingId: {
      id = R.id.rv_play_combination;
      RecyclerView rvPlayCombination = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayCombination == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IranSansMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new IncludePlayCombinationBinding((ConstraintLayout) rootView, rvPlayCombination,
          tvTitle);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
