/*
 * Binds dialog_behavior_material, whose root is a CardView holding a ScrollView named main and
 * four text views, two regular and two medium. bind looks up the five children by id in order and
 * builds the binding only when all are found. Otherwise it throws a NullPointerException naming
 * the first absent id. main is searched for as a child, so it is a separate view from getRoot().
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class DialogBehaviorMaterialBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IranSansRegularTextView dialogBehaviorTvTerms;

  @NonNull
  public final IranSansMediumTextView dialogDetailsTitleTv;

  @NonNull
  public final IranSansRegularTextView dialogDetailsTv;

  @NonNull
  public final IranSansMediumTextView dialogTitleTv;

  /**
   * Found by id lookup under the root, so this is the ScrollView inside the card, not the card
   * itself.
   */
  @NonNull
  public final ScrollView main;

  private DialogBehaviorMaterialBinding(@NonNull CardView rootView,
      @NonNull IranSansRegularTextView dialogBehaviorTvTerms,
      @NonNull IranSansMediumTextView dialogDetailsTitleTv,
      @NonNull IranSansRegularTextView dialogDetailsTv,
      @NonNull IranSansMediumTextView dialogTitleTv, @NonNull ScrollView main) {
    this.rootView = rootView;
    this.dialogBehaviorTvTerms = dialogBehaviorTvTerms;
    this.dialogDetailsTitleTv = dialogDetailsTitleTv;
    this.dialogDetailsTv = dialogDetailsTv;
    this.dialogTitleTv = dialogTitleTv;
    this.main = main;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBehaviorMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBehaviorMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and attaching is done below. That step needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_behavior_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBehaviorMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the first missing id is reported. If both dialog_behavior_tv_terms and main are absent,
    // only dialog_behavior_tv_terms appears in the message.
    missingId: {
      id = R.id.dialog_behavior_tv_terms;
      IranSansRegularTextView dialogBehaviorTvTerms = ViewBindings.findChildViewById(rootView, id);
      if (dialogBehaviorTvTerms == null) {
        break missingId;
      }

      id = R.id.dialog_details_title_tv;
      IranSansMediumTextView dialogDetailsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailsTitleTv == null) {
        break missingId;
      }

      id = R.id.dialog_details_tv;
      IranSansRegularTextView dialogDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailsTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      IranSansMediumTextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView and throws ClassCastException
      // otherwise.
      return new DialogBehaviorMaterialBinding((CardView) rootView, dialogBehaviorTvTerms,
          dialogDetailsTitleTv, dialogDetailsTv, dialogTitleTv, main);
    }
    // id still holds the value set just before the failed lookup, and its resource name becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
