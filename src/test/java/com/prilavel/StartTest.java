package com.prilavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.home.ui.homeFragment.HomeFragment;
import com.prilavel.splash.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

/** The start job: the manifest's launcher starts through MyApplication and the app's own DI graph. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void firstRunReachesHome() {
        assertTrue(app() instanceof MyApplication);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = launch();
        assertUsable(splash);
        // The default splash (no gift subscription stored) shows the big logo and hides the gift group.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ivBigLogo).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.gpGift).getVisibility());
        HomeActivity home = follow(splash, HomeActivity.class);
        idle();
        assertHomeShown(home);
    }

    /** A run after an upgrade: the stored versionCode is lower, so the splash runs the upgrade steps first. */
    @Test
    public void upgradeRunReachesHome() {
        SharedPreferences prefs = app().getSharedPreferences("hablePrefs", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("first", false).putInt("versionCode", 50).commit();
        HomeActivity home = follow(launch(), HomeActivity.class);
        idle();
        assertHomeShown(home);
        assertEquals(Integer.valueOf(50), HomeActivity.preVersion);
        assertEquals(60, prefs.getInt("versionCode", -1));
        boolean asked = false;
        for (Map<String, Object> r : server.received()) asked |= String.valueOf(r.get("path")).contains("app-changelog/applied");
        assertTrue("the what's-new messages of the upgrade were not fetched: " + server.received(), asked);
        // The what's-new sheet lists the server's messages of the new version.
        String shown = whatsNew(home);
        assertTrue(shown, shown.contains("[Version 6.0]") && shown.contains("New home screen"));
    }

    /** The texts of the what's-new sheet's list, as drawn. */
    static String whatsNew(HomeActivity home) {
        settle(1000);
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("updateMessageBottomSheet");
        assertTrue("no what's-new sheet", sheet != null && sheet.getView() != null);
        // The sheet's own views (the dialog's touch_outside scrim around it is Material's tap-to-close area).
        assertUsable(sheet.getView());
        View list = sheet.getView().findViewById(R.id.rv_update);
        android.graphics.Rect shownRect = new android.graphics.Rect();
        assertTrue("the what's-new list has no size on screen", list.getGlobalVisibleRect(shownRect) && shownRect.height() > 0);
        // Each version's title heads its own lines.
        android.view.ViewGroup rows = (android.view.ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertTrue(row.findViewById(R.id.tvTitle).getBottom() <= row.findViewById(R.id.llMessagesContainer).getTop());
        }
        StringBuilder sb = new StringBuilder();
        for (String t : StartRun.texts(list)) sb.append('[').append(t).append(']');
        return sb.toString();
    }

    /** The stand-in server down after an upgrade: the start still reaches home, and shows the bundled what's-new. */
    @Test
    public void serverDownStillReachesHome() {
        SharedPreferences prefs = app().getSharedPreferences("hablePrefs", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("first", false).putInt("versionCode", 50).commit();
        int port = server.port();
        server.stop();
        try {
            HomeActivity home = follow(launch(), HomeActivity.class);
            idle();
            assertHomeShown(home);
            String shown = whatsNew(home);
            assertTrue(shown, shown.contains("[" + home.getString(R.string.update_feature) + "]") && shown.contains("New version 6.0"));
        } finally {
            try { server = new StubServer(StubServer.defaultSeed()).start(port); } catch (java.io.IOException e) { throw new AssertionError(e); }
        }
    }

    static void assertHomeShown(HomeActivity home) {
        boolean shown = false;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) shown |= f instanceof HomeFragment && f.isVisible();
        assertTrue(shown);
        assertUsable(home);
    }
}
