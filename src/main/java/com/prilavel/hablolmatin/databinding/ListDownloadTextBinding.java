/*
 * Wraps one inflated list_download_text row and exposes its seven named child views as final
 * fields, so callers avoid repeated id lookups. Both inflate overloads end in bind. bind looks up
 * each required child by id in a fixed order, casts the root to ConstraintLayout and builds the
 * instance through the private constructor. A binding is created only when every view is present;
 * the first id that cannot be found aborts with a NullPointerException naming that id. The object
 * holds nothing but these view references, all tied to the one inflated hierarchy.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.IranSansMediumButton;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class ListDownloadTextBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, so callers reach the row's top view only through
     * the ViewBinding interface.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IranSansMediumButton listDownloadTextBtnDownDel;

    @NonNull
    public final FontIconTextView listDownloadTextDownloadedCountIv;

    @NonNull
    public final ImageView listDownloadTextIvQari;

    @NonNull
    public final IranSansLightTextView listDownloadTextTvContent;

    @NonNull
    public final IranSansMediumTextView listDownloadTextTvQariName;

    @NonNull
    public final IranSansLightTextView listDownloadTextTvStatus;

    @NonNull
    public final View separatorView;

    private ListDownloadTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull IranSansMediumButton listDownloadTextBtnDownDel,
            @NonNull FontIconTextView listDownloadTextDownloadedCountIv,
            @NonNull ImageView listDownloadTextIvQari,
            @NonNull IranSansLightTextView listDownloadTextTvContent,
            @NonNull IranSansMediumTextView listDownloadTextTvQariName,
            @NonNull IranSansLightTextView listDownloadTextTvStatus,
            @NonNull View separatorView) {
        this.rootView = rootView;
        this.listDownloadTextBtnDownDel = listDownloadTextBtnDownDel;
        this.listDownloadTextDownloadedCountIv = listDownloadTextDownloadedCountIv;
        this.listDownloadTextIvQari = listDownloadTextIvQari;
        this.listDownloadTextTvContent = listDownloadTextTvContent;
        this.listDownloadTextTvQariName = listDownloadTextTvQariName;
        this.listDownloadTextTvStatus = listDownloadTextTvStatus;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListDownloadTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the inflated root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListDownloadTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets LayoutInflater build the root's layout
        // params for that parent type without adding the root; attaching happens separately below.
        View root = inflater.inflate(R.layout.list_download_text, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListDownloadTextBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A lookup that returns null breaks out of this block to the error path below, so the
        // return inside runs only when all seven views were found and the constructor never gets a
        // null.
        missingId: {
            id = R.id.list_download_text_btn_down_del;
            IranSansMediumButton listDownloadTextBtnDownDel = ViewBindings.findChildViewById(rootView, id);
            if (listDownloadTextBtnDownDel == null) {
                break missingId;
            }

            id = R.id.list_download_text_downloaded_count_iv;
            FontIconTextView listDownloadTextDownloadedCountIv = ViewBindings.findChildViewById(rootView, id);
            if (listDownloadTextDownloadedCountIv == null) {
                break missingId;
            }

            id = R.id.list_download_text_iv_qari;
            ImageView listDownloadTextIvQari = ViewBindings.findChildViewById(rootView, id);
            if (listDownloadTextIvQari == null) {
                break missingId;
            }

            id = R.id.list_download_text_tv_content;
            IranSansLightTextView listDownloadTextTvContent = ViewBindings.findChildViewById(rootView, id);
            if (listDownloadTextTvContent == null) {
                break missingId;
            }

            id = R.id.list_download_text_tv_qari_name;
            IranSansMediumTextView listDownloadTextTvQariName = ViewBindings.findChildViewById(rootView, id);
            if (listDownloadTextTvQariName == null) {
                break missingId;
            }

            id = R.id.list_download_text_tv_status;
            IranSansLightTextView listDownloadTextTvStatus = ViewBindings.findChildViewById(rootView, id);
            if (listDownloadTextTvStatus == null) {
                break missingId;
            }

            id = R.id.separator_view;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ListDownloadTextBinding((ConstraintLayout) rootView, listDownloadTextBtnDownDel,
                    listDownloadTextDownloadedCountIv, listDownloadTextIvQari, listDownloadTextTvContent,
                    listDownloadTextTvQariName, listDownloadTextTvStatus, separatorView);
        }
        // id still holds the first lookup that failed, so only that one is reported. If the
        // separator is absent after the other six succeed, getResourceName gives a
        // package:id/separator_view style name, and the message is "Missing required view with ID:
        // " followed by it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
