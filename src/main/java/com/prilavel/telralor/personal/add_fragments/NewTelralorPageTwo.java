/*
 * Lets the user set a start date with plus and minus buttons and pick a repeat step of 1, 2 or 7
 * days, then shows the resulting end date. onCreateView seeds the date from stored values in edit
 * mode or from today, writes it back and draws the type label and end date. Every button click and
 * every dialog confirm updates PersonalTelralorAdd.sTelralorStruct first and then calls
 * calculateDateEnd, which reads only from that struct. Day limits follow Jalali month lengths: 31
 * for months 1 to 6, 30 after, 29 for month 12.
 */
package com.prilavel.telralor.personal.add_fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import c1.AppUtils;

import com.prilavel.base.BaseFragment;
import com.prilavel.hablolmatin.R;
import com.prilavel.telralor.personal.PersonalTelralorAdd;

import d7.DataLoader;

import f7.TelralorStruct;

import j7.TelralorCalculator;

import m6.TelralorTypeDialog;

import v6.JalaliDate;

/**
 * Second page of the personal telralor form. It edits the start date and repeat type directly on the
 * shared PersonalTelralorAdd.sTelralorStruct and redraws the end date after every change.
 */
public class NewTelralorPageTwo extends BaseFragment implements TelralorTypeDialog.OnOptionSelectListener, View.OnClickListener
{
    /**
     * Initial date; onCreateView always overwrites these, and year then serves as the lowest value
     * the year minus button allows.
     */
    private int year = 1394;
    private int month = 2;
    private int day = 20;
    /**
     * Step chosen in the type dialog, starting at 1; a row outside 0 to 2 keeps the previous step.
     */
    private int countDays = 1;
    private TextView year_ed;
    private TextView month_ed;
    private TextView day_ed;
    private TextView mEndDate;
    private TextView mDateType;
    private String[] mDateTypeArray;

    public static Fragment newInstance()
    {
        return new NewTelralorPageTwo();
    }

    private void openSelectTelralorTypeDialog()
    {
        // Maps the stored step to a dialog row, 1 to row 0, 2 to row 1 and 7 to row 2; any other
        // type preselects row 0. Both setCheckedItem and setSelectedItem receive this row.
        int indexSelected = 0;
        switch (PersonalTelralorAdd.sTelralorStruct.type) {
            case 1:
                indexSelected = 0;
                break;
            case 2:
                indexSelected = 1;
                break;
            case 7:
                indexSelected = 2;
                break;
        }

        TelralorTypeDialog dialog = new TelralorTypeDialog(getContext());
        dialog.setListener(this);
        dialog.setItems(mDateTypeArray);
        // single choice list
        dialog.setChoiceMode(1);
        dialog.setCheckedItem(indexSelected);
        dialog.setSelectedItem(indexSelected);
        dialog.setTitle(getString(R.string.TelralorDateType));
        dialog.show();
    }

    /**
     * Uses the same type-to-row mapping as openSelectTelralorTypeDialog. An unknown type shows the
     * first label.
     */
    private void setDayCount()
    {
        String dayTxt = mDateTypeArray[0];
        switch (PersonalTelralorAdd.sTelralorStruct.type) {
            case 1:
                dayTxt = mDateTypeArray[0];
                break;
            case 2:
                dayTxt = mDateTypeArray[1];
                break;
            case 7:
                dayTxt = mDateTypeArray[2];
                break;
        }
        mDateType.setText(dayTxt);

    }

    /**
     * Rebuilds the end date from the struct's start date, duration, start and end fields, repeat
     * type and reverse flag; nothing is read from the text views, so callers must update the
     * struct first.
     */
    public void calculateDateEnd()
    {
        TelralorCalculator khc = new TelralorCalculator();
        boolean notReverse = !PersonalTelralorAdd.sTelralorStruct.isReverse;
        String s_d = PersonalTelralorAdd.sTelralorStruct.year + "/" + PersonalTelralorAdd.sTelralorStruct.month + "/" + PersonalTelralorAdd.sTelralorStruct.day;
        // duration is stored as text and must parse as an integer.
        int duration = Integer.parseInt(PersonalTelralorAdd.sTelralorStruct.duration);
        Context context = getContext();
        TelralorStruct telralorStruct = PersonalTelralorAdd.sTelralorStruct;
        int startMonth = telralorStruct.startMonth;
        int startDay = telralorStruct.startDay;
        int endYear = telralorStruct.endYear;
        int endMonth = telralorStruct.endMonth;
        int startYear = telralorStruct.startYear;
        int type = telralorStruct.type;
        String[] resDate = new String[3];
        new DataLoader(context).loadData();
        int total = khc.getTotalCount(startYear, startMonth, endYear, startDay, endMonth);
        int perDay;
        int dayCount;
        // notReverse is negated here again, so a reverse struct uses divideReverse. Either method
        // returns the per-day amount at index 0 and the number of days at index 1.
        if (!notReverse) {
            int[] share = khc.divideReverse(duration, total);
            perDay = share[0];
            dayCount = share[1];
        } else {
            int[] share = khc.divideForward(duration, total);
            perDay = share[0];
            dayCount = share[1];
        }
        int endLimit = khc.getEndLimit(startYear, startMonth, startDay);
        int startIndex = khc.getStartIndex(startYear, startMonth, startDay);
        String[] dateParts = s_d.split("/");
        int[] startDate = new int[3];
        for (int k = 0; k < 3; k++) {
            startDate[k] = Integer.parseInt(dateParts[k]);
        }
        // The last day falls (dayCount - 1) steps of type days after the start. Example: dayCount
        // 10 and type 2 add 18 days; dayCount 1 adds none and the end equals the start.
        int[] endDate = AppUtils.addDaysToDate(startDate, (dayCount - 1) * type);
        resDate[2] = endDate[0] + "/" + endDate[1] + "/" + endDate[2];

        // last day whose share lies completely within the limit
        int doneDays = 0;
        // Day k covers indices from startIndex + k * perDay through perDay - 1 more, capped at
        // total. Example: startIndex 5, perDay 3, endLimit 12: day 0 covers 5..7 and day 1 covers
        // 8..10, both inside; day 2 covers 11..13 and fails, so doneDays ends at 1. doneDays keeps
        // the last passing k, not a count.
        for (int k = 0; k < dayCount; k++) {
            int offset = k * perDay;
            int from = offset + startIndex;
            int to;
            if (perDay > 1) {
                to = startIndex - 1 + (offset + perDay);
                if (to >= total) {
                    to = total;
                }
            } else {
                to = from;
            }
            if (from < endLimit && to <= endLimit) {
                doneDays = k;
            }
        }
        resDate[0] = "" + (dayCount - doneDays);
        resDate[1] = doneDays + "";
        // The text is the EndDate label, a space and the end date as year/month/day without zero
        // padding, for example 1394/3/8.
        String textEndDate = getString(R.string.EndDate) + " " + resDate[2];
        mEndDate.setText(textEndDate);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated on every call, so the date is seeded again from the struct in
        // edit mode or from today each time the view is created.
        setLayoutView(R.layout.telralor_personal_new_page2, inflater, container);
        mDateTypeArray = mContext.getResources().getStringArray(R.array.telralor_date_type);
        mEndDate = currView.findViewById(R.id.new_telralor_end_date_text);
        mDateType = currView.findViewById(R.id.new_telralor_date_type_detail_text);

        currView.findViewById(R.id.new_telralor_date_type_item)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSelectTelralorTypeDialog();
                    }
                });

        // Edit mode parses the stored date strings. A new telralor starts from today's Jalali date.
        if (PersonalTelralorAdd.isModeEdit) {
            year = Integer.parseInt(PersonalTelralorAdd.sTelralorStruct.year);
            month = Integer.parseInt(PersonalTelralorAdd.sTelralorStruct.month);
            day = Integer.parseInt(PersonalTelralorAdd.sTelralorStruct.day);
        } else {
            JalaliDate currentJalaliDate = AppUtils.getCurrentDate();
            year = currentJalaliDate.getYear();
            month = currentJalaliDate.getMonth();
            day = currentJalaliDate.getDay();
        }
        year_ed = currView.findViewById(R.id.year_display);
        month_ed = currView.findViewById(R.id.month_display);
        day_ed = currView.findViewById(R.id.date_display);

        year_ed.setText(year + "");
        month_ed.setText(month + "");
        day_ed.setText(day + "");
        // Writing the parsed ints back normalizes the struct's strings, so a stored "05" becomes
        // "5", and a new telralor gets today's date before calculateDateEnd reads it.
        PersonalTelralorAdd.sTelralorStruct.year = year + "";
        PersonalTelralorAdd.sTelralorStruct.month = month + "";
        PersonalTelralorAdd.sTelralorStruct.day = day + "";


        ImageView year_p = currView.findViewById(R.id.year_plus);
        ImageView year_m = currView.findViewById(R.id.year_minus);
        year_p.setOnClickListener(this);
        year_m.setOnClickListener(this);

        ImageView day_p = currView.findViewById(R.id.date_plus);
        ImageView day_m = currView.findViewById(R.id.date_minus);
        day_p.setOnClickListener(this);
        day_m.setOnClickListener(this);

        ImageView month_p = currView.findViewById(R.id.month_plus);
        ImageView month_m = currView.findViewById(R.id.month_minus);
        month_p.setOnClickListener(this);
        month_m.setOnClickListener(this);

        // The label and end date are drawn once here; afterwards onClick and
        // selectOptionConfirmPressed redraw them.
        setDayCount();
        calculateDateEnd();
        return currView;
    }

    @Override
    public void onClick(View v) {

        int idView = v.getId();

        switch (idView) {

            case R.id.year_plus: {

                // Only year plus checks for empty text; the other buttons parse the shown text
                // directly.
                if (year_ed.getText().toString().trim().length() > 0) {
                    int temp = Integer.parseInt(year_ed.getText().toString()) + 1;
                    year_ed.setText(temp + "");
                    PersonalTelralorAdd.sTelralorStruct.year = temp + "";
                }

            }
            break;

            case R.id.year_minus: {

                // Example: initial year 1394 shown as 1396; two presses reach 1394 and further
                // presses leave 1394.
                int temp = Integer.parseInt(year_ed.getText().toString());

				/*
				 * Only while the year is greater than the initially shown year.
				 */

                if (temp > year)
                    temp -= 1;
                year_ed.setText(temp + "");
                PersonalTelralorAdd.sTelralorStruct.year = temp + "";

            }
            break;

            case R.id.month_plus: {

                // Month stops at 12. Landing in months 7 to 12 with day 31 clamps the day to 30 in
                // both struct and view. Example: month 6 day 31, plus gives month 7 day 30.
                int temp = Integer.parseInt(month_ed.getText().toString());
                if (temp < 12) {
                    temp += 1;
                }
                PersonalTelralorAdd.sTelralorStruct.month = temp + "";
                int tempD = Integer.parseInt(day_ed.getText().toString());

                if (temp > 6 && tempD > 30) {
                    PersonalTelralorAdd.sTelralorStruct.day = "30";
                    day_ed.setText(PersonalTelralorAdd.sTelralorStruct.day + "");
                }

                month_ed.setText(temp + "");

            }

            break;

            case R.id.month_minus: {

                // Month stops at 1; the same clamp as month plus applies, so going from 7 to 6
                // keeps the day unchanged.
                int temp = Integer.parseInt(month_ed.getText().toString());

                if (temp > 1)
                    temp -= 1;

                PersonalTelralorAdd.sTelralorStruct.month = temp + "";
                int tempD = Integer.parseInt(day_ed.getText().toString());

                if (temp > 6 && tempD > 30) {
                    PersonalTelralorAdd.sTelralorStruct.day = "30";
                    day_ed.setText(PersonalTelralorAdd.sTelralorStruct.day + "");
                }

                month_ed.setText(temp + "");

            }

            break;

            case R.id.date_plus: {

                int temp = Integer.parseInt(day_ed.getText().toString());
                int tempM = Integer.parseInt(month_ed.getText().toString());
                // Example: month 12 day 29 stays 29 on plus, while month 3 day 30 becomes 31.
                int max = 30;
                if (tempM < 7)
                    max = 31;
                else if (tempM == 12)
                    max = 29;

                if (temp < max)
                    temp += 1;

                PersonalTelralorAdd.sTelralorStruct.day = temp + "";
                day_ed.setText(temp + "");

            }

            break;
            case R.id.date_minus: {

                int temp = Integer.parseInt(day_ed.getText().toString());
                // Day stops at 1.
                if (temp > 1)
                    temp -= 1;
                PersonalTelralorAdd.sTelralorStruct.day = temp + "";
                day_ed.setText(temp + "");
            }

            break;
        }
        // Runs after every click, even when a value was already at its limit, so the end date
        // always follows the struct.
        calculateDateEnd();

    }

    @Override
    public void selectOptionBackPressed() {

    }

    @Override
    public void selectOptionConfirmPressed(int selectedIterm)
    {
        // Rows map back to steps, 0 to 1, 1 to 2 and 2 to 7, the inverse of the mapping in
        // openSelectTelralorTypeDialog. The step becomes the struct's type, and the label and end
        // date are redrawn from it.
        switch (selectedIterm) {
            case 0:
                countDays = 1;
                break;
            case 1:
                countDays = 2;
                break;
            case 2:
                countDays = 7;
                break;
        }
        PersonalTelralorAdd.sTelralorStruct.type = countDays;
        setDayCount();
        calculateDateEnd();
    }
}
