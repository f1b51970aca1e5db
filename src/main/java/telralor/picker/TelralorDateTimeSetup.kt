/*
 * Builds and configures a date-time picker dialog entirely in the constructor. A PickerStyle gets
 * the converter's time zone, localized month and weekday names and the initial date. A
 * DateTimePickerBuilder then gets button labels, colour, typeface, title, a listener, the initial
 * hour and minute, and a minimum year taken from today's converted date.
 */
package telralor.picker

import com.prilavel.hablolmatin.R

import android.graphics.Typeface
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.config4.DateConverter
import app.coords.IntPair
import app.coords.IntTriple
import app.font.FontLoader
import calendar.CalendarConverter
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.NewTelralorPageTwoNew
import com.prilavel.persiandatetimepicker.DateTimePickerBuilder
import calendar.PickerStyle
import java.util.Calendar
import java.util.TimeZone

abstract class TelralorDateTimeSetup(
        activity: FragmentActivity,
        val newTelralorPage: NewTelralorPageTwoNew,
        val otherTelralorPage: NewTelralorPageTwoNew,
        title: String,
        initialDate: IntTriple,
        initialTime: IntPair
) {
    val datePicker: DateTimePickerBuilder
    val timeZoneProvider = DateConverter(0)
    val date = PickerStyle()

    init {
        date.timeZone = timeZoneProvider.timeZone
        date.isLocalized = true
        date.prepare()
        date.monthNames = activity.resources.getStringArray(R.array.month_header)
        date.weekDayNames = activity.resources.getStringArray(R.array.week_header)

        date.setDate(initialDate.first, initialDate.second, initialDate.third)

        // Throws NullPointerException if FontLoader's regular typeface has not been loaded.
        val typeface: Typeface = FontLoader.regularTypeface!!

        // The cast throws ClassCastException unless the activity is an AppCompatActivity.
        datePicker = DateTimePickerBuilder(activity, (activity as AppCompatActivity).supportFragmentManager).apply {
            initDate = date
            positiveButtonString = activity.getString(R.string.send)
            val nextIcon = ContextCompat.getDrawable(activity, R.drawable.ic_chevron_right)!!
            val previousIcon = ContextCompat.getDrawable(activity, R.drawable.ic_chevron_left)!!
            val showDayHeader = true
            negativeButtonString = activity.getString(R.string.cansel)
            actionColor = activity.resources.getColor(R.color.orange2)
            // Set through the class, not this builder, so it applies to DateTimePickerBuilder as a
            // whole.
            DateTimePickerBuilder.typeFace = typeface
            val style = 2
            this.dialogTitle = title
            // The cast fails with ClassCastException during construction unless the subclass
            // implements TelralorPageTwoPresenter.
            listener = DatePickerListener(this@TelralorDateTimeSetup as TelralorPageTwoPresenter)
        }
        datePicker.hour = initialTime.first
        datePicker.minute = initialTime.second
        datePicker.hasTime = true

        datePicker.minYear = 1499
        // today's date, converted through its Julian day
        val cal = Calendar.getInstance(TimeZone.getDefault())
        val year = cal.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        val month = cal.get(Calendar.MONTH) + 1
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val converter = CalendarConverter.getInstance()
        converter.julianDay = (
                CalendarConverter.toJulianDay((if (year < 1000) 1900 + year else year).toDouble(), month.toDouble(), day.toDouble())
                        + Math.floor(.5) / 86400.0)
        // This local shadows the PickerStyle field date for the rest of the block.
        val date = converter.date
        // Overwrites the 1499 set above, so the bound in effect is the first component of
        // converter.date.
        datePicker.minYear = date.first
    }

    interface DateSelectedListener {
        fun onDateSelected(date: IntTriple?)
    }

    interface TimeSelectedListener {
        fun onTimeSelected(time: IntPair?)
    }

}
