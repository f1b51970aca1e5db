package com.prilavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.playsound.MusicService;
import com.prilavel.splash.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Base of the job tests: the stand-in server up, and the program's start from the manifest's launcher.
 * One server serves the whole run (clients built once keep its address); each class starts on its seed.
 */
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) server = StubServer.startDefault();
        else server.reset();
        System.setProperty(StubServer.URL_PROPERTY, server.url());
    }

    /** A device on a network has internet on it; Robolectric's default network lacks that capability. */
    @Before
    public void onlineNetwork() {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * The reader binds the recitation service; a device hands the binder of the running service to
     * the connection (Robolectric otherwise calls it with nulls).
     */
    @Before
    public void musicServiceBinds() {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf((Application) app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), MusicService.class), service.onBind(null));
    }

    /** WorkManager is a process-wide singleton; each test's MyApplication initializes it anew. */
    @After
    public void resetWorkManager() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    /**
     * Each test is a new process of the app: the preferences, content, database and queue singletons are
     * dropped, so the next test's MyApplication builds them on its own Application.
     */
    @After
    public void freshSingletons() {
        com.prilavel.setting.pref.AppPreferences.instance = null;
        app.storage.ContentStore.Companion.setInstance(null);
        database.PrimaryDatabase.instance = null;
        database.ContentDatabase2.instance = null;
        app.download3.DownloadQueueStore.instance = null;
    }

    protected static Context app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The launcher intent that the manifest names, started as the system does, up to its splash. */
    protected static SplashActivity launch() {
        Context app = app();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A device has a primary external storage volume; HomeActivity asks about it on resume.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(app.getFilesDir().getAbsolutePath() + "/sdcard");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        dispatchVisibility(splash.getWindow().getDecorView());
        return splash;
    }

    /** From the launcher to the home screen, as a user sees it. */
    protected static HomeActivity home() {
        HomeActivity home = follow(launch(), HomeActivity.class);
        idle();
        return home;
    }

    /** Idles the main looper until the activity starts another one; that intent. */
    protected static Intent nextStarted(Activity from) {
        // Work on other threads (server calls, databases) takes real time: wait up to 20 s of it.
        Intent next = null;
        long deadline = System.currentTimeMillis() + 20_000;
        for (int i = 0; next == null && (i < 50 || System.currentTimeMillis() < deadline); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(from).getNextStartedActivity();
            if (next == null && i >= 50) sleep(50);
        }
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return next;
    }

    /** The next screen started, past BaseActivity's own redirect to the verify page (no registration stored). */
    protected static Intent started(Activity from) {
        Intent next;
        do next = nextStarted(from); while (next.hasExtra("auth_change_key"));
        return next;
    }

    /** The activity {@code from} starts next; login pages that home opens meanwhile are left aside. */
    protected static <T extends android.app.Activity> T followPastLogin(android.app.Activity from, Class<T> type) {
        Intent next;
        while ((next = nextStarted(from)).getComponent().getClassName().equals(com.prilavel.payment.PaymentActivity.class.getName())) { }
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The activity that {@code from} starts next, checked to be {@code type} and brought up. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, next).setup().get();
        dispatchVisibility(started.getWindow().getDecorView());
        return started;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while (server calls and coroutines finish on other threads). */
    protected static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try { Thread.sleep(millis); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    /**
     * Robolectric does not pass the window's visibility on to the views' drawables, so a Lottie
     * animation started before the first frame stays parked; this hands on what a device does.
     */
    protected static void dispatchVisibility(View view) {
        view.onVisibilityAggregated(view.isShown());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dispatchVisibility(group.getChildAt(i));
        }
    }
}
