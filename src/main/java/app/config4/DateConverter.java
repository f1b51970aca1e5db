/*
 * Converts a date to a Gregorian year, month and day by way of the Julian day number
 * CalendarConverter computes from the date's three parts. It also gives the weekday of a Gregorian
 * date in this converter's time zone.
 */
package app.config4;

import app.coords.IntTriple;
import calendar.CalendarConverter;

import java.util.Calendar;
import java.util.TimeZone;

public final class DateConverter {
    public final TimeZone timeZone;

    public DateConverter() {
        this.timeZone = TimeZone.getDefault();
    }

    /**
     * Uses the fixed zone GMT+3:30 rather than the device default.
     */
    public DateConverter(int i) {
        this.timeZone = TimeZone.getTimeZone("GMT+3:30");
    }

    public static IntTriple convertDate(IntTriple shamsiDate) {
        CalendarConverter calendarConverter = CalendarConverter.getInstance();
        double currentJD = calendarConverter.julianDay = calendarConverter.converter.getCurrentJD(shamsiDate.first, shamsiDate.second, shamsiDate.third) + 0.5d;
        IntTriple gregorianDate = new IntTriple();
        // Julian day number to Gregorian year, month and day
        double wjd = Math.floor(currentJD - 0.5d) + 0.5d;
        // Days since the Gregorian epoch are split into 400-year cycles, centuries, four-year
        // groups and years. For example, wjd 2451544.5 gives d 730119 and counts of 4, 3, 24 and
        // 3, so d2 is 1999 and the year is 2000.
        double d = wjd - 1721425.5d;
        double floor = Math.floor(d / 146097.0d);
        double dqc = d - floor * 146097.0d;
        double floor2 = Math.floor(dqc / 36524.0d);
        double dcent = dqc - floor2 * 36524.0d;
        double floor3 = Math.floor(dcent / 1461.0d);
        double yindex = Math.floor((dcent - floor3 * 1461.0d) / 365.0d);
        double d2 = floor3 * 4.0d + (100.0d * floor2 + floor * 400.0d) + yindex;
        double floor4 = floor2 != 4.0d && yindex != 4.0d ? d2 + 1.0d : d2;
        // After March 1 the day count gains 1 in a leap year and 2 otherwise, as if February had
        // 30 days, so the 12/367 formula yields the month.
        double floor5 = Math.floor(((wjd - CalendarConverter.toJulianDay(floor4, 1.0d, 1.0d)
                + (wjd < CalendarConverter.toJulianDay(floor4, 3.0d, 1.0d) ? 0.0d : CalendarConverter.isLeapYear(floor4) ? 1.0d : 2.0d)) * 12.0d + 373.0d) / 367.0d);
        double day = wjd - CalendarConverter.toJulianDay(floor4, floor5, 1.0d) + 1.0d;
        gregorianDate.first = (int) floor4;
        gregorianDate.second = (int) floor5;
        gregorianDate.third = (int) day;
        return gregorianDate;
    }

    public final int getDayOfWeek(IntTriple date) {
        Calendar calendar = Calendar.getInstance(this.timeZone);
        calendar.set(1, date.first);
        calendar.set(2, date.second - 1);
        calendar.set(5, date.third);
        calendar.set(10, 0);
        calendar.set(12, 0);
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so the modulo maps Saturday to 0 and
        // leaves the other days unchanged.
        return calendar.get(7) % 7;
    }
}
