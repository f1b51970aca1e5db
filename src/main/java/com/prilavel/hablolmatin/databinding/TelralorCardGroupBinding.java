/*
 * Gives typed, final access to the views of the telralor_card_group layout. Its root is a CardView
 * holding a CheckBoxCustom, five TextViews and an ImageView inside LinearLayout rows. Either
 * inflate overload inflates the layout and hands the root to bind. bind resolves the ids one after
 * another and calls the private constructor only after all succeed. A null lookup leaves the
 * labelled block for a NullPointerException that names the first missing id.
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

import com.prilavel.core.customview.customcheckbox.CheckBoxCustom;
import com.prilavel.hablolmatin.R;

/**
 * Holds direct references to the views of R.layout.telralor_card_group, found once in bind. All are
 * required, so bind never returns an instance with a view absent.
 */
public final class TelralorCardGroupBinding implements ViewBinding {

  /**
   * Kept private and returned by getRoot, whose return type narrows View to CardView so callers
   * avoid a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBoxCustom telralorCardConfirmCheckbox;

  @NonNull
  public final LinearLayout telralorCardConfirmItem;

  @NonNull
  public final TextView telralorCardConfirmText;

  @NonNull
  public final TextView telralorCardDateText;

  @NonNull
  public final TextView telralorCardDoreText;

  /**
   * The same object as rootView, because bind obtains it by casting the root rather than by
   * searching for it.
   */
  @NonNull
  public final CardView telralorCardMainCardview;

  @NonNull
  public final LinearLayout telralorCardNameLinear;

  @NonNull
  public final TextView telralorCardNameText;

  @NonNull
  public final ImageView telralorCardRemindIcon;

  @NonNull
  public final LinearLayout telralorCardRemindItem;

  @NonNull
  public final TextView telralorCardRemindText;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * checked for null.
   */
  private TelralorCardGroupBinding(@NonNull CardView rootView,
      @NonNull CheckBoxCustom telralorCardConfirmCheckbox,
      @NonNull LinearLayout telralorCardConfirmItem, @NonNull TextView telralorCardConfirmText,
      @NonNull TextView telralorCardDateText, @NonNull TextView telralorCardDoreText,
      @NonNull CardView telralorCardMainCardview, @NonNull LinearLayout telralorCardNameLinear,
      @NonNull TextView telralorCardNameText, @NonNull ImageView telralorCardRemindIcon,
      @NonNull LinearLayout telralorCardRemindItem, @NonNull TextView telralorCardRemindText) {
    this.rootView = rootView;
    this.telralorCardConfirmCheckbox = telralorCardConfirmCheckbox;
    this.telralorCardConfirmItem = telralorCardConfirmItem;
    this.telralorCardConfirmText = telralorCardConfirmText;
    this.telralorCardDateText = telralorCardDateText;
    this.telralorCardDoreText = telralorCardDoreText;
    this.telralorCardMainCardview = telralorCardMainCardview;
    this.telralorCardNameLinear = telralorCardNameLinear;
    this.telralorCardNameText = telralorCardNameText;
    this.telralorCardRemindIcon = telralorCardRemindIcon;
    this.telralorCardRemindItem = telralorCardRemindItem;
    this.telralorCardRemindText = telralorCardRemindText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TelralorCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the card's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelralorCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately below, letting the parent supply layout
    // parameters without the inflater adding the view.
    View root = inflater.inflate(R.layout.telralor_card_group, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelralorCardGroupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below with its id.
    int id;
    // Lookups run in this fixed order and stop at the first null; with telralor_card_date_text and
    // telralor_card_remind_icon both absent, the message names telralor_card_date_text.
    missingId: {
      id = R.id.telralor_card_confirm_checkbox;
      // The variable's type drives the generic result, so a view with this id but of a different
      // class throws ClassCastException rather than the missing-view error.
      CheckBoxCustom telralorCardConfirmCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardConfirmCheckbox == null) {
        break missingId;
      }

      id = R.id.telralor_card_confirm_item;
      LinearLayout telralorCardConfirmItem = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardConfirmItem == null) {
        break missingId;
      }

      id = R.id.telralor_card_confirm_text;
      TextView telralorCardConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardConfirmText == null) {
        break missingId;
      }

      id = R.id.telralor_card_date_text;
      TextView telralorCardDateText = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardDateText == null) {
        break missingId;
      }

      id = R.id.telralor_card_dore_text;
      TextView telralorCardDoreText = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardDoreText == null) {
        break missingId;
      }

      // The cast sits among the lookups but leaves id unchanged, since findChildViewById searches
      // only descendants and cannot return the root. A root that is not a CardView throws
      // ClassCastException, but only after the five lookups above have succeeded.
      CardView telralorCardMainCardview = (CardView) rootView;

      id = R.id.telralor_card_name_linear;
      LinearLayout telralorCardNameLinear = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardNameLinear == null) {
        break missingId;
      }

      id = R.id.telralor_card_name_text;
      TextView telralorCardNameText = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardNameText == null) {
        break missingId;
      }

      id = R.id.telralor_card_remind_icon;
      ImageView telralorCardRemindIcon = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardRemindIcon == null) {
        break missingId;
      }

      id = R.id.telralor_card_remind_item;
      LinearLayout telralorCardRemindItem = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardRemindItem == null) {
        break missingId;
      }

      id = R.id.telralor_card_remind_text;
      TextView telralorCardRemindText = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardRemindText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed both as rootView and as
      // telralorCardMainCardview.
      return new TelralorCardGroupBinding((CardView) rootView, telralorCardConfirmCheckbox,
          telralorCardConfirmItem, telralorCardConfirmText, telralorCardDateText, telralorCardDoreText,
          telralorCardMainCardview, telralorCardNameLinear, telralorCardNameText, telralorCardRemindIcon,
          telralorCardRemindItem, telralorCardRemindText);
    }
    // getResourceName expands the numeric id into its package:type/entry name, so the message
    // identifies the view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
