package calendar;

/**
 * Jalali (Persian solar) calendar arithmetic through Julian day numbers, using the 33-year leap
 * cycle breaks of the arithmetic Jalali calendar (valid for years -61 to 3177).
 *
 * Julian days here are astronomical, counted from noon: midnight starting a day is N - 0.5 for day
 * number N, as CalendarConverter.toJulianDay gives them.
 */
public final class CalendarState {

    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    /** The Julian day at the midnight starting Jalali year/month/day. */
    public double getTodayJulianDay(int year, int month, int day) {
        return toDayNumber(year, month, day) - 0.5d;
    }

    /** Same as getTodayJulianDay. */
    public double getCurrentJD(int year, int month, int day) {
        return getTodayJulianDay(year, month, day);
    }

    /** {year, month, day} of the Jalali date holding the given Julian day. */
    public double[] fromJulianDay(double julianDay) {
        int[] date = fromDayNumber((int) Math.floor(julianDay + 0.5d));
        return new double[]{date[0], date[1], date[2]};
    }

    /** Whether Esfand of this Jalali year has 30 days. */
    public boolean isLeapYear(int year) {
        return leapInfo(year)[0] == 0;
    }

    /** {leap (0 in a leap year), gregorian year, march day of Farvardin 1}. */
    private static int[] leapInfo(int jy) {
        int bl = BREAKS.length;
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        if (jy < jp || jy >= BREAKS[bl - 1]) {
            throw new IllegalArgumentException("Invalid Jalali year " + jy);
        }
        for (int i = 1; i < bl; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) {
                break;
            }
            leapJ = leapJ + div(jump, 33) * 8 + div(mod(jump, 33), 4);
            jp = jm;
        }
        int n = jy - jp;
        leapJ = leapJ + div(n, 33) * 8 + div(mod(n, 33) + 3, 4);
        if (mod(jump, 33) == 4 && jump - n == 4) {
            leapJ += 1;
        }
        int leapG = div(gy, 4) - div((div(gy, 100) + 1) * 3, 4) - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) {
            n = n - jump + div(jump + 4, 33) * 33;
        }
        int leap = mod(mod(n + 1, 33) - 1, 4);
        if (leap == -1) {
            leap = 4;
        }
        return new int[]{leap, gy, march};
    }

    private static int toDayNumber(int jy, int jm, int jd) {
        int[] r = leapInfo(jy);
        return gregorianToDayNumber(r[1], 3, r[2]) + (jm - 1) * 31 - div(jm, 7) * (jm - 7) + jd - 1;
    }

    private static int[] fromDayNumber(int jdn) {
        int gy = dayNumberToGregorian(jdn)[0];
        int jy = gy - 621;
        int[] r = leapInfo(jy);
        int jdn1f = gregorianToDayNumber(gy, 3, r[2]);
        int k = jdn - jdn1f;
        if (k >= 0) {
            if (k <= 185) {
                return new int[]{jy, 1 + div(k, 31), mod(k, 31) + 1};
            }
            k -= 186;
        } else {
            jy -= 1;
            k += 179;
            if (r[0] == 1) {
                k += 1;
            }
        }
        return new int[]{jy, 7 + div(k, 30), mod(k, 30) + 1};
    }

    static int gregorianToDayNumber(int gy, int gm, int gd) {
        int d = div((gy + div(gm - 8, 6) + 100100) * 1461, 4)
                + div(153 * mod(gm + 9, 12) + 2, 5)
                + gd - 34840408;
        return d - div(div(gy + 100100 + div(gm - 8, 6), 100) * 3, 4) + 752;
    }

    static int[] dayNumberToGregorian(int jdn) {
        int j = 4 * jdn + 139361631;
        j = j + div(div(4 * jdn + 183187720, 146097) * 3, 4) * 4 - 3908;
        int i = div(mod(j, 1461), 4) * 5 + 308;
        int gd = div(mod(i, 153), 5) + 1;
        int gm = mod(div(i, 153), 12) + 1;
        int gy = div(j, 1461) - 100100 + div(8 - gm, 6);
        return new int[]{gy, gm, gd};
    }

    private static int div(int a, int b) {
        return (int) (a / (double) b >= 0 ? Math.floor(a / (double) b) : Math.ceil(a / (double) b));
    }

    private static int mod(int a, int b) {
        return a - div(a, b) * b;
    }
}
