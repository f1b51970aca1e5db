/*
 * Holds typed references to the views of the layout_profile_subscription layout so callers can
 * reach them without repeated lookups. A caller either inflates the layout through an inflate
 * method, which passes the new root to bind, or hands an already inflated root to bind directly.
 * bind resolves all thirteen child views by ID in a fixed order. It then either builds a holder
 * whose fields never change or throws, naming the first ID it did not find.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class LayoutProfileSubscriptionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
   * given root to ConstraintLayout, so a root of another type fails with ClassCastException rather
   * than with the missing-ID error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButtonMedium btnLogin;

  @NonNull
  public final MaterialButtonMedium btnRetry;

  @NonNull
  public final ConstraintLayout clConnectionStatus;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final FontIconTextView fiSubscriptionRefresh;

  @NonNull
  public final Group gpSubscriptionSection;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ProgressBar pbSubscription;

  @NonNull
  public final IranSansMediumTextView tvConnectionStatus;

  @NonNull
  public final IranSansMediumTextView tvLogin;

  @NonNull
  public final IranSansRegularTextView tvSubscriptionSection;

  @NonNull
  public final LinearLayout webViewContainer;

  /**
   * Only bind calls this constructor, after it has checked every view for null, so each public
   * field is non-null for the life of the object and is never reassigned.
   */
  private LayoutProfileSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButtonMedium btnLogin, @NonNull MaterialButtonMedium btnRetry,
      @NonNull ConstraintLayout clConnectionStatus, @NonNull ConstraintLayout clLogin,
      @NonNull FontIconTextView fiSubscriptionRefresh, @NonNull Group gpSubscriptionSection,
      @NonNull ImageView ivLogin, @NonNull ImageView ivStatus, @NonNull ProgressBar pbSubscription,
      @NonNull IranSansMediumTextView tvConnectionStatus, @NonNull IranSansMediumTextView tvLogin,
      @NonNull IranSansRegularTextView tvSubscriptionSection,
      @NonNull LinearLayout webViewContainer) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRetry = btnRetry;
    this.clConnectionStatus = clConnectionStatus;
    this.clLogin = clLogin;
    this.fiSubscriptionRefresh = fiSubscriptionRefresh;
    this.gpSubscriptionSection = gpSubscriptionSection;
    this.ivLogin = ivLogin;
    this.ivStatus = ivStatus;
    this.pbSubscription = pbSubscription;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvLogin = tvLogin;
    this.tvSubscriptionSection = tvSubscriptionSection;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent ViewGroup supplies layout parameters for the root and
   * the view stays detached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static LayoutProfileSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The parent is still used to build
    // layout parameters for the root, and the view is attached by hand below so that bind receives
    // this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.layout_profile_subscription, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument inflate passes false,
    // so its null parent is never dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileSubscriptionBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails, it still holds the missing ID as
    // control leaves the labeled block.
    int id;
    // Breaking out of this labeled block is the only way to reach the error path below; a full
    // pass returns from inside it.
    missingId: {
      // Lookups run in this fixed order. For example, if btnLogin is found but btnRetry is not, id
      // equals R.id.btnRetry at the break, the exception names that ID, and the later views are
      // never searched.
      id = R.id.btnLogin;
      MaterialButtonMedium btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButtonMedium btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.clConnectionStatus;
      ConstraintLayout clConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (clConnectionStatus == null) {
        break missingId;
      }

      id = R.id.clLogin;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.fiSubscriptionRefresh;
      FontIconTextView fiSubscriptionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fiSubscriptionRefresh == null) {
        break missingId;
      }

      id = R.id.gpSubscriptionSection;
      Group gpSubscriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (gpSubscriptionSection == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.pbSubscription;
      ProgressBar pbSubscription = ViewBindings.findChildViewById(rootView, id);
      if (pbSubscription == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatus;
      IranSansMediumTextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      IranSansMediumTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionSection;
      IranSansRegularTextView tvSubscriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionSection == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      LinearLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast here, after the
      // lookups, so a missing child is reported before a wrong root type.
      return new LayoutProfileSubscriptionBinding((ConstraintLayout) rootView, btnLogin, btnRetry,
          clConnectionStatus, clLogin, fiSubscriptionRefresh, gpSubscriptionSection, ivLogin,
          ivStatus, pbSubscription, tvConnectionStatus, tvLogin, tvSubscriptionSection,
          webViewContainer);
    }
    // Turns the numeric ID into its readable package:type/entry resource name for the message, so
    // the failing view can be located in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
