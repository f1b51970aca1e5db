/*
 * Wraps an inflated item card so callers reach its eight child views through typed fields instead
 * of repeated id lookups. Both inflate overloads end in bind. bind checks the root's type,
 * resolves each child id in a fixed order, and then either builds the instance through the private
 * constructor or throws naming the first id it could not find. The binding keeps only the view
 * references captured at construction, so it stays tied to the exact view tree it was built from.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

/**
 * Typed handles to the views of the dratalor_item layout. Every field is non-null, because bind
 * throws instead of constructing an instance when any required child is absent.
 */
public final class DratalorItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, since bind casts the root once and passes that one reference for both
   * constructor parameters.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView dratalorIvFavorite;

  @NonNull
  public final ImageView dratalorIvGroupImage;

  @NonNull
  public final ImageView dratalorIvShare;

  @NonNull
  public final ImageView dratalorIvSound;

  @NonNull
  public final ImageView dratalorIvTypeText;

  @NonNull
  public final LinearLayout dratalorLlAllIcon;

  @NonNull
  public final TextView dratalorTvDetailText;

  @NonNull
  public final TextView dratalorTvPrimaryText;

  private DratalorItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView dratalorIvFavorite, @NonNull ImageView dratalorIvGroupImage,
      @NonNull ImageView dratalorIvShare, @NonNull ImageView dratalorIvSound,
      @NonNull ImageView dratalorIvTypeText, @NonNull LinearLayout dratalorLlAllIcon,
      @NonNull TextView dratalorTvDetailText, @NonNull TextView dratalorTvPrimaryText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dratalorIvFavorite = dratalorIvFavorite;
    this.dratalorIvGroupImage = dratalorIvGroupImage;
    this.dratalorIvShare = dratalorIvShare;
    this.dratalorIvSound = dratalorIvSound;
    this.dratalorIvTypeText = dratalorIvTypeText;
    this.dratalorLlAllIcon = dratalorLlAllIcon;
    this.dratalorTvDetailText = dratalorTvDetailText;
    this.dratalorTvPrimaryText = dratalorTvPrimaryText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DratalorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DratalorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached and the view is added by hand afterwards, so bind runs on the
    // same root either way. Passing parent still lets the inflater build layout parameters for it.
    // When attachToParent is true, parent must be non-null or addView is called on null.
    View root = inflater.inflate(R.layout.dratalor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DratalorItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than with the missing-view exception.
      CardView cardView = (CardView) rootView;

      // Lookups run in ascending order of id name and stop at the first miss. If both
      // dratalor_iv_favorite and dratalor_iv_share are absent, the exception names only
      // dratalor_iv_favorite.
      id = R.id.dratalor_iv_favorite;
      ImageView dratalorIvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (dratalorIvFavorite == null) {
        break missingId;
      }

      id = R.id.dratalor_iv_group_image;
      ImageView dratalorIvGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (dratalorIvGroupImage == null) {
        break missingId;
      }

      id = R.id.dratalor_iv_share;
      ImageView dratalorIvShare = ViewBindings.findChildViewById(rootView, id);
      if (dratalorIvShare == null) {
        break missingId;
      }

      id = R.id.dratalor_iv_sound;
      ImageView dratalorIvSound = ViewBindings.findChildViewById(rootView, id);
      if (dratalorIvSound == null) {
        break missingId;
      }

      id = R.id.dratalor_iv_type_text;
      ImageView dratalorIvTypeText = ViewBindings.findChildViewById(rootView, id);
      if (dratalorIvTypeText == null) {
        break missingId;
      }

      id = R.id.dratalor_ll_all_icon;
      LinearLayout dratalorLlAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (dratalorLlAllIcon == null) {
        break missingId;
      }

      id = R.id.dratalor_tv_detail_text;
      TextView dratalorTvDetailText = ViewBindings.findChildViewById(rootView, id);
      if (dratalorTvDetailText == null) {
        break missingId;
      }

      id = R.id.dratalor_tv_primary_text;
      TextView dratalorTvPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (dratalorTvPrimaryText == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, which is what lets every public
      // field carry the non-null annotation.
      return new DratalorItemBinding((CardView) rootView, cardView, dratalorIvFavorite,
          dratalorIvGroupImage, dratalorIvShare, dratalorIvSound, dratalorIvTypeText, dratalorLlAllIcon,
          dratalorTvDetailText, dratalorTvPrimaryText);
    }
    // The message carries the full resource name, such as "package:id/dratalor_iv_share". Callers
    // that catch this must expect a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
