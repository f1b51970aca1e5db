/*
 * Binds the dialog_confirmation_material views: a CardView root with a title TextView and a
 * RecyclerView. inflate turns the layout resource into views and passes the root to bind. bind
 * resolves both children by id and throws if either is absent.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class DialogConfirmationMaterialBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final RecyclerView list;

  private DialogConfirmationMaterialBinding(@NonNull CardView rootView,
      @NonNull TextView dialogTitleTv, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.dialogTitleTv = dialogTitleTv;
    this.list = list;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must add getRoot() to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent, when given, only shapes the layout params, and addView attaches
    // the root once if asked.
    View root = inflater.inflate(R.layout.dialog_confirmation_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The CardView cast runs only after both lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new DialogConfirmationMaterialBinding((CardView) rootView, dialogTitleTv, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if list is missing, id still holds R.id.list and the message ends with that id's
    // full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
