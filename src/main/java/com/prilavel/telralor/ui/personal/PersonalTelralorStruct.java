/*
 * Holds one personal telralor's settings as a plain record of public mutable fields with no logic.
 * telralorType and countDays take the int constants, and the bound fields start either at -1 or at
 * a full default span.
 */
package com.prilavel.telralor.ui.personal;

public class PersonalTelralorStruct {
    /**
     * DAILY_TYPE is 1, the same value as HEZB_TYPE, but it is the default for countDays, not
     * telralorType.
     */
    public final static int JOZ_TYPE = 0;
    public final static int HEZB_TYPE = 1;
    public final static int PAGE_TYPE = 2;
    public final static int AYEH_TYPE = 3;
    public final static int DAILY_TYPE = 1;

    public int idTelralor;
    public String title = "";
    public boolean hasSessionLimit;
    public String sessionNumberLimit = "-1";
    /**
     * Defaults to PAGE_TYPE, which is 2, out of the range JOZ_TYPE to AYEH_TYPE, which is 0 to 3.
     */
    public int telralorType = PAGE_TYPE;
    public int countDays = DAILY_TYPE;
    public boolean hasRange = false;
    public int currentSure = 1;
    public int currentAyeh = 1;
    /**
     * The sure and ayeh bounds start at -1, while the hezb, joz and page bounds start at their
     * full spans, such as 1 to 604.
     */
    public int StartSure = -1;
    public int EndSure = -1;
    public int StartAyeh = -1;
    public int EndAyeh = -1;
    public int StartHezb = 1;
    public int EndHezb = 120;
    public int StartJoz = 1;
    public int EndJoz = 30;
    public int StartPage = 1;
    public int EndPage = 604;
    public int remainSession;
    public boolean hasRemind;
    public String remindTime;
    public String endDate;
    public int max = -1;
    public int reminderSelectedIndex = 0;
    public String day, minute, hour, month, year;

    public PersonalTelralorStruct() {
    }
}
