/*
 * Editor-action hook that submits its GotoDialog and consumes the event when the keyboard reports
 * the search action; any other action returns false so default handling goes on.
 */
package app.quran.jump;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class GotoEditorActionListener implements TextView.OnEditorActionListener {
    public final GotoDialog dialog;

    public GotoEditorActionListener(GotoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.dialog.submit();
            return true;
        }
        return false;
    }
}
