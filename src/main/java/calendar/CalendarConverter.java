/*
 * Converts a Gregorian year, month and day to a Julian day number kept in julianDay, and back
 * again. setDate computes the number through toJulianDay. getDate turns it back with the
 * CalendarState converter and truncates each part to int, so getDate reads whatever the last
 * setDate stored.
 */
package calendar;

import calendar.CalendarState;
import app.coords.IntTriple;

public final class CalendarConverter {
    public static CalendarConverter instance;
    public final CalendarState converter = new CalendarState();
    public double julianDay;

    public static synchronized CalendarConverter getInstance() {
        if (instance == null) {
            instance = new CalendarConverter();
        }
        return instance;
    }

    // Gregorian year, month and day to Julian day number.
    public static double toJulianDay(double year, double month, double day) {
        double dFloor;
        // The month term counts February as 30 days, so from March on it takes off 2 days, or 1 in
        // a leap year: 2001-03-01 gives floor(739/12 - 2 + 1) = 60.
        if (month <= 2.0d) {
            dFloor = 0.0d;
        } else if (isLeapYear(year)) {
            dFloor = -1.0d;
        } else {
            dFloor = -2.0d;
        }
        // Adds 365 days per elapsed year plus the Gregorian leap days to 1721424.5; 2000-01-01
        // gives 1 + 729635 + 499 - 19 + 4 + 1721424.5 = 2451544.5.
        return Math.floor((((367.0d * month) - 362.0d) / 12.0d) + dFloor + day) + (Math.floor((year - 1.0d) / 400.0d) + (Math.floor((year - 1.0d) / 4.0d) + (((year - 1.0d) * 365.0d) + 1721424.5d) + (-Math.floor((year - 1.0d) / 100.0d))));
    }

    public static boolean isLeapYear(double d) {
        return d % 4.0d == 0.0d && (d % 100.0d != 0.0d || d % 400.0d == 0.0d);
    }

    public final IntTriple getDate() {
        IntTriple intTriple = new IntTriple();
        double[] dArrE = this.converter.fromJulianDay(this.julianDay);
        intTriple.first = (int) dArrE[0];
        intTriple.second = (int) dArrE[1];
        intTriple.third = (int) dArrE[2];
        return intTriple;
    }

    public final void setDate(IntTriple intTriple) {
        // Years below 1000 are taken as offsets from 1900.
        double d = 1900.0d;
        // Example: a first value of 124 becomes 2024, while 1999 stays as it is.
        double year = intTriple.first;
        if (year >= 1000.0d) {
            d = 0.0d;
        }
        this.julianDay = (Math.floor(0.5d) / 86400.0d) + toJulianDay(d + year, intTriple.second, intTriple.third);
    }
}
