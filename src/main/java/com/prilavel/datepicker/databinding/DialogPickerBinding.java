/*
 * Binds the views of the picker dialog layout into typed fields, so callers need no repeated
 * findViewById calls. Callers either inflate the layout through an inflate method, which ends in
 * bind, or pass an already inflated root to bind directly. bind looks up each required child by ID
 * and builds the binding only when all eleven are present; otherwise it throws. The fields and
 * root are final and fixed for the life of the object.
 */
package com.prilavel.datepicker.databinding;

import com.prilavel.hablolmatin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.persiandatetimepicker.DatePicker;
import com.prilavel.persiandatetimepicker.TimePicker;

/**
 * Holds the dialog's root FrameLayout and eleven child views; every field is set once in the
 * private constructor, which bind calls.
 */
public final class DialogPickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final DatePicker datePicker;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView ivCalendar;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final AppCompatButton negativeButton;
    @NonNull
    public final AppCompatButton positiveButton;
    /**
     * Kept private and exposed only through getRoot, the method the ViewBinding interface defines.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TimePicker timePicker;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final AppCompatButton todayButton;
    @NonNull
    public final TextView tvDialogTitle;

    private DialogPickerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull DatePicker datePicker, @NonNull TextView dateText, @NonNull ImageView ivCalendar, @NonNull ImageView ivClose, @NonNull AppCompatButton negativeButton, @NonNull AppCompatButton positiveButton, @NonNull TimePicker timePicker, @NonNull TextView timeText, @NonNull AppCompatButton todayButton, @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.container = container;
        this.datePicker = datePicker;
        this.dateText = dateText;
        this.ivCalendar = ivCalendar;
        this.ivClose = ivClose;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.timePicker = timePicker;
        this.timeText = timeText;
        this.todayButton = todayButton;
        this.tvDialogTitle = tvDialogTitle;
    }

    /**
     * Looks children up in a fixed order, container first and tvDialogTitle last, reassigning id
     * before each lookup so that on failure id names the first missing view. The root itself must
     * be a FrameLayout, or the cast in the final return fails with ClassCastException.
     */
    @NonNull
    public static DialogPickerBinding bind(@NonNull View view) {
        int id = R.id.container;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.datePicker;
            DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(view, id);
            if (datePicker != null) {
                id = R.id.dateText;
                TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
                if (dateText != null) {
                    id = R.id.ivCalendar;
                    ImageView ivCalendar = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivCalendar != null) {
                        id = R.id.ivClose;
                        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivClose != null) {
                            id = R.id.negative_button;
                            AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                            if (negativeButton != null) {
                                id = R.id.positive_button;
                                AppCompatButton positiveButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                                if (positiveButton != null) {
                                    id = R.id.timePicker;
                                    TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(view, id);
                                    if (timePicker != null) {
                                        id = R.id.timeText;
                                        TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (timeText != null) {
                                            id = R.id.today_button;
                                            AppCompatButton todayButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                                            if (todayButton != null) {
                                                id = R.id.tvDialogTitle;
                                                TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvDialogTitle != null) {
                                                    return new DialogPickerBinding((FrameLayout) view, container, datePicker, dateText, ivCalendar, ivClose, negativeButton, positiveButton, timePicker, timeText, todayButton, tvDialogTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if container and datePicker exist
        // but dateText does not, id still holds R.id.dateText and the message carries its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Convenience form with no parent and no attachment, so the returned root gets no layout
     * params from a parent.
     */
    @NonNull
    public static DialogPickerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static DialogPickerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attach set to false, so a given parent only supplies layout params;
        // attaching is done separately below so the returned view is the layout root rather than
        // the parent.
        View inflate = layoutInflater.inflate(R.layout.dialog_picker, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
