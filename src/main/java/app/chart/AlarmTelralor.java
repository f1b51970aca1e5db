package app.chart;

/**
 * One row of the AlarmTelralor table: a reminder for a telralor on a Jalali date at hour:minute.
 * Type 1 is a personal telralor session, type 2 a joined group telralor.
 */
public final class AlarmTelralor {

    public int id;
    public int telralorId;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int type;

    public AlarmTelralor() {
    }
}
