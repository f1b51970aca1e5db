/*
 * Wraps an inflated telralor_position layout with typed references to a title TextView, an
 * EditText and a second TextView under a LinearLayout root. Callers get it from inflate or bind,
 * and both end in bind. bind either returns a binding with all three children resolved or throws
 * an exception naming the first missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

/**
 * Typed handles to the telralor_position views; the root must be a LinearLayout.
 */
public final class TelralorPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final EditText etAyeNumber;

  @NonNull
  public final TextView tvPageRead;

  private TelralorPositionBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitleTv,
      @NonNull EditText etAyeNumber, @NonNull TextView tvPageRead) {
    this.rootView = rootView;
    this.dialogTitleTv = dialogTitleTv;
    this.etAyeNumber = etAyeNumber;
    this.tvPageRead = tvPageRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelralorPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelralorPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the addView below does it, so a true flag with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.telralor_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelralorPositionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // Reached only when dialog_title_tv was found; if this EditText is absent, id keeps
      // R.id.et_aye_number and the message names it.
      id = R.id.et_aye_number;
      EditText etAyeNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAyeNumber == null) {
        break missingId;
      }

      id = R.id.tv_page_read;
      TextView tvPageRead = ViewBindings.findChildViewById(rootView, id);
      if (tvPageRead == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new TelralorPositionBinding((LinearLayout) rootView, dialogTitleTv, etAyeNumber,
          tvPageRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
