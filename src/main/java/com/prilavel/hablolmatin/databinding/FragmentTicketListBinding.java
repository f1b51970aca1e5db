/*
 * Binds the fragment_ticket_list layout, whose root is a ConstraintLayout. It holds a floating
 * support button, a progress bar, a RecyclerView, a SwipeRefreshLayout and three included
 * sub-layouts. For each include, bind finds the included root by id and wraps it in that layout's
 * own binding class. Those nested bindings are stored instead of the raw views. The inflate
 * overloads produce the root and delegate to bind, so every path to an instance goes through the
 * same checks.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prilavel.hablolmatin.R;

public final class FragmentTicketListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnSendMessageToSupport;

  /**
   * This field holds the binding of the included layout, not the view itself. Reach its children
   * through this object.
   */
  @NonNull
  public final LayoutEmptyTicketListBinding includeEmptyTicketList;

  @NonNull
  public final IncludeErrorMessageBinding includeErrorMessage;

  @NonNull
  public final LayoutLoginToSeeTicketsBinding includeLoginToSeeTickets;

  @NonNull
  public final ProgressBar pbTicketListLoading;

  @NonNull
  public final RecyclerView rcTicketList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshTicketList;

  /**
   * The constructor is private, so the three nested bindings and four views always arrive already
   * resolved by bind.
   */
  private FragmentTicketListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnSendMessageToSupport,
      @NonNull LayoutEmptyTicketListBinding includeEmptyTicketList,
      @NonNull IncludeErrorMessageBinding includeErrorMessage,
      @NonNull LayoutLoginToSeeTicketsBinding includeLoginToSeeTickets,
      @NonNull ProgressBar pbTicketListLoading, @NonNull RecyclerView rcTicketList,
      @NonNull SwipeRefreshLayout swipeRefreshTicketList) {
    this.rootView = rootView;
    this.btnSendMessageToSupport = btnSendMessageToSupport;
    this.includeEmptyTicketList = includeEmptyTicketList;
    this.includeErrorMessage = includeErrorMessage;
    this.includeLoginToSeeTickets = includeLoginToSeeTickets;
    this.pbTicketListLoading = pbTicketListLoading;
    this.rcTicketList = rcTicketList;
    this.swipeRefreshTicketList = swipeRefreshTicketList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root is neither attached nor given a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is updated before each lookup, so a break reports the first missing id in this order. A
    // missing btnSendMessageToSupport is reported ahead of everything after it.
    missingId: {
      id = R.id.btnSendMessageToSupport;
      FloatingActionButton btnSendMessageToSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessageToSupport == null) {
        break missingId;
      }

      id = R.id.includeEmptyTicketList;
      // The include is first found as a plain View. Its own binding's bind is then run on it
      // before the next lookup starts.
      View includeEmptyTicketList = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyTicketList == null) {
        break missingId;
      }
      LayoutEmptyTicketListBinding binding_includeEmptyTicketList = LayoutEmptyTicketListBinding.bind(includeEmptyTicketList);

      id = R.id.includeErrorMessage;
      View includeErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorMessage == null) {
        break missingId;
      }
      IncludeErrorMessageBinding binding_includeErrorMessage = IncludeErrorMessageBinding.bind(includeErrorMessage);

      id = R.id.includeLoginToSeeTickets;
      View includeLoginToSeeTickets = ViewBindings.findChildViewById(rootView, id);
      if (includeLoginToSeeTickets == null) {
        break missingId;
      }
      LayoutLoginToSeeTicketsBinding binding_includeLoginToSeeTickets = LayoutLoginToSeeTicketsBinding.bind(includeLoginToSeeTickets);

      id = R.id.pbTicketListLoading;
      ProgressBar pbTicketListLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbTicketListLoading == null) {
        break missingId;
      }

      id = R.id.rcTicketList;
      RecyclerView rcTicketList = ViewBindings.findChildViewById(rootView, id);
      if (rcTicketList == null) {
        break missingId;
      }

      // The resource id here is swipe_refresh_ticket_list, while the field is
      // swipeRefreshTicketList. Renaming either one means the layout id and this reference must
      // still match.
      id = R.id.swipe_refresh_ticket_list;
      SwipeRefreshLayout swipeRefreshTicketList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshTicketList == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds. A root of another
      // type fails with ClassCastException instead of the missing-view error.
      return new FragmentTicketListBinding((ConstraintLayout) rootView, btnSendMessageToSupport,
          binding_includeEmptyTicketList, binding_includeErrorMessage, binding_includeLoginToSeeTickets,
          pbTicketListLoading, rcTicketList, swipeRefreshTicketList);
    }
    // The resource name of the last id tried becomes the NullPointerException message. That id
    // names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
