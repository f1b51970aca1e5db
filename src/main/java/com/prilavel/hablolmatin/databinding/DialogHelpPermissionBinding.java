/*
 * Binds the dialog_help_permission views: a LinearLayout root with an ImageView, an
 * IranSansLightTextView and an IranSansRegularTextView title. inflate creates the tree from the
 * layout resource and passes its root to bind. bind finds the three children by id and returns the
 * binding, or throws naming the first id it could not find.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class DialogHelpPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three fields are non-null once constructed, because bind throws instead of passing null to
   * the constructor.
   */
  @NonNull
  public final ImageView dialogHelpPermissionHelpIv;

  @NonNull
  public final IranSansLightTextView dialogHelpPermissionHelpTv;

  @NonNull
  public final IranSansRegularTextView dialogTitleTv;

  /**
   * Private: instances come only from bind, which makes sure every argument was found.
   */
  private DialogHelpPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogHelpPermissionHelpIv,
      @NonNull IranSansLightTextView dialogHelpPermissionHelpTv,
      @NonNull IranSansRegularTextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogHelpPermissionHelpIv = dialogHelpPermissionHelpIv;
    this.dialogHelpPermissionHelpTv = dialogHelpPermissionHelpTv;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; parent supplies layout params only, and addView attaches once when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_help_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is help_iv, help_tv, dialog_title_tv; if both help views are missing, the
    // message names dialog_help_permission_help_iv.
    missingId: {
      id = R.id.dialog_help_permission_help_iv;
      ImageView dialogHelpPermissionHelpIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogHelpPermissionHelpIv == null) {
        break missingId;
      }

      id = R.id.dialog_help_permission_help_tv;
      IranSansLightTextView dialogHelpPermissionHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogHelpPermissionHelpTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      IranSansRegularTextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the three lookups
      // have passed.
      return new DialogHelpPermissionBinding((LinearLayout) rootView, dialogHelpPermissionHelpIv,
          dialogHelpPermissionHelpTv, dialogTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
