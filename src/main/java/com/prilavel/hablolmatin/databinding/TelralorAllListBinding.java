/*
 * Binds the telralor_all_list layout to typed fields. inflate parses the layout detached, adds it
 * to a parent when asked, and passes it to bind. bind checks the ids in a fixed order (ListID2,
 * header, the swipe-refresh layout, telralorGroupSuggest, ll) and jumps to one error path at the
 * first one missing. The header view is wrapped in a ToolbarPublicBinding, so its children are
 * reached through that binding.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

/**
 * View binding for the telralor_all_list layout. Its root must be a LinearLayout, and all five child
 * views are required.
 */
public final class TelralorAllListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the capitalised form of the layout id, while the constructor parameter is
   * listID2.
   */
  @NonNull
  public final RecyclerView ListID2;

  @NonNull
  public final ToolbarPublicBinding header;

  @NonNull
  public final SwipeRefreshLayout telralorAllListSwipeRefreshLayout;

  @NonNull
  public final ImageView telralorGroupSuggest;

  @NonNull
  public final LinearLayout ll;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private TelralorAllListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listID2,
      @NonNull ToolbarPublicBinding header,
      @NonNull SwipeRefreshLayout telralorAllListSwipeRefreshLayout,
      @NonNull ImageView telralorGroupSuggest, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.ListID2 = listID2;
    this.header = header;
    this.telralorAllListSwipeRefreshLayout = telralorAllListSwipeRefreshLayout;
    this.telralorGroupSuggest = telralorGroupSuggest;
    this.ll = ll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelralorAllListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to resolve against until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelralorAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.telralor_all_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelralorAllListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each lookup, so the error path reports the view being looked for when
      // the break happened.
      id = R.id.ListID2;
      RecyclerView ListID2 = ViewBindings.findChildViewById(rootView, id);
      if (ListID2 == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header happens here, so any checks ToolbarPublicBinding.bind makes run before
      // the remaining lookups.
      ToolbarPublicBinding binding_header = ToolbarPublicBinding.bind(header);

      id = R.id.telralorAllListSwipeRefreshLayout;
      SwipeRefreshLayout telralorAllListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (telralorAllListSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.telralorGroupSuggest;
      ImageView telralorGroupSuggest = ViewBindings.findChildViewById(rootView, id);
      if (telralorGroupSuggest == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new TelralorAllListBinding((LinearLayout) rootView, ListID2, binding_header,
          telralorAllListSwipeRefreshLayout, telralorGroupSuggest, ll);
    }
    // Reached only through a break, and getResourceName turns the int id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
