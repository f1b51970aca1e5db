package com.prilavel.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.AppTest;
import com.prilavel.download.ui.activity.DownloadActivity;
import com.prilavel.download.ui.freeSounds.FreeSoundsFragment;
import com.prilavel.download.ui.list.tafsirSound.DownloadTafsirSoundFragment;
import com.prilavel.download.ui.list.text.DownloadTextFragment;
import com.prilavel.download.ui.queue.DownloadQueueFragment;
import com.prilavel.download.ui.list.sound.DownloadSoundFragment;
import com.prilavel.download.ui.main.DownloadMainFragment;
import com.prilavel.download.ui.selectSure.activity.SelectSureActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.payment.login.ui.otp.OtpFragment;
import com.prilavel.serviceAndWorker.DownloadService;
import com.prilavel.setting.pref.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.download3.DownloadQueueStore;
import app.storage.ContentStore;
import app.storage.StoragePathResolver;

/** The download jobs, from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTest {

    static {
        // As on a device, a spinner reports its selection on layout, not inside setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    public static final String PHONE = "9121110000";

    /** Home on a first run; it opens the login page, which the user leaves. */
    static HomeActivity homeWithoutLogin() {
        HomeActivity home = home();
        assertEquals(PaymentActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        return home;
    }

    /** Logs in on the first-run login page home opens: phone number, then the code the server sent. */
    public static HomeActivity homeLoggedIn() {
        HomeActivity home = home();
        PaymentActivity pay = follow(home, PaymentActivity.class);
        ((EditText) pay.findViewById(R.id.edtPhoneNumber)).setText(PHONE);
        tap(pay.findViewById(R.id.btnLogin));
        settle(1500);
        for (Fragment f : pay.getSupportFragmentManager().getFragments()) {
            if (f instanceof OtpFragment && f.isVisible()) {
                ViewGroup otp = f.requireView().findViewById(R.id.otpView);
                for (int i = 0; i < otp.getChildCount(); i++) {
                    if (otp.getChildAt(i) instanceof EditText) ((EditText) otp.getChildAt(i)).setText(sentCode());
                }
            }
        }
        settle(1500);
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    static String sentCode() {
        try (InputStream in = new URL(server.url() + "/_account/otp?phone=" + PHONE).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("[^0-9]", "");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The one DownloadService of the app process: bound by the screens, started by startService. */
    static org.robolectric.android.controller.ServiceController<DownloadService> downloadService;

    /** The system's part: DownloadService bound when the app binds it. */
    public static DownloadActivity openDownloads(HomeActivity home) {
        downloadService = Robolectric.buildService(DownloadService.class).create();
        shadowOf((Application) app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), DownloadService.class), downloadService.get().onBind(new Intent()));
        shadowOf((Application) app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        frames(home, 600);
        tap(home.findViewById(R.id.ivMenu));
        frames(home, 600); // the drawer slides in as it is drawn
        tap(home.findViewById(R.id.navigationItemDownload));
        DownloadActivity downloads = follow(home, DownloadActivity.class);
        idle();
        assertUsable(downloads);
        return downloads;
    }

    /** Lets the activity's window draw its frames for a while, as a device does. */
    public static void frames(android.app.Activity activity, int millis) {
        for (int t = 0; t < millis; t += 16) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(new android.graphics.Canvas());
        }
    }

    /** The row at {@code position} of a list, scrolled into the window as the user scrolls to it. */
    public static android.view.View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = null;
        for (int i = 0; i < 40 && (holder == null || !holder.itemView.isShown() || holder.itemView.getHeight() == 0); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertTrue("row " + position + " not shown (list " + list.getWidth() + "x" + list.getHeight() + ", "
                + list.getAdapter().getItemCount() + " rows)", holder != null);
        return holder.itemView;
    }

    /**
     * Flips a switch as the user does, once the screen check passes it. (A switch answers through its
     * change listener, so performClick reports no click listener, which tap() takes for "does nothing".)
     */
    public static void toggle(android.widget.CompoundButton button) {
        java.util.List<String> problems = screenProblems(button.getRootView(), button);
        assertTrue("can't be tapped:\n" + String.join("\n", problems), problems.isEmpty());
        boolean was = button.isChecked();
        button.performClick();
        idle();
        assertTrue(button.isChecked() != was);
    }

    /** Runs the main looper until the condition holds (server answers and downloads take real time), up to 20 s. */
    static void settleUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) settle(200);
        assertTrue("waited 20 s in vain", condition.getAsBoolean());
    }

    /** Recitations list -> reciter row -> its sura page with the given suras ticked. */
    public static SelectSureActivity chooseSuras(DownloadActivity downloads, int reciterRow, int... suraRows) {
        tap(downloads.findViewById(R.id.ll_quranSound));
        settle(500);
        assertUsable(downloads);
        return reciterSuras(downloads, reciterRow, suraRows);
    }

    /** The open recitation list's reciter row -> its sura page with the given suras ticked. */
    static SelectSureActivity reciterSuras(DownloadActivity downloads, int reciterRow, int... suraRows) {
        shadowOf(downloads).clearNextStartedActivities();
        tap(row(downloads.findViewById(R.id.recyclerView), reciterRow).findViewById(R.id.btn_download));
        SelectSureActivity select = followPastLogin(downloads, SelectSureActivity.class);
        idle();
        assertUsable(select);
        for (int r : suraRows) tap(row(select.findViewById(R.id.sd_sure_items), r).findViewById(R.id.select_sure_item_group));
        return select;
    }

    static int queueRows() {
        try (Cursor c = DownloadQueueStore.getInstance(app()).database.rawQuery("select id from DownloadQueue", null)) {
            return c.getCount();
        }
    }


    /**
     * Each test is a new app process on a fresh stand-in server: the download queue's database
     * singletons of the previous test's process start over.
     */
    @Before
    public void freshQueueAndServer() throws Exception {
        server.reset();
        database.ContentDatabase2.instance = null;
        DownloadQueueStore.instance = null;
    }

    /** The stand-in server's account of the logged-in user. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> serverUser() {
        return (Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) server.get("account")).get("users")).get(PHONE);
    }

    /** The session token the server handed out to the logged-in user. */
    @SuppressWarnings("unchecked")
    static String serverToken() {
        Map<String, Object> sessions = (Map<String, Object>) ((Map<String, Object>) server.get("account")).get("sessions");
        for (Map.Entry<String, Object> e : sessions.entrySet()) {
            if (PHONE.equals(((Map<String, Object>) e.getValue()).get("phone"))) return e.getKey();
        }
        throw new AssertionError("no session");
    }

    /** Runs the download service as the system does for the start the app asked for; waits for the file. */
    public static File runDownloadService(File expected) {
        Intent start = shadowOf((Application) app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        downloadService.withIntent(start).startCommand(0, 1);
        for (int i = 0; i < 60 && !expected.exists(); i++) settle(250);
        settle(500);
        return expected;
    }

    public static File storage(String path) {
        return new File(new StoragePathResolver().resolveDirectory(app()), path);
    }

    static byte[] served(String path) throws Exception {
        return Files.readAllBytes(new File("stubs/server/download/files/" + path).toPath());
    }

    static List<Map<String, Object>> servedFiles() {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> s = (List<Map<String, Object>>) ((Map<String, Object>) server.get("download")).get("served");
        return s == null ? new ArrayList<>() : s;
    }

    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertUsable(dialog.getWindow().getDecorView());
        return dialog;
    }

    /** The row of a content list whose name text is {@code name}. */
    static android.view.View rowNamed(RecyclerView list, int nameId, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(nameId);
            if (t != null && name.equals(t.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    /** The hub shows a count per category, each row named, and opens the category's list. */
    @Test
    public void hubShowsCountsPerCategory() {
        DownloadActivity downloads = openDownloads(homeWithoutLogin());
        assertTrue(downloads.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DownloadMainFragment);
        int[] rows = {R.id.ll_quranSound, R.id.ll_tarjomeSound, R.id.ll_tafsirSound, R.id.ll_tarjome, R.id.ll_tafsir, R.id.ll_downloadQueue};
        List<String> names = new ArrayList<>();
        for (int id : rows) {
            ViewGroup row = downloads.findViewById(id);
            assertTrue(row.getHeight() >= 48 * downloads.getResources().getDisplayMetrics().density);
            names.add(((TextView) row.getChildAt(0)).getText().toString());
        }
        assertEquals(Arrays.asList("Recitations", "Translation voices", "Audio tafsir", "Translations", "Tafsirs", "Download queue"), names);
        tap(downloads.findViewById(R.id.ll_downloadQueue));
        settle(500);
        assertTrue(shown(downloads) instanceof DownloadQueueFragment);
        assertUsable(downloads);
        downloads.getOnBackPressedDispatcher().onBackPressed();
        settle(500);
        assertTrue(((TextView) downloads.findViewById(R.id.tv_downloadQueueCount)).getText().toString().startsWith("0 "));
        // Two reciters in the catalogue (assets).
        assertTrue(((TextView) downloads.findViewById(R.id.tv_quranSoundCount)).getText().toString().contains(" 2 "));
        tap(downloads.findViewById(R.id.ll_quranSound));
        settle(500);
        assertTrue(downloads.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DownloadSoundFragment);
        assertUsable(downloads);
    }

    /** A reciter's sura is chosen, queued from the server's links and saved in the storage folder. */
    @Test
    public void downloadsChosenSuraOfAReciter() {
        DownloadActivity downloads = openDownloads(homeLoggedIn());
        // Row 1: the free reciter (reciter2); sura row 0: sura 1.
        SelectSureActivity select = chooseSuras(downloads, 1, 0);
        tap(select.findViewById(R.id.downloadLayoutButton));
        settle(2000);
        assertEquals(1, queueRows());
        Intent start = shadowOf((Application) app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        File sura = new File(new StoragePathResolver().resolveDirectory(app()), "Tartil/reciter2/1.MTH");
        for (int i = 0; i < 40 && !sura.exists(); i++) settle(250);
        assertTrue(sura.exists());
        boolean served = false;
        for (Map<String, Object> r : server.received()) served |= "/down-v2/files/Tartil/reciter2/1.MTH".equals(r.get("path"));
        assertTrue(served);
    }

    /** Paid translation audio without a subscription: the server answers 402 and the buy dialog shows; nothing is queued. */
    @Test
    public void paidContentWithoutSubscriptionGetsBuyDialog() {
        DownloadActivity downloads = openDownloads(homeLoggedIn());
        tap(downloads.findViewById(R.id.ll_tarjomeSound));
        settle(500);
        assertUsable(downloads);
        SelectSureActivity select = reciterSuras(downloads, 0, 0);
        tap(select.findViewById(R.id.downloadLayoutButton));
        settle(2000);
        shownDialog();
        assertTrue(linkRequests() > 0);
        assertEquals(0, queueRows());
    }

    /** Downloading needs a logged-in user: without one the login dialog shows and the server is not asked. */
    @Test
    public void downloadWithoutLoginAsksToLogIn() {
        DownloadActivity downloads = openDownloads(homeWithoutLogin());
        SelectSureActivity select = chooseSuras(downloads, 1, 0);
        int asked = linkRequests();
        tap(select.findViewById(R.id.downloadLayoutButton));
        settle(1000);
        shownDialog();
        assertEquals(asked, linkRequests());
        assertEquals(0, queueRows());
    }

    /** Requests for download links the stand-in server has received in this test. */
    static int linkRequests() {
        int n = 0;
        for (Map<String, Object> r : server.received()) if ("/down-v2/getDownloadLink.php".equals(r.get("path"))) n++;
        return n;
    }

    static int queueStatus(int row) {
        try (Cursor c = DownloadQueueStore.getInstance(app()).database.rawQuery("select DownloadStatus from DownloadQueue order by id", null)) {
            c.moveToPosition(row);
            return c.getInt(0);
        }
    }

    static Fragment shown(DownloadActivity downloads) {
        return downloads.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * A translation text package (paid: the test pays on the server) is downloaded and unzipped
     * under Tarjomeh/, where the translation screens read data1.dat and info. The licence is not
     * activated, so the catalogue the screens ask (ContentStore.hasDataFiles) does not count it.
     */
    @Test
    public void downloadsTextPackageUnzipped() {
        HomeActivity home = homeLoggedIn();
        serverUser().put("subscribed", "sub_1m");
        DownloadActivity downloads = openDownloads(home);
        tap(downloads.findViewById(R.id.ll_tarjome));
        settle(500);
        assertTrue(shown(downloads) instanceof DownloadTextFragment);
        assertUsable(downloads);
        RecyclerView list = downloads.findViewById(R.id.h_rv_list);
        tap(rowNamed(list, R.id.tv_dialog_item, "tarjomeh2").findViewById(R.id.download_button));
        settle(2000);
        assertEquals(1, queueRows());
        assertTrue(runDownloadService(storage("Tarjomeh/tarjomeh2/data1.dat")).exists());
        assertTrue(storage("Tarjomeh/tarjomeh2/info").exists());
        assertEquals(1, queueStatus(0));
        assertFalse(ContentStore.getInstance(app()).hasDataFiles(206, 2));
    }

    /** The chosen tafsir audio parts of a sura (paid: the test pays on the server) land in Tafsir/<name>/guya/<sura>/. */
    @Test
    public void downloadsTafsirAudioOfASura() {
        HomeActivity home = homeLoggedIn();
        serverUser().put("subscribed", "sub_1m");
        DownloadActivity downloads = openDownloads(home);
        tap(downloads.findViewById(R.id.ll_tafsirSound));
        settle(500);
        android.view.View page = ((DownloadTafsirSoundFragment) shown(downloads)).requireView();
        assertUsable(downloads);
        // Sura 1 has two parts; the part of aye 1 comes chosen, the user adds the second.
        RecyclerView parts = page.findViewById(R.id.rvAyehList);
        assertEquals(2, parts.getAdapter().getItemCount());
        tap(row(parts, 1).findViewById(R.id.constraint_download));
        tap(page.findViewById(R.id.download_layout_button));
        settle(2000);
        assertEquals(2, queueRows());
        assertTrue(runDownloadService(storage("Tafsir/tafsir608/guya/1/2.MTH")).exists());
        assertTrue(storage("Tafsir/tafsir608/guya/1/1.MTH").exists());
        assertEquals(1, queueStatus(0));
        assertEquals(1, queueStatus(1));
        // The licence is not activated, so the catalogue does not count the parts.
        assertFalse(ContentStore.getInstance(app()).getTafsirAvailability(608, 5, 1, new String[]{"1", "2"})[0]);
    }

    /**
     * A free sample sura of the paid reciter is downloaded; the catalogue counts it (a
     * free sura of the logged-in user), so the delete page offers it; deleting removes the file and the
     * sura is offered for download again; downloading it again queues and fetches it anew.
     */
    @Test
    public void deletesDownloadedSura() {
        DownloadActivity downloads = openDownloads(homeLoggedIn());
        SelectSureActivity select = chooseSuras(downloads, 0, 0);
        tap(select.findViewById(R.id.downloadLayoutButton));
        settle(2000);
        File sura = runDownloadService(storage("Tartil/reciter1/1.MTH"));
        assertTrue(sura.exists());
        assertTrue(ContentStore.getInstance(app()).getAvailability(1, 1)[0]);
        shownDialog().dismiss();
        toggle(select.findViewById(R.id.downloadPageSwitch));
        settle(200);
        assertUsable(select);
        tap(row(select.findViewById(R.id.sd_sure_items), 0).findViewById(R.id.select_sure_item_group));
        tap(select.findViewById(R.id.downloadLayoutButton));
        tap(shownDialog().findViewById(R.id.but_ok));
        settle(500);
        assertFalse(sura.exists());
        assertFalse(ContentStore.getInstance(app()).getAvailability(1, 1)[0]);
        toggle(select.findViewById(R.id.downloadPageSwitch));
        settle(200);
        // Back on the download page sura 1 can be chosen again, and is queued and fetched anew.
        tap(row(select.findViewById(R.id.sd_sure_items), 0).findViewById(R.id.select_sure_item_group));
        assertEquals(1, select.getSelectedSureh().length);
        tap(select.findViewById(R.id.downloadLayoutButton));
        settle(2000);
        assertEquals(2, queueStatus(0));
        assertTrue(runDownloadService(sura).exists());
    }

    /**
     * A queued download whose first half is already in storage (its connection broke off) runs
     * on a slow link; the user pauses it from the queue while it runs, then continues it: the service
     * asks for the rest with a Range header and the file ends up whole.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void queuePausesAndResumesWithRange() throws Exception {
        DownloadActivity downloads = openDownloads(homeLoggedIn());
        SelectSureActivity select = chooseSuras(downloads, 1, 0);
        tap(select.findViewById(R.id.downloadLayoutButton));
        settle(2000);
        byte[] whole = served("Tartil/reciter2/1.MTH");
        File part = storage("Tartil/reciter2/1.tmp");
        part.getParentFile().mkdirs();
        Files.write(part.toPath(), Arrays.copyOf(whole, whole.length / 2));
        // "Show the download queue" on the added-to-queue dialog.
        tap(shownDialog().findViewById(R.id.but_ok));
        DownloadActivity queue = followPastLogin(select, DownloadActivity.class);
        settle(500);
        assertTrue(shown(queue) instanceof DownloadQueueFragment);
        assertUsable(queue);
        RecyclerView rows = queue.findViewById(R.id.recycle_view);
        assertEquals("50%", ((TextView) row(rows, 1).findViewById(R.id.item_downlaod_tvPercent)).getText().toString());
        // A slow link: the server holds its answers for 3 s.
        ((Map<String, Object>) server.get("download")).put("stallMs", 3000);
        Intent start = shadowOf((Application) app()).getNextStartedService();
        downloadService.withIntent(start).startCommand(0, 1);
        settle(300);
        assertEquals(4, queueStatus(0));
        TextView action = row(queue.findViewById(R.id.recycle_view), 1).findViewById(R.id.item_download_btnDownloadAction);
        assertEquals(queue.getString(R.string.pause_file), action.getText().toString());
        tap(action);
        assertEquals(5, queueStatus(0));
        ((Map<String, Object>) server.get("download")).remove("stallMs");
        settle(3500);
        assertFalse(storage("Tartil/reciter2/1.MTH").exists());
        action = row(queue.findViewById(R.id.recycle_view), 1).findViewById(R.id.item_download_btnDownloadAction);
        assertEquals(queue.getString(R.string.continue_download), action.getText().toString());
        tap(action);
        File sura = runDownloadService(storage("Tartil/reciter2/1.MTH"));
        assertArrayEquals(whole, Files.readAllBytes(sura.toPath()));
        Map<String, Object> last = servedFiles().get(servedFiles().size() - 1);
        assertEquals(whole.length / 2, ((Number) last.get("from")).intValue());
        assertEquals(206, ((Number) last.get("status")).intValue());
        assertEquals(1, queueStatus(0));
    }

    /** Queue rows go one through the row menu (filter popup), the rest by multi-select. */
    @Test
    public void queueDeletesChosenItems() {
        DownloadActivity downloads = openDownloads(homeLoggedIn());
        SelectSureActivity first = chooseSuras(downloads, 1, 0);
        tap(first.findViewById(R.id.downloadLayoutButton));
        settleUntil(() -> queueRows() == 1);
        SelectSureActivity second = reciterSuras(downloads, 0, 0);
        tap(second.findViewById(R.id.downloadLayoutButton));
        settleUntil(() -> queueRows() == 2);
        tap(shownDialog().findViewById(R.id.but_ok));
        DownloadActivity queue = followPastLogin(second, DownloadActivity.class);
        settle(500);
        assertUsable(queue);
        RecyclerView rows = queue.findViewById(R.id.recycle_view);
        // A delete the user takes back leaves that row out of the next delete.
        tap(row(rows, 2).findViewById(R.id.item_download_tv_more));
        tap(row(shadowOf((Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.rvFilterPopup), 0));
        tap(shownDialog().findViewById(R.id.but_cancel));
        assertEquals(2, queueRows());
        tap(row(rows, 1).findViewById(R.id.item_download_tv_more));
        android.widget.PopupWindow popup = shadowOf((Application) app()).getLatestPopupWindow();
        tap(row(popup.getContentView().findViewById(R.id.rvFilterPopup), 0));
        tap(shownDialog().findViewById(R.id.but_ok));
        settle(200);
        assertEquals(1, queueRows());
        row(rows, 1).performLongClick();
        assertUsable(queue);
        toggle(queue.findViewById(R.id.triStats_ck));
        assertTrue(((TextView) queue.findViewById(R.id.delete_list_count_tv)).getText().toString().startsWith("1 "));
        tap(queue.findViewById(R.id.del_button));
        tap(shownDialog().findViewById(R.id.but_ok));
        settle(200);
        assertEquals(0, queueRows());
    }

    /**
     * A logged-in user without subscription whose free quota is spent gets the buy dialog; its
     * other button opens the free suras (from getUserFreeDownloadInfo), and one of them downloads free.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void freeSampleSurasWithoutSubscription() {
        HomeActivity home = homeLoggedIn();
        // Earlier this user took the three free suras of reciter1.
        ((Map<String, Object>) ((Map<String, Object>) server.get("download")).get("freeSounds"))
                .put(serverToken(), new ArrayList<>(Arrays.asList(112, 113, 114)));
        DownloadActivity downloads = openDownloads(home);
        SelectSureActivity select = chooseSuras(downloads, 0, 0);
        tap(select.findViewById(R.id.downloadLayoutButton));
        settle(2000);
        assertEquals(0, queueRows());
        tap(shownDialog().findViewById(R.id.but_cancel));
        DownloadActivity freePage = followPastLogin(select, DownloadActivity.class);
        settle(2000);
        assertTrue(shown(freePage) instanceof FreeSoundsFragment);
        assertUsable(freePage);
        assertEquals(Arrays.asList(112, 113, 114), AppPreferences.getInstance(app()).getFreeSoundStatus().getSureIds());
        RecyclerView suras = freePage.findViewById(R.id.rv_free_sounds);
        assertEquals(3, suras.getAdapter().getItemCount());
        tap(row(suras, 0).findViewById(R.id.itemDownloadSoundDownloadBtn));
        DownloadActivity reciters = followPastLogin(freePage, DownloadActivity.class);
        settle(500);
        assertUsable(reciters);
        SelectSureActivity chosen = reciterSuras(reciters, 0);
        assertArrayEquals(new String[]{"112"}, chosen.getSelectedSureh());
        tap(chosen.findViewById(R.id.downloadLayoutButton));
        settle(2000);
        assertTrue(runDownloadService(storage("Tartil/reciter1/112.MTH")).exists());
        assertTrue(ContentStore.getInstance(app()).getAvailability(1, 1)[111]);
    }

    /** A sura from 7 on (108, of the free reciter) queued for download is a row of the queue, with its name. */
    @Test
    public void queueShowsASuraAboveSeven() {
        DownloadActivity downloads = openDownloads(homeLoggedIn());
        SelectSureActivity select = chooseSuras(downloads, 1);
        android.view.View sura108 = row(select.findViewById(R.id.sd_sure_items), 107);
        String name = ((TextView) sura108.findViewById(R.id.title_select_sure_item_tv)).getText().toString();
        tap(sura108.findViewById(R.id.select_sure_item_group));
        tap(select.findViewById(R.id.downloadLayoutButton));
        settle(2000);
        assertEquals(1, queueRows());
        tap(shownDialog().findViewById(R.id.but_ok));
        DownloadActivity queue = followPastLogin(select, DownloadActivity.class);
        settle(500);
        assertUsable(queue);
        String shown = ((TextView) row(queue.findViewById(R.id.recycle_view), 1).findViewById(R.id.item_download_tvSubDescription)).getText().toString();
        assertTrue(name + " / " + shown, shown.endsWith(name.substring(name.indexOf('.') + 1).trim()));
    }
}
