/*
 * Holds typed references to the fragment_free_sounds screen: a toolbar and a hint panel, each
 * wrapped in a nested binding, a card showing the selected qari's image and titles, a subscribe
 * button, a sounds RecyclerView, and empty-list views with their Group. Either inflate overload
 * builds the tree and hands it to bind. bind resolves all twelve children in alphabetical field
 * order and returns an instance only when every child is found. Otherwise it throws with the
 * resource name of the first missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class FragmentFreeSoundsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButtonMedium btnSubscribe;

  /**
   * A ConstraintLayout nested inside the root, found under card_qari_info.
   */
  @NonNull
  public final ConstraintLayout cardQariInfo;

  /**
   * A ConstraintLayout Group found under gp_no_data; a Group controls the visibility of the views
   * it references, not its own content.
   */
  @NonNull
  public final Group gpNoData;

  /**
   * Nested binding for the included hint layout under the id include_free_sounds.
   */
  @NonNull
  public final LayoutFreeSoundsHintBinding includeFreeSounds;

  @NonNull
  public final ImageView ivEmptyList;

  @NonNull
  public final ImageView ivSelectedQari;

  @NonNull
  public final RecyclerView rvFreeSounds;

  /**
   * Nested binding for the included toolbar under the id toolbar.
   */
  @NonNull
  public final ToolbarPublicNewBinding toolbar;

  @NonNull
  public final IranSansRegularTextView tvEmptyList;

  @NonNull
  public final IranSansMediumTextView tvMyFreeSound;

  @NonNull
  public final IranSansMediumTextView tvSelectedQari;

  @NonNull
  public final IranSansLightTextView tvSelectedQariTitle;

  /**
   * Parameters arrive in the same order that bind resolves them, and each one is stored unchanged
   * in its matching field.
   */
  private FragmentFreeSoundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButtonMedium btnSubscribe, @NonNull ConstraintLayout cardQariInfo,
      @NonNull Group gpNoData, @NonNull LayoutFreeSoundsHintBinding includeFreeSounds,
      @NonNull ImageView ivEmptyList, @NonNull ImageView ivSelectedQari,
      @NonNull RecyclerView rvFreeSounds, @NonNull ToolbarPublicNewBinding toolbar,
      @NonNull IranSansRegularTextView tvEmptyList, @NonNull IranSansMediumTextView tvMyFreeSound,
      @NonNull IranSansMediumTextView tvSelectedQari,
      @NonNull IranSansLightTextView tvSelectedQariTitle) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.cardQariInfo = cardQariInfo;
    this.gpNoData = gpNoData;
    this.includeFreeSounds = includeFreeSounds;
    this.ivEmptyList = ivEmptyList;
    this.ivSelectedQari = ivSelectedQari;
    this.rvFreeSounds = rvFreeSounds;
    this.toolbar = toolbar;
    this.tvEmptyList = tvEmptyList;
    this.tvMyFreeSound = tvMyFreeSound;
    this.tvSelectedQari = tvSelectedQari;
    this.tvSelectedQariTitle = tvSelectedQariTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only provides layout params. The root is
    // added below when attachToParent is true, and in that case a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_free_sounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeSoundsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_subscribe;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException at this assignment instead of giving null.
      MaterialButtonMedium btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.card_qari_info;
      ConstraintLayout cardQariInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardQariInfo == null) {
        break missingId;
      }

      id = R.id.gp_no_data;
      Group gpNoData = ViewBindings.findChildViewById(rootView, id);
      if (gpNoData == null) {
        break missingId;
      }

      id = R.id.include_free_sounds;
      View includeFreeSounds = ViewBindings.findChildViewById(rootView, id);
      if (includeFreeSounds == null) {
        break missingId;
      }
      // The nested bind checks the hint layout's own children and may throw for one of them before
      // the remaining lookups here run.
      LayoutFreeSoundsHintBinding binding_includeFreeSounds = LayoutFreeSoundsHintBinding.bind(includeFreeSounds);

      id = R.id.iv_empty_list;
      ImageView ivEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyList == null) {
        break missingId;
      }

      id = R.id.iv_selected_qari;
      ImageView ivSelectedQari = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedQari == null) {
        break missingId;
      }

      id = R.id.rv_free_sounds;
      RecyclerView rvFreeSounds = ViewBindings.findChildViewById(rootView, id);
      if (rvFreeSounds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Like the hint panel, the toolbar binding validates its own children, so a failure there
      // surfaces from ToolbarPublicNewBinding.bind rather than from the block below.
      ToolbarPublicNewBinding binding_toolbar = ToolbarPublicNewBinding.bind(toolbar);

      id = R.id.tv_empty_list;
      IranSansRegularTextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      id = R.id.tv_my_free_sound;
      IranSansMediumTextView tvMyFreeSound = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFreeSound == null) {
        break missingId;
      }

      id = R.id.tv_selected_qari;
      IranSansMediumTextView tvSelectedQari = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedQari == null) {
        break missingId;
      }

      id = R.id.tv_selected_qari_title;
      IranSansLightTextView tvSelectedQariTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedQariTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentFreeSoundsBinding((ConstraintLayout) rootView, btnSubscribe, cardQariInfo,
          gpNoData, binding_includeFreeSounds, ivEmptyList, ivSelectedQari, rvFreeSounds,
          binding_toolbar, tvEmptyList, tvMyFreeSound, tvSelectedQari, tvSelectedQariTitle);
    }
    // Only a break reaches this line, so id holds the failed lookup. If tv_empty_list and
    // tv_my_free_sound are both absent, the message names only tv_empty_list, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
