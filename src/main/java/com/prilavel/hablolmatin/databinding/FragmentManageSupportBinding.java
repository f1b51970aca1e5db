/*
 * Binds fragment_manage_support: a chat list, a message box with attach and send buttons, and
 * three included layouts (end-of-chat marker, file attachment container and toolbar). inflate
 * inflates the layout and passes the root to bind. bind finds each view by id, builds a nested
 * binding for each included layout, and returns them all as fields. The first absent view stops
 * bind with a NullPointerException naming its id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customedittext.IranSansRegularEditText;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.hablolmatin.R;

public final class FragmentManageSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontIconTextView btnAttachFile;

  @NonNull
  public final FontIconTextView btnSendNewOpinion;

  @NonNull
  public final IranSansRegularEditText edtOpinion;

  @NonNull
  public final EndOfChatItemLayoutBinding endOfChat;

  @NonNull
  public final FileContainerItemLayoutBinding fileAttachmentContainer;

  @NonNull
  public final ConstraintLayout opinionTextBox;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final ToolbarPublicNewBinding toolbar;

  /**
   * Private, so only bind creates instances and every field is non-null.
   */
  private FragmentManageSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontIconTextView btnAttachFile,
      @NonNull FontIconTextView btnSendNewOpinion,
      @NonNull IranSansRegularEditText edtOpinion,
      @NonNull EndOfChatItemLayoutBinding endOfChat,
      @NonNull FileContainerItemLayoutBinding fileAttachmentContainer,
      @NonNull ConstraintLayout opinionTextBox,
      @NonNull RecyclerView rvChatList,
      @NonNull ToolbarPublicNewBinding toolbar) {
    this.rootView = rootView;
    this.btnAttachFile = btnAttachFile;
    this.btnSendNewOpinion = btnSendNewOpinion;
    this.edtOpinion = edtOpinion;
    this.endOfChat = endOfChat;
    this.fileAttachmentContainer = fileAttachmentContainer;
    this.opinionTextBox = opinionTextBox;
    this.rvChatList = rvChatList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root that a fragment returns from onCreateView when using this binding.
    return rootView;
  }

  @NonNull
  public static FragmentManageSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself, so the returned root is always the
    // layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_manage_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageSupportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so when several views are missing, the first one in this sequence
    // is the one reported.
    missingId: {
      id = R.id.btnAttachFile;
      FontIconTextView btnAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachFile == null) {
        break missingId;
      }

      id = R.id.btnSendNewOpinion;
      FontIconTextView btnSendNewOpinion = ViewBindings.findChildViewById(rootView, id);
      if (btnSendNewOpinion == null) {
        break missingId;
      }

      id = R.id.edtOpinion;
      IranSansRegularEditText edtOpinion = ViewBindings.findChildViewById(rootView, id);
      if (edtOpinion == null) {
        break missingId;
      }

      id = R.id.endOfChat;
      View endOfChat = ViewBindings.findChildViewById(rootView, id);
      if (endOfChat == null) {
        break missingId;
      }
      // The included end-of-chat layout gets its own binding, whose bind may throw in turn for its
      // own missing children.
      EndOfChatItemLayoutBinding binding_endOfChat = EndOfChatItemLayoutBinding.bind(endOfChat);

      id = R.id.fileAttachmentContainer;
      View fileAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileAttachmentContainer == null) {
        break missingId;
      }
      // Same nesting for the attachment container, exposed to callers as a
      // FileContainerItemLayoutBinding.
      FileContainerItemLayoutBinding binding_fileAttachmentContainer = FileContainerItemLayoutBinding.bind(fileAttachmentContainer);

      id = R.id.opinionTextBox;
      // An inner ConstraintLayout around the message box, distinct from rootView.
      ConstraintLayout opinionTextBox = ViewBindings.findChildViewById(rootView, id);
      if (opinionTextBox == null) {
        break missingId;
      }

      id = R.id.rvChatList;
      RecyclerView rvChatList = ViewBindings.findChildViewById(rootView, id);
      if (rvChatList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar uses the same binding type as the login screen's toolbar.
      ToolbarPublicNewBinding binding_toolbar = ToolbarPublicNewBinding.bind(toolbar);

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentManageSupportBinding((ConstraintLayout) rootView, btnAttachFile, btnSendNewOpinion, edtOpinion, binding_endOfChat, binding_fileAttachmentContainer, opinionTextBox, rvChatList, binding_toolbar);
    }
    // id still holds the view whose lookup failed, and getResourceName turns it into readable text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
