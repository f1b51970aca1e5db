/*
 * Wraps the include_info layout, whose RelativeLayout root contains a FontIconTextView and an
 * IranSansRegularTextView. inflate builds the tree and calls bind. bind finds the two children by
 * id and takes the root itself as rlInfo, so rlInfo and getRoot refer to one object.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class IncludeInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontIconTextView infoFi;

  @NonNull
  public final IranSansRegularTextView infoTv;

  /**
   * Holds the same reference as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlInfo;

  private IncludeInfoBinding(@NonNull RelativeLayout rootView, @NonNull FontIconTextView infoFi,
      @NonNull IranSansRegularTextView infoTv, @NonNull RelativeLayout rlInfo) {
    this.rootView = rootView;
    this.infoFi = infoFi;
    this.infoTv = infoTv;
    this.rlInfo = rlInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent LayoutParams applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView does that step, so bind receives the layout root. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.include_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If infoFi is missing, the break happens with id equal to R.id.infoFi, and that id is named
    // in the exception.
    missingId: {
      id = R.id.infoFi;
      FontIconTextView infoFi = ViewBindings.findChildViewById(rootView, id);
      if (infoFi == null) {
        break missingId;
      }

      id = R.id.infoTv;
      IranSansRegularTextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      // The root is taken by cast, so no lookup or null check applies to it. A root of another
      // class throws ClassCastException here.
      RelativeLayout rlInfo = (RelativeLayout) rootView;

      return new IncludeInfoBinding((RelativeLayout) rootView, infoFi, infoTv, rlInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
