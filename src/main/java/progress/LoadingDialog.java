package progress;

import android.content.Context;

/**
 * The same "please wait" dialog as ProgressDialog, under the name some screens use.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
