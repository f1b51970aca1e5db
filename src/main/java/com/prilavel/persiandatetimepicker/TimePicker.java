/*
 * Shows the hour, 0 to 23, and the minute, 0 to 59, as two wheel pickers labelled from TimeLabels.
 * The constructor inflates the layout and calls updatePickers, which applies styling, ranges and
 * labels and resets both wheels to zero. The style setters call it again. Any wheel movement goes
 * through the shared listener, which reports the current hour and minute together to the
 * registered OnTimeChangedListener.
 */
package com.prilavel.persiandatetimepicker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.prilavel.hablolmatin.R;
import com.prilavel.datepicker.databinding.DialogPickerBinding;
import com.prilavel.persiandatetimepicker.view.MthNumberPicker;

import java.lang.reflect.Field;

import calendar.TimeLabels;

public class TimePicker extends LinearLayout {

    /**
     * Both wheels share this listener, so it rereads both values and reports the pair even when
     * only one has changed; with no listener registered, nothing happens.
     */
    public final NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker view, int oldVal, int newVal) {

            if (onTimeChangedListener != null) {
                int hour = hourNumberPicker.getValue();
                int minute = minuteNumberPicker.getValue();
                // the registered listener forwards the change to its bottom sheet
                onTimeChangedListener.onTimeChanged(hour, minute);
            }
        }
    };
    //region Ui custom
    public final MthNumberPicker hourNumberPicker;
    public final MthNumberPicker minuteNumberPicker;
    //endregion
    public Typeface typeface;
    public int dividerColor;
    public OnTimeChangedListener onTimeChangedListener;

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs, -1);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this view as parent attaches the layout's children here, so the wheels
        // are found beneath rootView.
        View rootView = layoutInflater.inflate(R.layout.sl_persian_time_picker, this);

        //region Init View
        hourNumberPicker = rootView.findViewById(R.id.hourNumberPicker);
        minuteNumberPicker = rootView.findViewById(R.id.minuteNumberPicker);
        //endregion

        //region init attrs
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MthDatePicker, 0, 0);
        a.getBoolean(R.styleable.MthDatePicker_displayDescription, false);

        a.recycle();
        //endregion
        updatePickers();
    }

    // replaces the picker's divider drawable through reflection
    public static void setSelectionDividerColor(NumberPicker picker, int selectionDividerColor) {
        // Finds the divider field by name among NumberPicker's declared fields and swaps in a
        // plain colour drawable. If the field is missing nothing changes, and reflection errors
        // are printed rather than thrown.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();

        for (Field field : pickerFields) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    field.set(picker, new ColorDrawable(selectionDividerColor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    /**
     * Every call resets the selection to hour 0 and minute 0, so setHour and setMinute must come
     * after setTypeFace or setDividerColor, or their values are lost.
     */
    public final void updatePickers() {
        if (typeface != null) {
            hourNumberPicker.applyFontToRoot();
            minuteNumberPicker.applyFontToRoot();
        }
        // Zero means unset, so the divider is replaced only for a non-zero colour.
        if (dividerColor != 0) {
            setSelectionDividerColor(hourNumberPicker, dividerColor);
            setSelectionDividerColor(minuteNumberPicker, dividerColor);
        }

        hourNumberPicker.setMinValue(0);
        hourNumberPicker.setMaxValue(23);
        // Labels are looked up by value starting at 0, so TimeLabels.hours needs an entry for each
        // of the 24 hours; the range is set first so the labels line up with it.
        hourNumberPicker.setDisplayedValues(TimeLabels.hours);

        hourNumberPicker.setValue(0);
        hourNumberPicker.setOnValueChangedListener(valueChangeListener);

        minuteNumberPicker.setMinValue(0);
        minuteNumberPicker.setMaxValue(59);
        // The same lookup applies to minutes, so TimeLabels.minutes needs 60 entries.
        minuteNumberPicker.setDisplayedValues(TimeLabels.minutes);
        minuteNumberPicker.setValue(0);

        minuteNumberPicker.setOnValueChangedListener(valueChangeListener);
    }

    /**
     * Returns the wheel value as a number from 0 to 23, whatever label is shown.
     */
    public int getSelectedHour(){
        return hourNumberPicker.getValue();
    }

    public int getSelectedMinute(){
        return minuteNumberPicker.getValue();
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        updatePickers();
    }

    public void setDividerColor(@ColorInt int dividerColor) {
        this.dividerColor = dividerColor;
        updatePickers();
    }

    /**
     * Sets only the hour wheel, leaving styling and the minute as they are; call it after any
     * styling setter, since those reset the time.
     */
    public void setHour(int hour){
        hourNumberPicker.setValue(hour);
    }

    public void setMinute(int minute){
        minuteNumberPicker.setValue(minute);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        hourNumberPicker.setBackgroundColor(color);
        minuteNumberPicker.setBackgroundColor(color);
    }

    public void setBackgroundDrawable(@DrawableRes int resid) {
        hourNumberPicker.setBackgroundResource(resid);
        minuteNumberPicker.setBackgroundResource(resid);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        this.onTimeChangedListener = onTimeChangedListener;
    }

    /**
     * Receives the hour and minute together whenever either wheel changes.
     */
    public interface OnTimeChangedListener {
        void onTimeChanged(int hour, int minute);
    }
}
