/*
 * Binds the dialog_wait layout: a LinearLayout root, an image view and a subject text view.
 * inflate creates the tree and passes its root to bind, which looks up the two child views by id.
 * bind reuses the root itself for the dialogWaitLlRoot field. If either child is absent, bind
 * throws with the missing id's resource name instead of returning a binding.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class DialogWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blankImageView;

  @NonNull
  public final LinearLayout dialogWaitLlRoot;

  @NonNull
  public final IranSansRegularTextView tvSubject;

  private DialogWaitBinding(@NonNull LinearLayout rootView, @NonNull ImageView blankImageView,
      @NonNull LinearLayout dialogWaitLlRoot, @NonNull IranSansRegularTextView tvSubject) {
    this.rootView = rootView;
    this.blankImageView = blankImageView;
    this.dialogWaitLlRoot = dialogWaitLlRoot;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so a call with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The image view is searched for first; if it is missing, the subject text view is never
      // looked up.
      id = R.id.blankImageView;
      ImageView blankImageView = ViewBindings.findChildViewById(rootView, id);
      if (blankImageView == null) {
        break missingId;
      }

      // This field is the root cast to LinearLayout rather than a child found by id. It needs no
      // null check and always refers to the same object as rootView.
      LinearLayout dialogWaitLlRoot = (LinearLayout) rootView;

      id = R.id.tv_subject;
      IranSansRegularTextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      return new DialogWaitBinding((LinearLayout) rootView, blankImageView, dialogWaitLlRoot,
          tvSubject);
    }
    // Only blankImageView or tv_subject can be named here, because dialogWaitLlRoot is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
