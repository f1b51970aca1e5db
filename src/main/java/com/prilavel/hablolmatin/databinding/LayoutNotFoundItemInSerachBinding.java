/*
 * Wraps the not-found-in-search layout: its LinearLayout root is returned by getRoot and also
 * stored as llSearchNotFound, alongside one regular-weight description text view. Both inflate
 * overloads end in bind. bind performs a single id lookup and throws a NullPointerException naming
 * the id if that view is absent.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class LayoutNotFoundItemInSerachBinding implements ViewBinding {
  //views

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSearchNotFound;

  @NonNull
  public final IranSansRegularTextView tvNotFoundSearchDescription;

  private LayoutNotFoundItemInSerachBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchNotFound,
      @NonNull IranSansRegularTextView tvNotFoundSearchDescription) {
    this.rootView = rootView;
    this.llSearchNotFound = llSearchNotFound;
    this.tvNotFoundSearchDescription = tvNotFoundSearchDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotFoundItemInSerachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotFoundItemInSerachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the parent only supplies layout params. The explicit addView below
    // does the attaching, and it throws a NullPointerException when attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.layout_not_found_item_in_serach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotFoundItemInSerachBinding bind(@NonNull View rootView) {
    // The root view itself is llSearchNotFound; only the description has to be looked up.
    LinearLayout llSearchNotFound = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_not_found_search_description;
      // The generic result is cast on assignment, so a view with this id that is not an
      // IranSansRegularTextView throws ClassCastException here.
      IranSansRegularTextView tvNotFoundSearchDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundSearchDescription == null) {
        break missingId;
      }

      // Both the root and llSearchNotFound receive the same LinearLayout instance.
      return new LayoutNotFoundItemInSerachBinding((LinearLayout) rootView, llSearchNotFound,
          tvNotFoundSearchDescription);
    }
    // id can only be R.id.tv_not_found_search_description at this point, because it is the only
    // value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
