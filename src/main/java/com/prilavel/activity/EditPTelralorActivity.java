/*
 * Loads one stored telralor record, chosen by an id passed in the launching intent, into an edit
 * form, and writes the edited values back to the same record. onCreate reads the record and fills
 * the fields. The unit, mode and repeat dialogs report back through listener callbacks, which
 * update the shared fields selectedUnits, isMettingMode and repeatDays and relabel the buttons.
 * Tapping the save icon checks the input, works out the plan from TelralorCalculator and shows a
 * confirmation through ShowMessageTask. When the user confirms while saveStatus is 3,
 * onMessageDialogResult updates the database row and rebuilds the reminder alarms.
 */
package com.prilavel.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavel.hablolmatin.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Handles clicks for its own views and listens for three picker dialogs and the message dialog.
 * Each dialog is built with this instance as both its context and its callback target, so a choice
 * arrives later through an on...Selected or onMessageDialogResult call rather than as a return
 * value.
 */
public class EditPTelralorActivity extends BaseActivity
        implements View.OnClickListener, com.prilavel.dialogs.RepeatDaysListener, com.prilavel.dialogs.CountModeListener,
        com.prilavel.dialogs.UnitTypeListener, com.prilavel.popup.MessageDialogListener {

    /**
     * Intent extra key that holds the id of the record to edit; onCreate reads it and falls back
     * to 1 when it is absent.
     */
    public static String idTelralorExtra = "idTelralor";
    public int status = 0;
    /**
     * Dialog type codes passed to ShowMessageTask: typeOne for plain notices and typeThree for the
     * save confirmation. These are final fields with constant initializers, so typeThree can serve
     * as a case label in onMessageDialogResult.
     */
    private final byte typeOne = 1;
    private final byte typeThree = 3;
    /**
     * Records which message is showing: 3 for the save confirmation, 1 for error and result
     * notices. onMessageDialogResult writes to the database only when this is 3, which ties each
     * dialog's OK to the right action.
     */
    private byte saveStatus;
    private com.prilavel.telralor.TelralorCalculator telralorCalculator;
    private View rootView;
    private EditText telralorNameEdit;
    private TextView monthText;
    private TextView yearText;
    private TextView dateText;
    private Button yearPlusButton;
    private Button yearMinusButton;
    private Button monthPlusButton;
    private Button monthMinusButton;
    private Button datePlusButton;
    private Button dateMinusButton;

    private Button cancelButton;
    private Button saveButton;

    private Button typeGroupButton;
    private Button mettorCaseButton;
    private TextView countLabelText;
    private EditText countEdit;

    private Button daysGroupButton;

    private CheckBox reminderCheckBox;
    private EditText hourEdit;
    private EditText minuteEdit;

    private com.prilavel.database.TelralorTable telralorDb;
    com.prilavel.popup.MessageDialog messageDialog;
    private com.prilavel.telralor.TelralorInfo telralorInfo = null;
    /**
     * One flag per unit, indexed by the unit constants below. The constructor, onCreate and
     * onUnitTypeSelected each clear or start from all false and then set a single entry, so one
     * flag is set at a time.
     */
    private boolean[] selectedUnits = new boolean[4];

    private final int unitJuzz = 0;
    private final int unitHezb = 1;
    private final int unitPage = 2;
    private final int unitAye = 3;
    /**
     * onCreate replaces these with today's date from DateUtil. From then on, persianYear is the
     * lowest year the year-minus button allows.
     */
    private int persianYear = 1394;
    private int persianMonth = 2;
    private int persianDay = 20;
    private int spareZero = 0;
    private int spareFour = 4;
    /**
     * True means the plan is counted by meetings, stored as baseType 0; false means it is counted
     * by a number of units, stored as baseType 1. hasChanges and the save code convert between the
     * flag and the stored code.
     */
    private boolean isMettingMode = true;
    /**
     * The interval chosen in the repeat dialog. hasChanges compares it with the stored value, and
     * the save writes it unchanged.
     */
    private int repeatDays = 1;
    /**
     * The id from the intent. It is used to load the record and to key the new reminders, while
     * the update and the alarm deletion use telralorInfo.id.
     */
    private int telralorId = 0;
    /**
     * False when the stored range is 1..1, which means no custom range. In that case unit totals
     * are taken over programStart..programEnd and the save writes 1,1 back.
     */
    private boolean useCustomRange = false;

    /**
     * Page is the default unit until onCreate replaces the flags with the stored unitType.
     */
    public EditPTelralorActivity() {
        selectedUnits[unitPage] = true;
    }

    /**
     * Fills every field from the stored record. Some steps must come in order: the unit flags are
     * set before the mode button and count label, whose text includes the unit name, and the
     * checkbox state is set before setTimeFieldsEnabled reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootView = inflater.inflate(R.layout.editpersonal_telralor, null);
        setContentView(rootView);

        // The launching intent must carry an extras bundle. Without the id extra, telralor 1 is
        // edited.
        telralorId = getIntent().getExtras().getInt(idTelralorExtra, 1);

        // The table is opened here. The same handle reads the record just below and writes the
        // update when the user confirms a save.
        telralorDb = new com.prilavel.database.TelralorTable();
        telralorDb.open();

        telralorCalculator = new com.prilavel.telralor.TelralorCalculator();

        telralorInfo = telralorDb.getTelralor(telralorId);

        // Both bounds equal to 1 mean no custom range. Any other pair, for example 5 and 12,
        // switches to the custom range.
        if (telralorInfo.rangeStart == 1 && telralorInfo.rangeEnd == 1) {
            useCustomRange = false;
        } else {
            useCustomRange = true;
        }

        // The start date fields begin at today's date, not at the stored startDate. Only the save
        // path for unchanged settings writes the stored date back.
        int[] currDate = com.prilavel.calendar.DateUtil.getCurrentDate();
        persianYear = currDate[0];
        persianMonth = currDate[1];
        persianDay = currDate[2];

        ImageView saveIV = rootView.findViewById(R.id.ivSave);
        saveIV.setOnClickListener(this);

        saveButton = rootView.findViewById(R.id.btnSave);

        saveButton.setOnClickListener(this);
        saveButton.setTypeface(com.prilavel.common.Globals.mainTypeface);
        cancelButton = rootView.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);
        cancelButton.setTypeface(com.prilavel.common.Globals.mainTypeface);

        //set telralor name
        TextView telralorNameTV = rootView.findViewById(R.id.telralor_name_tv);
        telralorNameTV.setTypeface(com.prilavel.common.Globals.mainTypeface);
        telralorNameEdit = rootView.findViewById(R.id.telralor_name_ed);
        telralorNameEdit.setTypeface(com.prilavel.common.Globals.mainTypeface);
        telralorNameEdit.setText(telralorInfo.name);
        //end set telralor name

        //set date telralor
        TextView programDateTV = rootView.findViewById(R.id.programDate_tv);
        programDateTV.setTypeface(com.prilavel.common.Globals.mainTypeface);
        //end set date telralor
        //show Telralor type
        TextView telralorTypeTV = rootView.findViewById(R.id.Khatmtype_tv);
        telralorTypeTV.setTypeface(com.prilavel.common.Globals.mainTypeface);

        typeGroupButton = rootView.findViewById(R.id.typeGroup);
        typeGroupButton.setTypeface(com.prilavel.common.Globals.buttonTypeface);
        typeGroupButton.setOnClickListener(this);

        mettorCaseButton = rootView.findViewById(R.id.mettorCaseGroup);
        mettorCaseButton.setTypeface(com.prilavel.common.Globals.buttonTypeface);
        mettorCaseButton.setOnClickListener(this);

        countLabelText = rootView.findViewById(R.id.mettingCount_tv);
        countLabelText.setTypeface(com.prilavel.common.Globals.mainTypeface);

        // Every flag is cleared before the stored unit is set, so one flag stays set; this
        // replaces the page default from the constructor.
        int unitType = telralorInfo.unitType;
        for (int i = 0; i < selectedUnits.length; i++) {
            selectedUnits[i] = false;
        }
        selectedUnits[unitType] = true;

        typeGroupButton.setText(selectedUnitName());

        // applyMettingMode and refreshCountLabel read the unit name from selectedUnits, so the
        // unit must already be set. They change only the two labels, not countEdit, which is
        // looked up afterwards.
        applyMettingMode(telralorInfo.baseType);
        refreshCountLabel();

        countEdit = rootView.findViewById(R.id.mettingCount_ed);
        countEdit.setTypeface(com.prilavel.common.Globals.mainTypeface);

        // Meeting mode shows the stored meetingCount and count mode shows the stored unitCount,
        // matching the values hasChanges compares.
        if (isMettingMode)
            countEdit.setText(telralorInfo.meetingCount + "");
        else
            countEdit.setText(telralorInfo.unitCount + "");

        String countText = countEdit.getText().toString();

        countEdit = null;
        countEdit = rootView.findViewById(R.id.mettingCount_ed);
        countEdit.setTypeface(com.prilavel.common.Globals.mainTypeface);
        countEdit.setText(countText);

        countEdit.setFilters(new InputFilter[]{new RangeInputFilter(this, "1", "100000")});

        // In count mode the stored count is capped at countUnits(unit, 1, 1) and the filter
        // narrows input to 1 through that total; for example, a stored 500 with a total of 300 is
        // shown as 300. Meeting mode keeps 1..100000. This is the same logic as applyCountFilter.
        if (!isMettingMode) {
            countText = countEdit.getText().toString();
            int totalValue = com.prilavel.telralor.TelralorCalculator.countUnits(selectedUnitIndex(), 1, 1);
            if (countText.length() > 0 && (Integer.parseInt(countText) > totalValue)) {
                countEdit.setText(totalValue + "");
            }
            countEdit.setFilters(new InputFilter[]{new RangeInputFilter(this, "1", totalValue + "")});
        } else {
            countEdit.setFilters(new InputFilter[]{new RangeInputFilter(this, "1", "100000")});
        }
        //end show telralor type

        //show Telralor time
        TextView timeTypeTV = rootView.findViewById(R.id.telralor_type_tv);
        timeTypeTV.setTypeface(com.prilavel.common.Globals.mainTypeface);

        daysGroupButton = rootView.findViewById(R.id.daysGroup);
        daysGroupButton.setTypeface(com.prilavel.common.Globals.buttonTypeface);
        daysGroupButton.setOnClickListener(this);

        // Also sets repeatDays from the stored value, so hasChanges finds no difference in the
        // interval until the user picks a new one.
        setRepeatText(telralorInfo.repeatDays);

        //reminder
        View exampleView = rootView.findViewById(R.id.active_remind_in);
        TextView tv1 = exampleView.findViewById(R.id.lable_text_view);
        tv1.setText(getString(R.string.reminderTelralor));
        tv1.setTypeface(com.prilavel.common.Globals.mainTypeface);

        reminderCheckBox = exampleView.findViewById(R.id.ch_word);
        reminderCheckBox.setOnClickListener(this);
        // The box is checked only for a stored status of 1; any other value leaves it unchecked.
        if (telralorInfo.reminderStatus == 1)
            reminderCheckBox.setChecked(true);
        else
            reminderCheckBox.setChecked(false);

        TextView timeRemindTV = rootView.findViewById(R.id.timeRemind_tv);
        timeRemindTV.setTypeface(com.prilavel.common.Globals.mainTypeface);

        TextView tvDot = rootView.findViewById(R.id.tvDot);
        tvDot.setTypeface(com.prilavel.common.Globals.mainTypeface);

        // The current time in HH:mm form, used to prefill the time fields when there is no stored
        // reminder time to show.
        SimpleDateFormat stf = new SimpleDateFormat("HH:mm");
        java.util.Date dd = Calendar.getInstance().getTime();
        String strCurrTime = stf.format(dd);

        hourEdit = rootView.findViewById(R.id.Hour_ed);
        hourEdit.setTypeface(com.prilavel.common.Globals.mainTypeface);

        // The stored time is used only when the reminder is on and the time is not blank. After
        // splitting on ReminderTime.separator, the first piece becomes the hour, and an empty
        // piece falls back to ReminderTime.defaultValue.
        if (telralorInfo.reminderStatus == 1 && telralorInfo.reminderTime != null && telralorInfo.reminderTime.trim().length() > 0) {
            String hour = "";

            try {
                String[] splitTime = telralorInfo.reminderTime.split(com.prilavel.dialogs.ReminderTime.separator);
                hour = splitTime[0].trim();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (hour != null && hour.length() > 0) {
                hourEdit.setText(hour);
            } else {
                hourEdit.setText(com.prilavel.dialogs.ReminderTime.defaultValue);
            }
        } else {
            // When the reminder is off or the time is missing, the hour field shows the first
            // piece of the current time, split on the same separator.
            hourEdit.setText(strCurrTime.split(com.prilavel.dialogs.ReminderTime.separator)[0]);
        }

        // The range filter limits the hour to 0 through 23.
        hourEdit.setFilters(new InputFilter[]{new RangeInputFilter(this, "0", "23")});

        minuteEdit = rootView.findViewById(R.id.Minute_ed);
        minuteEdit.setTypeface(com.prilavel.common.Globals.mainTypeface);

        // Same parsing as the hour. A stored time with no second piece throws inside the try,
        // which leaves minute empty, so the default value is shown.
        if (telralorInfo.reminderStatus == 1 && telralorInfo.reminderTime != null && telralorInfo.reminderTime.trim().length() > 0) {
            String minute = "";
            try {
                String[] splitTime = telralorInfo.reminderTime.split(com.prilavel.dialogs.ReminderTime.separator);
                minute = splitTime[1].trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (minute != null && minute.length() > 0) {
                minuteEdit.setText(minute);
            } else {
                minuteEdit.setText(com.prilavel.dialogs.ReminderTime.defaultValue);
            }
        } else {
            minuteEdit.setText(strCurrTime.split(com.prilavel.dialogs.ReminderTime.separator)[1]);
        }

        // The range filter limits the minute to 0 through 59.
        minuteEdit.setFilters(new InputFilter[]{new RangeInputFilter(this, "0", "59")});
        //end show Telralor time

        //set Date
        yearText = rootView.findViewById(R.id.year_display);
        yearText.setTypeface(com.prilavel.common.Globals.buttonTypeface);

        monthText = rootView.findViewById(R.id.month_display);
        monthText.setTypeface(com.prilavel.common.Globals.buttonTypeface);

        dateText = rootView.findViewById(R.id.date_display);
        dateText.setTypeface(com.prilavel.common.Globals.buttonTypeface);

        // The chosen start date lives only in these three labels. The plus and minus handlers
        // parse and rewrite the label text, and the save joins the three as year/month/day.
        yearText.setText(persianYear + "");
        monthText.setText(persianMonth + "");
        dateText.setText(persianDay + "");
        yearPlusButton = rootView.findViewById(R.id.datepicker).findViewById(R.id.year_plus);
        yearMinusButton = rootView.findViewById(R.id.datepicker).findViewById(R.id.year_minus);
        yearPlusButton.setOnClickListener(this);
        yearMinusButton.setOnClickListener(this);

        datePlusButton = rootView.findViewById(R.id.datepicker).findViewById(R.id.date_plus);
        dateMinusButton = rootView.findViewById(R.id.datepicker).findViewById(R.id.date_minus);
        datePlusButton.setOnClickListener(this);
        dateMinusButton.setOnClickListener(this);

        monthPlusButton = rootView.findViewById(R.id.datepicker).findViewById(R.id.month_plus);
        monthMinusButton = rootView.findViewById(R.id.datepicker).findViewById(R.id.month_minus);
        monthPlusButton.setOnClickListener(this);
        monthMinusButton.setOnClickListener(this);

        yearText.setOnClickListener(this);
        //end set Date

        setTimeFieldsEnabled(reminderCheckBox.isChecked());
        manageUpSapce(rootView);
    }

    /**
     * Enables or disables both time fields together. Enabled fields get the normal shape with
     * black text and disabled fields get the disabled shape with light grey text, so their look
     * always matches the checkbox.
     */
    private void setTimeFieldsEnabled(boolean isEnabled) {

        hourEdit.setEnabled(isEnabled);
        minuteEdit.setEnabled(isEnabled);

        if (isEnabled) {
            hourEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.editshape_2));
            hourEdit.setTextColor(getResources().getColor(R.color.black));

            minuteEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.editshape_2));
            minuteEdit.setTextColor(getResources().getColor(R.color.black));
        } else {
            hourEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.editshape_disable));
            hourEdit.setTextColor(getResources().getColor(R.color.light_grey));

            minuteEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.editshape_disable));
            minuteEdit.setTextColor(getResources().getColor(R.color.light_grey));
        }
    }

    /**
     * Meeting mode uses a fixed label, while count mode appends the unit name, so this must run
     * again whenever the unit or the mode changes.
     */
    private void refreshCountLabel() {
        if (isMettingMode)
            countLabelText.setText(getString(R.string.mettingCount));
        else {
            String labelText = getString(R.string.CountStr);
            labelText = labelText + " " + selectedUnitName();
            countLabelText.setText(labelText);
        }

    }

    /**
     * Counts as changed when the unit, count mode or repeat days differ from the stored telralor. The
     * count is compared only when the mode is unchanged, because meetingCount and unitCount
     * measure different things. The count field must hold a number, or parseInt throws. The
     * callers reach this only after the empty check.
     */
    private boolean hasChanges() {
        boolean hasChange = false;
        int curType;

        // Converts the mode flag to the stored baseType code: 0 for meetings, 1 for count.
        if (isMettingMode) {
            curType = 0;
        } else {
            curType = 1;
        }

        if (telralorInfo.unitType != selectedUnitIndex()) {
            hasChange = true;
        } else if (telralorInfo.baseType != curType) {
            hasChange = true;
        } else if (telralorInfo.repeatDays != repeatDays) {
            hasChange = true;
        }
        if (telralorInfo.baseType == curType) {
            // For example, with a stored meetingCount of 10 and field text 12 in meeting mode,
            // this reports a change even though the unit and repeat days match.
            int currCount = Integer.parseInt(countEdit.getText().toString().trim());
            if (curType == 0 && telralorInfo.meetingCount != currCount) {
                hasChange = true;
            }
            if (curType == 1 && telralorInfo.unitCount != currCount) {
                hasChange = true;
            }
        }

        return hasChange;

    }

    /**
     * Maps a stored baseType to the mode flag: 0 for meetings and 1 for count; any other value
     * leaves isMettingMode unchanged. It then relabels the mode button and adds the unit name in
     * count mode, so the unit flags must be set before it runs.
     */
    private void applyMettingMode(int value) {
        switch (value) {
            case 0:
                isMettingMode = true;
                break;
            case 1:
                isMettingMode = false;
                break;
        }

        if (isMettingMode)
            mettorCaseButton.setText(getString(R.string.baseMetting));
        else {
            String mettorCaseText = getString(R.string.baseCount);
            mettorCaseText = mettorCaseText + " " + selectedUnitName();
            mettorCaseText = mettorCaseText + " " + getString(R.string.determined);
            mettorCaseButton.setText(mettorCaseText);
        }
    }

    /**
     * Stores the interval and labels the button. Only 1, 2 and 7 have their own text, so any other
     * value, for example 3, shows the every-day text while repeatDays keeps 3.
     */
    private void setRepeatText(int day) {
        repeatDays = day;
        String text = getString(R.string.evryDay);
        switch (day) {
            case 1:
                text = getString(R.string.evryDay);
                break;
            case 2:
                text = getString(R.string.twoDay);
                break;
            case 7:
                text = getString(R.string.weekDay);
                break;
        }
        daysGroupButton.setText(text);
    }

    /**
     * Handles every click in the form. The date steppers rewrite the date labels directly. The
     * three group buttons open picker dialogs, whose choices come back through the listener
     * callbacks. The save icon checks the input and then asks for confirmation.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ch_word:
                setTimeFieldsEnabled(reminderCheckBox.isChecked());
                break;

            case R.id.year_plus:
                // Year plus has no upper limit; the empty check keeps parseInt from running on a
                // blank label.
                if (yearText.getText().toString().trim().length() > 0) {
                    int year = Integer.parseInt(yearText.getText().toString()) + 1;
                    yearText.setText(year + "");
                }
                break;

            case R.id.year_minus: {
                int year = Integer.parseInt(yearText.getText().toString());
                // never go below the current year
                if (year > persianYear)
                    year--;
                yearText.setText(year + "");
                break;
            }

            case R.id.month_plus: {
                int month = Integer.parseInt(monthText.getText().toString());
                // The month stays between 1 and 12. After a step up, the day is capped at the new
                // month's length; for example, day 31 in month 6 becomes 30 in month 7.
                if (month < 12)
                    month++;
                monthText.setText(month + "");
                int day = Integer.parseInt(dateText.getText().toString());
                int maxDay = month < 7 ? 31 : (month == 12 ? 29 : 30);
                if (day > maxDay)
                    dateText.setText(maxDay + "");
                break;
            }

            case R.id.month_minus: {
                int month = Integer.parseInt(monthText.getText().toString());
                // A step down needs no day cap. By the formula, each lower month has at least as
                // many days as the one above it: months 1 to 6 have 31, months 7 to 11 have 30 and
                // month 12 has 29.
                if (month > 1)
                    month--;
                monthText.setText(month + "");
                break;
            }

            case R.id.date_plus: {
                int day = Integer.parseInt(dateText.getText().toString());
                int month = Integer.parseInt(monthText.getText().toString());
                // days in month of the solar calendar
                int maxDay = month < 7 ? 31 : (month == 12 ? 29 : 30);
                // The day stops at the month's last day, for example 29 in month 12, and never
                // rolls into the next month.
                if (day < maxDay)
                    day++;
                dateText.setText(day + "");
                break;
            }

            case R.id.date_minus: {
                int day = Integer.parseInt(dateText.getText().toString());
                // The day stops at 1 and does not move back into the previous month.
                if (day > 1)
                    day--;
                dateText.setText(day + "");
                break;
            }

            case R.id.typeGroup: {
                // The dialog is given the current unit so it opens on that unit, and the pick
                // comes back through onUnitTypeSelected. It shows full-screen and translucent,
                // with the window behind dimmed by 0.7.
                com.prilavel.dialogs.UnitTypeDialog unitDialog = new com.prilavel.dialogs.UnitTypeDialog(this, this);
                unitDialog.selectedUnit = selectedUnitIndex();
                if (unitDialog.dialog == null) {
                    unitDialog.dialog = new Dialog(unitDialog.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                }
                unitDialog.dialog.setOnKeyListener(new com.prilavel.dialogs.UnitTypeKeyListener(unitDialog));
                unitDialog.contentView = unitDialog.inflater.inflate(R.layout.telralor_jhpa, null);
                unitDialog.setupViews();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = unitDialog.gravity;
                unitDialog.dialog.setContentView(unitDialog.contentView, params);
                WindowManager.LayoutParams attributes = unitDialog.dialog.getWindow().getAttributes();
                attributes.dimAmount = 0.7F;
                Window window = unitDialog.dialog.getWindow();
                if (window != null) {
                    window.setAttributes(attributes);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                unitDialog.dialog.show();
                break;
            }

            case R.id.mettorCaseGroup: {
                // The dialog is given the unit and the current mode, coded 0 for meetings and 1
                // for count; the pick comes back through onCountModeSelected. It is built the same
                // way as the unit dialog.
                com.prilavel.dialogs.CountModeDialog modeDialog = new com.prilavel.dialogs.CountModeDialog(this, this);
                int mode = isMettingMode ? 0 : 1;
                modeDialog.unitType = selectedUnitIndex();
                modeDialog.countMode = mode;
                if (modeDialog.dialog == null) {
                    modeDialog.dialog = new Dialog(modeDialog.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                }
                modeDialog.dialog.setOnKeyListener(new com.prilavel.dialogs.CountModeKeyListener(modeDialog));
                modeDialog.contentView = modeDialog.inflater.inflate(R.layout.telralor_mc, null);
                modeDialog.setupViews();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = modeDialog.gravity;
                modeDialog.dialog.setContentView(modeDialog.contentView, params);
                WindowManager.LayoutParams attributes = modeDialog.dialog.getWindow().getAttributes();
                attributes.dimAmount = 0.7F;
                Window window = modeDialog.dialog.getWindow();
                if (window != null) {
                    window.setAttributes(attributes);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                modeDialog.dialog.show();
                break;
            }

            case R.id.daysGroup: {
                // The dialog is given the current interval, and the pick comes back through
                // onRepeatDaysSelected.
                com.prilavel.dialogs.RepeatDaysDialog daysDialog = new com.prilavel.dialogs.RepeatDaysDialog(this, this);
                daysDialog.repeatDays = repeatDays;
                if (daysDialog.dialog == null) {
                    daysDialog.dialog = new Dialog(daysDialog.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                }
                daysDialog.dialog.setOnKeyListener(new com.prilavel.dialogs.RepeatDaysKeyListener(daysDialog));
                daysDialog.contentView = daysDialog.inflater.inflate(R.layout.telralor_daily, null);
                daysDialog.setupViews();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = daysDialog.gravity;
                daysDialog.dialog.setContentView(daysDialog.contentView, params);
                WindowManager.LayoutParams attributes = daysDialog.dialog.getWindow().getAttributes();
                attributes.dimAmount = 0.7F;
                Window window = daysDialog.dialog.getWindow();
                if (window != null) {
                    window.setAttributes(attributes);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                daysDialog.dialog.show();
                break;
            }

            case R.id.ivSave:
                // An empty name is checked before an empty count, so only one error shows at a
                // time. In count mode the count error names the unit.
                String countText = countEdit.getText().toString().trim();
                String msgText = "";
                if (telralorNameEdit.getText().toString().trim().length() == 0)
                    msgText = getString(R.string.error_Telralor_name);
                else if (countText.length() == 0) {
                    if (isMettingMode)
                        msgText = getString(R.string.error_Telralor_metting);
                    else {
                        String msgCount = getString(R.string.errorCountCaseStr1);
                        msgCount = msgCount + " " + selectedUnitName();
                        msgCount = msgCount + " " + getString(R.string.errorCountCaseStr2);
                        msgText = msgCount;
                    }
                }

                // An error goes out as a plain notice with saveStatus 1, so that dialog's OK saves
                // nothing. Input that passes the checks goes on to the confirmation.
                if (msgText.length() > 0) {
                    saveStatus = 1;
                    showSaveProgress(msgText);
                } else {
                    new com.prilavel.telralor.TelralorCalculator();
                    int telralorCount = Integer.parseInt(countEdit.getText().toString().trim());
                    int selectedIndex = 0;
                    String selectedName = "";
                    // Takes the first set flag in index order, the same unit selectedUnitIndex
                    // returns, and also fetches its display string for the message.
                    if (selectedUnits[unitJuzz]) {
                        selectedName = getString(R.string.juzz);
                        selectedIndex = unitJuzz;
                    } else if (selectedUnits[unitHezb]) {
                        selectedName = getString(R.string.hezb);
                        selectedIndex = unitHezb;
                    } else if (selectedUnits[unitPage]) {
                        selectedName = getString(R.string.pageOsman);
                        selectedIndex = unitPage;
                    } else if (selectedUnits[unitAye]) {
                        selectedName = getString(R.string.aye);
                        selectedIndex = unitAye;
                    }

                    int okhatmMaxParam = 0;
                    // The total number of units the plan covers: over the custom range when one is
                    // set, otherwise over programStart..programEnd. onMessageDialogResult repeats
                    // the same calculation on confirm, so the message and the saved values agree.
                    if (useCustomRange) {
                        okhatmMaxParam = com.prilavel.telralor.TelralorCalculator.countUnits(selectedIndex, telralorInfo.rangeStart, telralorInfo.rangeEnd);
                    } else {
                        okhatmMaxParam = com.prilavel.telralor.TelralorCalculator.countUnits(selectedIndex, telralorInfo.programStart, telralorInfo.programEnd);
                    }
                    int[] result = {1, 1};

                    String alertMsgPart1;
                    String alertMsgPart2;
                    String alertMsgPart3;

                    if (isMettingMode) {
                        // Meeting mode divides the total by the number of meetings and count mode
                        // by the count. In both modes the save stores result[1] as dayCount and
                        // result[0] as the per-day count.
                        result = com.prilavel.telralor.TelralorCalculator.divideByMeetings(telralorCount, okhatmMaxParam);
                        //display alert dialog in "saving status"
                        alertMsgPart1 = getString(R.string.program_telralor1);
                        // When settings differ from the stored telralor, the repeat warning replaces
                        // the normal opening text.
                        if (hasChanges())
                            alertMsgPart1 = getString(R.string.repeatProgramWarning);

                        // The message is built in this order: the opening text, the day count
                        // result[1], the unit phrase, then the closing text.
                        alertMsgPart1 += " " + result[1] + " ";
                        alertMsgPart2 = getString(R.string.program_beldeno) + " " + selectedName + " ";
                        alertMsgPart3 = getString(R.string.program_norronex);
                    } else {
                        result = com.prilavel.telralor.TelralorCalculator.divideByCount(telralorCount, okhatmMaxParam);
                        //display alert dialog in "saving status"
                        alertMsgPart1 = getString(R.string.program_telralor1);
                        // The warning text is chosen the same way as in meeting mode.
                        if (hasChanges())
                            alertMsgPart1 = getString(R.string.repeatProgramWarning);

                        alertMsgPart1 += " " + result[1] + " ";
                        alertMsgPart2 = getString(R.string.program_beldeno) + " " + selectedName + " ";
                        alertMsgPart3 = getString(R.string.program_norronex);
                    }
                    // Marks the dialog as the save confirmation, so its OK result performs the
                    // write.
                    saveStatus = 3;
                    showSaveProgress(alertMsgPart1 + alertMsgPart2 + alertMsgPart3);
                }
                break;
        }
    }

    /**
     * Drops the old dialog reference and posts a ShowMessageTask to the UI thread, with this
     * activity as the listener. The dialog type follows saveStatus: 3 gives typeThree and any
     * other value gives typeOne, so callers set saveStatus first.
     */
    private void showSaveProgress(String msg) {
        if (messageDialog != null)
            messageDialog = null;

        int state = typeOne;

        if (saveStatus == 3)
            state = typeThree;
        runOnUiThread(new com.prilavel.activity.ShowMessageTask(this, this, msg, state));
    }

    /**
     * Does work only for result 1 while saveStatus is 3. Any other result, or OK on an error or
     * result notice, falls through and does nothing.
     */
    @Override
    public final void onMessageDialogResult(int i) {
        switch (i) {
            case 1:
                switch (saveStatus) {
                    case typeThree:
                        String telralorName = telralorNameEdit.getText().toString().trim();

                        // The start date is rebuilt from the three labels, joined with '/', and is
                        // split back on '/' below to schedule the reminders.
                        String startDate = yearText.getText() + "/" + monthText.getText() + "/" + dateText.getText();

                        // The field is not empty here, because the confirmation is shown only
                        // after the empty check in onClick.
                        int mettorCount = Integer.parseInt(countEdit.getText().toString().trim());
                        int selectedIndex = selectedUnitIndex();
                        int metType = isMettingMode ? 0 : 1;

                        // Holds the same total that onClick computed as okhatmMaxParam, so the
                        // divide step below gives the values shown in the confirmation.
                        int mettorCasePerDay = 0;
                        if (useCustomRange) {
                            mettorCasePerDay = com.prilavel.telralor.TelralorCalculator.countUnits(selectedIndex, telralorInfo.rangeStart, telralorInfo.rangeEnd);
                        } else {
                            mettorCasePerDay = com.prilavel.telralor.TelralorCalculator.countUnits(selectedIndex, telralorInfo.programStart, telralorInfo.programEnd);
                        }
                        int[] telralorResult = {1, 1};

                        new com.prilavel.telralor.TelralorCalculator();
                        int countInDay = 1;
                        int dayCount = 1;
                        if (isMettingMode) {
                            telralorResult = com.prilavel.telralor.TelralorCalculator.divideByMeetings(mettorCount, mettorCasePerDay);
                            countInDay = telralorResult[0];
                            dayCount = telralorResult[1];
                        } else {
                            telralorResult = com.prilavel.telralor.TelralorCalculator.divideByCount(mettorCount, mettorCasePerDay);
                            countInDay = telralorResult[0];
                            dayCount = telralorResult[1];
                        }

                        //default telralorTime
                        int reminderStatus = 0;
                        String remindTime = "";
                        String hour = "00";
                        String minute = "00";
                        if (reminderCheckBox.isChecked()) {
                            reminderStatus = 1;
                            hour = hourEdit.getText().toString().trim();
                            minute = minuteEdit.getText().toString().trim();

                            if (hour == null || hour.length() == 0) {
                                hour = com.prilavel.dialogs.ReminderTime.defaultValue;
                            }
                            if (minute == null || minute.length() == 0) {
                                minute = com.prilavel.dialogs.ReminderTime.defaultValue;
                            }
                            remindTime = hour + com.prilavel.dialogs.ReminderTime.separator + minute;
                        }
                        long res = 0;
                        try {
                            // Three save paths. Without a custom range the stored range is reset
                            // to 1,1. With a custom range and changed settings, the range bounds
                            // are kept. With nothing changed, the original start date and range
                            // bounds are kept.
                            if (!useCustomRange) {
                                telralorDb.updateTelralor(telralorInfo.id, telralorName, startDate, dayCount, selectedIndex,
                                        countInDay, repeatDays, reminderStatus, remindTime, metType, 1, 1);
                                res = 1;

                            } else if (hasChanges()) {
                                telralorDb.updateTelralor(
                                        telralorInfo.id,
                                        telralorName,
                                        startDate,
                                        dayCount,
                                        selectedIndex,
                                        countInDay,
                                        repeatDays,
                                        reminderStatus,
                                        remindTime,
                                        metType,
                                        telralorInfo.rangeStart,
                                        telralorInfo.rangeEnd);
                                res = 1;
                            } else {

                                // startDate is also reassigned, so the reminder schedule below
                                // starts from the stored date that was just written.
                                startDate = telralorInfo.startDate;
                                telralorDb.updateTelralor(
                                        telralorInfo.id,
                                        telralorName,
                                        telralorInfo.startDate,
                                        dayCount,
                                        selectedIndex,
                                        countInDay, repeatDays, reminderStatus,
                                        remindTime,
                                        metType,
                                        telralorInfo.rangeStart,
                                        telralorInfo.rangeEnd);
                                res = 1;
                            }
                        } catch (Exception e) {
                            res = 0;
                            e.printStackTrace();
                        }

                        // Set to 1 before the result notice is shown, so OK on that notice does
                        // not save a second time.
                        saveStatus = 1;
                        if (res > 0) {
                            showSaveProgress(getString(R.string.SaveSuccess));
                            // Reminders are rebuilt rather than edited. The old record's alarms
                            // are deleted if it had a reminder, and new ones are scheduled only if
                            // the reminder is on now.
                            com.prilavel.database.AlarmTable alarmDb = com.prilavel.database.AlarmTable.getInstance();
                            if (telralorInfo.reminderStatus == 1)
                                alarmDb.deleteAlarm(telralorInfo.id);

                            if (reminderStatus == 1) {
                                try {
                                    // Parsing the date or time can throw. The catch only logs it,
                                    // so the saved record stays and the success notice already
                                    // posted is not withdrawn.
                                    String[] dateArray = startDate.split("/");

                                    int startYears = Integer.parseInt(dateArray[0].trim());
                                    int startMonth = Integer.parseInt(dateArray[1].trim());
                                    int startDays = Integer.parseInt(dateArray[2].trim());
                                    int startHour = Integer.parseInt(hour);
                                    int startMinute = Integer.parseInt(minute);

                                    int[] date = {startYears, startMonth, startDays};

                                    // setReminders receives the interval, the day count from the
                                    // divide step, the start date parts and the reminder time.
                                    com.prilavel.telralor.TelralorCalculator.setReminders(telralorId, repeatDays, dayCount, date, startHour, startMinute);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The change notice is sent only on this branch, where the
                                // reminder is on.
                                com.prilavel.common.Globals.manager.notifyTelralorChanged(this);
                            }
                        } else {
                            showSaveProgress(getString(R.string.error_save_telralor));
                        }
                        break;
                }
                break;
        }
    }

    //index of selected unit
    private int selectedUnitIndex() {
        // Returns the index of the first set flag. Because one flag is set at a time, this is the
        // chosen unit.
        int index = 0;
        while (index < selectedUnits.length) {
            if (selectedUnits[index])
                break;
            index++;
        }

        return index;
    }

    //name of selected unit
    private String selectedUnitName() {
        // Uses the same scan as selectedUnitIndex, then asks TelralorCalculator.unitName for the
        // display text.
        int index = 0;
        while (index < selectedUnits.length) {
            if (selectedUnits[index])
                break;
            index++;
        }

        return com.prilavel.telralor.TelralorCalculator.unitName(this, index);
    }

    /**
     * Replaces the unit flag with the picked index and relabels the unit button. In meeting mode
     * only the mode button text changes. In count mode the count label and the count limit also
     * depend on the unit, so both are refreshed and a count that is too large is capped.
     */
    @Override
    public final void onUnitTypeSelected(int mode) {
        //initial unit
        for (int i = 0; i < selectedUnits.length; i++)
            selectedUnits[i] = false;

        selectedUnits[mode] = true;

        typeGroupButton.setText(selectedUnitName());

        if (isMettingMode) {
            applyMettingMode(0);
        } else {
            applyMettingMode(1);
            refreshCountLabel();
            applyCountFilter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        // The window setup runs again on every resume, not only when the activity is created.
        super.onResume();
        com.prilavel.common.Globals.manager.setupWindow(getWindow());
    }

    /**
     * Sets the mode, relabels the mode button and the count label, and swaps the count filter.
     * Count mode caps the field at the unit total, and meeting mode restores the 1..100000 range.
     */
    @Override
    public final void onCountModeSelected(int mode) {

        if (mode == 0) {
            isMettingMode = true;
            applyMettingMode(0);
        } else {
            isMettingMode = false;
            applyMettingMode(1);
        }
        refreshCountLabel();
        applyCountFilter();
    }

    /**
     * In count mode the count may not exceed countUnits(unit, 1, 1); meeting mode allows 1..100000.
     */
    private void applyCountFilter() {
        // The text is parsed only when it is not empty, so a cleared field stays empty. For
        // example, 500 against a total of 300 is rewritten as 300.
        if (!isMettingMode) {
            String countText = countEdit.getText().toString();
            int totalValue = com.prilavel.telralor.TelralorCalculator.countUnits(selectedUnitIndex(), 1, 1);
            if (countText.length() > 0 && (Integer.parseInt(countText) > totalValue)) {
                countEdit.setText(totalValue + "");
            }
            countEdit.setFilters(new InputFilter[]{new RangeInputFilter(this, "1", totalValue + "")});
        } else {
            countEdit.setFilters(new InputFilter[]{new RangeInputFilter(this, "1", "100000")});
        }
    }

    /**
     * Stores the chosen interval and relabels the button; hasChanges then compares it with the
     * stored repeatDays.
     */
    @Override
    public final void onRepeatDaysSelected(int day) {
        repeatDays = day;
        setRepeatText(day);
    }
}
