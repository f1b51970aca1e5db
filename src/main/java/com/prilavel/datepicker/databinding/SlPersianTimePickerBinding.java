/*
 * Binds the Persian time picker layout, a LinearLayout root with hour and minute number pickers,
 * into typed fields. inflate produces the root and passes it to bind, which requires both pickers
 * and otherwise throws NullPointerException with the missing view's resource name.
 */
package com.prilavel.datepicker.databinding;

import com.prilavel.hablolmatin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.persiandatetimepicker.view.MthNumberPicker;

public final class SlPersianTimePickerBinding implements ViewBinding {
    @NonNull
    public final MthNumberPicker hourNumberPicker;
    @NonNull
    public final MthNumberPicker minuteNumberPicker;
    @NonNull
    private final LinearLayout rootView;

    private SlPersianTimePickerBinding(@NonNull LinearLayout rootView, @NonNull MthNumberPicker hourNumberPicker, @NonNull MthNumberPicker minuteNumberPicker) {
        this.rootView = rootView;
        this.hourNumberPicker = hourNumberPicker;
        this.minuteNumberPicker = minuteNumberPicker;
    }

    /**
     * Hour is looked up first; if it is missing, the exception names R.id.hourNumberPicker and
     * minute is never searched, and if only minute is missing, id has moved on to
     * R.id.minuteNumberPicker.
     */
    @NonNull
    public static SlPersianTimePickerBinding bind(@NonNull View view) {
        int id = R.id.hourNumberPicker;
        MthNumberPicker hourNumberPicker = (MthNumberPicker) ViewBindings.findChildViewById(view, id);
        if (hourNumberPicker != null) {
            id = R.id.minuteNumberPicker;
            MthNumberPicker minuteNumberPicker = (MthNumberPicker) ViewBindings.findChildViewById(view, id);
            if (minuteNumberPicker != null) {
                return new SlPersianTimePickerBinding((LinearLayout) view, hourNumberPicker, minuteNumberPicker);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SlPersianTimePickerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SlPersianTimePickerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so bind receives the layout root rather than the parent;
        // with attachToParent set, the root is added by hand and viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.sl_persian_time_picker, viewGroup, false);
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
