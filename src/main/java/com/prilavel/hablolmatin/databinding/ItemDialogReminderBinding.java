/*
 * Binds item_dialog_reminder, a LinearLayout root that holds a bordered checkbox and a group-name
 * text view. bind looks up the checkbox, then takes the root itself as
 * itemDialogReminderRlRootLayout, then looks up the text view. A missing child ends in a
 * NullPointerException that names its id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customcheckbox.CheckBoxCustomWithBorder;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class ItemDialogReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBoxCustomWithBorder itemDialogReminderCbAddToGroup;

  /**
   * The same LinearLayout object as rootView, so getRoot and this field return one object.
   */
  @NonNull
  public final LinearLayout itemDialogReminderRlRootLayout;

  @NonNull
  public final IranSansLightTextView itemDialogReminderTvGroupName;

  /**
   * Private; only bind calls it, and only after both id lookups succeeded.
   */
  private ItemDialogReminderBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxCustomWithBorder itemDialogReminderCbAddToGroup,
      @NonNull LinearLayout itemDialogReminderRlRootLayout,
      @NonNull IranSansLightTextView itemDialogReminderTvGroupName) {
    this.rootView = rootView;
    this.itemDialogReminderCbAddToGroup = itemDialogReminderCbAddToGroup;
    this.itemDialogReminderRlRootLayout = itemDialogReminderRlRootLayout;
    this.itemDialogReminderTvGroupName = itemDialogReminderTvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent; the attach that follows requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_dialog_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If the checkbox is missing, the block ends here and the message names
      // item_dialog_reminder_cb_add_to_group; the text view is never checked.
      id = R.id.item_dialog_reminder_cb_add_to_group;
      CheckBoxCustomWithBorder itemDialogReminderCbAddToGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogReminderCbAddToGroup == null) {
        break missingId;
      }

      // No id lookup: the root is reused as this field. A root that is not a LinearLayout throws a
      // ClassCastException here, before the text view is looked up.
      LinearLayout itemDialogReminderRlRootLayout = (LinearLayout) rootView;

      // id is reassigned before this search, so a break reports the text view rather than the
      // checkbox.
      id = R.id.item_dialog_reminder_tv_group_name;
      IranSansLightTextView itemDialogReminderTvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogReminderTvGroupName == null) {
        break missingId;
      }

      return new ItemDialogReminderBinding((LinearLayout) rootView, itemDialogReminderCbAddToGroup,
          itemDialogReminderRlRootLayout, itemDialogReminderTvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
