package com.prilavel.download;

import static org.junit.Assert.assertEquals;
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
import com.prilavel.download.ui.list.sound.DownloadSoundFragment;
import com.prilavel.download.ui.main.DownloadMainFragment;
import com.prilavel.download.ui.selectSure.activity.SelectSureActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.payment.login.ui.otp.OtpFragment;
import com.prilavel.serviceAndWorker.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.download3.DownloadQueueStore;
import app.storage.StoragePathResolver;

/** The download jobs, from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTest {

    static {
        // As on a device, a spinner reports its selection on layout, not inside setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    static final String PHONE = "9121110000";

    /** Home on a first run; it opens the login page, which the user leaves. */
    static HomeActivity homeWithoutLogin() {
        HomeActivity home = home();
        assertEquals(PaymentActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        return home;
    }

    /** Logs in on the first-run login page home opens: phone number, then the code the server sent. */
    static HomeActivity homeLoggedIn() {
        HomeActivity home = home();
        PaymentActivity pay = follow(home, PaymentActivity.class);
        ((EditText) pay.findViewById(R.id.edtPhoneNumber)).setText(PHONE);
        pay.findViewById(R.id.btnLogin).performClick();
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

    /** The system's part: DownloadService bound when the app binds it. */
    static DownloadActivity openDownloads(HomeActivity home) {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf((Application) app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), DownloadService.class), service.onBind(new Intent()));
        shadowOf((Application) app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.ivMenu).performClick();
        idle();
        home.findViewById(R.id.navigationItemDownload).performClick();
        DownloadActivity downloads = follow(home, DownloadActivity.class);
        idle();
        return downloads;
    }

    /** The activity {@code from} starts next; login pages that home opens meanwhile are left aside. */
    static <T extends android.app.Activity> T followPastLogin(android.app.Activity from, Class<T> type) {
        Intent next;
        while ((next = nextStarted(from)).getComponent().getClassName().equals(PaymentActivity.class.getName())) { }
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Recitations list -> reciter row -> its sura page with the given suras ticked. */
    static SelectSureActivity chooseSuras(DownloadActivity downloads, int reciterRow, int... suraRows) {
        downloads.findViewById(R.id.ll_quranSound).performClick();
        settle(500);
        shadowOf(downloads).clearNextStartedActivities();
        laidOut(downloads.findViewById(R.id.recyclerView)).getChildAt(reciterRow).findViewById(R.id.btn_download).performClick();
        SelectSureActivity select = followPastLogin(downloads, SelectSureActivity.class);
        RecyclerView suras = laidOut(select.findViewById(R.id.sd_sure_items));
        for (int row : suraRows) suras.getChildAt(row).findViewById(R.id.select_sure_item_group).performClick();
        return select;
    }

    static int queueRows() {
        try (Cursor c = DownloadQueueStore.getInstance(app()).database.rawQuery("select id from DownloadQueue", null)) {
            return c.getCount();
        }
    }

    /** Job 1: the hub shows a count per category and opens the category's list. */
    @Test
    public void hubShowsCountsPerCategory() {
        DownloadActivity downloads = openDownloads(homeWithoutLogin());
        assertTrue(downloads.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DownloadMainFragment);
        assertTrue(((TextView) downloads.findViewById(R.id.tv_downloadQueueCount)).getText().toString().startsWith("0 "));
        // Two reciters in the catalogue (assets).
        assertTrue(((TextView) downloads.findViewById(R.id.tv_quranSoundCount)).getText().toString().contains(" 2 "));
        downloads.findViewById(R.id.ll_quranSound).performClick();
        settle(500);
        assertTrue(downloads.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DownloadSoundFragment);
    }

    /** Job 2: a reciter's sura is chosen, queued from the server's links and saved in the storage folder. */
    @Test
    public void downloadsChosenSuraOfAReciter() {
        DownloadActivity downloads = openDownloads(homeLoggedIn());
        // Row 1: the free reciter (reciter2); sura row 0: sura 1.
        SelectSureActivity select = chooseSuras(downloads, 1, 0);
        select.findViewById(R.id.downloadLayoutButton).performClick();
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
        downloads.findViewById(R.id.ll_tarjomeSound).performClick();
        settle(500);
        shadowOf(downloads).clearNextStartedActivities();
        laidOut(downloads.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.btn_download).performClick();
        SelectSureActivity select = followPastLogin(downloads, SelectSureActivity.class);
        laidOut(select.findViewById(R.id.sd_sure_items)).getChildAt(0).findViewById(R.id.select_sure_item_group).performClick();
        select.findViewById(R.id.downloadLayoutButton).performClick();
        settle(2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        boolean asked = false;
        for (Map<String, Object> r : server.received()) asked |= "/down-v2/getDownloadLink.php".equals(r.get("path"));
        assertTrue(asked);
        assertEquals(0, queueRows());
    }

    /** Downloading needs a logged-in user: without one the login dialog shows and the server is not asked. */
    @Test
    public void downloadWithoutLoginAsksToLogIn() {
        DownloadActivity downloads = openDownloads(homeWithoutLogin());
        SelectSureActivity select = chooseSuras(downloads, 1, 0);
        select.findViewById(R.id.downloadLayoutButton).performClick();
        settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        for (Map<String, Object> r : server.received()) assertTrue(!"/down-v2/getDownloadLink.php".equals(r.get("path")));
        assertEquals(0, queueRows());
    }
}
