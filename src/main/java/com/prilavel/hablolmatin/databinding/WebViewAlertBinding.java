/*
 * Binds the web-view alert layout to typed fields: a LinearLayout root with an open-browser
 * button, an image, a text view and an included toolbar. Both inflate overloads end in bind. bind
 * resolves the four children in order and either builds the binding or throws a
 * NullPointerException naming the first missing view.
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

import com.prilavel.core.customview.custombutton.IranSansMediumButton;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class WebViewAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IranSansMediumButton btnOpenBrowser;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final IranSansLightTextView iranSansRegularTextView;

  /**
   * The included toolbar is held as its own binding, built from the included root in bind.
   */
  @NonNull
  public final ToolbarPublicNewBinding toolbar;

  private WebViewAlertBinding(@NonNull LinearLayout rootView,
      @NonNull IranSansMediumButton btnOpenBrowser, @NonNull ImageView imageView4,
      @NonNull IranSansLightTextView iranSansRegularTextView,
      @NonNull ToolbarPublicNewBinding toolbar) {
    this.rootView = rootView;
    this.btnOpenBrowser = btnOpenBrowser;
    this.imageView4 = imageView4;
    this.iranSansRegularTextView = iranSansRegularTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply; addView below attaches only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.web_view_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewAlertBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_open_browser;
      // The custom button and text view types are taken from the found views by an assignment
      // cast, so a layout element of another type throws ClassCastException.
      IranSansMediumButton btnOpenBrowser = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenBrowser == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iranSansRegularTextView;
      IranSansLightTextView iranSansRegularTextView = ViewBindings.findChildViewById(rootView, id);
      if (iranSansRegularTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarPublicNewBinding.bind checks the toolbar's own children and can throw its own
      // missing-view error.
      ToolbarPublicNewBinding binding_toolbar = ToolbarPublicNewBinding.bind(toolbar);

      // The cast requires the layout root to be a LinearLayout.
      return new WebViewAlertBinding((LinearLayout) rootView, btnOpenBrowser, imageView4,
          iranSansRegularTextView, binding_toolbar);
    }
    // Reached only via break, with id set to the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
