/*
 * Wraps the login-to-see-tickets layout, whose LinearLayout root is exposed both through getRoot
 * and as llSearchNotFound, together with one description text view. inflate creates the view tree
 * and delegates to bind. bind throws a NullPointerException naming the id if the description view
 * cannot be found.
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

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class LayoutLoginToSeeTicketsBinding implements ViewBinding {
  //views

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSearchNotFound;

  @NonNull
  public final IranSansLightTextView tvNotFoundSearchDescription;

  private LayoutLoginToSeeTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchNotFound,
      @NonNull IranSansLightTextView tvNotFoundSearchDescription) {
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
  public static LayoutLoginToSeeTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginToSeeTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next lines. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_login_to_see_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginToSeeTicketsBinding bind(@NonNull View rootView) {
    // The root view itself is llSearchNotFound; only the description has to be looked up.
    LinearLayout llSearchNotFound = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_not_found_search_description;
      // A view found under this id but of another class throws ClassCastException on assignment,
      // before the null check.
      IranSansLightTextView tvNotFoundSearchDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundSearchDescription == null) {
        break missingId;
      }

      // rootView and llSearchNotFound are the same object, so both fields refer to one view.
      return new LayoutLoginToSeeTicketsBinding((LinearLayout) rootView, llSearchNotFound,
          tvNotFoundSearchDescription);
    }
    // There is only one lookup, so the name reported is always that of
    // tv_not_found_search_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
