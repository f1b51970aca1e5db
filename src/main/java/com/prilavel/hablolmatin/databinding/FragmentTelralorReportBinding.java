/*
 * Binds the report screen's layout, a continue button and a RecyclerView list, to typed fields.
 * inflate creates the tree from R.layout.fragment_telralor_report and calls bind. bind returns a
 * binding only when both children are present; otherwise it throws naming the one it could not
 * find.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class FragmentTelralorReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinueTelralor;

  @NonNull
  public final RecyclerView rvList;

  private FragmentTelralorReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinueTelralor,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btnContinueTelralor = btnContinueTelralor;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelralorReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelralorReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_telralor_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root passed to bind is the layout's own root even when a parent was given, because the
    // inflater was told not to attach it.
    return bind(root);
  }

  @NonNull
  public static FragmentTelralorReportBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up first. If both views are missing, the error names
    // btnContinueTelralor and not rvList.
    missingId: {
      id = R.id.btnContinueTelralor;
      Button btnContinueTelralor = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueTelralor == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Both children were found. The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentTelralorReportBinding((ConstraintLayout) rootView, btnContinueTelralor, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
