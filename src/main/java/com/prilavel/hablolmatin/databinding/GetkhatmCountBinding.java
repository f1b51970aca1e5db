/*
 * Gives typed access to the views of the getkhatm_count layout, whose root is a LinearLayout.
 * inflate builds the tree and passes its root to bind. bind finds five required children in a
 * fixed order: two buttons, two text views and an EditText. It returns a binding with every field
 * set, or throws NullPointerException naming the first id it could not find.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class GetkhatmCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final EditText etAyeNumber;

  @NonNull
  public final TextView tvPageRead;

  private GetkhatmCountBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull TextView dialogTitleTv, @NonNull EditText etAyeNumber,
      @NonNull TextView tvPageRead) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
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
  public static GetkhatmCountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unapplied and returns the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetkhatmCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; attaching, if asked for, follows
    // separately.
    View root = inflater.inflate(R.layout.getkhatm_count, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetkhatmCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Each id is assigned before its lookup so a break reports exactly the failed one; e.g. with
      // both buttons missing, only the cancel button's id is named.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.et_aye_number;
      // The typed assignment means a view with this id that is not an EditText throws
      // ClassCastException rather than taking the missing-view path.
      EditText etAyeNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAyeNumber == null) {
        break missingId;
      }

      id = R.id.tv_page_read;
      TextView tvPageRead = ViewBindings.findChildViewById(rootView, id);
      if (tvPageRead == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a different root
      // type throws here.
      return new GetkhatmCountBinding((LinearLayout) rootView, btnCancel, btnSave, dialogTitleTv,
          etAyeNumber, tvPageRead);
    }
    // Only a break reaches this line; the numeric id is converted to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
