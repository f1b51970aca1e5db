/*
 * Binds the download_select_sure layout, rooted at a ConstraintLayout, to typed fields. These
 * cover a count text, a download icon, a download row and its text, a spinner, a list, and two
 * includes: a toolbar header and a search include. Callers either inflate through the inflate
 * methods, which hand the new root to bind, or call bind on a view they already have. bind looks
 * up the nine children in a fixed order and wraps each include in its own binding class as soon as
 * it is found. It throws naming the first child that is absent.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Every field is final and filled once by the private constructor, so nothing here changes them
 * after bind returns.
 */
public final class DownloadSelectSureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IranSansRegularTextView downloadSelectSureDownloadCountTv;

    @NonNull
    public final FontIconTextView downloadSelectSureDownloadIv;

    @NonNull
    public final LinearLayout downloadSelectSureDownloadLl;

    @NonNull
    public final IranSansRegularTextView downloadSelectSureDownloadTv;

    /**
     * A ToolbarPublicBinding built over the included header view rather than the raw view.
     */
    @NonNull
    public final ToolbarPublicBinding downloadSelectSureHeader;

    @NonNull
    public final ConstraintLayout downloadSelectSureQuaryLl;

    @NonNull
    public final Spinner downloadSelectSureQuarySp;

    @NonNull
    public final RecyclerView downloadSelectSureRv;

    /**
     * Nested IncludeSearchBinding built in bind from the view found under
     * download_select_sure_search.
     */
    @NonNull
    public final IncludeSearchBinding downloadSelectSureSearch;

    /**
     * Stores what bind passes without further checks; when adding a view, keep this parameter list
     * in step with the constructor call at the end of bind.
     */
    private DownloadSelectSureBinding(@NonNull ConstraintLayout rootView,
            @NonNull IranSansRegularTextView downloadSelectSureDownloadCountTv,
            @NonNull FontIconTextView downloadSelectSureDownloadIv,
            @NonNull LinearLayout downloadSelectSureDownloadLl,
            @NonNull IranSansRegularTextView downloadSelectSureDownloadTv,
            @NonNull ToolbarPublicBinding downloadSelectSureHeader,
            @NonNull ConstraintLayout downloadSelectSureQuaryLl,
            @NonNull Spinner downloadSelectSureQuarySp, @NonNull RecyclerView downloadSelectSureRv,
            @NonNull IncludeSearchBinding downloadSelectSureSearch) {
        this.rootView = rootView;
        this.downloadSelectSureDownloadCountTv = downloadSelectSureDownloadCountTv;
        this.downloadSelectSureDownloadIv = downloadSelectSureDownloadIv;
        this.downloadSelectSureDownloadLl = downloadSelectSureDownloadLl;
        this.downloadSelectSureDownloadTv = downloadSelectSureDownloadTv;
        this.downloadSelectSureHeader = downloadSelectSureHeader;
        this.downloadSelectSureQuaryLl = downloadSelectSureQuaryLl;
        this.downloadSelectSureQuarySp = downloadSelectSureQuarySp;
        this.downloadSelectSureRv = downloadSelectSureRv;
        this.downloadSelectSureSearch = downloadSelectSureSearch;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout and returns the same root on every
     * call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadSelectSureBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated without parent layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadSelectSureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout's own root;
        // attaching happens afterward, and only when asked.
        View root = inflater.inflate(R.layout.download_select_sure, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadSelectSureBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by resource name.
        int id;
        // Any break leaves id at the lookup that failed and jumps past the return to the throw.
        // For example, suppose everything is present except download_select_sure_quary_sp. The
        // header has already been wrapped in its binding, id is left at that spinner id, and the
        // list and search include are never looked up.
        missingId: {
            id = R.id.download_select_sure_download_count_tv;
            IranSansRegularTextView downloadSelectSureDownloadCountTv = ViewBindings.findChildViewById(rootView, id);
            if (downloadSelectSureDownloadCountTv == null) {
                break missingId;
            }

            id = R.id.download_select_sure_download_iv;
            FontIconTextView downloadSelectSureDownloadIv = ViewBindings.findChildViewById(rootView, id);
            if (downloadSelectSureDownloadIv == null) {
                break missingId;
            }

            id = R.id.download_select_sure_download_ll;
            LinearLayout downloadSelectSureDownloadLl = ViewBindings.findChildViewById(rootView, id);
            if (downloadSelectSureDownloadLl == null) {
                break missingId;
            }

            id = R.id.download_select_sure_download_tv;
            IranSansRegularTextView downloadSelectSureDownloadTv = ViewBindings.findChildViewById(rootView, id);
            if (downloadSelectSureDownloadTv == null) {
                break missingId;
            }

            // An include: it is found as a plain View first, so a missing include is reported here
            // by its own id.
            id = R.id.download_select_sure_header;
            View downloadSelectSureHeader = ViewBindings.findChildViewById(rootView, id);
            if (downloadSelectSureHeader == null) {
                break missingId;
            }
            // Wrapped right after its null check, so this runs before the remaining children are
            // looked up.
            ToolbarPublicBinding binding_downloadSelectSureHeader = ToolbarPublicBinding.bind(downloadSelectSureHeader);

            id = R.id.download_select_sure_quary_ll;
            ConstraintLayout downloadSelectSureQuaryLl = ViewBindings.findChildViewById(rootView, id);
            if (downloadSelectSureQuaryLl == null) {
                break missingId;
            }

            id = R.id.download_select_sure_quary_sp;
            Spinner downloadSelectSureQuarySp = ViewBindings.findChildViewById(rootView, id);
            if (downloadSelectSureQuarySp == null) {
                break missingId;
            }

            id = R.id.download_select_sure_rv;
            RecyclerView downloadSelectSureRv = ViewBindings.findChildViewById(rootView, id);
            if (downloadSelectSureRv == null) {
                break missingId;
            }

            id = R.id.download_select_sure_search;
            // The second include is handled the same way as the header: null-checked as a View,
            // then wrapped.
            View downloadSelectSureSearch = ViewBindings.findChildViewById(rootView, id);
            if (downloadSelectSureSearch == null) {
                break missingId;
            }
            IncludeSearchBinding binding_downloadSelectSureSearch = IncludeSearchBinding.bind(downloadSelectSureSearch);

            // The cast needs the root to be a ConstraintLayout; a different root type throws
            // ClassCastException instead of the missing-view exception.
            return new DownloadSelectSureBinding((ConstraintLayout) rootView,
                    downloadSelectSureDownloadCountTv, downloadSelectSureDownloadIv,
                    downloadSelectSureDownloadLl, downloadSelectSureDownloadTv,
                    binding_downloadSelectSureHeader, downloadSelectSureQuaryLl,
                    downloadSelectSureQuarySp, downloadSelectSureRv, binding_downloadSelectSureSearch);
        }
        // Turns the failing numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
