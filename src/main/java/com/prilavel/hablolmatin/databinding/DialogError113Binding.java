/*
 * Gives typed, final access to the views of the dialog_error_113 layout, whose root is a
 * LinearLayout. Either inflate overload inflates the layout and passes its root to bind. bind
 * resolves each required id beneath that root, then hands the results to the private constructor.
 * A lookup that returns null ends in a NullPointerException naming that id instead. An instance
 * holds only these references, and getRoot returns the root for the caller to show or attach.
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

public final class DialogError113Binding implements ViewBinding {

  /**
   * Kept private and returned through getRoot, whose return type narrows the ViewBinding contract
   * from View to LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogError113LlHeader;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by a child lookup.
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

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling this.
   */
  private DialogError113Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogError113LlHeader, @NonNull LinearLayout dialogError113LlRoot,
      @NonNull IranSansRegularTextView dialogTitleTv, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull LinearLayout imageBox, @NonNull LinearLayout imageBox1,
      @NonNull LinearLayout imageBox2, @NonNull ScrollView main,
      @NonNull IranSansLightTextView title1, @NonNull IranSansLightTextView title2,
      @NonNull IranSansLightTextView title3, @NonNull IranSansRegularTextView tutorialTv) {
    this.rootView = rootView;
    this.dialogError113LlHeader = dialogError113LlHeader;
    this.dialogError113LlRoot = dialogError113LlRoot;
    this.dialogTitleTv = dialogTitleTv;
    this.image1 = image1;
    this.image2 = image2;
    this.imageBox = imageBox;
    this.imageBox1 = imageBox1;
    this.imageBox2 = imageBox2;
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
  public static DialogError113Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's declared layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogError113Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately below, so the parent only supplies layout
    // parameters during inflation.
    View root = inflater.inflate(R.layout.dialog_error_113, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogError113Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below with its id.
    int id;
    // Lookups run in this fixed order and the first null ends the scan, so only one id is
    // reported; with both image_1 and title_2 absent, for example, the message names image_1.
    missingId: {
      id = R.id.dialog_error_113_ll_header;
      // The result type is inferred from the variable, so a view with this id but of another class
      // throws ClassCastException here rather than the missing-view error.
      LinearLayout dialogError113LlHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogError113LlHeader == null) {
        break missingId;
      }

      // The root is taken by cast, not lookup, because findChildViewById searches only the root's
      // descendants and would not match the root's own id; a root that is not a LinearLayout
      // throws ClassCastException, but only once the header lookup above has succeeded.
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

      // Reached only when every lookup above succeeded; the root is passed twice, as rootView and
      // as dialogError113LlRoot.
      return new DialogError113Binding((LinearLayout) rootView, dialogError113LlHeader,
          dialogError113LlRoot, dialogTitleTv, image1, image2, imageBox, imageBox1, imageBox2, main,
          title1, title2, title3, tutorialTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
