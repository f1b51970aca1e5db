/*
 * Rebuilds the text the field would hold after each edit and keeps the edit only when that text is
 * empty or parses to 1..20.
 */
package app.config4

import android.text.InputFilter
import android.text.Spanned

/** Restricts input to integers between 1 and 20. */
class RangeInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        return try {
            val newVal = dest.subSequence(0, dstart).toString() +
                    source.subSequence(start, end) +
                    dest.subSequence(dend, dest.length).toString()
            // Returning null keeps the edit, so clearing the field is allowed.
            if (newVal.isEmpty()) return null
            val intVal = newVal.toInt()
            // Typing 5 after 2 gives 25 and is dropped; "0" or "-5" parse but fail the range, and
            // a lone "-" throws and is dropped.
            if (intVal in 1..20) null else ""
        } catch (e: NumberFormatException) {
            ""
        }
    }
}
