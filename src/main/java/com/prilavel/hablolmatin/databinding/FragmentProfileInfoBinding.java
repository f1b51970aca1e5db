/*
 * Gives typed, final access to the views of the fragment_profile_info layout: a text field, two
 * Spinners with their LinearLayout rows, a button, a text view and an included header. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up each required id
 * and wraps the header view in a nested ToolbarPublicBinding before building the instance. A null
 * lookup ends in a NullPointerException naming the missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.IranSansRegularButton;
import com.prilavel.core.customview.customedittext.IranSansEditText;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class FragmentProfileInfoBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind obtains it by casting the root.
   */
  @NonNull
  public final LinearLayout calenderConverterLlFirstRootCard;

  @NonNull
  public final LinearLayout cityInfo;

  @NonNull
  public final Spinner cityInfoSp;

  @NonNull
  public final IranSansRegularButton confrimInfoTv;

  /**
   * Stores the nested binding for the included header rather than the raw view, so the header's
   * children are reached through it.
   */
  @NonNull
  public final ToolbarPublicBinding header;

  @NonNull
  public final IranSansEditText nameInfoEt;

  @NonNull
  public final LinearLayout stateInfo;

  @NonNull
  public final Spinner stateInfoSp;

  @NonNull
  public final IranSansLightTextView textInfoTv;

  private FragmentProfileInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calenderConverterLlFirstRootCard, @NonNull LinearLayout cityInfo,
      @NonNull Spinner cityInfoSp, @NonNull IranSansRegularButton confrimInfoTv,
      @NonNull ToolbarPublicBinding header, @NonNull IranSansEditText nameInfoEt,
      @NonNull LinearLayout stateInfo, @NonNull Spinner stateInfoSp,
      @NonNull IranSansLightTextView textInfoTv) {
    this.rootView = rootView;
    this.calenderConverterLlFirstRootCard = calenderConverterLlFirstRootCard;
    this.cityInfo = cityInfo;
    this.cityInfoSp = cityInfoSp;
    this.confrimInfoTv = confrimInfoTv;
    this.header = header;
    this.nameInfoEt = nameInfoEt;
    this.stateInfo = stateInfo;
    this.stateInfoSp = stateInfoSp;
    this.textInfoTv = textInfoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below, so the parent only supplies layout parameters while
    // inflating.
    View root = inflater.inflate(R.layout.fragment_profile_info, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below with its id.
    int id;
    // The first null lookup in this order is the one reported; with city_info and text_info_tv
    // both absent, the message names city_info.
    missingId: {
      // Done first and without setting id, because findChildViewById looks only below the root; a
      // root that is not a LinearLayout throws ClassCastException before any lookup runs.
      LinearLayout calenderConverterLlFirstRootCard = (LinearLayout) rootView;

      id = R.id.city_info;
      LinearLayout cityInfo = ViewBindings.findChildViewById(rootView, id);
      if (cityInfo == null) {
        break missingId;
      }

      id = R.id.city_info_sp;
      Spinner cityInfoSp = ViewBindings.findChildViewById(rootView, id);
      if (cityInfoSp == null) {
        break missingId;
      }

      id = R.id.confrim_info_tv;
      IranSansRegularButton confrimInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (confrimInfoTv == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View; typed access to the header's children comes from the nested
      // binding built next.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything ToolbarPublicBinding.bind throws surfaces
      // ahead of a missing-view error for the ids below.
      ToolbarPublicBinding binding_header = ToolbarPublicBinding.bind(header);

      id = R.id.name_info_Et;
      IranSansEditText nameInfoEt = ViewBindings.findChildViewById(rootView, id);
      if (nameInfoEt == null) {
        break missingId;
      }

      id = R.id.state_info;
      LinearLayout stateInfo = ViewBindings.findChildViewById(rootView, id);
      if (stateInfo == null) {
        break missingId;
      }

      id = R.id.state_info_sp;
      Spinner stateInfoSp = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoSp == null) {
        break missingId;
      }

      id = R.id.text_info_tv;
      IranSansLightTextView textInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (textInfoTv == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root is passed both as rootView and as
      // calenderConverterLlFirstRootCard.
      return new FragmentProfileInfoBinding((LinearLayout) rootView,
          calenderConverterLlFirstRootCard, cityInfo, cityInfoSp, confrimInfoTv, binding_header,
          nameInfoEt, stateInfo, stateInfoSp, textInfoTv);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
