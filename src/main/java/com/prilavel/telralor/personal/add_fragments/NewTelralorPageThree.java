/*
 * A fragment page that collects a name and an optional daily reminder time for a personal
 * telralor, then saves it with d7.d_2 and schedules the reminder through a_2. State is shared
 * through static fields of PersonalTelralorAdd. sTelralorStruct carries the values gathered by
 * earlier pages, and strukhtTelralor and isModeEdit describe a record being edited. Paging on
 * sTelralorViewPager is switched off while a field on this page is invalid. onCreateView opens the
 * database and wires the views, and the save button runs SaveTelralorInfo, which hands off to
 * EditTelralorInfo in edit mode. Each outcome is shown in a dialog, and confirming a success
 * dialog triggers a back press.
 */
package com.prilavel.telralor.personal.add_fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prilavel.base.BaseFragment;
import com.prilavel.hablolmatin.R;
import com.prilavel.telralor.personal.PersonalTelralorAdd;

import e7.c_2;

import j7.a_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import m6.b_2;

import z6.e_2;

/**
 * Implements b_2.a_2, whose behaviorDialog methods react to the message dialog opened by
 * showMessageForActivate. View.OnClickListener is used for the save button.
 */
public class NewTelralorPageThree extends BaseFragment implements View.OnClickListener, b_2.a_2 {
    /**
     * Inclusive upper bounds for the reminder fields. Both DigitRangeFilter and the text watchers
     * use them.
     */
    private static final int MAX_HOUR = 23;
    private static final int MAX_MINUTE = 59;
    /**
     * Separator between hour and minute in reminder strings, so "07:30" splits into "07" and "30".
     */
    private static final String SplitTime = ":";
    /**
     * Minimum name length after trimming, so "ab" is rejected and "abc" is accepted.
     */
    private static final int CHAR_LIMIT = 3;
    /**
     * Possible values of statusAlert. Only succes_st makes a dialog confirmation leave the screen.
     */
    private final byte error_st = 1;
    private final byte succes_st = 2;
    /**
     * Labels whose typeface onCreateView replaces with l5.b_2.b().
     */
    private final int[] textViewsId = {
            R.id_2.new_telralor_name_text,
            R.id_2.new_telralor_remind_text,
            R.id_2.new_telralor_minute_text,
            R.id_2.new_telralor_hour_text,
            R.id_2.new_telralor_two_dot_text
    };
    private CheckBox mRemindCheck;
    private EditText mHourEditText;
    private EditText mMinuteEditText;
    private EditText mNameEt;
    /**
     * Starts as error_st. It is written before a message dialog is shown and read in
     * behaviorDialogConfirmPressed.
     */
    private byte statusAlert = 1;
    /**
     * Created and opened in onCreateView. The insert, the update, the record lookup and the max-id
     * query all go through it.
     */
    private d7.d_2 manageDBPersonalTelralor;
    /**
     * Only initRemindBox sets this, and only in edit mode, so it stays false when a new telralor
     * is created. EditTelralorInfo reads it to choose the stored reading position.
     */
    private boolean userStartTelralor = false;

    public static Fragment newInstance() {
        return new NewTelralorPageThree();
    }

    /**
     * The saved name from sTelralorStruct.d is written before the watcher is attached. That
     * prefilled text is therefore not validated until the user edits it.
     */
    private void initNameBox(View currView) {
        mNameEt = currView.findViewById(R.id_2.new_telralor_name_edittext);
        mNameEt.setTypeface(l5.b_2.b());
        mNameEt.setText(PersonalTelralorAdd.sTelralorStruct.d);
        mNameEt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A name shorter than three characters after trimming blocks paging and leaves
                // sTelralorStruct.d unchanged. A valid name is stored untrimmed.
                if (s.toString().trim().length() < CHAR_LIMIT) {

                    PersonalTelralorAdd.sTelralorViewPager.setPagingEnabled(false);
                    mNameEt.setError(Html.fromHtml(getString(R.string.error_min_lengh_for_telralor)));

                } else {
                    PersonalTelralorAdd.sTelralorStruct.d = s.toString();
                    mNameEt.setError(null);
                    PersonalTelralorAdd.sTelralorViewPager.setPagingEnabled(true);
                }
            }
        });
    }

    /**
     * The checkbox starts from sTelralorStruct.h. INVISIBLE, unlike GONE, keeps the hidden
     * reminder box's space in the layout.
     */
    private void initRemindItem(View currView) {
        View mRemindItem = currView.findViewById(R.id_2.new_telralor_remind_item);
        View mRemindBox = currView.findViewById(R.id_2.new_telralor_remind_box);
        mRemindCheck = currView.findViewById(R.id_2.new_telralor_remind_checkbox);

        mRemindCheck.setChecked(PersonalTelralorAdd.sTelralorStruct.h);

        //if check is open then remind box is visible
        if (PersonalTelralorAdd.sTelralorStruct.h)
            mRemindBox.setVisibility(View.VISIBLE);
        else
            mRemindBox.setVisibility(View.INVISIBLE);

        // Ties the box's visibility to the checkbox. Because setChecked fires this listener when
        // the state changes, it also handles toggles made by toggleRemindCheck.
        mRemindCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                mRemindBox.setVisibility(View.VISIBLE);
            else
                mRemindBox.setVisibility(View.INVISIBLE);
        });

        // A tap anywhere on the reminder row flips the checkbox, so the user does not have to hit
        // the box itself.
        mRemindItem.setOnClickListener(v -> toggleRemindCheck(v));
    }

    private void toggleRemindCheck(View view) {
        if (mRemindCheck.isChecked())
            mRemindCheck.setChecked(false);
        else
            mRemindCheck.setChecked(true);

    }

    /**
     * Fills hour and minute from the saved reminder in edit mode, or from the current clock
     * otherwise, then attaches a range filter and a watcher to each field. The text is set before
     * filters and watchers are attached, so the initial values pass through neither.
     */
    private void initRemindBox(View currView) {

        //remind hour
        mHourEditText = currView.findViewById(R.id_2.new_telralor_hour_edittext);
        mHourEditText.setTypeface(l5.b_2.b());

        // "HH:mm" gives two-digit 24-hour parts; a time formatted as "09:05" splits into "09" and
        // "05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String currentTime = sdf.format(Calendar.getInstance().getTime());

        if (PersonalTelralorAdd.isModeEdit) {

            int typeTelralorTemp = PersonalTelralorAdd.sTelralorStruct.f;

            int[] chapterTelralor;

            // Chooses the first sura and aya of the saved range according to type f. Types 0, 1
            // and 2 ask vd.d_2.l(), and type 3 takes struct fields l and n directly.
            switch (typeTelralorTemp) {
                case 1:
                    chapterTelralor = vd.d_2.l().k(PersonalTelralorAdd.sTelralorStruct.l);
                    break;
                case 2:
                    chapterTelralor = vd.d_2.l().r(PersonalTelralorAdd.sTelralorStruct.l);
                    break;
                case 0:
                    chapterTelralor = vd.d_2.l().o(PersonalTelralorAdd.sTelralorStruct.l);
                    break;
                case 3:
                    chapterTelralor = new int[]{
                            PersonalTelralorAdd.sTelralorStruct.l,
                            PersonalTelralorAdd.sTelralorStruct.n
                    };
                    break;
                default:
                    chapterTelralor = new int[]{};
                    break;
            }
            int sureF = chapterTelralor[0];
            int ayeF = chapterTelralor[1];

            // True when strukhtTelralor.s/t differ from the range's first sura and aya. EditTelralorInfo
            // reads this flag to decide whether to keep the saved position, so this method must
            // run before any save.
            userStartTelralor = PersonalTelralorAdd.strukhtTelralor.s != sureF || PersonalTelralorAdd.strukhtTelralor.t != ayeF;


            // A saved reminder r of "07:30" fills the hour with "07". A null or blank r falls back
            // to the current hour.
            if (PersonalTelralorAdd.strukhtTelralor.r != null && PersonalTelralorAdd.strukhtTelralor.r.trim().length() > 0)
                mHourEditText.setText(PersonalTelralorAdd.strukhtTelralor.r.split(SplitTime)[0].trim());
            else
                mHourEditText.setText(currentTime.split(SplitTime)[0]);

        } else
            mHourEditText.setText(currentTime.split(SplitTime)[0]);


        // The range filter rejects any edit whose resulting number is above 23. The length filter
        // caps the field at two characters, so "023" cannot be typed even though it parses to 23.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new DigitRangeFilter("0", String.valueOf(MAX_HOUR));
        filters[1] = new InputFilter.LengthFilter(2);
        mHourEditText.setFilters(filters);

        mHourEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter lets deletions through, so the field can become empty; the watcher
                // blocks paging in that case. Each watcher sets paging from its own field alone,
                // so the most recently edited field on this page decides whether paging is on.
                if (s.toString().length() == 0 || Integer.valueOf(s.toString()) > MAX_HOUR) {

                    PersonalTelralorAdd.sTelralorViewPager.setPagingEnabled(false);
                    mHourEditText.setError(Html.fromHtml(getString(R.string.invalid_input_data)));
                } else {
                    mHourEditText.setError(null);
                    PersonalTelralorAdd.sTelralorViewPager.setPagingEnabled(true);
                }
            }
        });

        //remind minute
        mMinuteEditText = currView.findViewById(R.id_2.new_telralor_minute_edittext);
        mMinuteEditText.setTypeface(l5.b_2.b());

        if (PersonalTelralorAdd.isModeEdit) {

            // The minute comes from the part after the separator, so an r of "07:30" gives "30".
            if (PersonalTelralorAdd.strukhtTelralor.r != null && PersonalTelralorAdd.strukhtTelralor.r.trim().length() > 0)
                mMinuteEditText.setText(PersonalTelralorAdd.strukhtTelralor.r.split(SplitTime)[1].trim());
            else
                mMinuteEditText.setText(currentTime.split(SplitTime)[1]);

        } else
            mMinuteEditText.setText(currentTime.split(SplitTime)[1]);

        // Same filter pair as the hour field, with 59 as the upper bound.
        InputFilter[] filtersMinute = new InputFilter[2];
        filtersMinute[0] = new DigitRangeFilter("0", String.valueOf(MAX_MINUTE));
        filtersMinute[1] = new InputFilter.LengthFilter(2);
        mMinuteEditText.setFilters(filtersMinute);
        mMinuteEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0 || Integer.valueOf(s.toString()) > MAX_MINUTE) {

                    PersonalTelralorAdd.sTelralorViewPager.setPagingEnabled(false);
                    mMinuteEditText.setError(Html.fromHtml(getString(R.string.invalid_input_data)));
                } else {
                    mMinuteEditText.setError(null);
                    PersonalTelralorAdd.sTelralorViewPager.setPagingEnabled(true);
                }
            }
        });
    }

    /**
     * Checks the name again because the button can be pressed while the name field shows its
     * error. In edit mode it stores the name and hands off to EditTelralorInfo. Otherwise it
     * computes days and parts, inserts a row, and on success schedules the reminder for the new
     * row.
     */
    private void SaveTelralorInfo() {

        if (mNameEt.getText().toString().trim().length() < CHAR_LIMIT) {
            statusAlert = error_st;
            showMessageForActivate(getString(R.string.error_Telralor_name));
            return;
        }
        long retIdInserted = 1;
        // Stored untrimmed, the same way the name watcher stores it.
        PersonalTelralorAdd.sTelralorStruct.d = mNameEt.getText().toString();

        if (PersonalTelralorAdd.isModeEdit) {
            EditTelralorInfo();
            return;
        }

        a_2 jozCalc = new a_2();

        String title = PersonalTelralorAdd.sTelralorStruct.d;
        // The start date is struct fields a, b and c joined with "/". EditTelralorInfo later
        // splits this same format back into numbers.
        String startDateTelralor = PersonalTelralorAdd.sTelralorStruct.a
                + "/" + PersonalTelralorAdd.sTelralorStruct.b
                + "/" + PersonalTelralorAdd.sTelralorStruct.c;
        int perDayTemp = Integer.parseInt(PersonalTelralorAdd.sTelralorStruct.e);
        int typeTelralorTemp = PersonalTelralorAdd.sTelralorStruct.f;

        int remindTemp = 0;
        String timeRemind = "";
        String mHour = "00";
        String mMinute = "00";
        // With the reminder unchecked, remindTemp is 0 and the time is empty. With it checked, the
        // fields are joined as "HH:mm" and a blank part becomes "00".
        if (mRemindCheck.isChecked()) {
            remindTemp = 1;
            mHour = mHourEditText.getText().toString().trim();
            mMinute = mMinuteEditText.getText().toString().trim();

            if (mHour.length() == 0)
                mHour = "00";
            if (mMinute.length() == 0)
                mMinute = "00";

            timeRemind = mHour + ":" + mMinute;

        }

        int mod = 0;
        int perSureDay = 0;
        if (!PersonalTelralorAdd.isModeEdit) {
            try {

                int totalParts;
                int soFar;
                // totalParts comes from a_2.h using type f and struct fields l, m, n and o. Both
                // branches below divide it by perDayTemp.
                totalParts = jozCalc.h(typeTelralorTemp, PersonalTelralorAdd.sTelralorStruct.l, PersonalTelralorAdd.sTelralorStruct.m,
                        PersonalTelralorAdd.sTelralorStruct.n, PersonalTelralorAdd.sTelralorStruct.o);
                boolean autoZoom = !PersonalTelralorAdd.sTelralorStruct.i;

                //for azimouth telralor
                if (PersonalTelralorAdd.sTelralorStruct.i) {

                    // Spreads totalParts as evenly as possible. parts is totalParts divided by
                    // perDayTemp and rounded up, then days is totalParts divided by parts and
                    // rounded up. For 30 and 7 that gives parts 5 and days 6. For 30 and 10 it
                    // gives parts 3 and days 10. When perDayTemp is at least totalParts, parts is
                    // 1 and days is totalParts. A perDayTemp of 0 leaves both at 0.
                    int parts = 0;
                    int days = 0;

                    if (perDayTemp > 0) {
                        if (perDayTemp >= totalParts) {
                            parts = 1;
                            days = totalParts;
                        } else {
                            parts = totalParts / perDayTemp;
                            if (totalParts % perDayTemp != 0) {
                                parts++;
                                days = totalParts / parts;
                                if (totalParts % parts != 0)
                                    days++;
                            } else
                                days = perDayTemp;
                        }
                    }

                    soFar = parts;
                    perSureDay = days;

                } else {//for normal telralor

                    // days is totalParts divided by perDayTemp and rounded up, and parts is
                    // perDayTemp. For 30 and 7 that gives days 5 and parts 7, and a perDayTemp of
                    // at least 30 gives 1 day of 30 parts. A perDayTemp of 0 throws on the
                    // division, and the outer catch turns that into a failed save.
                    int days = 0;
                    int parts = 0;

                    if (perDayTemp >= totalParts) {
                        days = 1;
                        parts = totalParts;
                    } else {
                        days = totalParts / perDayTemp;
                        if (totalParts % perDayTemp != 0)
                            days++;
                        parts = perDayTemp;
                    }

                    soFar = parts;
                    perSureDay = days;
                }


                // mod is 1 only for the normal telralor type and 0 for azimouth.
                mod = autoZoom ? 1 : 0;


                try {
                    //get first chapter Telralor
                    int[] chTelralor = jozCalc.c(PersonalTelralorAdd.sTelralorStruct);
                    int sureF = chTelralor[0];
                    int ayeF = chTelralor[1];

                    // Success is a result greater than zero. Any exception in this block turns the
                    // result into -1, so the failure message is shown.
                    retIdInserted = manageDBPersonalTelralor.a(title, startDateTelralor, perSureDay, typeTelralorTemp, soFar, PersonalTelralorAdd.sTelralorStruct.g, remindTemp, timeRemind, mod,
                            PersonalTelralorAdd.sTelralorStruct.l, PersonalTelralorAdd.sTelralorStruct.m, PersonalTelralorAdd.sTelralorStruct.n,
                            PersonalTelralorAdd.sTelralorStruct.o, sureF, ayeF);

                } catch (Exception e) {
                    retIdInserted = -1;

                }
            } catch (Exception e) {
                e.printStackTrace();
                retIdInserted = -1;
            }
        } else {
            retIdInserted = 1;
        }


        if (retIdInserted > 0L) {
            statusAlert = succes_st;
            showMessageForActivate(getString(R.string.SaveSuccess));


            //find inserted id
            Cursor cRes = manageDBPersonalTelralor.g().rawQuery("SELECT MAX(id_kh_P) AS max_id FROM Personal_Telralor_tbl ;", null);
            cRes.moveToFirst();
            int idTelralor;
            if (cRes.getColumnCount() == 0)
                idTelralor = 0;
            else
                idTelralor = cRes.getInt(0);

            cRes.close();


            // Schedules from the struct's date parts and the entered hour and minute. A parse or
            // scheduling error is only printed, and e_2.k().y still runs afterwards.
            if (remindTemp == 1) {
                int year, month, day;
                int hour, minute;
                try {

                    year = Integer.parseInt(PersonalTelralorAdd.sTelralorStruct.a);
                    month = Integer.parseInt(PersonalTelralorAdd.sTelralorStruct.b);
                    day = Integer.parseInt(PersonalTelralorAdd.sTelralorStruct.c);
                    hour = Integer.parseInt(mHour);
                    minute = Integer.parseInt(mMinute);

                    int[] date = {year, month, day};
                    jozCalc.j(idTelralor, PersonalTelralorAdd.sTelralorStruct.g, perSureDay, date, hour, minute, getActivity());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                e_2.k().y(getActivity());
            }


        } else {
            showMessageForActivate(getString(R.string.error_save_telralor));
        }

    }

    /**
     * Loads the stored record by id p before any change, and a missing record ends the method
     * without a message. The days and parts arithmetic matches SaveTelralorInfo. The row is
     * updated with a reading position chosen by userStartTelralor, and then the old reminder is
     * replaced.
     */
    private void EditTelralorInfo() {

        c_2 recordUpdate = manageDBPersonalTelralor.d(PersonalTelralorAdd.sTelralorStruct.p);

        if (recordUpdate == null)
            return;

        long retIdUpdated;

        a_2 jozCalc = new a_2();

        String title = PersonalTelralorAdd.sTelralorStruct.d;
        String startDateTelralor = PersonalTelralorAdd.sTelralorStruct.a
                + "/" + PersonalTelralorAdd.sTelralorStruct.b
                + "/" + PersonalTelralorAdd.sTelralorStruct.c;
        int perDayTemp = Integer.parseInt(PersonalTelralorAdd.sTelralorStruct.e);
        int typeTelralorTemp = PersonalTelralorAdd.sTelralorStruct.f;

        int remindTemp = 0;
        String timeRemind = "";
        String mHour = "00";
        String mMinute = "00";
        if (mRemindCheck.isChecked()) {
            remindTemp = 1;
            mHour = mHourEditText.getText().toString().trim();
            mMinute = mMinuteEditText.getText().toString().trim();

            // Blank parts fall back to PersonalTelralorAdd.DefaultStringTime. The parts are joined
            // with PersonalTelralorAdd.SplitTime rather than this class's own constant.
            if (mHour.length() == 0)
                mHour = PersonalTelralorAdd.DefaultStringTime;
            if (mMinute.length() == 0)
                mMinute = PersonalTelralorAdd.DefaultStringTime;

            timeRemind = mHour + PersonalTelralorAdd.SplitTime + mMinute;

        }

        int mod = 0;

        int perSureDay;
        int soFar;

        // Uses the same rounding as SaveTelralorInfo, so the worked numbers there apply here too.
        int totalParts = jozCalc.h(typeTelralorTemp, PersonalTelralorAdd.sTelralorStruct.l, PersonalTelralorAdd.sTelralorStruct.m,
                PersonalTelralorAdd.sTelralorStruct.n, PersonalTelralorAdd.sTelralorStruct.o);
        boolean autoZoom = !PersonalTelralorAdd.sTelralorStruct.i;

        //for azimouth telralor
        if (PersonalTelralorAdd.sTelralorStruct.i) {

            int parts = 0;
            int days = 0;

            if (perDayTemp > 0) {
                if (perDayTemp >= totalParts) {
                    parts = 1;
                    days = totalParts;
                } else {
                    parts = totalParts / perDayTemp;
                    if (totalParts % perDayTemp != 0) {
                        parts++;
                        days = totalParts / parts;
                        if (totalParts % parts != 0)
                            days++;
                    } else
                        days = perDayTemp;
                }
            }

            soFar = parts;
            perSureDay = days;

        } else {//for normal telralor

            int days = 0;
            int parts = 0;

            if (perDayTemp >= totalParts) {
                days = 1;
                parts = totalParts;
            } else {
                days = totalParts / perDayTemp;
                if (totalParts % perDayTemp != 0)
                    days++;
                parts = perDayTemp;
            }

            soFar = parts;
            perSureDay = days;
        }


        mod = autoZoom ? 1 : 0;


        int currentApp, currentPage;

        try {

            //get first chapter Telralor
            int[] chTelralor = jozCalc.c(PersonalTelralorAdd.sTelralorStruct);
            int sureF = chTelralor[0];
            int ayeF = chTelralor[1];

            // If the user never moved off the old start, the position resets to the start of the
            // new range. Otherwise the later of the new start and the saved position j:k is kept,
            // comparing sura first and then aya. A new start of 2:1 with saved 3:5 keeps 3:5, with
            // saved 2:10 gives 2:10, and with saved 1:4 gives 2:1.
            if (!userStartTelralor) {
                currentApp = sureF;
                currentPage = ayeF;
            } else {
                if (sureF < PersonalTelralorAdd.sTelralorStruct.j) {
                    currentApp = PersonalTelralorAdd.sTelralorStruct.j;
                    currentPage = PersonalTelralorAdd.sTelralorStruct.k;
                } else if (sureF == PersonalTelralorAdd.sTelralorStruct.j) {
                    currentApp = sureF;
                    currentPage = ayeF < PersonalTelralorAdd.sTelralorStruct.k ? PersonalTelralorAdd.sTelralorStruct.k : ayeF;
                } else {
                    currentApp = sureF;
                    currentPage = ayeF;
                }

            }

            if (!userStartTelralor) {

                // Success is a result greater than zero. An exception in this block sets the
                // result to 0.
                retIdUpdated = manageDBPersonalTelralor.k(
                        PersonalTelralorAdd.sTelralorStruct.p, title, startDateTelralor, perSureDay, typeTelralorTemp, soFar, PersonalTelralorAdd.sTelralorStruct.g,
                        remindTemp, timeRemind, mod, PersonalTelralorAdd.sTelralorStruct.l, PersonalTelralorAdd.sTelralorStruct.m,
                        PersonalTelralorAdd.sTelralorStruct.n, PersonalTelralorAdd.sTelralorStruct.o, currentApp, currentPage);

            } else {

                retIdUpdated = manageDBPersonalTelralor.k(
                        PersonalTelralorAdd.sTelralorStruct.p, title, startDateTelralor, perSureDay, typeTelralorTemp, soFar, PersonalTelralorAdd.sTelralorStruct.g,
                        remindTemp, timeRemind, mod, PersonalTelralorAdd.sTelralorStruct.l, PersonalTelralorAdd.sTelralorStruct.m,
                        PersonalTelralorAdd.sTelralorStruct.n, PersonalTelralorAdd.sTelralorStruct.o, currentApp, currentPage);
            }

        } catch (Exception e) {
            e.printStackTrace();
            retIdUpdated = 0;
        }


        if (retIdUpdated > 0L) {

            statusAlert = succes_st;
            showMessageForActivate(getString(R.string.SaveSuccess));


            //delete reminder
            d7.b_2 db_reminder = d7.b_2.d();
            // The old reminder is removed only after the update succeeds, and before a new one is
            // scheduled. This avoids leaving two reminders for the same telralor.
            deleteAlarm(recordUpdate, db_reminder);


            if (remindTemp == 1) {
                int year, month, day;
                int hour, minute;
                try {

                    // The date is read back from startDateTelralor by splitting on "/" and
                    // trimming each part, so it yields the same numbers as struct fields a, b and
                    // c.
                    String[] date = startDateTelralor.split("/");
                    year = Integer.parseInt(date[0].trim());
                    month = Integer.parseInt(date[1].trim());
                    day = Integer.parseInt(date[2].trim());
                    hour = Integer.parseInt(mHour);
                    minute = Integer.parseInt(mMinute);


                    // The existing id p is reused, so no max-id query is needed here, unlike in
                    // SaveTelralorInfo.
                    jozCalc.j(PersonalTelralorAdd.sTelralorStruct.p, PersonalTelralorAdd.sTelralorStruct.g, perSureDay, new int[]{year, month, day}, hour, minute, getContext());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                e_2.k().y(getContext());
            }

        } else {
            statusAlert = error_st;
            showMessageForActivate(getString(R.string.error_save_telralor));
        }
    }

    /**
     * Works on the record read before the update, so it acts on the reminder state stored before
     * this edit. Nothing is deleted unless that record's p equals 1.
     */
    private void deleteAlarm(c_2 recordUpdate, d7.b_2 dbReminder) {

        if (recordUpdate.p == 1) {

            //delete reminder

            dbReminder.b(recordUpdate.a);

        }

    }

    /**
     * Shows one information dialog with the given text. Callers set statusAlert first, because
     * behaviorDialogConfirmPressed reads it when the dialog is confirmed.
     */
    private void showMessageForActivate(String mess) {

        b_2 mDialog = new b_2(getContext());
        mDialog.j = this;
        mDialog.q = 1;
        mDialog.e(getString(R.string.information_str), mess);
        mDialog.c();
    }

    @Override
    public void onClick(View view) {
        SaveTelralorInfo();
    }

    @Override
    public void behaviorDialogCancelPressed(boolean isOKClicked) {
    }

    /**
     * Leaves the screen only after a success. If getActivity throws or returns null, the error is
     * printed and the screen stays open.
     */
    @Override
    public void behaviorDialogConfirmPressed(int id) {

        if (statusAlert == succes_st) {

            ComponentActivity activity = null;
            try {
                activity = getActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (activity != null)
                activity.onBackPressed();
        }


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is set before any findViewById on currView below.
        setLayoutView(R.layout.telralor_personal_new_page3, inflater, container);

        Button btnSave;
        for (int aTextViewsId : textViewsId) {
            TextView myFont = currView.findViewById(aTextViewsId);
            myFont.setTypeface(l5.b_2.b());
        }

        // The database helper is created and j() is called on it before the init methods run.
        manageDBPersonalTelralor = new d7.d_2(getActivity());
        manageDBPersonalTelralor.j();

        initRemindItem(currView);
        initNameBox(currView);
        // initRemindBox runs last because, in edit mode, it sets userStartTelralor from the loaded
        // record.
        initRemindBox(currView);

        btnSave = currView.findViewById(R.id_2.btnSave);
        btnSave.setOnClickListener(this);
        btnSave.setTypeface(l5.b_2.b());


        return currView;
    }

    /**
     * Accepts an edit only if the whole resulting text parses to an int within the range. Any
     * other edit is dropped by returning "". The bounds are given as strings and parsed once in
     * the constructor.
     */
    public static class DigitRangeFilter implements InputFilter {
        public int min, max;

        public DigitRangeFilter(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Non-digit input or text too long for an int throws NumberFormatException and is
            // rejected. A deletion that empties the field also lands here, but returning "" still
            // lets it through, because there was nothing to insert.
            try {
                int input;
                // The candidate is the text as it would read after this edit. With max 23, current
                // text "2" and "4" typed at the end, "24" is tested and rejected.
                String inputString = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length()).toString();
                input = Integer.parseInt(inputString);
                if (isInRange(input)) {
                    // Null tells the framework to keep the edit as typed.
                    return null;
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            return "";
        }

        /**
         * The range is inclusive, and the bounds may be given in either order. With min 0 and max
         * 23, both 0 and 23 pass and 24 fails.
         */
        private boolean isInRange(int input) {
            return max > min ? input >= min && input <= max : input >= max && input <= min;
        }

    }


}
