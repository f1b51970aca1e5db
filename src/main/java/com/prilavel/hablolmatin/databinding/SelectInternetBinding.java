/*
 * Wraps an inflated select_internet layout with typed references to its root LinearLayout, three
 * Buttons and two TextViews. Both inflate methods end in bind. bind resolves the five children by
 * id in a fixed order and throws a NullPointerException naming the first one that is absent.
 * Otherwise it returns a binding whose fields are all non-null.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class SelectInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnTurnOnData;

  @NonNull
  public final Button btnTurnOnWIFI;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView tvTitle;

  private SelectInternetBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull Button btnTurnOnData, @NonNull Button btnTurnOnWIFI,
      @NonNull TextView dialogTitleTv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnTurnOnData = btnTurnOnData;
    this.btnTurnOnWIFI = btnTurnOnWIFI;
    this.dialogTitleTv = dialogTitleTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the returned root stands alone until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only shapes layout params, and
    // attaching happens once in addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.select_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectInternetBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // This is checked before the data and Wi-Fi buttons and both titles, so if btnRetry and
      // tv_title are both missing, only btnRetry's id is reported.
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_turn_on_data;
      Button btnTurnOnData = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnData == null) {
        break missingId;
      }

      id = R.id.btn_turn_on_wifi;
      Button btnTurnOnWIFI = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnWIFI == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout makes the
      // cast throw ClassCastException instead.
      return new SelectInternetBinding((LinearLayout) rootView, btnRetry, btnTurnOnData,
          btnTurnOnWIFI, dialogTitleTv, tvTitle);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
