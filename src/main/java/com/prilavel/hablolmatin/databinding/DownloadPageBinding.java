/*
 * Holds typed references to the views of the download_page layout so callers need no repeated id
 * lookups. A caller either inflates the layout through one of the inflate methods, which both end
 * in bind, or passes an already inflated view straight to bind. bind looks up every required child
 * in a fixed order. It then either builds the binding from those children or throws, naming the
 * first child it could not find. The root must be a LinearLayout, and the binding keeps it both as
 * the root and as dialogDownloadPageLlRoot.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.IranSansLightButton;
import com.prilavel.core.customview.custombutton.IranSansMediumButton;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so a
 * binding either holds all its child references or is never created.
 */
public final class DownloadPageBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns this same instance on every call.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IranSansMediumButton btnCancelDownload;

    @NonNull
    public final IranSansLightButton btnPuseResume;

    @NonNull
    public final LinearLayout dialogDownloadPageLlButtons;

    /**
     * Same object as rootView: bind does not look it up but casts the root itself.
     */
    @NonNull
    public final LinearLayout dialogDownloadPageLlRoot;

    @NonNull
    public final RelativeLayout dialogDownloadRlHeader;

    @NonNull
    public final View lineSeperator;

    @NonNull
    public final ProgressBar prDownload;

    @NonNull
    public final IranSansMediumTextView tvDownloadDarsad;

    @NonNull
    public final IranSansRegularTextView tvDownloadName;

    /**
     * Stores the views exactly as bind passes them and does no null checks of its own, so the
     * NonNull promise rests on bind having checked each lookup.
     */
    private DownloadPageBinding(@NonNull LinearLayout rootView,
            @NonNull IranSansMediumButton btnCancelDownload, @NonNull IranSansLightButton btnPuseResume,
            @NonNull LinearLayout dialogDownloadPageLlButtons,
            @NonNull LinearLayout dialogDownloadPageLlRoot,
            @NonNull RelativeLayout dialogDownloadRlHeader, @NonNull View lineSeperator,
            @NonNull ProgressBar prDownload,
            @NonNull IranSansMediumTextView tvDownloadDarsad,
            @NonNull IranSansRegularTextView tvDownloadName) {
        this.rootView = rootView;
        this.btnCancelDownload = btnCancelDownload;
        this.btnPuseResume = btnPuseResume;
        this.dialogDownloadPageLlButtons = dialogDownloadPageLlButtons;
        this.dialogDownloadPageLlRoot = dialogDownloadPageLlRoot;
        this.dialogDownloadRlHeader = dialogDownloadRlHeader;
        this.lineSeperator = lineSeperator;
        this.prDownload = prDownload;
        this.tvDownloadDarsad = tvDownloadDarsad;
        this.tvDownloadName = tvDownloadName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout's own root and not
        // the parent. The parent only supplies layout params, and attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.download_page, parent, false);
        // Passing true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadPageBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by resource name.
        int id;
        // A break from this labeled block skips the return and falls to the throw below, with id
        // still holding the id whose lookup failed. For example, if btnCancelDownload is found but
        // btn_puse_resume is not, id is left at R.id.btn_puse_resume and no later child is
        // checked.
        missingId: {
            id = R.id.btnCancelDownload;
            IranSansMediumButton btnCancelDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelDownload == null) {
                break missingId;
            }

            id = R.id.btn_puse_resume;
            IranSansLightButton btnPuseResume = ViewBindings.findChildViewById(rootView, id);
            if (btnPuseResume == null) {
                break missingId;
            }

            id = R.id.dialog_download_page_ll_buttons;
            LinearLayout dialogDownloadPageLlButtons = ViewBindings.findChildViewById(rootView, id);
            if (dialogDownloadPageLlButtons == null) {
                break missingId;
            }

            // No lookup and no null check: the root is cast to LinearLayout, which throws
            // ClassCastException if bind is given any other kind of view.
            LinearLayout dialogDownloadPageLlRoot = (LinearLayout) rootView;

            id = R.id.dialog_download_rl_header;
            RelativeLayout dialogDownloadRlHeader = ViewBindings.findChildViewById(rootView, id);
            if (dialogDownloadRlHeader == null) {
                break missingId;
            }

            id = R.id.line_seperator;
            View lineSeperator = ViewBindings.findChildViewById(rootView, id);
            if (lineSeperator == null) {
                break missingId;
            }

            id = R.id.pr_download;
            ProgressBar prDownload = ViewBindings.findChildViewById(rootView, id);
            if (prDownload == null) {
                break missingId;
            }

            id = R.id.tv_download_darsad;
            IranSansMediumTextView tvDownloadDarsad = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadDarsad == null) {
                break missingId;
            }

            id = R.id.tv_download_name;
            IranSansRegularTextView tvDownloadName = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadName == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root is cast again for the
            // rootView field.
            return new DownloadPageBinding((LinearLayout) rootView, btnCancelDownload,
                    btnPuseResume, dialogDownloadPageLlButtons, dialogDownloadPageLlRoot,
                    dialogDownloadRlHeader, lineSeperator, prDownload, tvDownloadDarsad,
                    tvDownloadName);
        }
        // getResourceName turns the numeric id into a readable name of the form
        // package:type/entry, so the message names the layout child rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces here as an exception at bind time rather than as a null field
        // used later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
