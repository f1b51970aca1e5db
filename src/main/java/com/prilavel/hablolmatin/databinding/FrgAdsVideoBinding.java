/*
 * Binds the frg_ads_video layout, whose root is a LinearLayout. Its children are a
 * CustomSurfaceView, eight TextViews and two plain Views. bind takes the root itself as the
 * frgAdsVideoLlRoot field and finds the ten other children by id. It returns a filled binding or
 * throws on the first view missing. Both inflate overloads end in bind.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.aparat.videoPlayer.CustomSurfaceView;
import com.prilavel.hablolmatin.R;

public final class FrgAdsVideoBinding implements ViewBinding {
  /**
   * This field refers to the same object as frgAdsVideoLlRoot, because bind stores rootView in
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is not looked up by id; bind assigns it from rootView. It therefore can never cause
   * the missing-view error.
   */
  @NonNull
  public final LinearLayout frgAdsVideoLlRoot;

  @NonNull
  public final CustomSurfaceView frgAdsVideoSurfaceView;

  @NonNull
  public final TextView frgAdsVideoTvAction;

  @NonNull
  public final TextView frgAdsVideoTvDate;

  @NonNull
  public final TextView frgAdsVideoTvDescription;

  @NonNull
  public final TextView frgAdsVideoTvName;

  @NonNull
  public final TextView frgAdsVideoTvSeen;

  @NonNull
  public final TextView frgAdsVideoTvTitleDescription;

  @NonNull
  public final TextView frgAdsVideoTvTitleTime;

  @NonNull
  public final View frgAdsVideoVTitleDescription;

  @NonNull
  public final View frgAdsVideoVTitleTime;

  /**
   * The constructor is private, so all eleven public fields are set by bind from views already
   * checked for null.
   */
  private FrgAdsVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frgAdsVideoLlRoot,
      @NonNull CustomSurfaceView frgAdsVideoSurfaceView, @NonNull TextView frgAdsVideoTvAction,
      @NonNull TextView frgAdsVideoTvDate, @NonNull TextView frgAdsVideoTvDescription,
      @NonNull TextView frgAdsVideoTvName, @NonNull TextView frgAdsVideoTvSeen,
      @NonNull TextView frgAdsVideoTvTitleDescription, @NonNull TextView frgAdsVideoTvTitleTime,
      @NonNull View frgAdsVideoVTitleDescription, @NonNull View frgAdsVideoVTitleTime) {
    this.rootView = rootView;
    this.frgAdsVideoLlRoot = frgAdsVideoLlRoot;
    this.frgAdsVideoSurfaceView = frgAdsVideoSurfaceView;
    this.frgAdsVideoTvAction = frgAdsVideoTvAction;
    this.frgAdsVideoTvDate = frgAdsVideoTvDate;
    this.frgAdsVideoTvDescription = frgAdsVideoTvDescription;
    this.frgAdsVideoTvName = frgAdsVideoTvName;
    this.frgAdsVideoTvSeen = frgAdsVideoTvSeen;
    this.frgAdsVideoTvTitleDescription = frgAdsVideoTvTitleDescription;
    this.frgAdsVideoTvTitleTime = frgAdsVideoTvTitleTime;
    this.frgAdsVideoVTitleDescription = frgAdsVideoVTitleDescription;
    this.frgAdsVideoVTitleTime = frgAdsVideoVTitleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAdsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, leaving the root detached and without a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAdsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The addView below does the attaching and fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frg_ads_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAdsVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // This cast comes before any id is assigned. A root that is not a LinearLayout throws
      // ClassCastException before the first lookup, and never reaches the missing-view error.
      LinearLayout frgAdsVideoLlRoot = (LinearLayout) rootView;

      // From here on, id is set before each of the ten lookups, so every break leaves it naming
      // the first absent view.
      id = R.id.frgAdsVideoSurfaceView;
      CustomSurfaceView frgAdsVideoSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (frgAdsVideoSurfaceView == null) {
        break missingId;
      }

      id = R.id.frgAdsVideoTvAction;
      TextView frgAdsVideoTvAction = ViewBindings.findChildViewById(rootView, id);
      if (frgAdsVideoTvAction == null) {
        break missingId;
      }

      id = R.id.frgAdsVideoTvDate;
      TextView frgAdsVideoTvDate = ViewBindings.findChildViewById(rootView, id);
      if (frgAdsVideoTvDate == null) {
        break missingId;
      }

      id = R.id.frgAdsVideoTvDescription;
      TextView frgAdsVideoTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (frgAdsVideoTvDescription == null) {
        break missingId;
      }

      id = R.id.frgAdsVideoTvName;
      TextView frgAdsVideoTvName = ViewBindings.findChildViewById(rootView, id);
      if (frgAdsVideoTvName == null) {
        break missingId;
      }

      id = R.id.frgAdsVideoTvSeen;
      TextView frgAdsVideoTvSeen = ViewBindings.findChildViewById(rootView, id);
      if (frgAdsVideoTvSeen == null) {
        break missingId;
      }

      id = R.id.frgAdsVideoTvTitleDescription;
      TextView frgAdsVideoTvTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (frgAdsVideoTvTitleDescription == null) {
        break missingId;
      }

      id = R.id.frgAdsVideoTvTitleTime;
      TextView frgAdsVideoTvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (frgAdsVideoTvTitleTime == null) {
        break missingId;
      }

      // The two plain Views at the end are required like the text views. A layout without them
      // fails here even when the surface view and all eight TextViews were found.
      id = R.id.frgAdsVideoVTitleDescription;
      View frgAdsVideoVTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (frgAdsVideoVTitleDescription == null) {
        break missingId;
      }

      id = R.id.frgAdsVideoVTitleTime;
      View frgAdsVideoVTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (frgAdsVideoVTitleTime == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout again here. The cast at the top of the block has already
      // succeeded, so it cannot fail at this point, and it passes the same object as
      // frgAdsVideoLlRoot.
      return new FrgAdsVideoBinding((LinearLayout) rootView, frgAdsVideoLlRoot,
          frgAdsVideoSurfaceView, frgAdsVideoTvAction, frgAdsVideoTvDate, frgAdsVideoTvDescription,
          frgAdsVideoTvName, frgAdsVideoTvSeen, frgAdsVideoTvTitleDescription,
          frgAdsVideoTvTitleTime, frgAdsVideoVTitleDescription, frgAdsVideoVTitleTime);
    }
    // id names the view whose lookup broke out. For example, if only frgAdsVideoVTitleTime is
    // missing, the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
