/*
 * Single adapter implementing ToggleListener and SlidingTabLayout.TabColorProvider whose methods
 * each cast the stored target to a different type: NoteActivity for tab colours, SessionMigrator
 * for the FCM token and AppLinkHandler for toggles. Each method works only when target is of its
 * type, and otherwise throws ClassCastException.
 */
package app.ui.tabs;

import android.support.v4.media.e_2;

import com.prilavel.core.component.slidingtabs.SlidingTabLayout;
import com.prilavel.note.ui.activity.NoteActivity;
import com.prilavel.setting.pref.AppPreferences;

import app.download4.AppLinkHandler;
import app.migration.SessionMigrator;
import callbacks.ToggleListener;


public final class TabCallbackAdapter implements
        ToggleListener,
        SlidingTabLayout.TabColorProvider {


    public final int type;
    public final Object target;

    public TabCallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public int resolveNoteStyle(int index) {
        return ((NoteActivity) target).getTabColor(index);
    }

    /**
     * Nothing is stored unless forceRefresh is true and token is non-null; then the token is
     * passed with the key token_fcm and the preferences for the migrator's context to a helper.
     */
    public void saveFcmToken(String token, boolean forceRefresh) {
        SessionMigrator migrator = (SessionMigrator) target;

        if (forceRefresh && token != null) {
            e_2.f(AppPreferences.getInstance(migrator.getContext()).preferences, "token_fcm", token);
        }
    }

    @Override
    public void onToggled(boolean expanded) {
        Object activityRef = ((AppLinkHandler) target).activityRef;
    }
}
