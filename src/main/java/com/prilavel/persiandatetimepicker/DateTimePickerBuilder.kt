/*
 * Holds changeable picker settings with defaults and builds a DateTimePickerBottomSheet from them
 * in show(). show() adds fixed values: white backgrounds, the weekday title style, no today button
 * and no icon. The typeface lives in the companion object, so one value is shared by every
 * builder.
 */
package com.prilavel.persiandatetimepicker

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import calendar.PickerStyle

class DateTimePickerBuilder(
    context: FragmentActivity,
    val fragmentManager: FragmentManager
) {

    /**
     * 0 leaves the picker's year bounds unchanged; -1 pins a bound to the initial date's year.
     */
    var maxYear = 0
    var minYear = 0
    var pickerTextColor = 0

    var positiveButtonString = "تایید"
    var negativeButtonString = "انصراف"
    var dialogTitle = "عنوان دیالوگ"
    var actionColor = Color.GRAY
    val titleColor = Color.parseColor("#111111")

    /**
     * The defaults of 0 are not negative, so the sheet moves the time picker to 00:00 unless these
     * are changed.
     */
    var hour = 0
    var minute = 0
    var hasTime: Boolean = false
    var negativeButtonVisibility: Boolean = false

    var positiveButtonBackground: Drawable? = null
    var negativeButtonBackground: Drawable? = null

    var listener: PickerEventListener? = null
    var initDate: PickerStyle? = null
    /**
     * Fixed to true, so the sheet can always be closed by a back press or an outside touch.
     */
    val cancelable = true

    /**
     * Shows the picker sheet built from these settings.
     */
    fun show() {
        // Shown with the tag "DateTimePickerBottomSheet" on the given fragmentManager.
        DateTimePickerBottomSheet(
            backgroundColor = Color.WHITE,
            titleColor = titleColor,
            pickerBackgroundColor = Color.WHITE,
            typeFace = typeFace,
            pickerTextColor = pickerTextColor,
            pickerBackgroundDrawable = 0,
            maxYear = maxYear,
            minYear = minYear,
            titleType = 2,
            hasTimePicker = hasTime,
            hour = hour,
            minute = minute,
            positiveButtonString = positiveButtonString,
            negativeButtonVisibility = negativeButtonVisibility,
            negativeButtonString = negativeButtonString,
            todayButtonString = null,
            todayButtonVisibility = false,
            actionColor = actionColor,
            dialogTitle = dialogTitle,
            listener = listener,
            positiveButtonBackground = positiveButtonBackground,
            negativeButtonBackground = negativeButtonBackground,
            initDate = initDate,
            titleIcon = null,
            cancelable = cancelable
        ).show(fragmentManager, "DateTimePickerBottomSheet")
    }

    companion object {
        /**
         * Shared by all builders; a value set once is used by every later show().
         */
        var typeFace: Typeface? = null
    }
}
