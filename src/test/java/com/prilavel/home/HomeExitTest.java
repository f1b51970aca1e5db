/*
 * Robolectric tests of what HomeActivity shows on start and on back. With notifications off, a
 * store package installed and the run counter at 7, the home first asks for the notification
 * permission. A back press then brings the opinion dialog, and its later button both finishes the
 * activity and stores the Suggestion_type flag. At run 5, back finishes at once with no dialog.
 * Dialog buttons are found by their shown text and tapped through tapText's window checks.
 */
package com.prilavel.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.setting.pref.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The notification-permission dialog (API 33+) and the opinion dialog on exit after seven runs. */
@RunWith(RobolectricTestRunner.class)
public class HomeExitTest extends AppTest {

    /** Checks the dialog's window and taps its button that reads text. */
    private static void tapText(Dialog dialog, String text) {
        // The window is drawn for 100 ms first, so the dialog's views have sizes before the screen
        // check and the search run.
        View root = dialog.getWindow().getDecorView();
        HomeViews.frames(root, 100);
        assertUsable(root);
        View v = find(root, text);
        // The failure message lists every shown text of the window, so a renamed label shows up in
        // the report.
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + HomeViews.texts(root));
        tap(v);
    }

    /**
     * Depth-first search that returns the first shown TextView reading text. Hidden views and
     * their subtrees are passed over.
     */
    private static View find(View v, String text) {
        // contentEquals compares against any CharSequence, so a styled (spanned) label still
        // matches its plain string.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void asksForNotificationsThenForAnOpinionOnExit() {
        // Notifications are off on this device, the store app is installed, the app has run 7 times.
        shadowOf(app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.farsitel.bazaar";
        shadowOf(app().getPackageManager()).installPackage(store);
        // Written before home() so the activity reads a count of 7 when it starts, the threshold
        // for the opinion dialog.
        AppPreferences.getInstance(app()).preferences.edit().putInt("RunNumber_type", 7).apply();

        HomeActivity home = home();
        settle(500);
        // The latest dialog is the one the home showed during its first 500 ms. If it is null,
        // dialogTexts gives an empty string and the assertion fails with that as its message.
        Dialog notifications = ShadowDialog.getLatestDialog();
        String shown = HomeViews.dialogTexts(notifications);
        assertTrue(shown, shown.contains(home.getString(R.string.notification_permission_message)));
        tapText(notifications, home.getString(R.string.permissionNotification));

        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        Dialog opinion = ShadowDialog.getLatestDialog();
        shown = HomeViews.dialogTexts(opinion);
        assertTrue(shown, shown.contains(home.getString(R.string.title_ask_opinion)));
        tapText(opinion, home.getString(R.string.someTimeLater));
        // After the later button, the activity must be finishing and the flag stored as true. The
        // default of false makes a missing key fail.
        assertTrue(home.isFinishing());
        assertTrue(AppPreferences.getInstance(app()).preferences.getBoolean("Suggestion_type", false));
    }

    @Test
    public void beforeSevenRunsBackJustExits() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.farsitel.bazaar";
        shadowOf(app().getPackageManager()).installPackage(store);
        // Five runs is below the seven of the first test, so no opinion dialog is due on exit.
        AppPreferences.getInstance(app()).preferences.edit().putInt("RunNumber_type", 5).apply();
        HomeActivity home = home();
        Dialog before = ShadowDialog.getLatestDialog();
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(home.isFinishing());
        // Reference comparison: back must show no new dialog, so the latest dialog is still the
        // one from start, or null if none was shown.
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }
}
