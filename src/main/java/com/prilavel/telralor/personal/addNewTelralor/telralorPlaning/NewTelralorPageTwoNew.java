/*
 * Runs the second step of creating or editing a personal telralor. The form has a
 * meeting/other-way radio pair, a how-to-hold choice, a start date and time, a reminder switch
 * with a reminder choice, and a meeting count. getBindView inflates the layout into mBinding,
 * setupView fills defaults and wires listeners and LiveData observers, and each user choice goes
 * into a view model shared with the parent fragment, mostly by writing fields of
 * getPersonalTelralor() or calling its setters. The view model answers through LiveData observed
 * in setUpObservers, and the static call* methods expose the private view updaters to those
 * observers. Bottom sheets report picks through onHowToHoldItemClick and onReminderItemClick, and
 * the date-time dialog reports through onDateSelected and onTimeSelected.
 */
package com.prilavel.telralor.personal.addNewTelralor.telralorPlaning;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.prilavel.base.customview.customradiobutton.IranSansRegularRadioButton;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.FragmentTelralorPlaningInfoBinding;
import com.prilavel.telralor.personal.addNewTelralor.telralorPlaning.bottomSheet.HowToHoldBottomSheet;
import com.prilavel.telralor.personal.addNewTelralor.telralorPlaning.bottomSheet.ReminderBottomSheet;
import com.prilavel.telralor.personal.addNewTelralor.mainFragment.AddPersonalTelralorSharedViewModel;
import com.prilavel.persiandatetimepicker.DatePicker;
import com.prilavel.persiandatetimepicker.TimePicker;
import com.prilavel.persiandatetimepicker.TodayButtonListener;
import com.prilavel.persiandatetimepicker.PickerConfig;
import com.prilavel.persiandatetimepicker.DateChangedListener;
import com.prilavel.persiandatetimepicker.TimeChangedListener;
import com.prilavel.persiandatetimepicker.CancelClickListener;
import com.prilavel.persiandatetimepicker.PositiveClickListener;

import datetimemodel.CalendarDate;
import datetimemodel.ClockTime;

import datetimepicker.DateTimePickerBuilder;
import datetimepicker.DateTimePickerManager;

import khatmeditmodel.TelralorEditData;

import kotlin.jvm.internal.Intrinsics;

import khatmplaningobservers.StartDateObserver;
import khatmplaningobservers.ReminderSheetObserver;
import khatmplaningobservers.StartDateErrorObserver;
import khatmplaningobservers.MeetingCountErrorObserver;

import persiancalendar.PersianCalendarModel;

import planingcallbacks.BottomSheetItemListener;
import planingcallbacks.TelralorPlaningListener;

import sharedobservers.BookmarkObserver;

/**
 * Implements the click listener for the form fields, BottomSheetItemListener for both bottom
 * sheets, the date and time callbacks of DateTimePickerManager, and TelralorPlaningListener. The
 * base class is parameterised with the shared view model type that getViewModel returns.
 */
public final class NewTelralorPageTwoNew
        extends Hilt_NewTelralorPageTwoNew<AddPersonalTelralorSharedViewModel>
        implements View.OnClickListener,
        BottomSheetItemListener,
        DateTimePickerManager.DateSelectedListener,
        DateTimePickerManager.TimeSelectedListener,
        TelralorPlaningListener {
    /**
     * Null until the first time showBottomSheetHowToHold runs, then replaced with a new sheet on
     * every open; dismissed when an item is picked.
     */
    private HowToHoldBottomSheet bottomSheetHowToHold;
    /**
     * Set only in getBindView; any form update below throws an uninitialized-property exception if
     * it is still null.
     */
    private FragmentTelralorPlaningInfoBinding mBinding;
    /**
     * Holds the picker builder from the most recent showDatePicker call; each call replaces it.
     */
    private DateTimePickerManager dateTimePickerManager;
    /**
     * Null until showReminderBottomSheet first runs; each call creates a new sheet with the index
     * it was given.
     */
    private ReminderBottomSheet reminderBottomSheet;
    public static final Companion Companion = new Companion();

    /**
     * Disables the error on the meeting count layout and blanks its text; setErrorsDisabled calls
     * it, and so does every edit of the count.
     */
    private final void clearMeetingCountError() {
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.edtLayoutMeetingCount.setErrorEnabled(false);
            FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding2 = mBinding;
            if (fragmentTelralorPlaningInfoBinding2 != null) {
                fragmentTelralorPlaningInfoBinding2.edtLayoutMeetingCount.setError("");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Does nothing if the how-to-hold sheet was never shown; otherwise dismisses the newest
     * instance created.
     */
    private final void dismissBottomSheetHowToHold() {
        if (bottomSheetHowToHold != null) {
            HowToHoldBottomSheet howToHoldBottomSheet = bottomSheetHowToHold;
            if (howToHoldBottomSheet != null) {
                howToHoldBottomSheet.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetHowToHold");
                throw null;
            }
        }
    }

    /**
     * Does nothing if no reminder sheet was ever created; otherwise dismisses the newest one.
     */
    private final void dismissReminderBottomSheet() {
        if (reminderBottomSheet != null) {
            ReminderBottomSheet reminderBottomSheet2 = reminderBottomSheet;
            if (reminderBottomSheet2 != null) {
                reminderBottomSheet2.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("reminderBottomSheet");
                throw null;
            }
        }
    }

    /**
     * Makes the end-date label visible and fills a format string resource with str as its single
     * argument.
     */
    private final void manageTelralorEndDate(String str) {
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.tvTelralorEndDate.setVisibility(View.VISIBLE);
            FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding2 = mBinding;
            if (fragmentTelralorPlaningInfoBinding2 != null) {
                fragmentTelralorPlaningInfoBinding2.tvTelralorEndDate.setText(getResources().getString(2131821391, str));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Clears only the start-date error, and only when it is currently enabled; setStartDate calls
     * it so a newly chosen date removes an earlier validation message.
     */
    private final void removeError() {
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            if (fragmentTelralorPlaningInfoBinding.edtLayoutTelralorStartDate.isErrorEnabled()) {
                FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding2 = mBinding;
                if (fragmentTelralorPlaningInfoBinding2 != null) {
                    fragmentTelralorPlaningInfoBinding2.edtLayoutTelralorStartDate.setErrorEnabled(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Restores a saved telralor into the form. The radio pair is set directly rather than through
     * setRadioSelected, so isMeeting and the derived title, detail and end date are not recomputed
     * here. howToHoldIndex and reminderIndex index the same string arrays that the pick callbacks
     * use for labels, so an index outside either array throws ArrayIndexOutOfBoundsException.
     */
    private final void setDataInViewInEditType(TelralorEditData telralorEditData) {
        if (telralorEditData.isMeeting) {
            FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
            if (fragmentTelralorPlaningInfoBinding != null) {
                fragmentTelralorPlaningInfoBinding.rbMeeting.setChecked(true);
                FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding2 = mBinding;
                if (fragmentTelralorPlaningInfoBinding2 != null) {
                    fragmentTelralorPlaningInfoBinding2.rbOtherWay.setChecked(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding3 = mBinding;
            if (fragmentTelralorPlaningInfoBinding3 != null) {
                fragmentTelralorPlaningInfoBinding3.rbOtherWay.setChecked(true);
                FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding4 = mBinding;
                if (fragmentTelralorPlaningInfoBinding4 != null) {
                    fragmentTelralorPlaningInfoBinding4.rbMeeting.setChecked(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding6 = mBinding;
        if (fragmentTelralorPlaningInfoBinding6 != null) {
            fragmentTelralorPlaningInfoBinding6.edtHowToHold.setText(getResources().getStringArray(2130903067)[telralorEditData.howToHoldIndex]);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding7 = mBinding;
        if (fragmentTelralorPlaningInfoBinding7 != null) {
            // When this changes the switch state and the listener from setUpReminderSwitch is
            // already registered, the listener also runs: it sets the reminder field's visibility
            // and writes reminderEnabled back to the telralor.
            fragmentTelralorPlaningInfoBinding7.swReminder.setChecked(telralorEditData.reminderEnabled);
            FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding8 = mBinding;
            if (fragmentTelralorPlaningInfoBinding8 != null) {
                fragmentTelralorPlaningInfoBinding8.edtReminder.setText(getResources().getStringArray(2130903073)[telralorEditData.reminderIndex]);
                FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding9 = mBinding;
                if (fragmentTelralorPlaningInfoBinding9 != null) {
                    // If the meeting-count text watcher is already registered, this setText runs
                    // it too, which clears the error and sends the parsed count to the view model.
                    fragmentTelralorPlaningInfoBinding9.edtMeetingCount.setText(telralorEditData.meetingCount);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * The first entry of each array is the default for a new telralor.
     */
    private final void setDefaultValue() {
        // Only the two pick-list fields get defaults here; the meeting count, the start date and
        // the radio pair keep whatever the layout defines.
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.edtHowToHold.setText(getResources().getStringArray(2130903067)[0]);
            FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding2 = mBinding;
            if (fragmentTelralorPlaningInfoBinding2 != null) {
                fragmentTelralorPlaningInfoBinding2.edtReminder.setText(getResources().getStringArray(2130903073)[0]);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Resets four validation messages: reminder, meeting count, how-to-hold and start date. Each
     * one is both disabled and blanked, so no stale text stays behind.
     */
    private final void setErrorsDisabled() {
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.edtLayoutReminder.setErrorEnabled(false);
            fragmentTelralorPlaningInfoBinding.edtLayoutReminder.setError("");
            // The meeting count goes through its shared helper, the same one the text watcher
            // uses.
            clearMeetingCountError();
            fragmentTelralorPlaningInfoBinding.edtLayoutHowToHold.setErrorEnabled(false);
            fragmentTelralorPlaningInfoBinding.edtLayoutHowToHold.setError("");
            fragmentTelralorPlaningInfoBinding.edtLayoutTelralorStartDate.setErrorEnabled(false);
            fragmentTelralorPlaningInfoBinding.edtLayoutTelralorStartDate.setError("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Makes the program detail label visible and sets str as its plain text.
     */
    private final void setTelralorProgramDetail(String str) {
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.tvTelralorProgramDetail.setVisibility(View.VISIBLE);
            FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding2 = mBinding;
            if (fragmentTelralorPlaningInfoBinding2 != null) {
                fragmentTelralorPlaningInfoBinding2.tvTelralorProgramDetail.setText(str);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Parses the typed count and stores it on the view model, storing -1 when parsing fails. For
     * example "12" stores 12, while "", "abc" or "99999999999" (above Integer.MAX_VALUE) throw
     * NumberFormatException, print the trace and store -1.
     */
    private final void setMeetingCount(String str) {
        int i = -1;
        try {
            i = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewModel.setMeetingCount(i);
    }

    /**
     * Routes taps on the three text fields and both radio buttons to onClick, which dispatches by
     * view id.
     */
    private final void setOnClicks() {
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.edtHowToHold.setOnClickListener(this);
            FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding2 = mBinding;
            if (fragmentTelralorPlaningInfoBinding2 != null) {
                fragmentTelralorPlaningInfoBinding2.edtTelralorStartDate.setOnClickListener(this);
                FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding3 = mBinding;
                if (fragmentTelralorPlaningInfoBinding3 != null) {
                    fragmentTelralorPlaningInfoBinding3.edtReminder.setOnClickListener(this);
                    FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding4 = mBinding;
                    if (fragmentTelralorPlaningInfoBinding4 != null) {
                        fragmentTelralorPlaningInfoBinding4.rbMeeting.setOnClickListener(this);
                        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding5 = mBinding;
                        if (fragmentTelralorPlaningInfoBinding5 != null) {
                            fragmentTelralorPlaningInfoBinding5.rbOtherWay.setOnClickListener(this);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * i is a string resource id. Its text is inserted into a second format string, and the result
     * becomes the label of rbOtherWay.
     */
    private final void setRadioBottonText(int i) {
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.rbOtherWay.setText(getResources().getString(2131821355, getResources().getString(i)));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Checks the first button and unchecks the second by hand, then recomputes the telralor from
     * the selection.
     */
    private final void setRadioSelected(RadioButton radioButton, RadioButton radioButton2) {
        radioButton.setChecked(true);
        radioButton2.setChecked(false);
        FragmentTelralorPlaningInfoBinding meetingBinding = mBinding;
        if (meetingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // isMeeting is true only when the checked button is rbMeeting. For example, a tap on
        // rbOtherWay calls setRadioSelected(rbOtherWay, rbMeeting), so comparing rbMeeting with
        // rbOtherWay gives false.
        mViewModel.getPersonalTelralor().isMeeting = Intrinsics.areEqual(meetingBinding.rbMeeting, radioButton);
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            // The current meeting-count text is parsed again, so switching modes re-sends the
            // count, or -1 if the field does not hold a valid integer.
            setMeetingCount(String.valueOf(fragmentTelralorPlaningInfoBinding.edtMeetingCount.getText()));
            // These three calls run only after isMeeting and the meeting count have been written.
            // Any of them that reads the telralor state sees the new selection.
            mViewModel.getTelralorProgramTitle_2();
            mViewModel.getTelralorDetailByProgramType();
            mViewModel.getEndDate();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Drops any start-date error before writing the new date text.
     */
    private final void setStartDate(String str) {
        removeError();
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.edtTelralorStartDate.setText(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Each LiveData is observed with this fragment as lifecycle owner, so updates arrive only
     * while the fragment is at least started, and observation ends when it is destroyed. setupView
     * registers these once.
     */
    private final void setUpObservers() {
        mViewModel.getStartDateLiveData().observe(this, new StartDateObserver(this, 0));
        mViewModel.getMeetingCountError().observe(this, new MeetingCountErrorObserver(this, 0));
        mViewModel.getShowReminderBottomSheet().observe(this, new ReminderSheetObserver(this, 0));
        mViewModel.getStartDateError().observe(this, new StartDateErrorObserver(this, 0));
        mViewModel.getEndDateLiveData().observe(this, new BookmarkObserver(this, 8));
        mViewModel.getRafioButtonTextLiveData().observe(this, new StartDateObserver(this, 1));
        mViewModel.getTelralorProgramTitle().observe(this, new MeetingCountErrorObserver(this, 1));
        mViewModel.getTelralorProgramDetail().observe(this, new ReminderSheetObserver(this, 1));
        mViewModel.getTelralorDataInEditeMode().observe(this, new StartDateErrorObserver(this, 1));
    }

    /**
     * Keeps the reminder picker field visible only while the switch is on, and stores the switch
     * state on the telralor being built.
     */
    private static final void setUpReminderSwitch$lambda_1(NewTelralorPageTwoNew this$0, CompoundButton compoundButton, boolean z) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
        this$0.setReminderEdtVisibility(z);
        this$0.mViewModel.getPersonalTelralor().reminderEnabled = z;
    }

    /**
     * Passes this fragment, whose onHowToHoldItemClick handles the pick, and shows the sheet
     * through the child fragment manager. Because the field is overwritten on each call,
     * dismissBottomSheetHowToHold reaches only the newest sheet.
     */
    private final void showBottomSheetHowToHold() {
        bottomSheetHowToHold = new HowToHoldBottomSheet(this);
        HowToHoldBottomSheet howToHoldBottomSheet = bottomSheetHowToHold;
        if (howToHoldBottomSheet != null) {
            howToHoldBottomSheet.show(getChildFragmentManager(), getTag());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetHowToHold");
            throw null;
        }
    }

    /**
     * Builds a Persian calendar date-time dialog seeded with the view model's current start date
     * and time. It then inflates the dialog layout and wires it by hand from the builder's
     * configuration.
     */
    private final void showDatePicker() {
        Context activity = requireActivity();
        // This fragment is passed as both the date and the time listener, matching onDateSelected
        // and onTimeSelected below.
        DateTimePickerBuilder dateTimePickerBuilder = new DateTimePickerBuilder(activity, this, this, mContext.getString(2131821402));
        dateTimePickerManager = dateTimePickerBuilder;
        CalendarDate telralorStartDate = mViewModel.getTelralorStartDate();
        ClockTime telralorStartTime = mViewModel.getTelralorStartTime();
        // Order here: a fresh calendar takes the time zone from the builder settings, is switched
        // to Persian mode and recalculated, then gets its month and weekday names, and only then
        // the stored start date.
        dateTimePickerBuilder.calendar = new PersianCalendarModel();
        PersianCalendarModel persianCalendarModel = dateTimePickerBuilder.calendar;
        persianCalendarModel.setTimeZone(dateTimePickerBuilder.settings.timeZone);
        PersianCalendarModel persianCalendarModel2 = dateTimePickerBuilder.calendar;
        persianCalendarModel2.isPersian = true;
        persianCalendarModel2.recalculate();
        dateTimePickerBuilder.calendar.monthNames = activity.getResources().getStringArray(2130903045);
        dateTimePickerBuilder.calendar.weekDayNames = activity.getResources().getStringArray(2130903052);
        dateTimePickerBuilder.calendar.setDate(telralorStartDate.year, telralorStartDate.month, telralorStartDate.day);
        PickerConfig pickerConfig = dateTimePickerBuilder.pickerConfig;
        // Hour and minute come from the stored start time; showTime makes the dialog show its time
        // picker and time label further down.
        pickerConfig.hour = telralorStartTime.hour;
        pickerConfig.minute = telralorStartTime.minute;
        pickerConfig.showTime = true;
        // prepare runs before the config and calendar are read back through dateTimePickerManager,
        // which holds this same builder object.
        dateTimePickerBuilder.prepare();
        DateTimePickerManager manager = dateTimePickerManager;
        if (manager != null) {
            PickerConfig config = manager.pickerConfig;
            PersianCalendarModel calendarModel = manager.calendar;
            // The dialog view is inflated with the config's context and no parent, and each widget
            // it uses is looked up by id in that inflated tree.
            View dialog = View.inflate(config.context, R.layout.dialog_picker, null);
            DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker);
            TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.timePicker);
            TextView tvDate = (TextView) dialog.findViewById(R.id.dateText);
            TextView tvTime = (TextView) dialog.findViewById(R.id.timeText);
            AppCompatButton button = (AppCompatButton) dialog.findViewById(R.id.positive_button);
            AppCompatButton button2 = (AppCompatButton) dialog.findViewById(R.id.negative_button);
            AppCompatButton button3 = (AppCompatButton) dialog.findViewById(R.id.today_button);
            LinearLayout mainLayout = (LinearLayout) dialog.findViewById(R.id.container);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tvDialogTitle);
            // -1 is opaque white as an ARGB int, so the container background is white.
            mainLayout.setBackgroundColor(-1);
            tvDate.setTextColor(config.textColor);
            tvTime.setTextColor(config.textColor);
            datePicker.setMonthNames(calendarModel.monthNames);
            datePicker.setIsPersianCalendar(calendarModel.isPersian);
            // Year bounds work the same way for max and min: a positive config value is used as
            // is, -1 means the calendar's current year, and any other value leaves the picker's
            // own bound. For example, maxYear -1 with a calendar year Y caps the picker at Y.
            int i = config.maxYear;
            if (i > 0) {
                datePicker.setMaxYear(i);
            } else if (i == -1) {
                datePicker.setMaxYear(calendarModel.year);
            }
            int i2 = config.minYear;
            if (i2 > 0) {
                datePicker.setMinYear(i2);
            } else if (i2 == -1) {
                datePicker.setMinYear(calendarModel.year);
            }
            // Either way the calendar date is displayed; an initial year outside minYear..maxYear
            // is only logged.
            int i3 = calendarModel.year;
            if (i3 <= config.maxYear && i3 >= config.minYear) {
                datePicker.setDisplayClassDate(calendarModel);
            } else {
                Log.e("PERSIAN CALENDAR", "init year is more/less than minYear/maxYear");
                datePicker.setDisplayClassDate(calendarModel);
            }
            // The shared typeface is applied to all the text elements of the dialog, but only when
            // one has been configured.
            if (PickerConfig.typeface != null) {
                tvDate.setTypeface(PickerConfig.typeface);
                tvTime.setTypeface(PickerConfig.typeface);
                button.setTypeface(PickerConfig.typeface);
                button2.setTypeface(PickerConfig.typeface);
                button3.setTypeface(PickerConfig.typeface);
                tvTitle.setTypeface(PickerConfig.typeface);
                datePicker.setTypeFace(PickerConfig.typeface);
                timePicker.setTypeFace(PickerConfig.typeface);
            }
            button.setTextColor(config.buttonTextColor);
            button2.setTextColor(config.buttonTextColor);
            button3.setTextColor(config.buttonTextColor);
            // The confirm text comes from the config, while the cancel and today labels are fixed
            // strings.
            button.setText(config.positiveButtonText);
            button2.setText("انصراف");
            button3.setText("امروز");
            // This code only ever makes the today button visible and never hides it, so when
            // showTodayButton is false the button keeps the layout's visibility.
            if (config.showTodayButton) {
                button3.setVisibility(View.VISIBLE);
            }
            // The selected date starts as the date the picker displays, and the date label is
            // filled from it before any change listener is attached.
            config.selectedDate = datePicker.getDisplayDateClass();
            config.updateDateText(tvDate);
            datePicker.setOnDateChangedListener(new DateChangedListener(config, tvDate));
            timePicker.setOnTimeChangedListener(new TimeChangedListener(config, tvTime));
            AppCompatDialog dialog2;
            // A bottom sheet is used only on API 21 or newer and only when the config asks for
            // one. Otherwise an AlertDialog is built with the same content view and cancel flag.
            if (Build.VERSION.SDK_INT >= 21 && config.bottomSheetMode) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(config.context);
                dialog2 = bottomSheetDialog;
                bottomSheetDialog.setContentView(dialog);
                bottomSheetDialog.setCancelable(config.cancelable);
                dialog2.create();
            } else {
                dialog2 = new AlertDialog.Builder(config.context).setView(dialog).setCancelable(config.cancelable).create();
            }
            if (config.showTime) {
                timePicker.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
            }
            // A negative hour or minute leaves the time picker at its default, but the time label
            // is still updated with the raw config values.
            int i4 = config.hour;
            if (i4 >= 0) {
                timePicker.setHour(i4);
            }
            int i5 = config.minute;
            if (i5 >= 0) {
                timePicker.setMinute(i5);
            }
            config.updateTimeText(config.hour, config.minute, tvTime);
            Drawable drawable = config.positiveButtonBackground;
            if (drawable != null) {
                button.setBackgroundDrawable(drawable);
            }
            tvTitle.setText(config.title);

            // The cancel, confirm and today listeners are attached last, after the dialog object
            // exists, because cancel and confirm receive it.
            button2.setOnClickListener(new CancelClickListener(config, dialog2));
            button.setOnClickListener(new PositiveClickListener(config, datePicker, timePicker, dialog2));
            button3.setOnClickListener(new TodayButtonListener(config, datePicker, tvDate));
            dialog2.show();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dateTimePickerManager");
            throw null;
        }
    }

    /**
     * i is handed to the new sheet. As with the how-to-hold sheet, a fresh instance replaces the
     * field on each call.
     */
    private final void showReminderBottomSheet(int i) {
        reminderBottomSheet = new ReminderBottomSheet(this, i);
        ReminderBottomSheet reminderBottomSheet2 = reminderBottomSheet;
        if (reminderBottomSheet2 != null) {
            reminderBottomSheet2.show(getChildFragmentManager(), getTag());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("reminderBottomSheet");
            throw null;
        }
    }


    /**
     * Dispatches on the clicked view's id. The how-to-hold field opens its sheet, the start date
     * opens the picker, the reminder field asks the view model to show the reminder sheet, and
     * each radio button selects itself against the other. An id that matches none of these returns
     * without action.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int id = view.getId();
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            if (id == fragmentTelralorPlaningInfoBinding.edtHowToHold.getId()) {
                showBottomSheetHowToHold();
                return;
            }
            FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding2 = mBinding;
            if (fragmentTelralorPlaningInfoBinding2 != null) {
                if (id == fragmentTelralorPlaningInfoBinding2.edtTelralorStartDate.getId()) {
                    showDatePicker();
                    return;
                }
                FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding3 = mBinding;
                if (fragmentTelralorPlaningInfoBinding3 != null) {
                    if (id == fragmentTelralorPlaningInfoBinding3.edtReminder.getId()) {
                        // The reminder sheet is not opened here; the view model is asked, and the
                        // sheet appears only if showReminderBottomSheet is later reached through
                        // an observer.
                        requestToShowReminderBottomSheet();
                        return;
                    }
                    FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding4 = mBinding;
                    if (fragmentTelralorPlaningInfoBinding4 != null) {
                        if (id == fragmentTelralorPlaningInfoBinding4.rbMeeting.getId()) {
                            FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding5 = mBinding;
                            if (fragmentTelralorPlaningInfoBinding5 != null) {
                                IranSansRegularRadioButton rbMeeting = fragmentTelralorPlaningInfoBinding5.rbMeeting;
                                Intrinsics.checkNotNullExpressionValue(rbMeeting, "mBinding.rbMeeting");
                                FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding6 = mBinding;
                                if (fragmentTelralorPlaningInfoBinding6 != null) {
                                    IranSansRegularRadioButton rbOtherWay = fragmentTelralorPlaningInfoBinding6.rbOtherWay;
                                    Intrinsics.checkNotNullExpressionValue(rbOtherWay, "mBinding.rbOtherWay");
                                    setRadioSelected(rbMeeting, rbOtherWay);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                        }
                        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding7 = mBinding;
                        if (fragmentTelralorPlaningInfoBinding7 != null) {
                            if (id == fragmentTelralorPlaningInfoBinding7.rbOtherWay.getId()) {
                                FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding8 = mBinding;
                                if (fragmentTelralorPlaningInfoBinding8 != null) {
                                    IranSansRegularRadioButton rbOtherWay2 = fragmentTelralorPlaningInfoBinding8.rbOtherWay;
                                    Intrinsics.checkNotNullExpressionValue(rbOtherWay2, "mBinding.rbOtherWay");
                                    FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding9 = mBinding;
                                    if (fragmentTelralorPlaningInfoBinding9 != null) {
                                        IranSansRegularRadioButton rbMeeting2 = fragmentTelralorPlaningInfoBinding9.rbMeeting;
                                        Intrinsics.checkNotNullExpressionValue(rbMeeting2, "mBinding.rbMeeting");
                                        setRadioSelected(rbOtherWay2, rbMeeting2);
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Closes the sheet, lets the view model update the day count from index i, and shows the label
     * at index i of the how-to-hold string array; an i outside that array throws.
     */
    @Override
    public void onHowToHoldItemClick(int i) {
        dismissBottomSheetHowToHold();
        mViewModel.setTelralorDaysCount(i);
        setHowToHoldSelectedItemOnView(i);
    }

    /**
     * The index is stored on the telralor before the label is shown. i must be within the bounds of
     * the reminder string array.
     */
    @Override
    public void onReminderItemClick(int i) {
        dismissReminderBottomSheet();
        mViewModel.getPersonalTelralor().reminderIndex = i;
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.edtReminder.setText(getResources().getStringArray(2130903073)[i]);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Clears all validation messages each time the page resumes, so errors shown earlier are gone
     * after leaving and coming back.
     */
    @Override
    public void onResume() {
        super.onResume();
        setErrorsDisabled();
    }


    /**
     * Defaults are written before the observers are registered, so edit-mode data delivered
     * through an observer overwrites them rather than the other way round. The meeting-count
     * watcher is attached last.
     */
    @Override
    public void setupView() {
        setDefaultValue();
        setUpRadioButtons();
        setOnClicks();
        setUpReminderSwitch();
        setUpObservers();
        setEditeTextCheckChangeListener();
    }


    /**
     * Scopes the view model to the parent fragment, so this page and any other child that asks the
     * parent the same way share one instance. requireParentFragment throws IllegalStateException
     * when there is no parent.
     */
    @Override
    public AddPersonalTelralorSharedViewModel getViewModel() {
        Fragment parentFragment = requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(parentFragment, "requireParentFragment()");
        return new ViewModelProvider(parentFragment).get(AddPersonalTelralorSharedViewModel.class);
    }

    // Entry points for the observer classes registered in setUpObservers.
    public static void callManageTelralorEndDate(NewTelralorPageTwoNew newTelralorPageTwoNew, String str) {
        newTelralorPageTwoNew.manageTelralorEndDate(str);
    }

    public static void callSetDataInViewInEditType(NewTelralorPageTwoNew newTelralorPageTwoNew, TelralorEditData data) {
        newTelralorPageTwoNew.setDataInViewInEditType(data);
    }

    public static void callSetStartDate(NewTelralorPageTwoNew newTelralorPageTwoNew, String str) {
        newTelralorPageTwoNew.setStartDate(str);
    }

    public static void callSetMeetingCountError(NewTelralorPageTwoNew newTelralorPageTwoNew, String str) {
        showMeetingCountError(newTelralorPageTwoNew, str);
    }

    public static void callSetMeetingCountHint(NewTelralorPageTwoNew newTelralorPageTwoNew, String str) {
        showMeetingCountHint(newTelralorPageTwoNew, str);
    }

    public static void callSetRadioButtonText(NewTelralorPageTwoNew newTelralorPageTwoNew, int i) {
        newTelralorPageTwoNew.setRadioBottonText(i);
    }

    public static void callShowReminderBottomSheet(NewTelralorPageTwoNew newTelralorPageTwoNew, int i) {
        newTelralorPageTwoNew.showReminderBottomSheet(i);
    }

    public static void callSetStartDateErrorResource(NewTelralorPageTwoNew newTelralorPageTwoNew, Integer num) {
        showStartDateError(newTelralorPageTwoNew, num);
    }

    public static void callSetTelralorProgramDetail(NewTelralorPageTwoNew newTelralorPageTwoNew, String str) {
        newTelralorPageTwoNew.setTelralorProgramDetail(str);
    }

    /**
     * Any sheet display comes back through the LiveData observed in setUpObservers, not from this
     * call.
     */
    private final void requestToShowReminderBottomSheet() {
        mViewModel.showReminderBottomSheet();
    }

    /**
     * Only onTextChanged does any work; beforeTextChanged and afterTextChanged just check their
     * argument.
     */
    private final void setEditeTextCheckChangeListener() {
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.edtMeetingCount.addTextChangedListener(new TextWatcher() {
                @Override
                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    Intrinsics.checkNotNullParameter(charSequence, "s");
                    // Each change clears the error first and then re-parses the whole text, so
                    // after every edit the view model holds the latest count, or -1.
                    NewTelralorPageTwoNew.this.clearMeetingCountError();
                    NewTelralorPageTwoNew.this.setMeetingCount(charSequence.toString());
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                    Intrinsics.checkNotNullParameter(editable, "editable");
                }

                @Override
                public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    Intrinsics.checkNotNullParameter(charSequence, "s");
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * i indexes the how-to-hold string array; a value outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    private final void setHowToHoldSelectedItemOnView(int i) {
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.edtHowToHold.setText(getResources().getStringArray(2130903067)[i]);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden reminder field takes no layout space.
     */
    private final void setReminderEdtVisibility(boolean z) {
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.edtLayoutReminder.setVisibility(z ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Sets str as the error on the meeting count layout; clearMeetingCountError undoes it.
     */
    private static final void showMeetingCountError(NewTelralorPageTwoNew this$0, String str) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = this$0.mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.edtLayoutMeetingCount.setError(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * num is a string resource id resolved against this fragment's resources; a null num fails the
     * not-null check before any lookup.
     */
    private static final void showStartDateError(NewTelralorPageTwoNew newTelralorPageTwoNew, Integer num) {
        Intrinsics.checkNotNullParameter(newTelralorPageTwoNew, "this$0");
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = newTelralorPageTwoNew.mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            TextInputLayout textInputLayout = fragmentTelralorPlaningInfoBinding.edtLayoutTelralorStartDate;
            Resources resources = newTelralorPageTwoNew.getResources();
            Intrinsics.checkNotNullExpressionValue(num, "it");
            textInputLayout.setError(resources.getString(num.intValue()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Replaces the meeting count field's hint with str.
     */
    private static final void showMeetingCountHint(NewTelralorPageTwoNew this$0, String str) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = this$0.mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.edtLayoutMeetingCount.setHint(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Asks the view model for the mode-dependent radio button text. Nothing is returned here; the
     * label itself is set by setRadioBottonText.
     */
    private final void setUpRadioButtons() {
        mViewModel.getOnDependedOnRadioButtonTextByTelralorType();
    }

    private final void setUpReminderSwitch() {
        FragmentTelralorPlaningInfoBinding fragmentTelralorPlaningInfoBinding = mBinding;
        if (fragmentTelralorPlaningInfoBinding != null) {
            fragmentTelralorPlaningInfoBinding.swReminder.setOnCheckedChangeListener((compoundButton, z) -> setUpReminderSwitch$lambda_1(this, compoundButton, z));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Inflates the layout binding and keeps it in mBinding. This must run before setupView or any
     * other method that reads mBinding.
     */
    @Override
    public ViewBinding getBindView() {
        FragmentTelralorPlaningInfoBinding inflate = FragmentTelralorPlaningInfoBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        mBinding = inflate;
        return inflate;
    }

    /**
     * Returns the layout resource id that the base class expects.
     */
    @Override
    public int getLayoutId() {
        return 2131558549;
    }

    /**
     * A null date from the picker is ignored; otherwise the view model stores it. This method does
     * not touch the start date label itself.
     */
    @Override
    public void onDateSelected(CalendarDate calendarDate) {
        if (calendarDate != null) {
            mViewModel.setStartDate(calendarDate);
        }
    }

    /**
     * A null time is ignored; otherwise it becomes the view model's start time.
     */
    @Override
    public void onTimeSelected(ClockTime clockTime) {
        if (clockTime != null) {
            mViewModel.setStartTime(clockTime);
        }
    }

    public static final class Companion {

    }
}
