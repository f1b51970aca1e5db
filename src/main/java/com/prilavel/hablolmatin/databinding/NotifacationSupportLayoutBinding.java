/*
 * Binds notifacation_support_layout: inflate loads the layout and passes its root to bind. bind
 * resolves img, news_title, parent_layout and title in that order and constructs the binding only
 * when all four are present; otherwise it throws, naming the first missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class NotifacationSupportLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * Uses the same id, title, as the cloud and plain notification bindings, but is typed here as
   * TextView because that is the type of this layout's view under that id.
   */
  @NonNull
  public final TextView title;

  private NotifacationSupportLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView img, @NonNull TextView newsTitle, @NonNull RelativeLayout parentLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.newsTitle = newsTitle;
    this.parentLayout = parentLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifacationSupportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifacationSupportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching is done below with addView, so bind
    // receives the root, not the parent.
    View root = inflater.inflate(R.layout.notifacation_support_layout, parent, false);
    // Needs a non-null parent when true; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifacationSupportLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With img and news_title found but parent_layout absent, the break leaves id at
    // parent_layout, and title is never looked up.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the last check: a root of another type throws
      // ClassCastException after all four lookups succeed.
      return new NotifacationSupportLayoutBinding((RelativeLayout) rootView, img, newsTitle,
          parentLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
