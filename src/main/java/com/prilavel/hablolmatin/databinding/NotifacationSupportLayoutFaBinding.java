/*
 * Binds notifacation_support_layout_fa with the same four children and types as
 * NotifacationSupportLayoutBinding. The inflate overloads load this layout first; bind then finds
 * img, news_title, parent_layout and title under the root and builds the instance.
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

public final class NotifacationSupportLayoutFaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * TextView found by the id news_title; a view of another type under that id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView title;

  private NotifacationSupportLayoutFaBinding(@NonNull RelativeLayout rootView,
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
  public static NotifacationSupportLayoutFaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifacationSupportLayoutFaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root pointing at this layout's own view, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.notifacation_support_layout_fa, parent, false);
    // Only with a non-null parent; a null one here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifacationSupportLayoutFaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is written before its lookup, so on a break it names the missing view. For example,
    // a missing news_title is reported even if parent_layout and title are also absent.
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

      // Needs the root to be a RelativeLayout; the cast is reached only after every lookup
      // succeeds.
      return new NotifacationSupportLayoutFaBinding((RelativeLayout) rootView, img, newsTitle,
          parentLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
