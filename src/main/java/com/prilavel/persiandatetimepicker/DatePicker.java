/*
 * Shows year, month and day as three wheel pickers and keeps them in step with a PickerStyle date
 * model. The constructor reads XML attributes into the year range and the first selection.
 * updatePickers then pushes range, limits, styling and values into the wheels, and each public
 * setter changes one field and calls it again. When any wheel moves, the shared
 * valueChangeListener recomputes the day limit, clamps the day, writes the date into persianDate,
 * refreshes the description and notifies onDateChangedListener. Saved state holds only the date in
 * milliseconds and restores it through setDisplayDate, which posts the new values to the wheels.
 */
package com.prilavel.persiandatetimepicker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.prilavel.hablolmatin.R;
import com.prilavel.datepicker.databinding.DialogPickerBinding;
import com.prilavel.persiandatetimepicker.view.MthNumberPicker;

import java.lang.reflect.Field;
import java.util.Date;

import calendar.CalendarState;
import calendar.DateConverter;
import calendar.PickerStyle;

public class DatePicker extends LinearLayout {
    public Typeface typeface;
    public boolean isPersianCalendar;
    /**
     * All three wheels share this one listener, so it rereads every wheel instead of trusting
     * newVal, which belongs only to whichever wheel moved.
     */
    public final NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal,
                                  int newVal) {

            int yearInd = yearNumberPicker.getValue();
            int monthInd = monthNumberPicker.getValue();
            int dayInd = dayNumberPicker.getValue();

            // Persian rules: months 1 to 6 have 31 days, months 7 to 11 have 30, and month 12
            // depends on the length of the year.
            if (isPersianCalendar) {
                if (monthInd <= 6)
                    dayNumberPicker.setMaxValue(31);
                else if (monthInd < 12)
                    dayNumberPicker.setMaxValue(30);
                else { // for Esfand Month

                    // Esfand's length is the gap between the Julian day numbers of 1/1 of this
                    // year and of the next year; a gap of 366 gives 30 days and a gap of 365 gives
                    // 29.
                    CalendarState calendarState = DateConverter.getInstance().calendarState;
                    double todayJulianDay = calendarState.getTodayJulianDay(yearInd, 1, 1);
                    double nextNevruzDay = calendarState.getTodayJulianDay(yearInd + 1, 1, 1);
                    double diffDay = nextNevruzDay - todayJulianDay;
                    if (diffDay > 365) //for 30 Esfand
                        dayNumberPicker.setMaxValue(30);
                    else
                        dayNumberPicker.setMaxValue(29);
                }
            } else {
                // Gregorian month lengths are indexed by month minus one, so month 2 reads index
                // 1; a leap year such as 2024 raises it from 28 to 29.
                int[] dayInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
                boolean isLeap = DateConverter.getInstance().isGregorianLeap(yearInd);
                if (isLeap)
                    dayInMonth[1] = 29;
                dayNumberPicker.setMaxValue(dayInMonth[monthInd - 1]);
            }
            dayNumberPicker.setMinValue(1);


            // A smaller limit can leave the old day past the end, for example day 31 after moving
            // to Persian month 7, so the day is pulled down to the new last day, 30.
            if (dayInd > dayNumberPicker.getMaxValue()) {
                dayNumberPicker.setValue(dayNumberPicker.getMaxValue());
            }

            // The model is written from the wheels only after clamping, so persianDate, the
            // description and the listener all see the same valid date.
            persianDate.setPersianDate(yearNumberPicker.getValue(), monthNumberPicker.getValue(), dayNumberPicker.getValue());
            if (displayDescription)
                descriptionTextView.setText(getDisplayDateClass().getPersianLongDate());

            // The listener is optional; when none is registered, the change only updates the model
            // and the description.
            if (onDateChangedListener != null) {
                int year = yearNumberPicker.getValue();
                int month = monthNumberPicker.getValue();
                int day = dayNumberPicker.getValue();
                // the registered listener forwards the change to its bottom sheet
                onDateChangedListener.onDateChanged(year, month, day);
            }
        }
    };
    //region Ui custom
    public final TextView descriptionTextView;
    public final MthNumberPicker yearNumberPicker;
    public final MthNumberPicker monthNumberPicker;
    public final MthNumberPicker dayNumberPicker;
    //endregion

    public PickerStyle persianDate;
    /**
     * Labels for months 1 to 12 in order, shown only when displayMonthNames is set and applied at
     * the next updatePickers call.
     */
    public String[] monthNames;
    /**
     * Zero means unset: updatePickers recolours the wheel text only when this is non-zero.
     */
    public int textColor;
    /**
     * Zero means unset: the divider drawable is replaced only when this is non-zero.
     */
    public int dividerColor;
    public OnDateChangedListener onDateChangedListener;
    /**
     * Created lazily by getConvertDate and used by getMaxDay; the value change listener calls
     * DateConverter.getInstance() instead.
     */
    public DateConverter convertDate;
    /*
     * attrs
     * */
    public final int yearRange;
    public final boolean displayMonthNames;
    public final boolean displayDescription;
    public int minYear;
    public int maxYear;
    /**
     * Selection that updatePickers applies to the wheels. The month must be 1 to 12 and the day 1
     * to 31 or updatePickers throws, and the day is then trimmed to the length of the month.
     */
    public int selectedDay;
    public int selectedMonth;
    public int selectedYear;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs, -1);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this view as parent attaches the layout's children here, so the wheels
        // are found beneath rootView.
        View rootView = layoutInflater.inflate(R.layout.sl_persian_date_picker, this);

        //region Init View
        yearNumberPicker = rootView.findViewById(R.id.yearNumberPicker);
        monthNumberPicker = rootView.findViewById(R.id.monthNumberPicker);
        dayNumberPicker = rootView.findViewById(R.id.dayNumberPicker);
        descriptionTextView = rootView.findViewById(R.id.descriptionTextView);
        //endregion

        //region init attrs
        persianDate = new PickerStyle();
        // Unset attributes default to the date held by a fresh PickerStyle. If its year is 1402
        // and yearRange is 10, the range becomes 1392 to 1412 and that date is selected.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MthDatePicker, 0, 0);
        yearRange = a.getInteger(R.styleable.MthDatePicker_yearRange, 10);
        minYear = a.getInt(R.styleable.MthDatePicker_minYear, persianDate.year - yearRange);
        maxYear = a.getInt(R.styleable.MthDatePicker_maxYear, persianDate.year + yearRange);
        displayMonthNames = a.getBoolean(R.styleable.MthDatePicker_displayMonthNames, false);
        displayDescription = a.getBoolean(R.styleable.MthDatePicker_displayDescription, false);
        selectedDay = a.getInteger(R.styleable.MthDatePicker_selectedDay, persianDate.day);
        selectedYear = a.getInt(R.styleable.MthDatePicker_selectedYear, persianDate.year);
        selectedMonth = a.getInteger(R.styleable.MthDatePicker_selectedMonth, persianDate.month);

        // A selected year outside the range moves only the bound it breaks, to yearRange beyond
        // the selection: minYear 1400 with selectedYear 1390 gives minYear 1380.
        if (minYear > selectedYear)
            minYear = selectedYear - yearRange;
        if (maxYear < selectedYear)
            maxYear = selectedYear + yearRange;

        // All attribute reads must come before recycle, because the TypedArray must not be used
        // afterwards.
        a.recycle();
        //endregion
        updatePickers();
    }

    // replaces the picker's divider drawable through reflection
    public static void setSelectionDividerColor(NumberPicker picker, int selectionDividerColor) {
        // Searches NumberPicker's own declared fields for the divider by name; if no field has
        // that name, the loop ends and nothing changes.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();

        for (Field field : pickerFields) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                // Failures are printed and swallowed, so a failed recolour keeps the default
                // divider and never reaches the caller.
                try {
                    field.set(picker, new ColorDrawable(selectionDividerColor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                // Only the first matching field is changed.
                break;
            }
        }
    }

    // tries to recolour the picker's wheel paint through reflection
    public static void setSelectorWheelColor(NumberPicker picker, int selectionDividerColor) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();

        for (Field field : pickerFields) {
            if (field.getName().equals("mSelectorWheelPaint")) {
                field.setAccessible(true);
                try {
                    ((Paint) field.get(picker)).setColor(selectionDividerColor);
                    // Changing the Paint does not redraw the wheel by itself, so invalidate asks
                    // it to draw again in the new colour.
                    picker.invalidate();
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
     * Builds the converter on first use and returns the same instance afterwards.
     */
    private DateConverter getConvertDate() {
        if (convertDate == null)
            convertDate = new DateConverter();
        return convertDate;
    }

    /**
     * Number of days in the given month, using the same rules as the value change listener.
     */
    private int getMaxDay(int year, int month) {
        if (isPersianCalendar) {
            if (month <= 6)
                return 31;
            if (month < 12)
                return 30;
            CalendarState calendarState = getConvertDate().calendarState;
            double diffDay = calendarState.getTodayJulianDay(year + 1, 1, 1)
                    - calendarState.getTodayJulianDay(year, 1, 1);
            return diffDay > 365 ? 30 : 29;
        }
        int[] dayInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        if (getConvertDate().isGregorianLeap(year))
            dayInMonth[1] = 29;
        // The month must be 1 to 12 or this index fails; updatePickers checks the month before it
        // calls here.
        return dayInMonth[month - 1];
    }

    /**
     * Pushes every stored field into the wheels, setting each range before each value so that
     * setValue stays inside it. It runs in the constructor and in every style or range setter, so
     * those calls also reapply selectedYear, selectedMonth and selectedDay.
     */
    public final void updatePickers() {
        if (typeface != null) {
            yearNumberPicker.applyFontToRoot();
            monthNumberPicker.applyFontToRoot();
            dayNumberPicker.applyFontToRoot();
        }
        if (dividerColor != 0) {
            setSelectionDividerColor(yearNumberPicker, dividerColor);
            setSelectionDividerColor(monthNumberPicker, dividerColor);
            setSelectionDividerColor(dayNumberPicker, dividerColor);
        }
        if (textColor != 0) {
            setSelectorWheelColor(yearNumberPicker, textColor);
            setSelectorWheelColor(monthNumberPicker, textColor);
            setSelectorWheelColor(dayNumberPicker, textColor);
        }

        // The range is set first and selectedYear is clamped into it; for example, selectedYear
        // 1420 with maxYear 1412 becomes 1412.
        yearNumberPicker.setMinValue(minYear);
        yearNumberPicker.setMaxValue(maxYear);
        if (selectedYear > maxYear)
            selectedYear = maxYear;
        if (selectedYear < minYear)
            selectedYear = minYear;
        yearNumberPicker.setValue(selectedYear);

        yearNumberPicker.setOnValueChangedListener(valueChangeListener);

        monthNumberPicker.setMinValue(1);
        monthNumberPicker.setMaxValue(12);
        if (displayMonthNames)
            monthNumberPicker.setDisplayedValues(monthNames);
        // Months outside 1 to 12 stop with IllegalArgumentException rather than being clamped as
        // years and days are.
        if (selectedMonth < 1 || selectedMonth > 12)
            throw new IllegalArgumentException(
                    String.format("Selected month (%d) must be between 1 and 12", selectedMonth));
        monthNumberPicker.setValue(selectedMonth);

        monthNumberPicker.setOnValueChangedListener(valueChangeListener);

        dayNumberPicker.setMinValue(1);
        // The day wheel opens to 31 for the range check, then narrows to the real month length.
        // For example, day 30 in February of a non-leap Gregorian year becomes 28.
        dayNumberPicker.setMaxValue(31);
        if (selectedDay > 31 || selectedDay < 1)
            throw new IllegalArgumentException(
                    String.format("Selected day (%d) must be between 1 and 31", selectedDay));

        // The rules come from isPersianCalendar as it stands at this call.
        int maxDay = getMaxDay(selectedYear, selectedMonth);
        dayNumberPicker.setMaxValue(maxDay);
        if (selectedDay > maxDay)
            selectedDay = maxDay;

        dayNumberPicker.setValue(selectedDay);
        dayNumberPicker.setOnValueChangedListener(valueChangeListener);

        // The description is made visible here but never hidden again, and its text comes from
        // persianDate, which updatePickers does not change.
        if (displayDescription) {
            descriptionTextView.setVisibility(VISIBLE);
            descriptionTextView.setText(getDisplayDateClass().getPersianLongDate());
        }
    }

    public Date getDisplayDate() {
        return persianDate.getTime();
    }

    /**
     * Converts the Date to a PickerStyle through its milliseconds and calculatePersianDate, then
     * applies it as setDisplayClassDate does.
     */
    public void setDisplayDate(Date date) {
        PickerStyle pDate = new PickerStyle(0);
        pDate.setTimeInMillis(date.getTime());
        pDate.calculatePersianDate();
        setDisplayClassDate(pDate);
    }

    public PickerStyle getDisplayDateClass() {
        return persianDate;
    }

    /**
     * Replaces the model and the selected fields, widens the year range if needed, and sets the
     * wheels later through posted runnables.
     */
    public void setDisplayClassDate(PickerStyle pDate) {
        this.persianDate = pDate;
        int year = pDate.year;
        int month = pDate.month;
        int day = pDate.day;
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;

        // Only the bound that the new year breaks moves, to yearRange beyond it, and the wheel's
        // range is updated at once so the posted setValue lands inside it.
        if (minYear > year) {
            minYear = year - yearRange;
            yearNumberPicker.setMinValue(minYear);
        }
        if (maxYear < selectedYear) {
            maxYear = selectedYear + yearRange;
            yearNumberPicker.setMaxValue(maxYear);
        }

        // Each wheel's value is set through post, so it runs later from that view's message queue
        // rather than during this call.
        yearNumberPicker.post(new Runnable() {
            @Override
            public void run() {
                yearNumberPicker.setValue(year);
            }
        });
        monthNumberPicker.post(new Runnable() {
            @Override
            public void run() {
                monthNumberPicker.setValue(month);
            }
        });
        dayNumberPicker.post(new Runnable() {
            @Override
            public void run() {
                // The day limit is recomputed for the new year and month before the day is set, so
                // a day such as 30 fits its month.
                dayNumberPicker.setMaxValue(getMaxDay(year, month));
                dayNumberPicker.setValue(day);
            }
        });
    }

    /**
     * Stores the font and reapplies every setting; the wheels' applyFontToRoot is called only once
     * a typeface is set.
     */
    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        updatePickers();
    }

    /**
     * Moves the lower bound; updatePickers then clamps selectedYear into the new range.
     */
    public void setMinYear(int year) {
        minYear = year;
        updatePickers();
    }

    public void setMaxYear(int year) {
        maxYear = year;
        updatePickers();
    }

    public void setMonthNames(String names[]) {
        monthNames = names;
        updatePickers();
    }

    public void setDatePickerAndNumberPickerTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        updatePickers();
    }

    public void setDividerColor(@ColorInt int dividerColor) {
        this.dividerColor = dividerColor;
        updatePickers();
    }

    /**
     * Only stores the flag; day limits follow it from the next wheel change or updatePickers call.
     */
    public void setIsPersianCalendar(boolean isPersianCalendar){
        this.isPersianCalendar = isPersianCalendar;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // States not made by this class go straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // The date is rebuilt from the saved milliseconds, which also resets the wheels through
        // posted runnables.
        setDisplayDate(new Date(ss.dateMillis));
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Only the date is saved, as epoch milliseconds; the range, colours and font are not.
        ss.dateMillis = getDisplayDate().getTime();
        return ss;
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Colours the three wheels instead of the layout; super is not called, so the layout's own
        // background stays as it is.
        yearNumberPicker.setBackgroundColor(color);
        monthNumberPicker.setBackgroundColor(color);
        dayNumberPicker.setBackgroundColor(color);
    }

    /**
     * Takes a drawable resource id, not a Drawable, and applies it to each wheel.
     */
    public void setBackgroundDrawable(@DrawableRes int resid) {
        yearNumberPicker.setBackgroundResource(resid);
        monthNumberPicker.setBackgroundResource(resid);
        dayNumberPicker.setBackgroundResource(resid);
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }

    public interface OnDateChangedListener {
        void onDateChanged(int year, int month, int day);
    }

    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                // The Parcel constructor reads the superstate first and the long comes second,
                // which matches the write order in writeToParcel.
                SavedState ss = new SavedState(in);
                ss.dateMillis = in.readLong();
                return ss;
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public long dateMillis;

        public SavedState(Parcel in) {
            super(in);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel destination, int flags) {
            super.writeToParcel(destination, flags);
            // The date is written after the superstate, in the order that CREATOR reads it back.
            destination.writeLong(dateMillis);
        }
    }
}
