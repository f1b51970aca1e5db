/*
 * Binds the dialog_product_consume layout, whose root is a CardView, to typed fields for its
 * activation button, product RecyclerView, description and title. inflate builds the tree,
 * optionally attaches it, then calls bind. bind searches beneath the root for each id and either
 * constructs the binding or throws naming the first id it could not find. Fields are set once in
 * the private constructor and point into that one inflated tree.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.MaterialButtonRegular;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class DialogProductConsumeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButtonRegular btnActivation;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final IranSansRegularTextView tvDescription;

  @NonNull
  public final IranSansMediumTextView tvTitle;

  private DialogProductConsumeBinding(@NonNull CardView rootView,
      @NonNull MaterialButtonRegular btnActivation, @NonNull RecyclerView rvProducts,
      @NonNull IranSansRegularTextView tvDescription, @NonNull IranSansMediumTextView tvTitle) {
    this.rootView = rootView;
    this.btnActivation = btnActivation;
    this.rvProducts = rvProducts;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductConsumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps attaching under this method's
    // control. The parent still shapes the root's layout params, and it must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_product_consume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductConsumeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The four lookups run in the order btnActivation, rvProducts, tvDescription, tvTitle. The
      // first one that returns null breaks out of the block with id still set to its own id.
      id = R.id.btnActivation;
      MaterialButtonRegular btnActivation = ViewBindings.findChildViewById(rootView, id);
      if (btnActivation == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      IranSansRegularTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IranSansMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new DialogProductConsumeBinding((CardView) rootView, btnActivation, rvProducts,
          tvDescription, tvTitle);
    }
    // For example, if the first three views are found but tvTitle is not, id was last set to
    // R.id.tvTitle. The exception then carries tvTitle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
