/*
 * A lifecycle Observer whose kind decides what a delivered value does. Kind 0 passes a list to the
 * splash screen. Any other kind treats the value as a PersonalItem array, replaces the rows of
 * Personal_tbl with it and refreshes the holder's list.
 */
package ui.dispatch;

import androidx.lifecycle.Observer;

import com.prilavel.splash.ui.SplashActivity;

import java.util.List;

import app.dratalor.SureListHolder;
import app.valrolix.PersonalItem;
import sorting.DatabaseHelper;

public final class DispatchingObserver implements Observer {
    public final int kind;
    public final Object target;

    public DispatchingObserver(final Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                SplashActivity.handleWhatsNewMessages((SplashActivity) target, (List) value);
                return;
            default: {
                PersonalItem[] personalItems = (PersonalItem[]) value;
                SureListHolder holder = (SureListHolder) target;
                // Nothing is deleted when the holder has no database helper or the array is null
                // or empty, so such an emission keeps the old rows.
                if (holder.personalDbHelper != null && personalItems != null && personalItems.length != 0) {
                    // replace the stored personal items with the received ones
                    DatabaseHelper.getDatabase().delete("Personal_tbl", null, null);
                    // Every item goes into the first group returned by getGroups, and null entries
                    // are skipped.
                    int personalGroupId = DatabaseHelper.getGroups()[0].id;
                    for (PersonalItem item : personalItems) {
                        if (item != null) {
                            DatabaseHelper.insertPersonalItem(personalGroupId, item.id);
                        }
                    }
                    // The notes are read back from the database after the inserts, so the list
                    // shows what was stored.
                    holder.personalNotes = DatabaseHelper.getPersonalNotes();
                    holder.updateList();
                }
                return;
            }
        }
    }
}
