/*
 * Builds typed access to the archive item menu layout: a compat linear root holding bookmark,
 * reminder and share rows, their labels, a delete label and a title. Both inflate overloads
 * produce the layout root and pass it to bind, which looks up the nine children in the order the
 * constructor takes them. A holder is returned only when all nine are present. The first lookup
 * that yields null ends the search and the exception names that id, so later missing views stay
 * unreported until it is resolved.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Binds the archive item menu. Unlike BottomSheetGroupTelralorItemListMenuBinding, it has a reminder
 * row (fitReminder, llReminder, tvReminder), no participant count, and a medium-weight title.
 */
public final class BottomSheetArchiveGroupTelralorItemListMenuBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot typed as LinearLayoutCompat, so callers need no cast.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final FontIconTextView fitBookmark;

    @NonNull
    public final FontIconTextView fitReminder;

    @NonNull
    public final LinearLayout llBookmark;

    @NonNull
    public final LinearLayout llReminder;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final IranSansRegularTextView tvBookmark;

    @NonNull
    public final IranSansRegularTextView tvDelete;

    @NonNull
    public final IranSansRegularTextView tvReminder;

    @NonNull
    public final IranSansMediumTextView tvTitle;

    private BottomSheetArchiveGroupTelralorItemListMenuBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull FontIconTextView fitBookmark, @NonNull FontIconTextView fitReminder,
            @NonNull LinearLayout llBookmark, @NonNull LinearLayout llReminder,
            @NonNull LinearLayout llShare, @NonNull IranSansRegularTextView tvBookmark,
            @NonNull IranSansRegularTextView tvDelete,
            @NonNull IranSansRegularTextView tvReminder,
            @NonNull IranSansMediumTextView tvTitle) {
        this.rootView = rootView;
        this.fitBookmark = fitBookmark;
        this.fitReminder = fitReminder;
        this.llBookmark = llBookmark;
        this.llReminder = llReminder;
        this.llShare = llShare;
        this.tvBookmark = tvBookmark;
        this.tvDelete = tvDelete;
        this.tvReminder = tvReminder;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetArchiveGroupTelralorItemListMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no layout params from the root's layout_ attributes,
        // and the menu root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetArchiveGroupTelralorItemListMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns the menu root rather than parent.
        // Attaching, if asked, happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_archive_group_telralor_item_list_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetArchiveGroupTelralorItemListMenuBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view breaks out so its resource name can be reported.
        missingId: {
            // Every lookup first stores its id in the shared variable, so the throw below can
            // always report which one failed.
            id = R.id.fitBookmark;
            FontIconTextView fitBookmark = ViewBindings.findChildViewById(rootView, id);
            if (fitBookmark == null) {
                break missingId;
            }

            id = R.id.fitReminder;
            FontIconTextView fitReminder = ViewBindings.findChildViewById(rootView, id);
            if (fitReminder == null) {
                break missingId;
            }

            id = R.id.llBookmark;
            LinearLayout llBookmark = ViewBindings.findChildViewById(rootView, id);
            if (llBookmark == null) {
                break missingId;
            }

            // The reminder ids are required here: a layout without llReminder makes bind throw
            // even if every other id is present.
            id = R.id.llReminder;
            LinearLayout llReminder = ViewBindings.findChildViewById(rootView, id);
            if (llReminder == null) {
                break missingId;
            }

            id = R.id.llShare;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.tvBookmark;
            IranSansRegularTextView tvBookmark = ViewBindings.findChildViewById(rootView, id);
            if (tvBookmark == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            IranSansRegularTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvReminder;
            IranSansRegularTextView tvReminder = ViewBindings.findChildViewById(rootView, id);
            if (tvReminder == null) {
                break missingId;
            }

            // tvTitle must be an IranSansMediumTextView. The lookup's result is assigned without a
            // check, so a view of another class under this id fails with ClassCastException at
            // this assignment instead of breaking out.
            id = R.id.tvTitle;
            IranSansMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root cast is the one check left
            // and throws ClassCastException if the root is not a LinearLayoutCompat.
            return new BottomSheetArchiveGroupTelralorItemListMenuBinding((LinearLayoutCompat) rootView,
                    fitBookmark, fitReminder, llBookmark, llReminder, llShare, tvBookmark, tvDelete,
                    tvReminder, tvTitle);
        }
        // For example, if llShare is missing the message reads "Missing required view with ID:
        // com.prilavel.hablolmatin:id/llShare".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
