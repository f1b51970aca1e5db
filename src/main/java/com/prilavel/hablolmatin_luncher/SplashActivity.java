/*
 * Shows the splash layout and starts a background preload task, and `checkVersionAndStart` does
 * the preference bookkeeping before handing off to the main menu. On a first run it clears the
 * first-run flag and records the installed version code. On later runs, a version code higher than
 * the stored one marks an update and raises the display mode to at least 2. Settings written by
 * versions below 20 are converted, and item ids missing from the index are repaired. Both paths
 * share `AppSettings` preferences and the static `GlobalState` fields, and both end by bumping the
 * run counter and replacing this screen with `MainMenuActivity`.
 */
package com.prilavel.hablolmatin_luncher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.prilavel.activity.BaseActivity;
import com.prilavel.activity.MainMenuActivity;
import com.prilavel.common.AppConfig;
import com.prilavel.common.AppUtils;
import com.prilavel.common.GlobalState;
import com.prilavel.common.SettingsApplier;
import com.prilavel.hablolmatin.R;
import com.prilavel.index.IndexData;
import com.prilavel.index.IndexItem;
import com.prilavel.manager.IndexSelector;
import com.prilavel.settings.AppSettings;

public class SplashActivity extends BaseActivity
{
    // preferencesManager
    AppSettings settings;

    //appConfig
    AppConfig config;

    /////////////////////////////////////////////////////////
    // background preload task
    private PreloadTask preloadTask;
    /////////////////////////////////////////////////////////

    // migrates stored settings after an app update, counts the run and opens the main menu
    void checkVersionAndStart()
    {
        // A first run has no older stored version, so it only records the current one and skips
        // every migration step.
        if(GlobalState.firstRun)
        {
            GlobalState.firstRun = false;
            // `commit` writes synchronously, so the cleared flag is on disk before the main menu
            // opens.
            SharedPreferences.Editor editor = settings.preferences.edit();
            editor.putBoolean("first", GlobalState.firstRun);
            editor.commit();
            int versionCode = AppUtils.getInstance().getVersionCode(this);
            settings.setVersionCode(versionCode);
        }
        else
        {
            // A missing key defaults to 8, so it counts as an install older than 20. Example: no
            // stored code and current code 25 gives 25 > 8 (update) and 8 < 20 (conversion).
            int oldVersionCode = settings.preferences.getInt("versionCode", 8);
            int versionCode = AppUtils.getInstance().getVersionCode(this);
            if(versionCode > oldVersionCode)
            {
                settings.setVersionCode(versionCode);
                GlobalState.updated = true;
                MainMenuActivity.updateMessage = getString(R.string.update_info_txt);
                settings.setUpdateChecked(false);
                settings.setShowUpdateInfo(true);
                // Modes 0 and 1 become 2, and any mode above 1 is kept.
                if(settings.getDisplayMode() <= 1)
                {
                    settings.setDisplayMode(2);
                }
                // settings stored by versions before 20 are converted
                if(oldVersionCode < 20)
                {
                    int activeItemId = settings.getActiveItemId();
                    // Id 227 is rewritten to 205 and, being non-zero, stays enabled. Id 0 is
                    // disabled and also set to 205.
                    if(activeItemId == 227)
                    {
                        settings.setActiveItemId(205);
                    }
                    if(activeItemId == 0)
                    {
                        settings.setActiveItemEnabled(false);
                        settings.setActiveItemId(205);
                    }
                    else
                    {
                        settings.setActiveItemEnabled(true);
                    }
                    int displayMode = settings.getDisplayMode();
                    settings.setMultiDisplay(displayMode > 1);
                    // The old boolean key is turned into a numeric page style, 1 when set and 0
                    // otherwise.
                    if(settings.preferences.getBoolean("osmanaTahaPage", false))
                    {
                        settings.setPageStyle(1);
                    }
                    else
                    {
                        settings.setPageStyle(0);
                    }
                    int selectedIndex = settings.getSelectedIndex();
                    // The stored index is shifted down by one with 0 kept as 0. For example, 3
                    // becomes 2.
                    if(selectedIndex > 0)
                    {
                        selectedIndex--;
                        settings.setSelectedIndex(selectedIndex);
                    }
                    IndexData indexData = IndexData.getInstance(this);
                    new IndexSelector().select(205, 2, indexData);
                    new SettingsApplier(this).apply();
                    // Any id or position that is zero or negative is replaced by a fixed default.
                    if(settings.getMainItemId() <= 0)
                    {
                        settings.setMainItemId(1);
                    }
                    if(settings.getFirstItemId() <= 0)
                    {
                        settings.setFirstItemId(205);
                    }
                    if(settings.getSecondItemId() <= 0)
                    {
                        settings.setSecondItemId(205);
                    }
                    if(settings.getStartPosition() <= 0)
                    {
                        settings.setStartPosition(1);
                    }
                }
                IndexData indexData = IndexData.getInstance(this);
                // If the main item is not found in group 1, it falls back to the first item there
                // with a positive count, or to 1 when none has one, and the result is saved.
                if(indexData.findItem(GlobalState.mainItemId, 1) == null)
                {
                    GlobalState.mainItemId = 1;
                    IndexItem[] items = indexData.items[1];
                    for(int index = 0; index < items.length; index++)
                    {
                        if(items[index].count > 0)
                        {
                            GlobalState.mainItemId = items[index].id;
                            break;
                        }
                    }
                    settings.setMainItemId(GlobalState.mainItemId);
                }
                // The active, second and extra items are each checked against group 2, and any
                // that is missing gets its fixed default and is saved.
                if(indexData.findItem(settings.getActiveItemId(), 2) == null)
                {
                    settings.setActiveItemId(205);
                }
                if(indexData.findItem(GlobalState.secondItemId, 2) == null)
                {
                    GlobalState.secondItemId = 205;
                    settings.setSecondItemId(GlobalState.secondItemId);
                }
                if(indexData.findItem(GlobalState.extraItemId, 2) == null)
                {
                    GlobalState.extraItemId = 608;
                    settings.setExtraItemId(GlobalState.extraItemId);
                }
                // Settings are applied again so the repaired ids take effect.
                new SettingsApplier(this).apply();
            }
        }
        // The counter increments on every launch, first run included.
        int runNumber = settings.getRunNumber() + 1;
        SharedPreferences.Editor editor = settings.preferences.edit();
        editor.putInt("RunNumber_type", runNumber);
        editor.commit();
        startActivity(new Intent(this, MainMenuActivity.class));
        // Finishing removes the splash from the back stack, so Back from the main menu does not
        // return here.
        finish();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.splash);
        //////////////////////////////////////////////////////////////////////
        settings = AppSettings.getInstance(this);
        config = AppConfig.getInstance(this);
        ///////////////////////////////////////////////////

        if(preloadTask != null)
        {
            // `cancel(true)` may interrupt a running task before it is replaced.
            preloadTask.cancel(true);
            preloadTask = null;
        }
        preloadTask = new PreloadTask(this);
        preloadTask.execute();
    }

}
