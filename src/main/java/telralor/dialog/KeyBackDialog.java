/*
 * A BaseDialog with a caller-chosen layout that runs the base back handling and then destroys
 * itself when back is pressed.
 */
package telralor.dialog;

import android.content.Context;

import com.prilavel.core.dialog.BaseDialog;

public final class KeyBackDialog extends BaseDialog {


    @Override
    public void KeyBackPressed() {
        super.KeyBackPressed();
        destroy();
    }

    public KeyBackDialog(Context activity, int layoutId) {
        super(activity, layoutId);
    }
}
