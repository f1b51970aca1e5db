/*
 * Holds typed references to the seven child views of the layout_select_file_ticket layout. The
 * inflate methods create the layout and pass its root to bind, and bind can also be called on a
 * root inflated elsewhere. bind finds each child by ID in a fixed order and stops at the first one
 * absent, throwing with its resource name. Otherwise it returns a holder whose fields never
 * change.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class LayoutSelectFileTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a FontIconTextView, not a Button. The lookup result is cast to that type on
   * assignment, so a view of another class under this ID fails with ClassCastException.
   */
  @NonNull
  public final FontIconTextView btnRemoveAttachedFile;

  @NonNull
  public final MaterialCardView cvFileContainer;

  @NonNull
  public final FontIconTextView fiAttachedFile;

  @NonNull
  public final FrameLayout flAttachment;

  @NonNull
  public final IranSansLightTextView tvErrorMessage;

  @NonNull
  public final IranSansMediumTextView tvFileName;

  /**
   * Declared as plain View, so a view of any type under the vLine ID satisfies the lookup without
   * a narrowing cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Called only from bind, once all seven views are known to be non-null.
   */
  private LayoutSelectFileTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontIconTextView btnRemoveAttachedFile, @NonNull MaterialCardView cvFileContainer,
      @NonNull FontIconTextView fiAttachedFile, @NonNull FrameLayout flAttachment,
      @NonNull IranSansLightTextView tvErrorMessage, @NonNull IranSansMediumTextView tvFileName,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.btnRemoveAttachedFile = btnRemoveAttachedFile;
    this.cvFileContainer = cvFileContainer;
    this.fiAttachedFile = fiAttachedFile;
    this.flAttachment = flAttachment;
    this.tvErrorMessage = tvErrorMessage;
    this.tvFileName = tvFileName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectFileTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectFileTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below with addView rather than by the inflater, so the returned view is
    // this layout's root and bind can cast it to ConstraintLayout. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_select_file_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectFileTicketBinding bind(@NonNull View rootView) {
    // id tracks the ID currently being searched; after a break it names the missing view.
    int id;
    missingId: {
      // For example, if the layout lacks flAttachment, the first three lookups succeed and id is
      // R.id.flAttachment when the null check breaks out. tvErrorMessage, tvFileName and vLine are
      // then never searched.
      id = R.id.btnRemoveAttachedFile;
      FontIconTextView btnRemoveAttachedFile = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAttachedFile == null) {
        break missingId;
      }

      id = R.id.cvFileContainer;
      MaterialCardView cvFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvFileContainer == null) {
        break missingId;
      }

      id = R.id.fiAttachedFile;
      FontIconTextView fiAttachedFile = ViewBindings.findChildViewById(rootView, id);
      if (fiAttachedFile == null) {
        break missingId;
      }

      id = R.id.flAttachment;
      FrameLayout flAttachment = ViewBindings.findChildViewById(rootView, id);
      if (flAttachment == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      IranSansLightTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      IranSansMediumTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only here, after every child was found.
      return new LayoutSelectFileTicketBinding((ConstraintLayout) rootView, btnRemoveAttachedFile,
          cvFileContainer, fiAttachedFile, flAttachment, tvErrorMessage, tvFileName, vLine);
    }
    // getResourceName gives the readable package:type/entry name of the missing ID for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
