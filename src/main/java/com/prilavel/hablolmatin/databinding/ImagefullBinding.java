/*
 * Wraps the imagefull layout: a RelativeLayout root holding a PhotoView, its FrameLayout, a
 * ProgressBar, a nested RelativeLayout and three ImageButtons. Both inflate overloads build the
 * layout and hand its root to bind, and bind can also be called on a view that is already
 * inflated. bind looks up each child by id in a fixed order and constructs the object only when
 * all seven are found, so every public field is non-null for the life of the instance.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.component.photoview.PhotoView;
import com.prilavel.hablolmatin.R;

public final class ImagefullBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView imageView1;

  @NonNull
  public final FrameLayout imageView1Fl;

  @NonNull
  public final ProgressBar loading1;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final ImageButton saveBtn;

  @NonNull
  public final ImageButton zoomInBtn;

  @NonNull
  public final ImageButton zoomOutBtn;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ImagefullBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView imageView1,
      @NonNull FrameLayout imageView1Fl, @NonNull ProgressBar loading1,
      @NonNull RelativeLayout rlButton, @NonNull ImageButton saveBtn,
      @NonNull ImageButton zoomInBtn, @NonNull ImageButton zoomOutBtn) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView1Fl = imageView1Fl;
    this.loading1 = loading1;
    this.rlButton = rlButton;
    this.saveBtn = saveBtn;
    this.zoomInBtn = zoomInBtn;
    this.zoomOutBtn = zoomOutBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagefullBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent LayoutParams, and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagefullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root rather than the
    // parent, which is what bind expects. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.imagefull, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagefullBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // in this order. For example, if only save_btn is absent, id still holds R.id.save_btn when
    // control reaches the throw.
    missingId: {
      id = R.id.imageView1;
      PhotoView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView1_fl;
      FrameLayout imageView1Fl = ViewBindings.findChildViewById(rootView, id);
      if (imageView1Fl == null) {
        break missingId;
      }

      id = R.id.loading1;
      ProgressBar loading1 = ViewBindings.findChildViewById(rootView, id);
      if (loading1 == null) {
        break missingId;
      }

      id = R.id.rl_button;
      RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.save_btn;
      ImageButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.zoom_in_btn;
      ImageButton zoomInBtn = ViewBindings.findChildViewById(rootView, id);
      if (zoomInBtn == null) {
        break missingId;
      }

      id = R.id.zoom_out_btn;
      ImageButton zoomOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ImagefullBinding((RelativeLayout) rootView, imageView1, imageView1Fl, loading1,
          rlButton, saveBtn, zoomInBtn, zoomOutBtn);
    }
    // getResourceName yields the package:type/entry form, which makes the exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
