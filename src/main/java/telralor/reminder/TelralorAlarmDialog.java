/*
 * Shows a dialog in which the user switches one TelralorModel's reminder on or off and picks a
 * year, month, day, hour and minute, then stores the choice and reports back to the owning bottom
 * sheet. onCreateDialog fills the views from the reminder's saved date and time, or from today
 * when none is active. onClick steps the date fields within fixed bounds. saveReminder writes the
 * history table, replaces the scheduled reminder and refreshes widgets. The mode field picks which
 * buttons show and what the back key does; mode, reminder and bottomSheet are all read during
 * creation and handling, so they must be assigned before the dialog is created.
 */
package telralor.reminder;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import app.chart.TelralorModel;
import app.config4.GlobalFunction;
import app.font.FontLoader;
import app.telralor.data.HistoryDatabaseHelper;
import app.telralor.data.ViewUtils;
import app.coords.IntTriple;

import com.prilavel.core.dialog.BaseDialog;
import com.prilavel.telralor.ui.group.archiveGroupTelralor.bottomSheet.ArchiveGroupTelralorItemMenuBottomSheet;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * ایجاد یک دیالوگ برای گرفتن زمان یادآور توسط کاربر
 */
public final class TelralorAlarmDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The three modes decide how the dialog ends: in new mode only done shows and back saves; in
     * no-alarm mode only cancel shows and back cancels; in edit mode both buttons show and back
     * reports code 4.
     */
    public static final int mode_new_remind = 1;
    public static final int mode_no_alarm = 2;
    public static final int mode_edit_remind = 3;

    /**
     * Holds one of the mode constants; any other value binds neither button, and the back key then
     * does nothing beyond the base handling.
     */
    public int mode;
    public EditText hourInput;
    public EditText minuteInput;
    /**
     * Year taken from jalaliToday() when the dialog opens; the yearMinus arrow never steps below
     * it.
     */
    public int currentYear;
    /**
     * The reminder being shown; telralorReminderActive == 1 means one is set, and its start date
     * (year/month/day) and time (hour:minute) prefill the fields.
     */
    public TelralorModel reminder;
    public CheckBox enableCheckBox;
    public TextView yearView;
    public TextView monthView;
    public TextView dayView;

    /**
     * Receives the result codes through ButtonPressedInRemindAlert.
     */
    public ArchiveGroupTelralorItemMenuBottomSheet bottomSheet;

    /**
     * The base handling runs first; then new mode saves exactly as the done button does, while the
     * other two modes close without saving.
     */
    @Override
    public void KeyBackPressed() {
        super.KeyBackPressed();

        switch (mode) {
            case TelralorAlarmDialog.mode_new_remind:
                saveReminder();
                break;
            case TelralorAlarmDialog.mode_no_alarm:
                destroy();
                bottomSheet.ButtonPressedInRemindAlert(2);
                break;
            case TelralorAlarmDialog.mode_edit_remind:
                destroy();
                bottomSheet.ButtonPressedInRemindAlert(4);
                break;
        }
    }

    /**
     * Affects only the two time inputs: the date arrows stay clickable either way, and the green
     * or gray drawable and text color show whether the time will be used.
     */
    public void setButtonsEnabled(boolean enabled) {
        hourInput.setEnabled(enabled);
        minuteInput.setEnabled(enabled);

        if (enabled) {
            hourInput.setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.drawable.edit_text_green_alarm));
            hourInput.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            minuteInput.setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.drawable.edit_text_green_alarm));
            minuteInput.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else {
            hourInput.setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.drawable.edit_text_gray_alarm));
            hourInput.setTextColor(mContext.getResources().getColor(R.color.darkGray));
            minuteInput.setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.drawable.edit_text_gray_alarm));
            minuteInput.setTextColor(mContext.getResources().getColor(R.color.darkGray));
        }
    }

    /**
     * Binds cancel and, outside edit mode, also hides the done button, so in no-alarm mode cancel
     * and back are the only ways out.
     */
    public void bindCancelButton(View dialogView) {
        Button cancelButton = dialogView.findViewById(R.id.buttonView_cancel_bottom);
        cancelButton.setOnClickListener(this);
        cancelButton.setTypeface(FontLoader.getLightTypeface());
        if (mode != mode_edit_remind) {
            Button saveButton = dialogView.findViewById(R.id.buttonView_done_bottom);
            saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors bindCancelButton: it binds done and hides cancel outside edit mode. In edit mode
     * both binders run and each skips its hiding step, so both buttons stay visible.
     */
    public void bindSaveButton(View dialogView) {
        Button doneButton = dialogView.findViewById(R.id.buttonView_done_bottom);
        doneButton.setOnClickListener(this);
        doneButton.setTypeface(FontLoader.getLightTypeface());
        if (mode != mode_edit_remind) {
            Button cancelButton = dialogView.findViewById(R.id.buttonView_cancel_bottom);
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the dialog before persisting. hadReminder is read from the model before anything
     * changes, so the old entry can still be removed, and an unchecked box can switch the stored
     * flag off.
     */
    public void saveReminder() {
        destroy();
        boolean hadReminder = reminder.telralorReminderActive == 1;

        ViewUtils viewUtils = ViewUtils.getInstance();
        // Any existing scheduled reminder is removed before a new insert, so saving again never
        // leaves two for one telralor.
        if (hadReminder) viewUtils.deleteReminder(reminder.telralorId);

        // The date is rebuilt from the three views as year/month/day, the same form onCreateDialog
        // splits when prefilling.
        String date = yearView.getText() + "/" + monthView.getText() + "/" + dayView.getText();
        if (enableCheckBox.isChecked()) {
            String hour = hourInput.getText().toString().trim();
            String minute = minuteInput.getText().toString().trim();
            // Blank fields fall back to 00, while typed values keep their width: hour 7 with a
            // blank minute gives the time 7:00 and the ints 7 and 0.
            if (hour.isEmpty()) hour = "00";
            if (minute.isEmpty()) minute = "00";

            String time = hour + ":" + minute;
            // createHistoryTABLE is called before each updateReminder; status 1 stores the new
            // time and date for this telralor.
            HistoryDatabaseHelper.createHistoryTABLE();
            HistoryDatabaseHelper.updateReminder(1, reminder.telralorId, time, date);

            // The date string is split back into numbers for insertReminder; each part was last
            // set by onCreateDialog or an arrow press.
            String[] values = date.split("/");
            int year = Integer.parseInt(values[0].trim());
            int month = Integer.parseInt(values[1].trim());
            int day = Integer.parseInt(values[2].trim());
            int hourInt = Integer.parseInt(hour);
            int minuteInt = Integer.parseInt(minute);

            // The trailing 2 is passed through as is; widget refresh and scheduling run only on
            // this checked path, after the insert.
            viewUtils.insertReminder(reminder.telralorId, year, month, day, hourInt, minuteInt, 2);
            GlobalFunction.getInstance().refreshWidgets(mContext);
            GlobalFunction.getInstance().scheduleReminders(mContext);
        } else if (hadReminder) {
            HistoryDatabaseHelper.createHistoryTABLE();
            HistoryDatabaseHelper.updateReminder(0, reminder.telralorId, reminder.telralorReminderTime, reminder.telralorStartDate);
        }
        // Code 1 is sent on every save, whether or not anything was written.
        bottomSheet.ButtonPressedInRemindAlert(1);
    }

    /**
     * Dispatches on the clicked view's id. The date arrows clamp instead of wrapping: the year
     * stays at or above currentYear, the month within 1 to 12, and the day within 1 to 31, 30 or
     * 29 depending on the month.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.buttonView_done_bottom) {

            saveReminder();

        } else if (view.getId() == R.id.buttonView_cancel_bottom) {

            destroy();
            bottomSheet.ButtonPressedInRemindAlert(2);

        } else if (view.getId() == R.id.yearPlus) {

            if (!yearView.getText().toString().trim().isEmpty()) {
                int currentYear = Integer.parseInt(yearView.getText().toString());
                yearView.setText(currentYear + 1 + "");
            }

        } else if (view.getId() == R.id.yearMinus) {

            // Example: with currentYear 1400, a view showing 1401 drops to 1400, and further
            // presses leave it at 1400.
            int currentYear = Integer.parseInt(yearView.getText().toString());
            if (currentYear > this.currentYear) currentYear -= 1;
            yearView.setText(currentYear + "");

        } else if (view.getId() == R.id.monthPlus) {

            // The day is checked against the new month before the month is shown: month 6 day 31
            // becomes month 7 day 30, and month 11 day 30 becomes month 12 day 29.
            int selectedMonth = Integer.parseInt(monthView.getText().toString());
            if (selectedMonth < 12) selectedMonth += 1;

            int selectedDay = Integer.parseInt(dayView.getText().toString());
            if (selectedMonth > 6 && selectedDay > 30) {
                dayView.setText("30");
            }
            // Month 12 allows at most 29 days.
            if (selectedMonth == 12 && selectedDay > 29) {
                dayView.setText("29");
            }
            monthView.setText(selectedMonth + "");

        } else if (view.getId() == R.id.monthMinus) {

            // Stepping down only clamps 31 to 30 when the new month is 7 to 11; months 1 to 6
            // accept any day, and month 12 is never reached from below.
            int selectedMonth = Integer.parseInt(monthView.getText().toString());
            if (selectedMonth > 1) selectedMonth -= 1;

            int selectedDay = Integer.parseInt(dayView.getText().toString());
            if (selectedMonth > 6 && selectedDay > 30) {
                dayView.setText("30");
            }
            monthView.setText(selectedMonth + "");

        } else if (view.getId() == R.id.dayPlus) {

            int selectedDay = Integer.parseInt(dayView.getText().toString());
            int selectedMonth = Integer.parseInt(monthView.getText().toString());
            // Upper bound by month: 31 for months 1 to 6, 30 for 7 to 11 and 29 for 12. A day
            // already at the bound stays there, so month 7 day 30 remains 30.
            int maxDay = 30;
            if (selectedMonth < 7) {
                maxDay = 31;
            } else if (selectedMonth == 12) {
                maxDay = 29;
            }
            if (selectedDay < maxDay) selectedDay += 1;
            dayView.setText(selectedDay + "");

        } else if (view.getId() == R.id.dayMinus) {

            int selectedDay = Integer.parseInt(dayView.getText().toString());
            // The lower bound is 1 for every month.
            if (selectedDay > 1) selectedDay -= 1;
            dayView.setText(selectedDay + "");

        } else if (view.getId() == R.id.alarmCheckBox) {

            // Toggling only changes the look and enabled state of the time inputs; nothing is
            // saved until done or back.
            setButtonsEnabled(enableCheckBox.isChecked());

        }
    }

    /**
     * mode, reminder and bottomSheet are not passed here; callers assign those public fields.
     */
    public TelralorAlarmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Describes the callback the dialog sends to bottomSheet: 1 after saveReminder, 2 on cancel or
     * on back in no-alarm mode, and 4 on back in edit mode.
     */
    public interface ReminderListener {
        void ButtonPressedInRemindAlert(int mode);
    }

    /**
     * Builds the view state once per creation; after that, fields change only through onClick and
     * the two input filters.
     */
    @Override
    public void onCreateDialog() {
        super.onCreateDialog();
        TextView title = currView.findViewById(R.id.alarmHeaderLayout).findViewById(R.id.titleText);
        title.setText(mContext.getString(R.string.TelralorAlarm));
        title.setTypeface(FontLoader.getLightTypeface());

        enableCheckBox = currView.findViewById(R.id.alarmHeaderLayout).findViewById(R.id.alarmCheckBox);
        enableCheckBox.setOnClickListener(this);

        TextView permanentRemind = currView.findViewById(R.id.permanentRemind);
        permanentRemind.setTypeface(FontLoader.getLightTypeface());

        TextView cleanText = currView.findViewById(R.id.cleanText);
        cleanText.setTypeface(FontLoader.getLightTypeface());

        TextView textView = currView.findViewById(R.id.text_both_dots);
        textView.setTypeface(FontLoader.getLightTypeface());
        // The current time as HH:mm, used for the hour and minute when no stored time applies.
        String currentTime = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());

        hourInput = currView.findViewById(R.id.hour_input);
        hourInput.setTypeface(FontLoader.getLightTypeface());
        // Hours accept 0 to 23 and minutes 0 to 59, at most two characters each; TimeInputFilter
        // checks the whole text that would result from each edit.
        hourInput.setFilters(new InputFilter[]{new TimeInputFilter("23"), new InputFilter.LengthFilter(2)});
        minuteInput = currView.findViewById(R.id.minute_input);
        minuteInput.setTypeface(FontLoader.getLightTypeface());
        minuteInput.setFilters(new InputFilter[]{new TimeInputFilter("59"), new InputFilter.LengthFilter(2)});

        yearView = currView.findViewById(R.id.yearView);
        monthView = currView.findViewById(R.id.monthView);
        dayView = currView.findViewById(R.id.dayView);

        // Today's year, month and day serve as defaults, and the year also becomes the floor for
        // yearMinus.
        IntTriple solarDate = com.google.gson.internal.AppGlobals.jalaliToday();

        currentYear = solarDate.first;
        int currentMonth = solarDate.second;
        int currentDay = solarDate.third;

        yearView.setText(currentYear + "");
        monthView.setText(currentMonth + "");
        dayView.setText(currentDay + "");

        // With an active reminder and a non-empty start date, each date view takes one trimmed
        // part of year/month/day instead of today's value; the next two blocks repeat the same
        // test.
        if (reminder.telralorReminderActive == 1 && reminder.telralorStartDate != null && !reminder.telralorStartDate.trim().isEmpty()) {
            yearView.setText(reminder.telralorStartDate.split("/")[0].trim());
        } else {
            yearView.setText(currentYear + "");
        }

        if (reminder.telralorReminderActive == 1 && reminder.telralorStartDate != null && !reminder.telralorStartDate.trim().isEmpty()) {
            monthView.setText(reminder.telralorStartDate.split("/")[1].trim());
        } else {
            monthView.setText(currentMonth + "");
        }

        if (reminder.telralorReminderActive == 1 && reminder.telralorStartDate != null && !reminder.telralorStartDate.trim().isEmpty()) {
            dayView.setText(reminder.telralorStartDate.split("/")[2].trim());
        } else {
            dayView.setText(currentDay + "");
        }
        yearView.setTypeface(FontLoader.getLightTypeface());
        monthView.setTypeface(FontLoader.getLightTypeface());
        dayView.setTypeface(FontLoader.getLightTypeface());

        // The hour is the text before the first colon, and an empty part shows 00; the checkbox is
        // ticked only when the reminder is active and has a non-empty time.
        if (reminder.telralorReminderActive == 1 && reminder.telralorReminderTime != null && !reminder.telralorReminderTime.trim().isEmpty()) {
            String currentHour = "";
            try {
                currentHour = reminder.telralorReminderTime.split(":")[0].trim();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (currentHour != null && !currentHour.isEmpty()) {
                hourInput.setText(currentHour);
            } else {
                hourInput.setText("00");
            }
            enableCheckBox.setChecked(true);
        } else {
            hourInput.setText(currentTime.split(":")[0]);
            enableCheckBox.setChecked(false);
        }

        // The minute is the text after the colon; a stored time without a colon, such as 08,
        // throws on index 1, is caught, and shows 00.
        if (reminder.telralorReminderActive == 1) {
            if (reminder.telralorReminderTime != null && !reminder.telralorReminderTime.trim().isEmpty()) {
                String currentMinute = "";
                try {
                    currentMinute = reminder.telralorReminderTime.split(":")[1].trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (currentMinute != null && !currentMinute.isEmpty()) {
                    minuteInput.setText(currentMinute);
                } else {
                    minuteInput.setText("00");
                }
            } else {
                minuteInput.setText(currentTime.split(":")[1]);
            }
        } else {
            minuteInput.setText(currentTime.split(":")[1]);
        }

        ImageView yearPlus = currView.findViewById(R.id.dayMonthLayout).findViewById(R.id.yearPlus);
        ImageView yearMin = currView.findViewById(R.id.dayMonthLayout).findViewById(R.id.yearMinus);
        yearPlus.setOnClickListener(this);
        yearMin.setOnClickListener(this);

        ImageView dayPlus = currView.findViewById(R.id.dayMonthLayout).findViewById(R.id.dayPlus);
        ImageView dayMin = currView.findViewById(R.id.dayMonthLayout).findViewById(R.id.dayMinus);
        dayPlus.setOnClickListener(this);
        dayMin.setOnClickListener(this);

        ImageView dayPlusMonth = currView.findViewById(R.id.dayMonthLayout).findViewById(R.id.monthPlus);
        ImageView dayMinMonth = currView.findViewById(R.id.dayMonthLayout).findViewById(R.id.monthMinus);
        dayPlusMonth.setOnClickListener(this);
        dayMinMonth.setOnClickListener(this);

        // Which buttons appear follows mode: new gets done only, no-alarm gets cancel only, and
        // edit gets both.
        switch (mode) {
            case mode_new_remind:
                bindSaveButton(currView);
                break;
            case mode_no_alarm:
                bindCancelButton(currView);
                break;
            case mode_edit_remind:
                bindSaveButton(currView);
                bindCancelButton(currView);
                break;
        }

        // The inputs are enabled from the active flag rather than the checkbox; the two differ
        // when an active reminder has an empty time.
        boolean isEnable = reminder.telralorReminderActive == 1;
        setButtonsEnabled(isEnable);
    }

    /**
     * Accepts an edit only when the resulting field text parses as an integer between 0 and the
     * given maximum.
     */
    public final class TimeInputFilter implements InputFilter {

        public final int minValue;
        public final int maxValue;

        /**
         * minValue is always 0; maxFilter must be a numeric string, or the constructor throws
         * NumberFormatException.
         */
        public TimeInputFilter(String maxFilter) {
            this.minValue = Integer.parseInt("0");
            this.maxValue = Integer.parseInt(maxFilter);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate is the text as it would read after this edit. With dest "2" and
                // source "5" typed at the end the value is 25, which is over 23, so the hour rejects it.
                // Returning null accepts the input and "" drops it. Non-numeric input is dropped.
                int textTyped = Integer.parseInt(dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end) + dest.subSequence(dend, dest.length()).toString());
                boolean isInRange = false;
                // Either bound order works, because the check swaps the limits when the maximum is
                // the smaller value.
                if (maxValue > minValue) {
                    isInRange = textTyped >= minValue && textTyped <= maxValue;
                } else {
                    isInRange = textTyped >= maxValue && textTyped <= minValue;
                }
                return isInRange ? null : "";
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
