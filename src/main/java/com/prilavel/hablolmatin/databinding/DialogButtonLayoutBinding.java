/*
 * Binds the dialog_button_layout views: a RelativeLayout root holding three IranSansRegularButton
 * buttons and a LinearLayout. inflate builds the view tree from the layout resource and hands the
 * root to bind. bind looks up every required child by id and creates an instance only when all of
 * them are found; otherwise it throws. DialogDataProblemBinding calls bind on an included copy of
 * this layout.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.IranSansRegularButton;
import com.prilavel.hablolmatin.R;

public final class DialogButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IranSansRegularButton cancelBtn;

  @NonNull
  public final IranSansRegularButton confirmBtn;

  @NonNull
  public final LinearLayout layoutButtonOkCaParentLeftButtons;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutButtonOkCaRlRoot;

  @NonNull
  public final IranSansRegularButton neutralBtn;

  private DialogButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IranSansRegularButton cancelBtn, @NonNull IranSansRegularButton confirmBtn,
      @NonNull LinearLayout layoutButtonOkCaParentLeftButtons,
      @NonNull RelativeLayout layoutButtonOkCaRlRoot, @NonNull IranSansRegularButton neutralBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.layoutButtonOkCaParentLeftButtons = layoutButtonOkCaParentLeftButtons;
    this.layoutButtonOkCaRlRoot = layoutButtonOkCaRlRoot;
    this.neutralBtn = neutralBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout params from the XML are not applied and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // here and the addView below does the single attach; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view, which the code after the block turns into the exception message.
    missingId: {
      id = R.id.cancel_btn;
      IranSansRegularButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      IranSansRegularButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.layout_button_ok_ca_parent_left_buttons;
      LinearLayout layoutButtonOkCaParentLeftButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonOkCaParentLeftButtons == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup; a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout layoutButtonOkCaRlRoot = (RelativeLayout) rootView;

      id = R.id.neutral_btn;
      IranSansRegularButton neutralBtn = ViewBindings.findChildViewById(rootView, id);
      if (neutralBtn == null) {
        break missingId;
      }

      return new DialogButtonLayoutBinding((RelativeLayout) rootView, cancelBtn, confirmBtn,
          layoutButtonOkCaParentLeftButtons, layoutButtonOkCaRlRoot, neutralBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
