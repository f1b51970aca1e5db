/*
 * Binds the reminder_add_group_dialog layout: a MaterialCardView root holding a group-name edit
 * text, a TextInputLayout, a header text and an included button layout. inflate creates the root
 * and passes it to bind. bind checks four children in turn, wraps the included one in
 * LayoutDialogButtonsBinding and returns a binding with every field set. The first child not found
 * causes a NullPointerException naming its id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.prilavel.core.customview.customedittext.IranSansRegularEditText;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class ReminderAddGroupDialogBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final IranSansRegularEditText etGroupName;

    @NonNull
    public final LayoutDialogButtonsBinding layoutButtons;

    @NonNull
    public final TextInputLayout tilGroupName;

    @NonNull
    public final IranSansLightTextView tvHeader;

    private ReminderAddGroupDialogBinding(@NonNull MaterialCardView rootView,
            @NonNull IranSansRegularEditText etGroupName,
            @NonNull LayoutDialogButtonsBinding layoutButtons,
            @NonNull TextInputLayout tilGroupName,
            @NonNull IranSansLightTextView tvHeader) {
        this.rootView = rootView;
        this.etGroupName = etGroupName;
        // Binding for the included view found under id layout_btn, not under a name matching this
        // field.
        this.layoutButtons = layoutButtons;
        this.tilGroupName = tilGroupName;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ReminderAddGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReminderAddGroupDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the card root that bind casts. Attaching is done
        // by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.reminder_add_group_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReminderAddGroupDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child; id holds the first one that is missing.
        int id;
        // Checks run in the order et_groupName, layout_btn, til_groupName, tv_header, and each
        // miss sets id and skips the rest. For instance, with the edit text and buttons present
        // but no TextInputLayout, id ends as til_groupName and tv_header is never looked up.
        missingId: {
            IranSansRegularEditText etGroupName = ViewBindings.findChildViewById(rootView, R.id.et_groupName);
            if (etGroupName != null) {
                View __includedId_0 = ViewBindings.findChildViewById(rootView, R.id.layout_btn);
                if (__includedId_0 != null) {
                    // Any exception from LayoutDialogButtonsBinding.bind leaves this method before
                    // the remaining two lookups.
                    LayoutDialogButtonsBinding binding_layoutButtons = LayoutDialogButtonsBinding.bind(__includedId_0);
                    TextInputLayout tilGroupName = ViewBindings.findChildViewById(rootView, R.id.til_groupName);
                    if (tilGroupName != null) {
                        IranSansLightTextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tv_header);
                        if (tvHeader != null) {
                            // A root that is not a MaterialCardView throws ClassCastException
                            // here, after all children were found.
                            return new ReminderAddGroupDialogBinding((MaterialCardView) rootView, etGroupName, binding_layoutButtons, tilGroupName, tvHeader);
                        }
                        id = R.id.tv_header;
                    } else {
                        id = R.id.til_groupName;
                    }
                } else {
                    id = R.id.layout_btn;
                }
            } else {
                id = R.id.et_groupName;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
