/*
 * Binds the plzwait layout, whose LinearLayout root must contain one text view, et_title_web_view.
 * inflate creates the tree, and bind either wraps it or throws naming that id.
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

public final class PlzwaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etTitleWebView;

  private PlzwaitBinding(@NonNull LinearLayout rootView, @NonNull TextView etTitleWebView) {
    this.rootView = rootView;
    this.etTitleWebView = etTitleWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlzwaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlzwaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; the view is added to the parent separately, so a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.plzwait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlzwaitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the failure message can only ever name this id.
      id = R.id.et_title_web_view;
      TextView etTitleWebView = ViewBindings.findChildViewById(rootView, id);
      if (etTitleWebView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise a ClassCastException
      // is thrown instead of the missing-view exception.
      return new PlzwaitBinding((LinearLayout) rootView, etTitleWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
