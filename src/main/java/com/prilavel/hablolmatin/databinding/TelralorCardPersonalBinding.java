/*
 * Gives typed, final access to the views of the telralor_card_personal layout. Its root is a
 * CardView holding a RelativeLayout panel of four ImageViews, several TextViews and three
 * LinearLayout rows. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each id in a fixed order and calls the private constructor only after all succeed. The
 * first null result ends in a NullPointerException naming that id. Nothing is held beyond the
 * references, and getRoot returns the card for the caller to attach or display.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

/**
 * Holds direct references to the views of R.layout.telralor_card_personal, found once in bind. All
 * sixteen fields are required, and bind returns an instance only when every one of them was found.
 */
public final class TelralorCardPersonalBinding implements ViewBinding {

  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as RelativeLayout, so the layout must declare action_panel as a RelativeLayout or bind
   * throws ClassCastException at its lookup.
   */
  @NonNull
  public final RelativeLayout actionPanel;

  @NonNull
  public final LinearLayout telralorCardDateLinear;

  @NonNull
  public final TextView telralorCardDateText;

  @NonNull
  public final TextView telralorCardDateTypeText;

  @NonNull
  public final ImageView telralorCardDeleteIcon;

  @NonNull
  public final ImageView telralorCardDetailIcon;

  @NonNull
  public final ImageView telralorCardEditIcon;

  /**
   * The same object as rootView, because bind fills it with a cast of the root, not a lookup.
   */
  @NonNull
  public final CardView telralorCardMainCardview;

  @NonNull
  public final LinearLayout telralorCardNameLinear;

  @NonNull
  public final TextView telralorCardNameText;

  @NonNull
  public final TextView telralorCardRemainText;

  @NonNull
  public final TextView telralorCardRemindText;

  @NonNull
  public final LinearLayout telralorCardSessionLinear;

  @NonNull
  public final ImageView telralorCardShareIcon;

  @NonNull
  public final TextView telralorCardTypeText;

  /**
   * Private, so instances exist only through bind, which has confirmed every argument is non-null
   * before getting here.
   */
  private TelralorCardPersonalBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout actionPanel, @NonNull LinearLayout telralorCardDateLinear,
      @NonNull TextView telralorCardDateText, @NonNull TextView telralorCardDateTypeText,
      @NonNull ImageView telralorCardDeleteIcon, @NonNull ImageView telralorCardDetailIcon,
      @NonNull ImageView telralorCardEditIcon, @NonNull CardView telralorCardMainCardview,
      @NonNull LinearLayout telralorCardNameLinear, @NonNull TextView telralorCardNameText,
      @NonNull TextView telralorCardRemainText, @NonNull TextView telralorCardRemindText,
      @NonNull LinearLayout telralorCardSessionLinear, @NonNull ImageView telralorCardShareIcon,
      @NonNull TextView telralorCardTypeText) {
    this.rootView = rootView;
    this.actionPanel = actionPanel;
    this.telralorCardDateLinear = telralorCardDateLinear;
    this.telralorCardDateText = telralorCardDateText;
    this.telralorCardDateTypeText = telralorCardDateTypeText;
    this.telralorCardDeleteIcon = telralorCardDeleteIcon;
    this.telralorCardDetailIcon = telralorCardDetailIcon;
    this.telralorCardEditIcon = telralorCardEditIcon;
    this.telralorCardMainCardview = telralorCardMainCardview;
    this.telralorCardNameLinear = telralorCardNameLinear;
    this.telralorCardNameText = telralorCardNameText;
    this.telralorCardRemainText = telralorCardRemainText;
    this.telralorCardRemindText = telralorCardRemindText;
    this.telralorCardSessionLinear = telralorCardSessionLinear;
    this.telralorCardShareIcon = telralorCardShareIcon;
    this.telralorCardTypeText = telralorCardTypeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TelralorCardPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the card's own layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelralorCardPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches below instead, so the parent only supplies layout
    // parameters during inflation.
    View root = inflater.inflate(R.layout.telralor_card_personal, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelralorCardPersonalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below with its id.
    int id;
    // Only the first missing id in this order is reported; with both telralor_card_edit_icon and
    // telralor_card_type_text absent, for example, the message names telralor_card_edit_icon.
    missingId: {
      // action_panel is checked first, so a layout lacking it fails before any card field is
      // examined.
      id = R.id.action_panel;
      // The target type is inferred from the variable, so an id bound to a view of another class
      // throws ClassCastException here instead of the missing-view error.
      RelativeLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = R.id.telralor_card_date_linear;
      LinearLayout telralorCardDateLinear = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardDateLinear == null) {
        break missingId;
      }

      id = R.id.telralor_card_date_text;
      TextView telralorCardDateText = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardDateText == null) {
        break missingId;
      }

      id = R.id.telralor_card_date_type_text;
      TextView telralorCardDateTypeText = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardDateTypeText == null) {
        break missingId;
      }

      id = R.id.telralor_card_delete_icon;
      ImageView telralorCardDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardDeleteIcon == null) {
        break missingId;
      }

      id = R.id.telralor_card_detail_icon;
      ImageView telralorCardDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardDetailIcon == null) {
        break missingId;
      }

      id = R.id.telralor_card_edit_icon;
      ImageView telralorCardEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardEditIcon == null) {
        break missingId;
      }

      // Cast rather than looked up because findChildViewById searches only the root's descendants;
      // id is left as the last lookup, and a root that is not a CardView throws ClassCastException
      // once the six lookups above have passed.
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

      id = R.id.telralor_card_remain_text;
      TextView telralorCardRemainText = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardRemainText == null) {
        break missingId;
      }

      id = R.id.telralor_card_remind_text;
      TextView telralorCardRemindText = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardRemindText == null) {
        break missingId;
      }

      id = R.id.telralor_card_session_linear;
      LinearLayout telralorCardSessionLinear = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardSessionLinear == null) {
        break missingId;
      }

      id = R.id.telralor_card_share_icon;
      ImageView telralorCardShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardShareIcon == null) {
        break missingId;
      }

      id = R.id.telralor_card_type_text;
      TextView telralorCardTypeText = ViewBindings.findChildViewById(rootView, id);
      if (telralorCardTypeText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the root is passed twice, as rootView
      // and as telralorCardMainCardview.
      return new TelralorCardPersonalBinding((CardView) rootView, actionPanel, telralorCardDateLinear,
          telralorCardDateText, telralorCardDateTypeText, telralorCardDeleteIcon, telralorCardDetailIcon,
          telralorCardEditIcon, telralorCardMainCardview, telralorCardNameLinear, telralorCardNameText,
          telralorCardRemainText, telralorCardRemindText, telralorCardSessionLinear, telralorCardShareIcon,
          telralorCardTypeText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
