/*
 * Binds the activeuserid layout, a LinearLayout root holding three EditText fields and a title
 * TextView, into typed public fields. Callers either call inflate, which builds the layout and
 * then calls bind on the new root, or call bind on a view already inflated from that layout. bind
 * looks up each child by ID and throws on the first one it cannot find. The instance only holds
 * the references it was given.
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

public final class ActiveuseridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activeUserIdEtUserIdPart1;

  @NonNull
  public final EditText activeUserIdEtUserIdPart2;

  @NonNull
  public final EditText activeUserIdEtUserIdPart3;

  @NonNull
  public final TextView dialogTitleTv;

  private ActiveuseridBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activeUserIdEtUserIdPart1, @NonNull EditText activeUserIdEtUserIdPart2,
      @NonNull EditText activeUserIdEtUserIdPart3, @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.activeUserIdEtUserIdPart1 = activeUserIdEtUserIdPart1;
    this.activeUserIdEtUserIdPart2 = activeUserIdEtUserIdPart2;
    this.activeUserIdEtUserIdPart3 = activeUserIdEtUserIdPart3;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveuseridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveuseridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false while still passing parent lets the parent supply layout
    // parameters for the root; addView then attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.activeuserid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveuseridBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Children are checked in this order, so if both part2 and the title are absent, the exception
    // names only part2.
    missingId: {
      id = R.id.active_user_id_et_user_id_part1;
      EditText activeUserIdEtUserIdPart1 = ViewBindings.findChildViewById(rootView, id);
      if (activeUserIdEtUserIdPart1 == null) {
        break missingId;
      }

      id = R.id.active_user_id_et_user_id_part2;
      EditText activeUserIdEtUserIdPart2 = ViewBindings.findChildViewById(rootView, id);
      if (activeUserIdEtUserIdPart2 == null) {
        break missingId;
      }

      id = R.id.active_user_id_et_user_id_part3;
      EditText activeUserIdEtUserIdPart3 = ViewBindings.findChildViewById(rootView, id);
      if (activeUserIdEtUserIdPart3 == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root type throws
      // ClassCastException even when all four children are found.
      return new ActiveuseridBinding((LinearLayout) rootView, activeUserIdEtUserIdPart1,
          activeUserIdEtUserIdPart2, activeUserIdEtUserIdPart3, dialogTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
