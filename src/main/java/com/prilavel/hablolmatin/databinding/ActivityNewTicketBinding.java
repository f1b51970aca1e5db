/*
 * Gives typed access to the views of the new-ticket screen layout: a ConstraintLayout root holding
 * five edit texts, each with a TextInputLayout wrapper, a submit button and progress bar, a scroll
 * view, an input container and three included sub-layouts. Both inflate overloads build that
 * layout and hand its root to bind. bind looks up every required child by id and binds each
 * included sub-layout through its own binding class. Only then does it build the instance through
 * the private constructor. Every field is final and set once, so later changes to the view tree
 * are not picked up.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.customedittext.IranSansRegularEditText;
import com.prilavel.hablolmatin.R;

public final class ActivityNewTicketBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButtonMedium btnSubmit;

  @NonNull
  public final IranSansRegularEditText etMessage;

  @NonNull
  public final IranSansRegularEditText etName;

  @NonNull
  public final IranSansRegularEditText etPhoneNumber;

  @NonNull
  public final IranSansRegularEditText etSubject;

  @NonNull
  public final IranSansRegularEditText etTicketType;

  /**
   * The three include fields hold child binding objects rather than views, so the views inside an
   * included layout are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutHelpSendTicketBinding includeHelpHint;

  @NonNull
  public final LayoutSelectFileTicketBinding includeSelectFileRoot;

  @NonNull
  public final ToolbarPublicNewBinding includeToolbar;

  @NonNull
  public final LinearLayout llInputRoot;

  @NonNull
  public final ProgressBar pbSubmit;

  @NonNull
  public final NestedScrollView svNewTicket;

  @NonNull
  public final TextInputLayout tilMessage;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextInputLayout tilSubject;

  @NonNull
  public final TextInputLayout tilTicketType;

  private ActivityNewTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButtonMedium btnSubmit, @NonNull IranSansRegularEditText etMessage,
      @NonNull IranSansRegularEditText etName, @NonNull IranSansRegularEditText etPhoneNumber,
      @NonNull IranSansRegularEditText etSubject, @NonNull IranSansRegularEditText etTicketType,
      @NonNull LayoutHelpSendTicketBinding includeHelpHint,
      @NonNull LayoutSelectFileTicketBinding includeSelectFileRoot,
      @NonNull ToolbarPublicNewBinding includeToolbar, @NonNull LinearLayout llInputRoot,
      @NonNull ProgressBar pbSubmit, @NonNull NestedScrollView svNewTicket,
      @NonNull TextInputLayout tilMessage, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilPhoneNumber, @NonNull TextInputLayout tilSubject,
      @NonNull TextInputLayout tilTicketType) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etMessage = etMessage;
    this.etName = etName;
    this.etPhoneNumber = etPhoneNumber;
    this.etSubject = etSubject;
    this.etTicketType = etTicketType;
    this.includeHelpHint = includeHelpHint;
    this.includeSelectFileRoot = includeSelectFileRoot;
    this.includeToolbar = includeToolbar;
    this.llInputRoot = llInputRoot;
    this.pbSubmit = pbSubmit;
    this.svNewTicket = svNewTicket;
    this.tilMessage = tilMessage;
    this.tilName = tilName;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tilSubject = tilSubject;
    this.tilTicketType = tilTicketType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static ActivityNewTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent so the root can take layout params from it, but never lets the inflater
   * attach; attaching is a separate addView. A true attachToParent therefore needs a non-null
   * parent, and parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityNewTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id among the root's descendants in a fixed order, and the first null ends the
   * labeled block with id still set. That order decides which id is reported when several are
   * missing: with both et_name and til_name absent, the message names et_name.
   */
  @NonNull
  public static ActivityNewTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      MaterialButtonMedium btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_message;
      IranSansRegularEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.et_name;
      IranSansRegularEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      IranSansRegularEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_subject;
      IranSansRegularEditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.et_ticket_type;
      IranSansRegularEditText etTicketType = ViewBindings.findChildViewById(rootView, id);
      if (etTicketType == null) {
        break missingId;
      }

      id = R.id.include_help_hint;
      View includeHelpHint = ViewBindings.findChildViewById(rootView, id);
      if (includeHelpHint == null) {
        break missingId;
      }
      // Binding the include right after finding it means a view missing inside the help-hint
      // layout throws from that class's own bind before any later top-level id here is checked.
      LayoutHelpSendTicketBinding binding_includeHelpHint = LayoutHelpSendTicketBinding.bind(includeHelpHint);

      id = R.id.include_select_file_root;
      View includeSelectFileRoot = ViewBindings.findChildViewById(rootView, id);
      if (includeSelectFileRoot == null) {
        break missingId;
      }
      LayoutSelectFileTicketBinding binding_includeSelectFileRoot = LayoutSelectFileTicketBinding.bind(includeSelectFileRoot);

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarPublicNewBinding binding_includeToolbar = ToolbarPublicNewBinding.bind(includeToolbar);

      id = R.id.ll_input_root;
      LinearLayout llInputRoot = ViewBindings.findChildViewById(rootView, id);
      if (llInputRoot == null) {
        break missingId;
      }

      id = R.id.pb_submit;
      ProgressBar pbSubmit = ViewBindings.findChildViewById(rootView, id);
      if (pbSubmit == null) {
        break missingId;
      }

      id = R.id.sv_new_ticket;
      NestedScrollView svNewTicket = ViewBindings.findChildViewById(rootView, id);
      if (svNewTicket == null) {
        break missingId;
      }

      id = R.id.til_message;
      TextInputLayout tilMessage = ViewBindings.findChildViewById(rootView, id);
      if (tilMessage == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.til_phone_number;
      TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.til_subject;
      TextInputLayout tilSubject = ViewBindings.findChildViewById(rootView, id);
      if (tilSubject == null) {
        break missingId;
      }

      id = R.id.til_ticket_type;
      TextInputLayout tilTicketType = ViewBindings.findChildViewById(rootView, id);
      if (tilTicketType == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded, so a missing view is always
      // reported before a root of the wrong type could raise ClassCastException.
      return new ActivityNewTicketBinding((ConstraintLayout) rootView, btnSubmit, etMessage, etName,
          etPhoneNumber, etSubject, etTicketType, binding_includeHelpHint,
          binding_includeSelectFileRoot, binding_includeToolbar, llInputRoot, pbSubmit, svNewTicket,
          tilMessage, tilName, tilPhoneNumber, tilSubject, tilTicketType);
    }
    // getResourceName gives the full package:type/entry name, for example
    // com.prilavel.hablolmatin:id/btn_submit when the button is missing, and that is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
