package com.prilavel.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.firebase.messaging.FirebaseMessaging;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.firbase.fcm.utils.NotificationClickHandler;
import com.prilavel.core.uri.FcmUriHandler;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.news.service.ShowNotification;
import com.prilavel.receiver.MyReceiver;
import com.prilavel.serviceAndWorker.worker.ForceUpdateDlWorker;
import com.prilavel.serviceAndWorker.worker.GetNewsWorker;
import com.prilavel.setting.ui.activity.SettingActivity;
import com.prilavel.splash.ui.SplashActivity;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.widget.WidgetProvider;
import app.config4.FontConfig;
import app.widget.WidgetState;
import com.prilavel.update.ui.bottomsheet.UpdateMessageBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;


/** Background work started by the program itself. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends AppTest {

    static long requests(String path) {
        return server.received().stream().filter(r -> path.equals(r.get("path"))).count();
    }

    static WorkInfo uniqueWork(String name) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app()).getWorkInfosForUniqueWork(name).get();
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    /** Runs main-looper tasks and waits (real time, up to 20 s) until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) settle(100);
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs queued work as WorkManager does once its delay and constraints are met (its schedulers
     * hand the work to WorkManagerImpl.startWork: the configuration's WorkerFactory builds the worker,
     * WorkerWrapper runs it and writes its state). Returns the state it wrote.
     */
    static WorkInfo runQueued(WorkInfo queued) throws Exception {
        WorkManagerImpl wm = WorkManagerImpl.getInstance(app());
        if (queued.getState() == WorkInfo.State.ENQUEUED) {
            wm.startWork(new StartStopToken(new WorkGenerationalId(queued.getId().toString(), queued.getGeneration())));
        }
        long deadline = System.currentTimeMillis() + 20_000;
        WorkInfo info = queued;
        while (true) {
            WorkInfo now = wm.getWorkInfoById(queued.getId()).get();
            if (now == null) return info; // replaced by the work it queued after finishing
            info = now;
            boolean retried = info.getState() == WorkInfo.State.ENQUEUED && info.getRunAttemptCount() > queued.getRunAttemptCount();
            if (info.getState().isFinished() || retried || System.currentTimeMillis() > deadline) return info;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
    }

    static List<Integer> storedNewsIds() {
        List<Integer> ids = new ArrayList<>();
        try (Cursor c = app.db.NewsTable.getDatabase().rawQuery("SELECT idnew FROM TABALE_NEWS ORDER BY idnew", null)) {
            while (c.moveToNext()) ids.add(c.getInt(0));
        }
        return ids;
    }

    /**
     * The start queues the sync (unique work SYNC_DATA_WORK, GetNewsWorker); run, it fetches the
     * server's news, stores them, notifies the one marked so and queues the next sync.
     */
    @Test
    public void newsSyncStoresNewsAndNotifies() throws Exception {
        home();
        WorkInfo queued = uniqueWork("SYNC_DATA_WORK");
        assertEquals(WorkInfo.State.ENQUEUED, queued.getState());
        assertTrue(queued.getTags().contains(GetNewsWorker.class.getName()));
        List<Integer> expected = new ArrayList<>(storedNewsIds()); // the item the app ships with
        expected.addAll(List.of(101, 102));
        assertEquals(WorkInfo.State.SUCCEEDED, runQueued(queued).getState());
        waitFor(() -> storedNewsIds().equals(expected));
        assertEquals(1, requests("/getNews.php"));
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(nm).getNotification(101 + 1004) != null);
        assertEquals(null, shadowOf(nm).getNotification(102 + 1004)); // isNotify=0
        // the next sync is queued in its place
        WorkInfo next = uniqueWork("SYNC_DATA_WORK");
        assertFalse(queued.getId().equals(next.getId()));
        assertEquals(WorkInfo.State.ENQUEUED, next.getState());
    }

    /** Posting news, after a sync or from the service, leaves the main thread free between items. */
    @Test
    public void postingNewsLeavesTheMainThreadFree() throws Exception {
        home();
        WorkInfo queued = uniqueWork("SYNC_DATA_WORK");
        WorkManagerImpl.getInstance(app()).startWork(new StartStopToken(new WorkGenerationalId(queued.getId().toString(), queued.getGeneration())));
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        long longest = 0;
        for (long end = System.currentTimeMillis() + 20_000; shadowOf(nm).getNotification(101 + 1004) == null && System.currentTimeMillis() < end; ) {
            long t = System.currentTimeMillis();
            settle(100);
            longest = Math.max(longest, System.currentTimeMillis() - t);
        }
        assertTrue(longest < 1000);
        for (int id : new int[]{201, 202}) {
            ContentValues row = new ContentValues();
            row.put("idnew", id);
            row.put("title", "News " + id);
            row.put("content", "Text " + id);
            row.put("titleNotify", "Notice " + id);
            row.put("isNotify", 1);
            row.put("language", AppPreferences.getInstance(app()).getAppLanguage());
            app.db.NewsTable.getDatabase().insert("TABALE_NEWS", null, row);
        }
        long start = System.currentTimeMillis();
        ShowNotification service = Robolectric.buildService(ShowNotification.class).create().startCommand(0, 1).get();
        assertTrue(System.currentTimeMillis() - start < 1000);
        NotificationManager posted = service.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(posted).getNotification(202 + 1004) != null);
    }

    /** A stored news row without a notify title still posts its notification. */
    @Test
    public void newsWithoutANotifyTitleNotifies() {
        home();
        ContentValues row = new ContentValues();
        row.put("idnew", 203);
        row.put("title", "News 203");
        row.put("content", "Text 203");
        row.put("isNotify", 1);
        row.put("language", AppPreferences.getInstance(app()).getAppLanguage());
        app.db.NewsTable.getDatabase().insert("TABALE_NEWS", null, row);
        new ShowNotification().showUnshownNews(app());
        assertTrue(shadowOf(app().getSystemService(NotificationManager.class)).getNotification(203 + 1004) != null);
    }

    /** Offline: the sync asks nothing of the server, stores nothing and has WorkManager retry it. */
    @Test
    public void newsSyncOfflineRetries() throws Exception {
        home();
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        List<Integer> stored = storedNewsIds();
        WorkInfo after = runQueued(uniqueWork("SYNC_DATA_WORK"));
        assertEquals(WorkInfo.State.ENQUEUED, after.getState());
        assertEquals(1, after.getRunAttemptCount());
        settle(500);
        assertEquals(0, requests("/getNews.php"));
        assertEquals(stored, storedNewsIds());
    }

    /** Firebase finds the app's messaging service by its MESSAGING_EVENT filter and starts it with the intent. */
    static void deliverToMessagingService(Intent intent) throws Exception {
        ResolveInfo info = app().getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName()), 0);
        Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** A new token is stored and topic_all joined; a data message is shown with its texts and button, a tap opens its link (or the splash). */
    @Test
    public void pushMessageShownAndItsTapOpensTheLink() throws Exception {
        home();
        deliverToMessagingService(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));
        assertEquals("fcm-token-1", AppPreferences.getInstance(app()).preferences.getString("token_fcm", ""));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("topic_all"));

        deliverToMessagingService(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("id", "77").putExtra("title", "Settings moved").putExtra("description", "See the new page")
                .putExtra("uri", "hablolmatin://setting").putExtra("backgroundColor", "114d86").putExtra("needToken", "false")
                .putExtra("buttons", "[{\"title\":\"Home\",\"link\":\"hablolmatin://main\",\"color\":\"ffffff\"}]"));
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        List<Notification> shown = pushes(nm);
        assertEquals(1, shown.size());
        assertEquals("Settings moved", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        View big = shown.get(0).bigContentView.apply(app(), null);
        for (int id : new int[]{R.id.tvNotificationTitle, R.id.tvNotificationMessageLabel, R.id.tvNotificationLeft}) {
            assertTrue(((ImageView) big.findViewById(id)).getDrawable().getIntrinsicWidth() > 0); // the drawn text
        }
        big.findViewById(R.id.tvNotificationLeft).performClick();
        assertEquals(HomeActivity.class.getName(), openedByTap(shadowOf((Application) app()).getNextStartedActivity()));

        assertEquals(SettingActivity.class.getName(), openedByTap(shadowOf(shown.get(0).contentIntent).getSavedIntent()));
        assertTrue(pushes(nm).isEmpty());

        // a message without a link opens the app at its splash
        deliverToMessagingService(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("id", "80").putExtra("title", "Hello").putExtra("description", "No link"));
        NotificationClickHandler handler = Robolectric.buildActivity(NotificationClickHandler.class,
                shadowOf(pushes(nm).get(0).contentIntent).getSavedIntent()).setup().get();
        assertEquals(SplashActivity.class.getName(), started(handler).getComponent().getClassName());

        // with three buttons the first two are shown; a later message leaves their links as they were
        nm.cancelAll();
        deliverToMessagingService(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("id", "81").putExtra("title", "Pages")
                .putExtra("buttons", "[{\"title\":\"Home\",\"link\":\"hablolmatin://main\"},{\"title\":\"Settings\",\"link\":\"hablolmatin://setting\"},{\"title\":\"More\"}]"));
        Notification earlier = pushes(nm).get(0);
        deliverToMessagingService(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("id", "82").putExtra("title", "Later")
                .putExtra("buttons", "[{\"title\":\"Settings\",\"link\":\"hablolmatin://setting\"},{\"title\":\"Home\",\"link\":\"hablolmatin://main\"}]"));
        while (shadowOf((Application) app()).getNextStartedActivity() != null) { }
        View buttons = earlier.bigContentView.apply(app(), null);
        buttons.findViewById(R.id.tvNotificationLeft).performClick();
        assertEquals(HomeActivity.class.getName(), openedByTap(shadowOf((Application) app()).getNextStartedActivity()));
        buttons.findViewById(R.id.tvNotificationRight).performClick();
        assertEquals(SettingActivity.class.getName(), openedByTap(shadowOf((Application) app()).getNextStartedActivity()));
    }

    /** A notification-only message (its gcm.notification.* keys) is shown with its title; a tap opens its link. */
    @Test
    public void notificationOnlyMessageShownAndItsTapOpensTheLink() throws Exception {
        home();
        deliverToMessagingService(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.title", "Group plan").putExtra("gcm.notification.body", "A new group opened")
                .putExtra("gcm.notification.link", "hablolmatin://setting")
                .putExtra("gcm.notification.image", server.url() + "/images/push.png").putExtra("google.message_id", "0:81"));
        List<Notification> shown = pushes(app().getSystemService(NotificationManager.class));
        assertEquals(1, shown.size());
        assertEquals("Group plan", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(SettingActivity.class.getName(), openedByTap(shadowOf(shown.get(0).contentIntent).getSavedIntent()));

        // one without an image is shown too
        deliverToMessagingService(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.title", "Plan reminder").putExtra("gcm.notification.body", "Today's pages")
                .putExtra("google.message_id", "0:82"));
        shown = pushes(app().getSystemService(NotificationManager.class));
        assertEquals(1, shown.size());
        assertEquals("Plan reminder", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /** FcmUriHandler (exported) started without any extras has no link to open: it closes itself. */
    @Test
    public void fcmUriHandlerWithoutExtrasCloses() {
        assertTrue(Robolectric.buildActivity(FcmUriHandler.class, new Intent(app(), FcmUriHandler.class)).setup().get().isFinishing());
    }

    /** NotificationClickHandler started with a tap's intent: the activity its VIEW intent opens; it closes itself. */
    static String openedByTap(Intent tap) {
        NotificationClickHandler handler = Robolectric.buildActivity(NotificationClickHandler.class, tap).setup().get();
        Intent opened = started(handler);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(handler.isFinishing());
        return app().getPackageManager().resolveActivity(opened, 0).activityInfo.name;
    }

    /** A message without a title, or whose condition is not a JSON array, shows nothing. */
    @Test
    public void pushMessageWithoutTitleOrWithBadConditionIsDropped() throws Exception {
        home();
        deliverToMessagingService(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("id", "78").putExtra("description", "No title").putExtra("uri", "hablolmatin://setting"));
        deliverToMessagingService(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("id", "79").putExtra("title", "Conditional").putExtra("condition", "{version>60"));
        assertTrue(pushes(app().getSystemService(NotificationManager.class)).isEmpty());
    }

    /** The push notifications shown (those whose tap opens NotificationClickHandler). */
    static List<Notification> pushes(NotificationManager nm) {
        List<Notification> pushes = new ArrayList<>();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            Intent tap = n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent();
            if (tap != null && tap.getComponent() != null
                    && NotificationClickHandler.class.getName().equals(tap.getComponent().getClassName())) pushes.add(n);
        }
        return pushes;
    }

    /**
     * The news sync carries a forced update; its download resumes the part an interrupted run
     * left (HTTP Range) and the next start's splash offers to install it.
     */
    @Test
    public void forcedUpdateDownloadResumesAndSplashOffersInstall() throws Exception {
        Map<String, Object> force = new LinkedHashMap<>();
        force.put("versionCode", 61);
        force.put("name", "6.1");
        force.put("link", "{base}/files/hablolmatin-61.apk");
        force.put("size", 4096);
        server.put("forceUpdate", force);
        Map<String, Object> files = new LinkedHashMap<>(server.<Map<String, Object>>get("files"));
        files.put("hablolmatin-61.apk", Map.of("size", 4096));
        server.put("files", files);
        try {
            home();
            String apk = ForceUpdateDlWorker.getPathOfSave(app(), "6.1", 61);
            File part = new File(apk.substring(0, apk.length() - ".apk".length()) + ".tmp");
            byte[] first = new byte[1000];
            Arrays.fill(first, (byte) 0xFF); // not a byte the server sends, so a resumed file keeps it
            Files.write(part.toPath(), first);

            runQueued(uniqueWork("SYNC_DATA_WORK"));
            waitFor(() -> workByTag(ForceUpdateDlWorker.class.getName()) != null);
            assertEquals(WorkInfo.State.SUCCEEDED, runQueued(workByTag(ForceUpdateDlWorker.class.getName())).getState());
            byte[] got = Files.readAllBytes(new File(apk).toPath());
            assertEquals(4096, got.length);
            for (int i = 0; i < got.length; i++) assertEquals(i < 1000 ? (byte) 0xFF : (byte) (i % 251), got[i]);
            assertFalse(part.exists());

            while (shadowOf((Application) app()).getNextStartedActivity() != null) { }
            // the splash goes on home; just before, it started the installer (started intents come newest first)
            assertEquals(HomeActivity.class.getName(), nextStarted(launch()).getComponent().getClassName());
            Intent install = shadowOf((Application) app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
            assertTrue(install.getData().toString().endsWith("HM61_6.1.apk"));
        } finally {
            server.reset();
        }
    }

    /**
     * The forced update's file is not on the server (404); the download worker asks to be run
     * again instead of reporting success. (WorkManager's instance outlives a test, so the work is
     * queued by id and removed again at the end.)
     */
    @Test
    public void forcedUpdateDownloadFailureIsRetried() throws Exception {
        home();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ForceUpdateDlWorker.class)
                .setInputData(new Data.Builder()
                        .putString(ForceUpdateDlWorker.UPDATE_APP_DOWNLOAD_KINK_KEY, server.url() + "/files/hablolmatin-61.apk")
                        .putString(ForceUpdateDlWorker.UPDATE_APP_NAME_KEY, "6.1")
                        .putInt(ForceUpdateDlWorker.UPDATE_APP_VERSION_KEY, 61)
                        .putInt(ForceUpdateDlWorker.UPDATE_APP_FILE_SIZE_KEY, 4096).build())
                .build();
        WorkManager wm = WorkManager.getInstance(app());
        try {
            wm.enqueue(request).getResult().get();
            WorkInfo run = runQueued(wm.getWorkInfoById(request.getId()).get());
            assertEquals(WorkInfo.State.ENQUEUED, run.getState());
            assertEquals(1, run.getRunAttemptCount());
        } finally {
            wm.cancelWorkById(request.getId()).getResult().get();
            wm.pruneWork().getResult().get();
        }
    }

    static WorkInfo workByTag(String tag) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(app()).getWorkInfosByTag(tag).get();
            return infos.isEmpty() ? null : infos.get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The drawer's update check asks the server for the upcoming release and shows its sheet. */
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
            fromDrawer(home, R.id.navigationItemUpdate);
            settle(3000);
            assertTrue(requests("/api/app-changelog/upcoming") > 0);
            UpdateMessageBottomSheet sheet = null;
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof UpdateMessageBottomSheet) sheet = (UpdateMessageBottomSheet) f;
            }
            assertUsable(sheet.requireView()); // the sheet's views (its window's touch_outside is the library's)
            List<String> texts = new ArrayList<>();
            texts(sheet.requireView(), texts);
            assertTrue(texts.toString(), texts.containsAll(List.of("Version 6.1", "Verse widget",
                    home.getString(R.string.update), home.getString(R.string.later))));
            noWaitShowing();
            tap(sheet.requireView().findViewById(R.id.btn_cancel)); // later
            assertFalse(sheet.isAdded());
        } finally {
            server.reset();
        }
    }

    /** With no newer release: the check closes its wait and says the app is up to date. */
    @Test
    public void manualUpdateCheckWithoutNewReleaseSaysUpToDate() {
        HomeActivity home = home();
        fromDrawer(home, R.id.navigationItemUpdate);
        settle(3000);
        noWaitShowing();
        assertUsable(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(home.getString(R.string.no_update_dialog_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageView)).getText().toString());
    }

    /** Home's menu icon opens the drawer; the item {@code id} is tapped. */
    public static void fromDrawer(HomeActivity home, int id) {
        tap(home.findViewById(R.id.ivMenu));
        frames(home.getWindow().getDecorView(), 600); // the drawer slides in
        tap(home.findViewById(id));
    }

    /** Runs the main looper frame by frame, drawing the window as the display does (a drawer slides as it is drawn). */
    static void frames(View root, int millis) {
        android.graphics.Canvas display = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(display);
        }
    }

    /** No "please wait" dialog is left on screen. */
    static void noWaitShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            List<String> shown = new ArrayList<>();
            if (d.isShowing()) texts(d.getWindow().getDecorView(), shown);
            assertFalse(shown.contains(app().getString(R.string.please_wait)));
        }
    }

    static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** The widget {@code id} as the launcher shows it on the home screen (250x110 dp, its provider's minimum size). */
    static View widget(AppWidgetManager widgets, int id) {
        View widget = shadowOf(widgets).getViewFor(id);
        if (widget.getParent() == null) {
            float dp = app().getResources().getDisplayMetrics().density;
            android.app.Activity launcher = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            launcher.setContentView(widget, new ViewGroup.LayoutParams((int) (250 * dp), (int) (110 * dp)));
        }
        idle();
        assertUsable(widget.getRootView());
        return widget;
    }

    static String verse(View widget) {
        return ((TextView) widget.findViewById(R.id.text)).getText().toString();
    }

    /** The verse widget, placed on the home screen, moves on a new day and on its Prev and Next buttons. */
    @Test
    public void widgetMovesOnDateChangeAndPrev() {
        WidgetState.cachedTitle = null; // a new process has no widget text cached yet
        home();
        // The launcher places the widget and asks its provider to draw it. (The provider updates it through
        // the app's own context, whose widget manager Robolectric keeps apart from the test's; a device has one.)
        AppWidgetManager widgets = AppWidgetManager.getInstance(com.prilavel.MyApplication.getAppContext());
        shadowOf(widgets).setAllowedToBindAppWidgets(true);
        widgets.bindAppWidgetIdIfAllowed(7, new ComponentName(app(), WidgetProvider.class));
        app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app(), WidgetProvider.class)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{7}));
        idle();
        String first = verse(widget(widgets, 7));
        app().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        idle();
        String day = verse(widget(widgets, 7));
        assertFalse(day.equals(first));
        // The app's Persian draws the right-to-left row, where the next verse lies to the left: the arrow on the
        // left points left and goes on, the one on its right points right and goes back.
        View shown = widget(widgets, 7), next = shown.findViewById(R.id.imgNext), prev = shown.findViewById(R.id.imgPrev);
        assertEquals(R.layout.widget_view_rtl, shown.getSourceLayoutResId());
        assertTrue(next.getX() < prev.getX());
        assertEquals(R.drawable.ic_media_previous, shadowOf(((ImageView) next).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_media_next, shadowOf(((ImageView) prev).getDrawable()).getCreatedFromResId());
        tap(widget(widgets, 7).findViewById(R.id.imgPrev));
        assertEquals(first, verse(widget(widgets, 7)));
        tap(widget(widgets, 7).findViewById(R.id.imgNext));
        assertEquals(day, verse(widget(widgets, 7)));
    }

    /**
     * MyReceiver re-reads the licence state (no registration on this device: still refused,
     * whatever the flag held) and draws the verse into every widget, also one not drawn yet.
     */
    @Test
    public void myReceiverRefreshesLicenceStateAndWidgets() {
        WidgetState.cachedTitle = null; // a new process has no widget text cached yet
        home();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app());
        shadowOf(widgets).setAllowedToBindAppWidgets(true);
        widgets.bindAppWidgetIdIfAllowed(7, new ComponentName(app(), WidgetProvider.class));
        assertEquals(null, shadowOf(widgets).getViewFor(7));
        FontConfig.isFontEnabled = false; // a stale flag saying "allowed"
        try {
            app().sendBroadcast(new Intent(app(), MyReceiver.class));
            waitFor(() -> shadowOf(widgets).getViewFor(7) != null);
            assertTrue(FontConfig.isFontEnabled);
        } finally {
            FontConfig.isFontEnabled = true;
        }
        View widget = shadowOf(widgets).getViewFor(7);
        String shown = ((TextView) widget.findViewById(R.id.text)).getText().toString();
        assertTrue(shown, shown.endsWith("1-\u0628\u0650\u0633\u06e1\u0645\u0650 \u0671\u0644\u0644\u0651\u064e\u0647\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u06e1\u0645\u064e\u0670\u0646\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650")); // aye 1 of sura 1, the first widget aye
    }
}
