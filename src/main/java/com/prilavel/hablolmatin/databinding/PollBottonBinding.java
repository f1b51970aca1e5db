/*
 * Binds poll_botton, a LinearLayout row holding send and show buttons. bind takes the root itself
 * as btnLayout, then requires both buttons and throws with the id of the first one not found;
 * inflate only builds the tree before calling bind.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class PollBottonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnShow;

  private PollBottonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLayout,
      @NonNull Button btnSend, @NonNull Button btnShow) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnSend = btnSend;
    this.btnShow = btnShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollBottonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollBottonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.poll_botton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollBottonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is set, so a root of the wrong type fails with ClassCastException
      // rather than reaching the missing-view message.
      LinearLayout btnLayout = (LinearLayout) rootView;

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnShow;
      Button btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      return new PollBottonBinding((LinearLayout) rootView, btnLayout, btnSend, btnShow);
    }
    // If btnSend is absent, btnShow is never searched and the message names btnSend only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
