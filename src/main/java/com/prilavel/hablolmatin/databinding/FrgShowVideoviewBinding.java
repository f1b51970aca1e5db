/*
 * Gives typed access to the single required child of the frg_show_videoview layout: a
 * CustomSurfaceView under a RelativeLayout root. inflate builds the tree and passes its root to
 * bind. bind returns the binding or throws NullPointerException naming the missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.aparat.videoPlayer.CustomSurfaceView;
import com.prilavel.hablolmatin.R;

public final class FrgShowVideoviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomSurfaceView customSurfaceView;

  private FrgShowVideoviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSurfaceView customSurfaceView) {
    this.rootView = rootView;
    this.customSurfaceView = customSurfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgShowVideoviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout params are dropped and the returned view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgShowVideoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root is returned; a parent passed in only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.frg_show_videoview, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgShowVideoviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.customSurfaceView;
      // Null leads to the break and the error below; a view with this id but another class throws
      // ClassCastException here instead.
      CustomSurfaceView customSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (customSurfaceView == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after the lookup succeeds, so a root of another type
      // throws here.
      return new FrgShowVideoviewBinding((RelativeLayout) rootView, customSurfaceView);
    }
    // The only way here is the break, so id still holds the surface view's id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
