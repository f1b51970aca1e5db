package com.prilavel.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.widget.WidgetProvider;
import com.prilavel.update.ui.bottomsheet.UpdateMessageBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/** Issue 5: background work started by the program itself. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends AppTest {

    static long requests(String path) {
        return server.received().stream().filter(r -> path.equals(r.get("path"))).count();
    }

    /**
     * Job 1, as far as Robolectric's host runs it: the start queues the news sync as the unique work
     * SYNC_DATA_WORK with GetNewsWorker (WorkManager's delayed run is not driven by this host).
     */
    @Test
    public void startQueuesTheNewsSync() throws Exception {
        home();
        java.util.List<androidx.work.WorkInfo> infos = androidx.work.WorkManager.getInstance(app())
                .getWorkInfosForUniqueWork("SYNC_DATA_WORK").get();
        assertEquals(1, infos.size());
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, infos.get(0).getState());
        assertTrue(infos.get(0).getTags().contains(com.prilavel.serviceAndWorker.worker.GetNewsWorker.class.getName()));
    }

    /** Job 5: the drawer's update check asks the server for the upcoming release and shows its sheet. */
    @Test
    @SuppressWarnings("unchecked")
    public void manualUpdateCheckShowsNewRelease() throws Exception {
        Map<String, Object> release = new LinkedHashMap<>(server.<Map<String, Object>>get("latestRelease"));
        release.put("versionCode", 61);
        release.put("versionName", "6.1");
        server.put("latestRelease", release);
        List<Object> changelog = new ArrayList<>(server.<List<Object>>get("changelog"));
        changelog.add(Map.of("versionCode", 61, "title", "Version 6.1", "icon", "ic_update_feature",
                "message", List.of("Verse widget")));
        server.put("changelog", changelog);
        Map<String, Object> config = new LinkedHashMap<>(server.<Map<String, Object>>get("appConfig"));
        Map<String, Object> changelogConfig = new LinkedHashMap<>((Map<String, Object>) config.get("appChangelogConfig"));
        changelogConfig.put("latestVersionCode", 61);
        config.put("appChangelogConfig", changelogConfig);
        server.put("appConfig", config);
        try {
            HomeActivity home = home();
            home.findViewById(R.id.navigationItemUpdate).performClick();
            settle(3000);
            assertTrue(requests("/api/app-changelog/upcoming") > 0);
            boolean shown = false;
            for (Fragment f : home.getSupportFragmentManager().getFragments()) shown |= f instanceof UpdateMessageBottomSheet;
            assertTrue(shown);
        } finally {
            server.reset();
        }
    }

    /** Job 3: the verse widget, registered in the manifest, moves on a new day and on its Prev button. */
    @Test
    public void widgetMovesOnDateChangeAndPrev() {
        home();
        android.content.SharedPreferences prefs = AppPreferences.getInstance(app()).preferences;
        int start = prefs.getInt("ayeWidgetID", 1);
        app().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        idle();
        assertEquals(start + 1, prefs.getInt("ayeWidgetID", 1));
        app().sendBroadcast(new Intent("PrevAction").setClass(app(), WidgetProvider.class));
        idle();
        assertEquals(start, prefs.getInt("ayeWidgetID", 1));
    }
}
