/*
 * Binds the dialog_data_problem views: a LinearLayout root with a header LinearLayout, a
 * ScrollView, three LinearLayout image boxes, two ImageViews, three IranSansLightTextView titles,
 * two IranSansRegularTextView texts and an included button row. bind resolves each child by id in
 * declaration order. It hands the button row's view to DialogButtonLayoutBinding.bind, so the
 * nested binding is built and checked as part of this one. Any missing view ends the lookup with a
 * NullPointerException naming it.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class DialogDataProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogError113LlHeader;

  /**
   * Refers to the same LinearLayout as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final LinearLayout dialogError113LlRoot;

  @NonNull
  public final IranSansRegularTextView dialogTitleTv;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final LinearLayout imageBox;

  @NonNull
  public final LinearLayout imageBox1;

  @NonNull
  public final LinearLayout imageBox2;

  /**
   * A nested binding rather than a view; its buttons are reached as layoutButtons.confirmBtn and
   * so on, and its root is the view with id layout_buttons.
   */
  @NonNull
  public final DialogButtonLayoutBinding layoutButtons;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final IranSansLightTextView title1;

  @NonNull
  public final IranSansLightTextView title2;

  @NonNull
  public final IranSansLightTextView title3;

  @NonNull
  public final IranSansRegularTextView tutorialTv;

  private DialogDataProblemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogError113LlHeader, @NonNull LinearLayout dialogError113LlRoot,
      @NonNull IranSansRegularTextView dialogTitleTv, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull LinearLayout imageBox, @NonNull LinearLayout imageBox1,
      @NonNull LinearLayout imageBox2, @NonNull DialogButtonLayoutBinding layoutButtons,
      @NonNull ScrollView main, @NonNull IranSansLightTextView title1,
      @NonNull IranSansLightTextView title2, @NonNull IranSansLightTextView title3,
      @NonNull IranSansRegularTextView tutorialTv) {
    this.rootView = rootView;
    this.dialogError113LlHeader = dialogError113LlHeader;
    this.dialogError113LlRoot = dialogError113LlRoot;
    this.dialogTitleTv = dialogTitleTv;
    this.image1 = image1;
    this.image2 = image2;
    this.imageBox = imageBox;
    this.imageBox1 = imageBox1;
    this.imageBox2 = imageBox2;
    this.layoutButtons = layoutButtons;
    this.main = main;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.tutorialTv = tutorialTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; parent, if any, only supplies layout params and must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_data_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataProblemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_error_113_ll_header;
      LinearLayout dialogError113LlHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogError113LlHeader == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException even when later views are missing.
      LinearLayout dialogError113LlRoot = (LinearLayout) rootView;

      id = R.id.dialog_title_tv;
      IranSansRegularTextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_box;
      LinearLayout imageBox = ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      id = R.id.image_box_1;
      LinearLayout imageBox1 = ViewBindings.findChildViewById(rootView, id);
      if (imageBox1 == null) {
        break missingId;
      }

      id = R.id.image_box_2;
      LinearLayout imageBox2 = ViewBindings.findChildViewById(rootView, id);
      if (imageBox2 == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      // Looked up as a plain View because it is handed to the nested bind, which applies its own
      // RelativeLayout cast.
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException for a missing cancel_btn, confirm_btn,
      // layout_button_ok_ca_parent_left_buttons or neutral_btn inside the button row, so that
      // message names the inner id while id here still holds R.id.layout_buttons.
      DialogButtonLayoutBinding binding_layoutButtons = DialogButtonLayoutBinding.bind(layoutButtons);

      // Example: with layout_buttons present but main absent, the nested binding is already built
      // and then discarded, and the exception names main.
      id = R.id.main;
      ScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.title_1;
      IranSansLightTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      IranSansLightTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_3;
      IranSansLightTextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.tutorial_tv;
      IranSansRegularTextView tutorialTv = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTv == null) {
        break missingId;
      }

      // Fifteen arguments in constructor order; the root appears twice, once as rootView and once
      // as dialogError113LlRoot.
      return new DialogDataProblemBinding((LinearLayout) rootView, dialogError113LlHeader,
          dialogError113LlRoot, dialogTitleTv, image1, image2, imageBox, imageBox1, imageBox2,
          binding_layoutButtons, main, title1, title2, title3, tutorialTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
