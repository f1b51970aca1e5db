/*
 * Binds poll_layout: a LinearLayout root holding a nested LinearLayout and a title text view. bind
 * finds both children and throws for the first one missing; inflate builds the tree before calling
 * it.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class PollLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container found by R.id.linear, distinct from rootView, so the layout must give a
   * LinearLayout that id.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView pollTitleTv;

  private PollLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView pollTitleTv) {
    this.rootView = rootView;
    this.linear = linear;
    this.pollTitleTv = pollTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; attaching is a separate addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.poll_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first: if linear is missing, pollTitleTv is not checked and the message names
      // linear.
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.pollTitleTv;
      TextView pollTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pollTitleTv == null) {
        break missingId;
      }

      return new PollLayoutBinding((LinearLayout) rootView, linear, pollTitleTv);
    }
    // getResourceName turns the stored int back into a package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
