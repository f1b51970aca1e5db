/*
 * Shows a bottom-sheet date and optional time picker. All of its look, ranges, starting values and
 * the listener come in through the constructor. When the view is made, setupView styles the views,
 * sets up the date and time pickers and wires the buttons. pCalendar holds the shown date: it must
 * be set before the title text is built, and each date change updates it and redraws the title.
 * The positive button sends the picked date, then the picked time, to the listener and closes the
 * sheet.
 */
package com.prilavel.persiandatetimepicker

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import calendar.PickerStyle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilavel.hablolmatin.R
import com.prilavel.datepicker.databinding.DialogPickerBinding
import app.coords.IntPair
import app.coords.IntTriple
import java.util.Date

/**
 * A value of 0 means "not set" for pickerBackgroundColor, pickerTextColor and
 * pickerBackgroundDrawable. A year bound above 0 is used as given, -1 means the initial date's
 * year, and any other value leaves the picker's own bound. A negative hour or minute keeps the
 * time picker's own value.
 */
class DateTimePickerBottomSheet(
    val backgroundColor: Int,
    val titleColor: Int,
    val pickerBackgroundColor: Int,
    val typeFace: Typeface?,
    val pickerTextColor: Int = 0,
    val pickerBackgroundDrawable: Int,
    val maxYear: Int,
    val minYear: Int,
    val titleType: Int,
    val hasTimePicker: Boolean,
    val hour: Int,
    val minute: Int,
    val positiveButtonString: String?,
    val negativeButtonVisibility: Boolean,
    val negativeButtonString: String?,
    val todayButtonString: String?,
    val todayButtonVisibility: Boolean,
    val actionColor: Int,
    val dialogTitle: String?,
    val listener: PickerEventListener?,
    val positiveButtonBackground: Drawable?,
    val negativeButtonBackground: Drawable?,
    val initDate: PickerStyle?,
    val titleIcon: Drawable?,
    val cancelable: Boolean
) : BottomSheetDialogFragment() {
    /** The system makes a shown sheet again through this after its activity is made again. */
    constructor() : this(0, 0, 0, null, 0, 0, 0, 0, 0, false, 0, 0, null, false, null, null, false, 0, null, null, null, null, null, null, true)

    private var _binding: DialogPickerBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Set in setupView before the first updateView; updateView throws if it runs before this is
     * set.
     */
    private lateinit var pCalendar: PickerStyle

    /**
     * Gives the dialog this style instead of the default bottom-sheet theme.
     */
    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The settings and listener come only through the constructor and are not saved, so a
        // sheet the system makes again is closed; its field opens it anew.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment attaches the returned root itself, so the view is not attached to container
        // here.
        _binding = DialogPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    fun setupView() {
        binding.apply {
            container.setBackgroundColor(backgroundColor)
            dateText.setTextColor(titleColor)
            timeText.setTextColor(titleColor)

            // With no initial date, all date picker setup is skipped: month names, calendar kind,
            // colours and year bounds.
            initDate?.let { initDate ->

                datePicker.apply {
                    setMonthNames(initDate.monthNames)
                    setIsPersianCalendar(initDate.isPersianCalendar)
                    // A non-zero colour wins; the drawable is used only when the colour is 0.
                    if (pickerBackgroundColor != 0) datePicker.setBackgroundColor(
                        pickerBackgroundColor
                    )
                    else if (pickerBackgroundDrawable != 0) datePicker.setBackgroundDrawable(
                        pickerBackgroundDrawable
                    )

                    if (pickerTextColor != 0)
                        this.setDatePickerAndNumberPickerTextColor(pickerTextColor)

                    // A year bound of -1 pins the range to the initial date's year
                    if (maxYear > 0) {
                        datePicker.setMaxYear(maxYear)
                    } else if (maxYear == -1) {
                        datePicker.setMaxYear(initDate.year)
                    }

                    if (minYear > 0) {
                        setMinYear(minYear)
                    } else if (minYear == -1) {
                        setMinYear(initDate.year)
                    }

                    // Both branches pass the same initial date to the picker; a year outside
                    // minYear..maxYear is also logged.
                    if (initDate.year <= maxYear && initDate.year >= minYear) {
                        datePicker.setDisplayClassDate(initDate)
                    } else {
                        Log.e("PERSIAN CALENDAR", "init year is more/less than minYear/maxYear")
                        datePicker.setDisplayClassDate(this@DateTimePickerBottomSheet.initDate)
                    }
                }
            }

            typeFace?.let { typeFace ->
                dateText.typeface = typeFace
                timeText.typeface = this@DateTimePickerBottomSheet.typeFace
                negativeButton.typeface = this@DateTimePickerBottomSheet.typeFace
                todayButton.typeface = this@DateTimePickerBottomSheet.typeFace
                positiveButton.typeface = this@DateTimePickerBottomSheet.typeFace
                tvDialogTitle.typeface = this@DateTimePickerBottomSheet.typeFace

                datePicker.setTypeFace(typeFace)
                timePicker.setTypeFace(typeFace)
            }

            negativeButton.setTextColor(actionColor)
            todayButton.setTextColor(actionColor)
            positiveButton.text = positiveButtonString
            if (negativeButtonVisibility) {
                negativeButtonString?.let {
                    negativeButton.text = it
                }
                negativeButton.visibility = View.VISIBLE
            } else {
                negativeButton.visibility = View.GONE
            }
            todayButton.text = todayButtonString
            if (todayButtonVisibility) {
                todayButton.visibility = View.VISIBLE
            }


            // Read after the initial date is set, so the first title shows that date.
            pCalendar = datePicker.displayDateClass
            updateView(dateText)


            // Each wheel change writes the new day into pCalendar and redraws the title from it.
            datePicker.setOnDateChangedListener { year, month, dayOfMonth ->
                pCalendar.setDate(year, month, dayOfMonth)
                updateView(dateText)
            }

            timePicker.setOnTimeChangedListener {
                    hour, minute ->
                updateTime(hour, minute, timeText)
            }

            if (hasTimePicker) {
                timePicker.visibility = View.VISIBLE
                timeText.visibility = View.VISIBLE
            }
            // If hour is 9 and minute is -1, the hour wheel moves to 9 and the minute stays as the
            // picker had it. The text then shows 9 with the picker's minute.
            if (hour >= 0) timePicker.setHour(hour)
            if (minute >= 0) timePicker.setMinute(minute)

            updateTime(
                if (hour >= 0) hour else timePicker.selectedHour,
                if (minute >= 0) minute else timePicker.selectedMinute,
                timeText
            )

            // A null drawable keeps the button's layout background.
            positiveButtonBackground?.let { positiveButton.setBackgroundDrawable(it) }
            negativeButtonBackground?.let { negativeButton.setBackgroundDrawable(it) }

            tvDialogTitle.text = dialogTitle

            // Closes without calling the listener.
            negativeButton.setOnClickListener { dismiss() }
            // The date is read from the picker, not from pCalendar. The time is read even when the
            // time picker is hidden.
            positiveButton.setOnClickListener {
                listener?.onDateSelected(
                    IntTriple(
                        datePicker.displayDateClass.year,
                        datePicker.displayDateClass.month,
                        datePicker.displayDateClass.day
                    )

                )
                listener?.onTimeSelected(
                    IntPair(
                        timePicker.selectedHour,
                        timePicker.selectedMinute
                    )
                )
                dismiss()
            }

            ivClose.setOnClickListener { dismiss() }
            // Moves the picker to the current date, then sets the positive year bounds again. A -1
            // bound is not applied again here.
            todayButton.setOnClickListener {
                datePicker.setDisplayDate(Date())
                if (maxYear > 0) {
                    datePicker.setMaxYear(maxYear)
                }
                if (minYear > 0) {
                    datePicker.setMinYear(minYear)
                }

                pCalendar = datePicker.displayDateClass
                // The title is redrawn 100 ms later by DateViewUpdater, after pCalendar has been
                // reassigned.
                dateText.postDelayed(DateViewUpdater(this@DateTimePickerBottomSheet, this), 100)
            }
            ivCalendar.setImageDrawable(titleIcon)
            // When false, a back press or a touch outside the sheet does not close it.
            isCancelable = cancelable
        }
    }

    /**
     * Pads hour and minute below 10 with a leading zero, so 9 and 5 give "09:05", and 14 and 30
     * give "14:30".
     */
    private fun updateTime(
        hour: Int,
        minute: Int,
        timeText: TextView
    ) {
        val hr = hour.toString()
        val min = if (minute < 10) "0$minute" else minute.toString()
        val time = "${if (hour < 10) "0$hr" else hr}:$min"
        timeText.text = time
    }

    // titleType 0 only adds a bottom margin, 1 shows "day month year", 2 prefixes the weekday name
    private fun updateView(dateText: TextView) {
        // Months are 1-based: month 3 reads monthNames[2]. With type 1, day 5 gives "5 " +
        // monthNames[2] + " " + year.
        when (titleType) {
            0 -> {
                // The cast assumes dateText sits in a LinearLayout; any other parent type throws
                // here.
                val param = dateText.layoutParams as (LinearLayout.LayoutParams)
                param.setMargins(0, 0, 0, 30)
                dateText.layoutParams = param
            }

            1 -> {
                dateText.text = StringBuilder().append(pCalendar.day).append(' ').apply {
                    append(pCalendar.monthNames[pCalendar.month - 1]).append(' ')
                    append(pCalendar.year)
                }.toString()
            }

            2 -> {
                dateText.text = StringBuilder().append(pCalendar.weekdayName()).append(' ').apply {
                    append(pCalendar.day).append(' ')
                    append(pCalendar.monthNames[pCalendar.month - 1]).append(' ')
                    append(pCalendar.year)
                }.toString()
            }

            else -> Log.d("PersianDatePickerDialog", "never should be here")
        }
    }

    /**
     * A Runnable that redraws the sheet's title. It can call the private updateView because it is
     * nested in the sheet's class.
     */
    class DateViewUpdater(
        private val sheet: DateTimePickerBottomSheet,
        private val binding: DialogPickerBinding
    ) : Runnable {
        override fun run() {
            sheet.updateView(binding.dateText)
        }
    }
}
