/*
 * Binds the item_tafsir_gooya layout, a LinearLayout root holding twelve required child views:
 * images, text views and containers. inflate creates the tree and always ends in bind. bind
 * searches each id in a fixed order, stops at the first one not found and throws naming it. Only
 * when all twelve are found does it call the private constructor, so every field of an instance is
 * non-null.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class ItemTafsirGooyaBinding implements ViewBinding {
  /**
   * The outer LinearLayout returned by getRoot; the dratalorItem...Linear fields are views below
   * it, not the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dratalorItemDragImage;

  @NonNull
  public final ImageView dratalorItemFavoriteIcon;

  @NonNull
  public final LinearLayout dratalorItemFavoriteLinear;

  @NonNull
  public final TextView dratalorItemJozText;

  @NonNull
  public final TextView dratalorItemNameDetailsText;

  @NonNull
  public final LinearLayout dratalorItemNameLinear;

  @NonNull
  public final TextView dratalorItemNameText;

  @NonNull
  public final TextView dratalorItemNozolText;

  /**
   * Callers get RelativeLayout methods and layout params here, unlike dratalorItemFavoriteLinear,
   * dratalorItemNameLinear and dratalorItemPlayLinear, which are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout dratalorItemNumberLinear;

  @NonNull
  public final TextView dratalorItemNumberText;

  @NonNull
  public final ImageView dratalorItemPlayIcon;

  @NonNull
  public final LinearLayout dratalorItemPlayLinear;

  /**
   * Arguments are positional, and several share a type: five TextViews, three ImageViews and three
   * LinearLayouts. Reordering here or in the call in bind would still compile but wire views to
   * the wrong fields.
   */
  private ItemTafsirGooyaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dratalorItemDragImage, @NonNull ImageView dratalorItemFavoriteIcon,
      @NonNull LinearLayout dratalorItemFavoriteLinear, @NonNull TextView dratalorItemJozText,
      @NonNull TextView dratalorItemNameDetailsText, @NonNull LinearLayout dratalorItemNameLinear,
      @NonNull TextView dratalorItemNameText, @NonNull TextView dratalorItemNozolText,
      @NonNull RelativeLayout dratalorItemNumberLinear, @NonNull TextView dratalorItemNumberText,
      @NonNull ImageView dratalorItemPlayIcon, @NonNull LinearLayout dratalorItemPlayLinear) {
    this.rootView = rootView;
    this.dratalorItemDragImage = dratalorItemDragImage;
    this.dratalorItemFavoriteIcon = dratalorItemFavoriteIcon;
    this.dratalorItemFavoriteLinear = dratalorItemFavoriteLinear;
    this.dratalorItemJozText = dratalorItemJozText;
    this.dratalorItemNameDetailsText = dratalorItemNameDetailsText;
    this.dratalorItemNameLinear = dratalorItemNameLinear;
    this.dratalorItemNameText = dratalorItemNameText;
    this.dratalorItemNozolText = dratalorItemNozolText;
    this.dratalorItemNumberLinear = dratalorItemNumberLinear;
    this.dratalorItemNumberText = dratalorItemNumberText;
    this.dratalorItemPlayIcon = dratalorItemPlayIcon;
    this.dratalorItemPlayLinear = dratalorItemPlayLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTafsirGooyaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTafsirGooyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so attaching is done by hand. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_tafsir_gooya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTafsirGooyaBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in field order, and each sets id first. The first null breaks out, so
    // later ids are never searched. Example: if dratalorItemJozText (fourth) and
    // dratalorItemPlayIcon (eleventh) are both absent, the exception names only
    // dratalorItemJozText.
    missingId: {
      id = R.id.dratalorItemDragImage;
      // The search covers views below rootView, and the result takes the variable's type, so a
      // view of another class under this id throws ClassCastException.
      ImageView dratalorItemDragImage = ViewBindings.findChildViewById(rootView, id);
      if (dratalorItemDragImage == null) {
        break missingId;
      }

      id = R.id.dratalorItemFavoriteIcon;
      ImageView dratalorItemFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (dratalorItemFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.dratalorItemFavoriteLinear;
      LinearLayout dratalorItemFavoriteLinear = ViewBindings.findChildViewById(rootView, id);
      if (dratalorItemFavoriteLinear == null) {
        break missingId;
      }

      id = R.id.dratalorItemJozText;
      TextView dratalorItemJozText = ViewBindings.findChildViewById(rootView, id);
      if (dratalorItemJozText == null) {
        break missingId;
      }

      id = R.id.dratalorItemNameDetailsText;
      TextView dratalorItemNameDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (dratalorItemNameDetailsText == null) {
        break missingId;
      }

      id = R.id.dratalorItemNameLinear;
      LinearLayout dratalorItemNameLinear = ViewBindings.findChildViewById(rootView, id);
      if (dratalorItemNameLinear == null) {
        break missingId;
      }

      id = R.id.dratalorItemNameText;
      TextView dratalorItemNameText = ViewBindings.findChildViewById(rootView, id);
      if (dratalorItemNameText == null) {
        break missingId;
      }

      id = R.id.dratalorItemNozolText;
      TextView dratalorItemNozolText = ViewBindings.findChildViewById(rootView, id);
      if (dratalorItemNozolText == null) {
        break missingId;
      }

      // dratalorItemNumberLinear is a RelativeLayout, not a LinearLayout. The declared type must
      // match the layout's view, or the assignment throws ClassCastException rather than the
      // missing-view exception.
      id = R.id.dratalorItemNumberLinear;
      RelativeLayout dratalorItemNumberLinear = ViewBindings.findChildViewById(rootView, id);
      if (dratalorItemNumberLinear == null) {
        break missingId;
      }

      id = R.id.dratalorItemNumberText;
      TextView dratalorItemNumberText = ViewBindings.findChildViewById(rootView, id);
      if (dratalorItemNumberText == null) {
        break missingId;
      }

      id = R.id.dratalorItemPlayIcon;
      ImageView dratalorItemPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (dratalorItemPlayIcon == null) {
        break missingId;
      }

      id = R.id.dratalorItemPlayLinear;
      LinearLayout dratalorItemPlayLinear = ViewBindings.findChildViewById(rootView, id);
      if (dratalorItemPlayLinear == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The root cast to LinearLayout
      // happens here, so a different root class throws ClassCastException instead of the
      // missing-view exception.
      return new ItemTafsirGooyaBinding((LinearLayout) rootView, dratalorItemDragImage,
          dratalorItemFavoriteIcon, dratalorItemFavoriteLinear, dratalorItemJozText,
          dratalorItemNameDetailsText, dratalorItemNameLinear, dratalorItemNameText,
          dratalorItemNozolText, dratalorItemNumberLinear, dratalorItemNumberText,
          dratalorItemPlayIcon, dratalorItemPlayLinear);
    }
    // getResourceName turns the id left by the break into a <package>:id/<name> string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
