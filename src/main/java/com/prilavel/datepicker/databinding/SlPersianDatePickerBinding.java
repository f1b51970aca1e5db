/*
 * Binds the Persian date picker layout, a LinearLayout root holding day, month and year number
 * pickers and a description text view, into typed fields. The inflate overloads inflate the layout
 * and hand the root to bind, which checks that all four children exist before calling the private
 * constructor. A missing child raises NullPointerException naming it.
 */
package com.prilavel.datepicker.databinding;

import com.prilavel.hablolmatin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.persiandatetimepicker.view.MthNumberPicker;

public final class SlPersianDatePickerBinding implements ViewBinding {
    @NonNull
    public final MthNumberPicker dayNumberPicker;
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final MthNumberPicker monthNumberPicker;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MthNumberPicker yearNumberPicker;

    private SlPersianDatePickerBinding(@NonNull LinearLayout rootView, @NonNull MthNumberPicker dayNumberPicker, @NonNull TextView descriptionTextView, @NonNull MthNumberPicker monthNumberPicker, @NonNull MthNumberPicker yearNumberPicker) {
        this.rootView = rootView;
        this.dayNumberPicker = dayNumberPicker;
        this.descriptionTextView = descriptionTextView;
        this.monthNumberPicker = monthNumberPicker;
        this.yearNumberPicker = yearNumberPicker;
    }

    /**
     * Lookup order is day, description, month, year; id is updated before each lookup so the
     * exception below names the first one missing, e.g. R.id.monthNumberPicker when day and
     * description were found. The root must be a LinearLayout for the cast to succeed.
     */
    @NonNull
    public static SlPersianDatePickerBinding bind(@NonNull View view) {
        int id = R.id.dayNumberPicker;
        MthNumberPicker dayNumberPicker = (MthNumberPicker) ViewBindings.findChildViewById(view, id);
        if (dayNumberPicker != null) {
            id = R.id.descriptionTextView;
            TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (descriptionTextView != null) {
                id = R.id.monthNumberPicker;
                MthNumberPicker monthNumberPicker = (MthNumberPicker) ViewBindings.findChildViewById(view, id);
                if (monthNumberPicker != null) {
                    id = R.id.yearNumberPicker;
                    MthNumberPicker yearNumberPicker = (MthNumberPicker) ViewBindings.findChildViewById(view, id);
                    if (yearNumberPicker != null) {
                        return new SlPersianDatePickerBinding((LinearLayout) view, dayNumberPicker, descriptionTextView, monthNumberPicker, yearNumberPicker);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so nothing is attached and the root gets no parent layout params.
     */
    @NonNull
    public static SlPersianDatePickerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SlPersianDatePickerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Never lets the inflater attach; the view is added by hand below so that bind always
        // receives the layout root.
        View inflate = layoutInflater.inflate(R.layout.sl_persian_date_picker, viewGroup, false);
        // attachToParent set to true with a null viewGroup fails at addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
