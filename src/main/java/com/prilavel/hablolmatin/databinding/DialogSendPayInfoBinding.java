/*
 * Gives typed access to the dialog_send_pay_info layout: a CardView root holding two buttons, a
 * description text and a title text. Callers reach it through inflate, which inflates, attaches if
 * asked and then calls bind. They can also call bind directly on a root they already have. bind
 * requires all four child ids to be present beneath the root and throws otherwise, so a returned
 * binding never holds a null field.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.IranSansMediumButton;
import com.prilavel.hablolmatin.R;

public final class DialogSendPayInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IranSansMediumButton btnQuestion;

  @NonNull
  public final IranSansMediumButton btnSendInfo;

  @NonNull
  public final TextView dialogDescriptionTv;

  @NonNull
  public final TextView dialogTitleTv;

  private DialogSendPayInfoBinding(@NonNull CardView rootView,
      @NonNull IranSansMediumButton btnQuestion, @NonNull IranSansMediumButton btnSendInfo,
      @NonNull TextView dialogDescriptionTv, @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.btnQuestion = btnQuestion;
    this.btnSendInfo = btnSendInfo;
    this.dialogDescriptionTv = dialogDescriptionTv;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendPayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached. It is added to the parent only when attachToParent
    // is true, in which case a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_send_pay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendPayInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before each search, so on a miss it identifies exactly the view that
      // broke the chain. Later views are not searched for.
      id = R.id.btnQuestion;
      IranSansMediumButton btnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestion == null) {
        break missingId;
      }

      id = R.id.btnSendInfo;
      IranSansMediumButton btnSendInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnSendInfo == null) {
        break missingId;
      }

      id = R.id.dialogDescriptionTv;
      TextView dialogDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescriptionTv == null) {
        break missingId;
      }

      id = R.id.dialogTitleTv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new DialogSendPayInfoBinding((CardView) rootView, btnQuestion, btnSendInfo,
          dialogDescriptionTv, dialogTitleTv);
    }
    // For example, if btnQuestion is found but btnSendInfo is not, the second lookup breaks out
    // with id equal to R.id.btnSendInfo, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
