package com.prilavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.test.core.app.ApplicationProvider;

import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.home.ui.homeFragment.HomeFragment;
import com.prilavel.splash.ui.SplashActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/** The start job: the manifest's launcher starts through MyApplication and the app's own DI graph. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startDefault();
        System.setProperty(StubServer.URL_PROPERTY, server.url());
    }

    /** WorkManager is a process-wide singleton; each test's MyApplication initializes it anew. */
    @After
    public void resetWorkManager() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Robolectric does not pass the window's visibility on to the views' drawables, so a Lottie
     * animation started before the first frame stays parked; this hands on what a device does.
     */
    static void dispatchVisibility(View view) {
        view.onVisibilityAggregated(view.isShown());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dispatchVisibility(group.getChildAt(i));
        }
    }

    @Test
    public void firstRunReachesHome() {
        Context app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // A device has a primary external storage volume; HomeActivity asks about it on resume.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(app.getFilesDir().getAbsolutePath() + "/sdcard");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The default splash (no gift subscription stored) shows the big logo and hides the gift group.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ivBigLogo).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.gpGift).getVisibility());
        dispatchVisibility(splash.getWindow().getDecorView());
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash never moved on", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) shown |= f instanceof HomeFragment && f.isVisible();
        assertTrue(shown);
    }
}
