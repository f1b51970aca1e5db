/*
 * Gives typed access to the group item menu layout: a compat linear root with bookmark and share
 * rows, a bookmark label, a delete label, a participant count and a title. inflate passes the
 * layout root to bind, which checks the seven children one by one in constructor order. bind
 * either returns a filled holder or throws, naming the first id not found. Since every field is
 * final and set only in the private constructor after those checks, a returned binding holds no
 * null view.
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
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Binds the group telralor item menu. It has a participant count and no reminder row, unlike the
 * archive variant.
 */
public final class BottomSheetGroupTelralorItemListMenuBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the same root that bind received and cast.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final FontIconTextView fitBookmark;

    @NonNull
    public final LinearLayout llBookmark;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final IranSansRegularTextView tvBookmark;

    @NonNull
    public final IranSansRegularTextView tvDelete;

    @NonNull
    public final IranSansLightTextView tvParticipantCount;

    @NonNull
    public final IranSansRegularTextView tvTitle;

    private BottomSheetGroupTelralorItemListMenuBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull FontIconTextView fitBookmark, @NonNull LinearLayout llBookmark,
            @NonNull LinearLayout llShare, @NonNull IranSansRegularTextView tvBookmark,
            @NonNull IranSansRegularTextView tvDelete,
            @NonNull IranSansLightTextView tvParticipantCount,
            @NonNull IranSansRegularTextView tvTitle) {
        this.rootView = rootView;
        this.fitBookmark = fitBookmark;
        this.llBookmark = llBookmark;
        this.llShare = llShare;
        this.tvBookmark = tvBookmark;
        this.tvDelete = tvDelete;
        this.tvParticipantCount = tvParticipantCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetGroupTelralorItemListMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // The same as inflating with no parent and no attaching, for callers that place the root
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetGroupTelralorItemListMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so its layout params apply. attachToRoot is false so bind gets the
        // menu root, and attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.bottom_sheet_group_telralor_item_list_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetGroupTelralorItemListMenuBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view breaks out so its resource name can be reported.
        missingId: {
            // id is overwritten before each lookup, so after a break it names the one that failed.
            id = R.id.fitBookmark;
            FontIconTextView fitBookmark = ViewBindings.findChildViewById(rootView, id);
            if (fitBookmark == null) {
                break missingId;
            }

            id = R.id.llBookmark;
            LinearLayout llBookmark = ViewBindings.findChildViewById(rootView, id);
            if (llBookmark == null) {
                break missingId;
            }

            // If fitBookmark and llBookmark were found but llShare is not, the break leaves id at
            // R.id.llShare, and tvBookmark onward are never looked up.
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

            // The participant count uses the light text class, unlike the regular labels. A view
            // of another class under this id throws ClassCastException at this assignment rather
            // than breaking out.
            id = R.id.tvParticipantCount;
            IranSansLightTextView tvParticipantCount = ViewBindings.findChildViewById(rootView, id);
            if (tvParticipantCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            IranSansRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new BottomSheetGroupTelralorItemListMenuBinding((LinearLayoutCompat) rootView,
                    fitBookmark, llBookmark, llShare, tvBookmark, tvDelete, tvParticipantCount,
                    tvTitle);
        }
        // Reached only through a break; getResourceName turns the stored id into package:type/name
        // form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
