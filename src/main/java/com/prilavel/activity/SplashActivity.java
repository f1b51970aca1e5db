/*
 * Shows the splash layout, fetches the shared AppSettings and DataManager, and starts a
 * LoadDataTask with this activity. The static onLoadFinished reads the activity's settings field,
 * so that field must be set before it runs. On the first run it stores the "first" flag and the
 * current version code. On a later run with a higher version code it migrates settings and
 * installs content. On every path it counts the run, opens MainMenuActivity and finishes the
 * splash.
 */
package com.prilavel.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.prilavel.common.AppInfo;
import com.prilavel.common.AppState;
import com.prilavel.common.DataManager;
import com.prilavel.common.UpdateMigrator;
import com.prilavel.content.ContentInstaller;
import com.prilavel.database.ContentDatabase;
import com.prilavel.hablolmatin.R;
import com.prilavel.settings.AppSettings;

public class SplashActivity extends BaseActivity
{
    DataManager	dataManager;
    private LoadDataTask loadTask;

    AppSettings settings;

    // Runs after loading: records first run or migrates settings after an update, then opens the main menu
    static void onLoadFinished(SplashActivity activity)
    {
        if (AppState.firstRun)
        {
            // The flag is cleared in memory before it is written, so the stored "first" value is
            // false and later launches take the else branch.
            AppState.firstRun = false;
            SharedPreferences.Editor editor = activity.settings.preferences.edit();
            editor.putBoolean("first", AppState.firstRun);
            editor.commit();
            AppInfo.getInstance();
            int versionCode = AppInfo.getVersionCode(activity);
            activity.settings.setVersionCode(versionCode);
        }
        else
        {
            // With no stored version code, 8 is used, so any installed version above 8 counts as
            // an update.
            int savedVersionCode = activity.settings.preferences.getInt("versionCode", 8);
            AppInfo.getInstance();
            int versionCode = AppInfo.getVersionCode(activity);
            if (versionCode > savedVersionCode)
            {
                activity.settings.setVersionCode(versionCode);
                AppState.updated = true;
                MainMenuActivity.updateMessage = activity.getString(R.string.update_info_txt);
                activity.settings.setUpdateNoticeShown(false);
                activity.settings.setUpdateAvailable(true);
                int selectedId = activity.settings.getSelectedContentId();
                // Example: a saved id of 227 becomes 205, and since 227 is not 0 the else branch
                // below still enables content; a saved 0 disables content and also becomes 205.
                if (selectedId == 227)
                {
                    activity.settings.setSelectedContentId(205);
                }
                if (selectedId == 0)
                {
                    activity.settings.setContentEnabled(false);
                    activity.settings.setSelectedContentId(205);
                }
                else
                {
                    activity.settings.setContentEnabled(true);
                }
                int viewMode = activity.settings.getViewMode();
                // A view mode of 2 or more turns multi-view on; 0 or 1 turns it off.
                activity.settings.setMultiViewMode(viewMode > 1);
                if (activity.settings.preferences.getBoolean("osmanaTahaPage", false))
                {
                    activity.settings.setPageLayout(1);
                }
                else
                {
                    activity.settings.setPageLayout(0);
                }
                int pendingCount = activity.settings.getPendingCount();
                // The count is decremented only while it is positive, so this step never takes it
                // below zero.
                if (pendingCount > 0)
                {
                    AppSettings settings = activity.settings;
                    pendingCount--;
                    settings.setPendingCount(pendingCount);
                }
                ContentDatabase database = ContentDatabase.getInstance(activity);
                new ContentInstaller();
                ContentInstaller.install(205, 2, database);
                new UpdateMigrator(activity).run();
                // After the install and migration, any start or current index at zero or below is
                // reset to 1, and any primary or secondary content id at zero or below is reset to
                // 205.
                if (activity.settings.getStartIndex() <= 0)
                {
                    activity.settings.setStartIndex(1);
                }
                if (activity.settings.getPrimaryContentId() <= 0)
                {
                    activity.settings.setPrimaryContentId(205);
                }
                if (activity.settings.getSecondaryContentId() <= 0)
                {
                    activity.settings.setSecondaryContentId(205);
                }
                if (activity.settings.getCurrentIndex() <= 0)
                {
                    activity.settings.setCurrentIndex(1);
                }
            }
        }
        // This runs after either branch, so the run number grows by one each time loading
        // finishes; commit writes it synchronously under "RunNumber_type".
        int runNumber = activity.settings.getRunNumber() + 1;
        SharedPreferences.Editor editor = activity.settings.preferences.edit();
        editor.putInt("RunNumber_type", runNumber);
        editor.commit();
        // finish() removes the splash from the back stack, so pressing Back from the main menu
        // does not return here.
        activity.startActivity(new Intent(activity, MainMenuActivity.class));
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.splash);

        settings = AppSettings.getInstance(this);
        dataManager = DataManager.getInstance(this);

        // Any earlier task is cancelled and dropped, so only one load is kept per activity.
        if (loadTask != null) 
        {
            loadTask.cancel(true);
            loadTask = null;
        }

        loadTask = new LoadDataTask(this);
        loadTask.execute(new String[0]);
    }
}
