/*
 * Android UI helpers: view visibility toggles, keyboard hiding, minute-and-second duration text,
 * toast shortcuts, and LiveData and list helpers that skip null input.
 */
package app.ui.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun hideKeyboard(activity: FragmentActivity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val currentFocusedView = activity.currentFocus
    // With no focused view, a new View that is not attached to any window supplies the token.
    imm.hideSoftInputFromWindow(
        (currentFocusedView ?: View(activity)).windowToken,
        0
    )
}

/**
 * Minutes are not capped at 59 and seconds are the remainder, so 3,725,000 ms gives 62 minutes and
 * 3725 − 3720 = 5 seconds, "62:05"; the default locale formats the digits.
 */
fun formatDuration(duration: Long): String =
    String.format(
        "%02d:%02d",
        MILLISECONDS.toMinutes(duration),
        MILLISECONDS.toSeconds(duration) - MINUTES.toSeconds(MILLISECONDS.toMinutes(duration))
    )

fun Context.showLongToast(context: String?) {
    Toast.makeText(this, context, Toast.LENGTH_LONG).show()
}

fun showToast(context: Context?, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun <T> MutableLiveData<T>.transformLiveDataValue(transform: (T) -> T) {
    // Does nothing while the value is null, and setting value must happen on the main thread.
    value?.let { value = transform(it) }
}

inline fun <T> List<T>?.ifNotEmpty(block: (List<T>) -> Unit) {
    if (this != null && this.isNotEmpty()) {
        block(this)
    }
}

/**
 * The JVM name keeps this apart from showToast(Context?, String), which would otherwise compile to
 * the same signature.
 */
@JvmName("showToastOf")
fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Same as makeVisible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Same as makeGone. */
fun View.hide() {
    visibility = View.GONE
}
