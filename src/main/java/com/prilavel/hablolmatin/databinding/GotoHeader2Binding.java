/*
 * Binds the goto_header2 layout. inflate builds the tree, and bind resolves a number field, a seek
 * bar and a title by id, throwing on the first one that is absent. The root LinearLayout is
 * exposed twice, through getRoot and through llGoto.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class GotoHeader2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtNumber;

  /**
   * This is the same object as rootView. bind takes it from the root by cast instead of by lookup.
   */
  @NonNull
  public final LinearLayout llGoto;

  @NonNull
  public final SeekBar sbGoto;

  @NonNull
  public final TextView tvTitle;

  private GotoHeader2Binding(@NonNull LinearLayout rootView, @NonNull EditText edtNumber,
      @NonNull LinearLayout llGoto, @NonNull SeekBar sbGoto, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtNumber = edtNumber;
    this.llGoto = llGoto;
    this.sbGoto = sbGoto;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GotoHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise the parent only supplies
   * layout params, and the caller adds the returned root itself.
   */
  @NonNull
  public static GotoHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goto_header2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GotoHeader2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }
      // The root itself serves as llGoto, so there is no missing-id check for it and id is left
      // unchanged here.
      LinearLayout llGoto = (LinearLayout) rootView;
      id = R.id.sb_goto;
      SeekBar sbGoto = ViewBindings.findChildViewById(rootView, id);
      if (sbGoto == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new GotoHeader2Binding((LinearLayout) rootView, edtNumber, llGoto, sbGoto, tvTitle);
    }
    // For example, if sb_goto is absent, edt_number has already been found, id holds R.id.sb_goto,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
