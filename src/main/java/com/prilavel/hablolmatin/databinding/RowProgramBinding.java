/*
 * Binds the row_program layout, a LinearLayout root with three text views for a row's id, program
 * and date. inflate builds the tree and calls bind, which looks up the three children in order and
 * fails on the first missing id.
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

public final class RowProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IranSansLightTextView dateTv;

  @NonNull
  public final IranSansLightTextView programTv;

  @NonNull
  public final IranSansLightTextView rowId;

  private RowProgramBinding(@NonNull LinearLayout rootView, @NonNull IranSansLightTextView dateTv,
      @NonNull IranSansLightTextView programTv, @NonNull IranSansLightTextView rowId) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.programTv = programTv;
    this.rowId = rowId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout's own root. The parent only supplies layout
    // params, and addView attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProgramBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // The lookup order is date_tv, program_tv, row_id. If none of them is present, the error names
    // date_tv.
    missingId: {
      id = R.id.date_tv;
      IranSansLightTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.program_tv;
      IranSansLightTextView programTv = ViewBindings.findChildViewById(rootView, id);
      if (programTv == null) {
        break missingId;
      }

      id = R.id.row_id;
      IranSansLightTextView rowId = ViewBindings.findChildViewById(rootView, id);
      if (rowId == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root throws ClassCastException
      // here, after all three children were found.
      return new RowProgramBinding((LinearLayout) rootView, dateTv, programTv, rowId);
    }
    // The resource name replaces the bare number in the message, so the missing id can be told
    // apart from the other two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
