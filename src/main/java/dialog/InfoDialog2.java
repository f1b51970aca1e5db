package dialog;

import android.content.Context;

/**
 * A second information dialog, used where a screen shows two at once.
 */
public class InfoDialog2 extends BuilderDialog {

    public InfoDialog2(Context context, DialogFactory.DialogBuilder builder) {
        super(context, builder);
    }
}
