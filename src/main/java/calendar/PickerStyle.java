package calendar;

import java.util.GregorianCalendar;

/**
 * A moment held as a Gregorian calendar together with its Jalali date (year, month, day), as the
 * date picker shows it. Month and weekday names come from the app's resources.
 */
public class PickerStyle extends GregorianCalendar {

    private static final String[] DEFAULT_MONTH_NAMES = {"Farvardin", "Ordibehesht", "Khordad",
            "Tir", "Mordad", "Shahrivar", "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"};
    private static final String[] DEFAULT_WEEKDAY_NAMES = {"Shanbe", "Yekshanbe", "Doshanbe",
            "Seshanbe", "Chaharshanbe", "Panjshanbe", "Jome"};

    private final CalendarState calendarState = new CalendarState();

    /** Jalali date; month is 1-based. */
    public int year;
    public int month;
    public int day;

    public String[] monthNames = DEFAULT_MONTH_NAMES;
    public String[] weekDayNames = DEFAULT_WEEKDAY_NAMES;
    public boolean isLocalized;
    public boolean isPersianCalendar = true;

    /** Now, in the default time zone. */
    public PickerStyle() {
        super();
        calculatePersianDate();
    }

    /** Now as well; the caller sets the time and then calls calculatePersianDate. */
    public PickerStyle(int ignored) {
        super();
    }

    /** Recomputes year, month and day from the Gregorian moment. */
    public void calculatePersianDate() {
        int dayNumber = CalendarState.gregorianToDayNumber(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
        double[] date = calendarState.fromJulianDay(dayNumber - 0.5d);
        year = (int) date[0];
        month = (int) date[1];
        day = (int) date[2];
    }

    /** Same as calculatePersianDate, after the time zone or time changed. */
    public void prepare() {
        calculatePersianDate();
    }

    /** Moves to the Jalali date, keeping the time of day. */
    public void setPersianDate(int year, int month, int day) {
        int dayNumber = (int) Math.floor(calendarState.getTodayJulianDay(year, month, day) + 0.5d);
        int[] gregorian = CalendarState.dayNumberToGregorian(dayNumber);
        set(YEAR, gregorian[0]);
        set(MONTH, gregorian[1] - 1);
        set(DAY_OF_MONTH, gregorian[2]);
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setDate(int year, int month, int day) {
        setPersianDate(year, month, day);
    }

    /** Saturday is the first day of the Jalali week. */
    public String weekdayName() {
        return weekDayNames[get(DAY_OF_WEEK) % 7];
    }

    /** For example "Seshanbe 15 Mehr 1402". */
    public String getPersianLongDate() {
        return weekdayName() + " " + day + " " + monthNames[month - 1] + " " + year;
    }
}
