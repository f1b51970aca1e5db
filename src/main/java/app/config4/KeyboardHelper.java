/*
 * Shows or hides the soft keyboard through InputMethodManager. The instance methods act on a given
 * view using the stored context; the static method acts on whatever view has focus in an activity.
 */
package app.config4;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHelper {
    public final Context context;

    public KeyboardHelper(Context context) {
        this.context = context;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // With nothing focused, a newly created View is passed instead, so the call always has a
        // view.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * Focuses [view] and shows the soft keyboard for it.
     */
    public final void requestKeyboardFocus(View view) {
        // Focus is requested first so the view is the focused one when showSoftInput runs.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The call is skipped when the service is unavailable.
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public final void hideKeyboardFrom(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
