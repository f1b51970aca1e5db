package calendar;

/**
 * Calendar helpers for the date picker: the Jalali arithmetic and the Gregorian leap rule.
 */
public final class DateConverter {

    private static DateConverter instance;

    public final CalendarState calendarState = new CalendarState();

    public static synchronized DateConverter getInstance() {
        if (instance == null) {
            instance = new DateConverter();
        }
        return instance;
    }

    public boolean isGregorianLeap(int year) {
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }
}
