/*
 * Common base for the screens that extend it. On creation it loads the trial flag into AppFonts,
 * colours the status bar on Lollipop and later, and records which of the listed subclasses is
 * starting as the last activity id. Subclasses call setContentLayout to inflate their layout,
 * which gives them rootView for view lookups. onResume and onPause keep isResumed current, and
 * onStart and onStop drive the EasyTracker analytics.
 */
package com.prilavel.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.am;
import com.google.analytics.tracking.android.an;
import com.google.analytics.tracking.android.r;
import com.prilavel.Support_Question.Support_Question_Activity;
import com.prilavel.common.AppFonts;
import com.prilavel.common.AppUtils;
import com.prilavel.hablolmatin.R;
import com.prilavel.ids.ActivityIds;
import com.prilavel.license.trial.SettingsLoader;
import com.prilavel.settings.AppSettings;

import java.util.Timer;

public class BaseActivity extends FragmentActivity
{
    /**
     * base View Root
     */
    protected View rootView;
    /**
     * True between onResume and onPause.
     */
    public boolean isResumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //get trial state from preferences
        new SettingsLoader();
        // Read again on every creation, so AppFonts.isTrial reflects the stored state each time an
        // activity starts.
        AppFonts.isTrial = SettingsLoader.readTrialState();

       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }


        int activityId = -1;
        // The first matching instanceof wins, so a subclass of another listed activity must appear
        // before it. Subclasses that are not listed keep -1 and leave the stored last activity id
        // unchanged.
        if (this instanceof MainMenuActivity)
            activityId = ActivityIds.mainMenu;
        else if (this instanceof MenuSearchActivity)
            activityId = ActivityIds.menuSearch;
        else if (this instanceof ViewPagerNote)
            activityId = ActivityIds.note;
        else if (this instanceof TelralorActivity)
            activityId = ActivityIds.telralor;
        else if (this instanceof Support_Question_Activity)
            activityId = ActivityIds.supportQuestion;
        else if (this instanceof SettingActivity)
            activityId = ActivityIds.setting;
        else if (this instanceof ViewPagerDownload)
            activityId = ActivityIds.download;
        else if (this instanceof JalleDexActivity)
            activityId = ActivityIds.jalleDex;
        else if (this instanceof ViewPagerQuran)
            activityId = ActivityIds.quran;
        else if (this instanceof ElamatActivity)
            activityId = ActivityIds.elamat;
        else if (this instanceof TajweedScreenActivity)
            activityId = ActivityIds.tajweed;
        else if (this instanceof DicActivity)
            activityId = ActivityIds.dictionary;

        if (activityId != -1) {
            AppSettings mainSettigs = AppSettings.getInstance(this);
            mainSettigs.setLastActivityId(activityId);
        }
    }


    public final void setContentLayout(int baseLayout)
    {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root element's layout_ attributes are not resolved
        // against a container. The view is kept in rootView for subclasses to search.
        rootView = inflater.inflate(baseLayout, null);

        setContentView(rootView);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        isResumed = true;
        AppUtils.getInstance();
        // Reapplied on every resume, so window settings take effect again whenever the screen
        // returns to the foreground.
        AppUtils.applyWindowSettings(getWindow());
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        EasyTracker easyTracker = EasyTracker.a((Context) this);
        easyTracker.a(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        EasyTracker tracker = EasyTracker.a((Context) this);
        am.a().a(an.EASY_TRACKER_ACTIVITY_STOP);
        // Counter a is decremented and then clamped at zero, so extra stop calls cannot push it
        // negative. b is refreshed from c.a() on every stop.
        tracker.a--;
        tracker.a = Math.max(0, tracker.a);
        tracker.b = tracker.c.a();
        // Only when the counter reaches zero is a() called and task e scheduled on a new timer
        // named waitForActivityStart, to run once after 1000 ms.
        if (tracker.a == 0)
        {
            tracker.a();
            tracker.e = new r(tracker, (byte) 0);
            tracker.d = new Timer("waitForActivityStart");
            tracker.d.schedule(tracker.e, 1000);
        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
}
