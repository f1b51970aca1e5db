/*
 * Holds typed references to the views of the dialog_list_item layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and hand its root to bind. bind finds
 * the radio button, the checkbox, the two icon views and the title by id and passes them to the
 * private constructor. Since only bind calls that constructor, every public field refers to a view
 * that was found under the root.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customcheckbox.CheckBoxCustom;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.hablolmatin.R;

public final class DialogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final CheckBoxCustom selectCb;

  @NonNull
  public final FontIconTextView showIconFi;

  @NonNull
  public final ImageView showIconIv;

  @NonNull
  public final TextView titleTv;

  private DialogListItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioBtn,
      @NonNull CheckBoxCustom selectCb, @NonNull FontIconTextView showIconFi,
      @NonNull ImageView showIconIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.radioBtn = radioBtn;
    this.selectCb = selectCb;
    this.showIconFi = showIconFi;
    this.showIconIv = showIconIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root from a container, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root,
    // while attaching is done by hand just below. When attachToParent is true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching. A break therefore leaves id holding the
      // first view that was not found, since lookups run in field order and stop at the first
      // miss.
      id = R.id.radio_btn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.select_cb;
      CheckBoxCustom selectCb = ViewBindings.findChildViewById(rootView, id);
      if (selectCb == null) {
        break missingId;
      }

      id = R.id.show_icon_fi;
      FontIconTextView showIconFi = ViewBindings.findChildViewById(rootView, id);
      if (showIconFi == null) {
        break missingId;
      }

      id = R.id.show_icon_iv;
      ImageView showIconIv = ViewBindings.findChildViewById(rootView, id);
      if (showIconIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogListItemBinding((LinearLayout) rootView, radioBtn, selectCb, showIconFi,
          showIconIv, titleTv);
    }
    // Reached only through a break. For example, if radio_btn is found but select_cb is not, id
    // still holds R.id.select_cb, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
