package progress;

import android.content.Context;

/**
 * The same "please wait" dialog as ProgressDialog, under the name some screens use.
 */
public class ProgressMyDialog extends ProgressDialog {

    public ProgressMyDialog(Context context) {
        super(context);
    }
}
