package app.snackbar;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.event.bus.EventBus;
import app.model3.StringPair;

/**
 * Holds the undo snackbar of the personal sura list. A click on its undo views closes it and posts
 * ("favorite_sure", "undo_action") on the EventBus, which the sura list listens for to put the
 * removed sura back.
 */
public final class SnackbarHelper implements View.OnClickListener {

    public Context context;
    public String message;
    public View rootView;
    public Snackbar snackbar;

    @Override
    public void onClick(View view) {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        EventBus.getInstance().post(new StringPair("favorite_sure", "undo_action"));
    }
}
