package com.prilavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.List;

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
        awaitBackgroundWork(splash);
        return splash;
    }

    /**
     * The splash's background work (an upgrade's what's-new fetch) runs in real time on another thread,
     * and the splash hands home what it has answered when the logo's animation ends; on a device that
     * takes real seconds, here the looper's virtual time. Waits up to 20 s of real time for the view
     * model's work to finish, then lets its posted answer reach the splash (the animation stays put).
     */
    static void awaitBackgroundWork(SplashActivity splash) {
        kotlinx.coroutines.Job work = androidx.lifecycle.ViewModelKt.getViewModelScope(
                new androidx.lifecycle.ViewModelProvider(splash).get(com.prilavel.splash.ui.SplashActivityViewModel.class))
                .getCoroutineContext().get(kotlinx.coroutines.Job.Key);
        long deadline = System.currentTimeMillis() + 20_000;
        while (work.getChildren().iterator().hasNext() && System.currentTimeMillis() < deadline) sleep(50);
        assertTrue("the splash's background work did not finish in 20 s", !work.getChildren().iterator().hasNext());
        idle();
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

    /**
     * The screen check (GUIDE.md, Screens): every shown view that listens to clicks, every shown button,
     * field and check box, and every shown TextView with text has a size, lies inside the window (or
     * inside a scrolling parent), shows a label (text, hint, icon or content description) and is not
     * covered by another such view drawn over it (a tappable one over a tappable one, text over text).
     */
    protected static void assertUsable(Activity activity) {
        assertUsable(activity.getWindow().getDecorView());
    }

    /** The screen check on one window: an activity's, a dialog's or a sheet's decor view. */
    protected static void assertUsable(View root) {
        List<String> problems = screenProblems(root, null);
        assertTrue("screen not usable:\n" + String.join("\n", problems), problems.isEmpty());
    }

    /** Taps a view as a user does: only one that the screen check passes. */
    protected static void tap(View view) {
        List<String> problems = screenProblems(view.getRootView(), view);
        assertTrue("can't be tapped:\n" + String.join("\n", problems), problems.isEmpty());
        if (view.getParent() instanceof android.widget.AdapterView) { // a list row: the list hands the tap to its item listener
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            // A row counts when its listener ran: an expandable list hands back its child listener's answer, false on some rows that act.
            boolean[] ran = {false};
            android.widget.ExpandableListView.OnChildClickListener child = list instanceof android.widget.ExpandableListView
                    ? org.robolectric.util.ReflectionHelpers.getField(list, "mOnChildClickListener") : null;
            if (child != null) ((android.widget.ExpandableListView) list).setOnChildClickListener((l, v, g, c, id) -> {
                ran[0] = true;
                return child.onChildClick(l, v, g, c, id);
            });
            boolean handled = list.performItemClick(view, position, list.getItemIdAtPosition(position));
            if (child != null) ((android.widget.ExpandableListView) list).setOnChildClickListener(child);
            assertTrue(describe(view) + " does nothing when tapped", handled || ran[0]);
        } else {
            boolean handled = view.performClick(); // a check box or switch answers through its change listener
            assertTrue(describe(view) + " does nothing when tapped", handled || view instanceof CompoundButton);
        }
        idle();
    }

    /** What the screen check finds wrong on the window of {@code root}; with {@code only}, on that view alone. */
    protected static List<String> screenProblems(View root, View only) {
        idle();
        List<View> drawn = new ArrayList<>();
        collectDrawn(root, drawn);
        List<String> problems = new ArrayList<>();
        for (int i = 0; i < drawn.size(); i++) {
            View v = drawn.get(i);
            if (only != null ? v != only : !checked(v)) continue;
            String problem = problem(v, drawn, i);
            if (problem != null) problems.add(describe(v) + ": " + problem);
        }
        if (only != null && !drawn.contains(only)) problems.add(describe(only) + ": not shown");
        return problems;
    }

    private static boolean checked(View v) {
        if (v.getId() == com.google.android.material.R.id.touch_outside) return false; // a sheet's outside: tapping it closes the sheet
        return v.hasOnClickListeners() || v instanceof Button || v instanceof EditText
                || v instanceof TextView && ((TextView) v).getText().length() > 0;
    }

    private static String problem(View v, List<View> drawn, int index) {
        if (v.getWidth() <= 0 || v.getHeight() <= 0) return "has no size";
        Rect seen = new Rect();
        boolean shown = v.getGlobalVisibleRect(seen);
        String outside = outside(v);
        if (outside != null) return outside;
        if (!labelled(v)) return "shows no label";
        if (!shown || seen.isEmpty()) return null;
        for (int j = index + 1; j < drawn.size(); j++) {
            View over = drawn.get(j);
            if (!checked(over) || related(v, over) || over.getWidth() <= 0) continue;
            boolean taps = tappable(v) && tappable(over), texts = hasText(v) && hasText(over);
            Rect top = new Rect();
            if ((taps || texts) && over.getGlobalVisibleRect(top) && top.contains(seen.centerX(), seen.centerY())) {
                return "covered by " + describe(over);
            }
        }
        return null;
    }

    /** Null where the view lies inside the window, or inside a scrolling parent that does (so it can be scrolled to). */
    private static String outside(View v) {
        View scroller = v;
        do scroller = scroller.getParent() instanceof View ? (View) scroller.getParent() : null;
        while (scroller != null && !scrolls(scroller));
        if (scroller == null) {
            Rect seen = new Rect();
            int[] at = new int[2];
            v.getLocationInWindow(at); // the frame of getGlobalVisibleRect: a popup's window lies elsewhere on screen
            int cx = at[0] + v.getWidth() / 2, cy = at[1] + v.getHeight() / 2;
            boolean shown = v.getGlobalVisibleRect(seen);
            return !shown || !seen.contains(cx, cy) && (seen.width() < 48 || seen.height() < 48) ? "lies outside the window" : null;
        }
        for (View p = (View) v.getParent(); p != scroller; p = (View) p.getParent()) {
            if (p.getWidth() <= 0 || p.getHeight() <= 0) return "lies in a parent of no size";
        }
        if (scroller.getWidth() <= 0 || scroller.getHeight() <= 0) return "lies in a scrolling parent of no size";
        return outside(scroller) == null ? null : "its scrolling parent lies outside the window";
    }

    private static boolean scrolls(View v) {
        return v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView
                || v instanceof androidx.core.widget.NestedScrollView
                || v instanceof androidx.recyclerview.widget.RecyclerView
                || v instanceof androidx.viewpager.widget.ViewPager;
    }

    private static boolean labelled(View v) {
        CharSequence description = v.getContentDescription();
        if (description != null && description.length() > 0) return true;
        if (v instanceof TextView) {
            TextView text = (TextView) v;
            if (text.getText().length() > 0 || text.getHint() != null && text.getHint().length() > 0) return true;
            for (Drawable d : text.getCompoundDrawables()) if (d != null) return true;
            return v instanceof CompoundButton && ((CompoundButton) v).getButtonDrawable() != null;
        }
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() != null;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && child.getWidth() > 0 && child.getHeight() > 0
                        && labelled(child)) return true;
            }
            return false;
        }
        return v.getClass() != View.class; // a view of its own kind draws its content
    }

    private static boolean tappable(View v) {
        return v.hasOnClickListeners() || v instanceof CompoundButton || v instanceof EditText;
    }

    private static boolean hasText(View v) {
        return v instanceof TextView && ((TextView) v).getText().length() > 0;
    }

    private static boolean related(View a, View b) {
        for (Object p = a; p instanceof View; p = ((View) p).getParent()) if (p == b) return true;
        for (Object p = b; p instanceof View; p = ((View) p).getParent()) if (p == a) return true;
        return false;
    }

    /** The shown views in the order they are drawn (children by their Z, then their index). */
    private static void collectDrawn(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0f) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(i));
            children.sort((x, y) -> Float.compare(x.getZ(), y.getZ()));
            for (View child : children) collectDrawn(child, out);
        }
    }

    static String describe(View v) {
        String id = "";
        try {
            if (v.getId() != View.NO_ID) id = " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException ignored) { }
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + text + " " + v.getWidth() + "x" + v.getHeight()
                + " at " + at[0] + "," + at[1];
    }
}
