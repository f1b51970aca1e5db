/*
 * Binds the download_queue_fragment layout, whose root is a LinearLayout, to typed fields for its
 * delete icon, footer, list, count text and an included toolbar. Both inflate methods end in bind.
 * bind finds each child in a fixed order and wraps the included toolbar view in its own
 * ToolbarPublicBinding. If a child cannot be found, bind throws with that child's resource name.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Fields are final and set only by the private constructor that bind calls, so a binding either
 * has all five child references or is never created.
 */
public final class DownloadQueueFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontIconTextView deleteFi;

    @NonNull
    public final LinearLayout deleteItemFooterRl;

    @NonNull
    public final RecyclerView queueRv;

    @NonNull
    public final IranSansRegularTextView removeQueueDownloadCountTv;

    /**
     * Holds a nested binding built from the included toolbar view, not the raw view itself.
     */
    @NonNull
    public final ToolbarPublicBinding toolbarInclude;

    private DownloadQueueFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull FontIconTextView deleteFi, @NonNull LinearLayout deleteItemFooterRl,
            @NonNull RecyclerView queueRv,
            @NonNull IranSansRegularTextView removeQueueDownloadCountTv,
            @NonNull ToolbarPublicBinding toolbarInclude) {
        this.rootView = rootView;
        this.deleteFi = deleteFi;
        this.deleteItemFooterRl = deleteItemFooterRl;
        this.queueRv = queueRv;
        this.removeQueueDownloadCountTv = removeQueueDownloadCountTv;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadQueueFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadQueueFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params; attaching is done by hand below, so bind always
        // receives the inflated root.
        View root = inflater.inflate(R.layout.download_queue_fragment, parent, false);
        // A true attachToParent with a null parent throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadQueueFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by resource name.
        int id;
        // Breaking out leaves id at the failing lookup. For example, if queueRv is absent, the
        // message names queueRv, and remove_queue_download_count_tv and toolbarInclude are never
        // looked for.
        missingId: {
            id = R.id.deleteFi;
            FontIconTextView deleteFi = ViewBindings.findChildViewById(rootView, id);
            if (deleteFi == null) {
                break missingId;
            }

            id = R.id.deleteItemFooterRl;
            LinearLayout deleteItemFooterRl = ViewBindings.findChildViewById(rootView, id);
            if (deleteItemFooterRl == null) {
                break missingId;
            }

            id = R.id.queueRv;
            RecyclerView queueRv = ViewBindings.findChildViewById(rootView, id);
            if (queueRv == null) {
                break missingId;
            }

            id = R.id.remove_queue_download_count_tv;
            IranSansRegularTextView removeQueueDownloadCountTv = ViewBindings.findChildViewById(rootView, id);
            if (removeQueueDownloadCountTv == null) {
                break missingId;
            }

            // The include is first found as a plain View and null-checked, so a missing include is
            // reported by its own id before it is handed to ToolbarPublicBinding.bind.
            id = R.id.toolbarInclude;
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            ToolbarPublicBinding binding_toolbarInclude = ToolbarPublicBinding.bind(toolbarInclude);

            // The cast requires the root to be a LinearLayout; any other view type throws
            // ClassCastException rather than the missing-view exception.
            return new DownloadQueueFragmentBinding((LinearLayout) rootView, deleteFi,
                    deleteItemFooterRl, queueRv, removeQueueDownloadCountTv,
                    binding_toolbarInclude);
        }
        // Reached only through a break, so id always holds the id of the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
