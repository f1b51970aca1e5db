/*
 * Wraps the supports_layout_fr layout. Both inflate overloads create the view tree and pass its
 * root to bind. bind looks up the RecyclerView, the inner ConstraintLayout, the ImageView and the
 * EditText by id and stores them in final fields. The root, which must be a ConstraintLayout, is
 * returned by getRoot() and also stored as relativeLayout4. bind either returns a binding with
 * every field set or throws, so callers never see a partly filled binding.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class SupportsLayoutFrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView lvChatList;

  @NonNull
  public final ConstraintLayout opinionListLinear;

  @NonNull
  public final ConstraintLayout relativeLayout4;

  @NonNull
  public final ImageView supportsAddAskIv;

  @NonNull
  public final EditText supportsInputTextTv;

  private SupportsLayoutFrBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView lvChatList, @NonNull ConstraintLayout opinionListLinear,
      @NonNull ConstraintLayout relativeLayout4, @NonNull ImageView supportsAddAskIv,
      @NonNull EditText supportsInputTextTv) {
    this.rootView = rootView;
    this.lvChatList = lvChatList;
    this.opinionListLinear = opinionListLinear;
    this.relativeLayout4 = relativeLayout4;
    this.supportsAddAskIv = supportsAddAskIv;
    this.supportsInputTextTv = supportsInputTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportsLayoutFrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportsLayoutFrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching is done by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.supports_layout_fr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportsLayoutFrBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    missingId: {
      id = R.id.lvChatList;
      RecyclerView lvChatList = ViewBindings.findChildViewById(rootView, id);
      if (lvChatList == null) {
        break missingId;
      }

      id = R.id.opinionListLinear;
      ConstraintLayout opinionListLinear = ViewBindings.findChildViewById(rootView, id);
      if (opinionListLinear == null) {
        break missingId;
      }

      // relativeLayout4 is not looked up. It is the root cast to ConstraintLayout, the same object
      // getRoot() returns, so a root of any other class fails here with ClassCastException.
      ConstraintLayout relativeLayout4 = (ConstraintLayout) rootView;

      id = R.id.supports_add_ask_iv;
      ImageView supportsAddAskIv = ViewBindings.findChildViewById(rootView, id);
      if (supportsAddAskIv == null) {
        break missingId;
      }

      id = R.id.supports_input_text_tv;
      EditText supportsInputTextTv = ViewBindings.findChildViewById(rootView, id);
      if (supportsInputTextTv == null) {
        break missingId;
      }

      return new SupportsLayoutFrBinding((ConstraintLayout) rootView, lvChatList,
          opinionListLinear, relativeLayout4, supportsAddAskIv, supportsInputTextTv);
    }
    // id still holds the last id tried, so the message names the view that was not found, in full
    // resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
