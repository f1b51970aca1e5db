package com.prilavel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.prilavel.AppTest;
import com.prilavel.core.uri.UriHandlerActivity;
import com.prilavel.download.ui.activity.DownloadActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.home.ui.homeFragment.HomeFragment;
import com.prilavel.media.ui.MediaFragment;
import com.prilavel.note.ui.activity.NoteActivity;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.playsoundtafsir.activity.TafsirSoundActivity;
import com.prilavel.profile.ui.ProfileFragment;
import com.prilavel.setting.ui.activity.SettingActivity;
import com.prilavel.support.ui.activity.SupportActivity;
import com.prilavel.telralor.ui.telralorMainPage.TelralorMainPageFragment;
import com.prilavel.thanks.ThanksActivity;
import com.prilavel.welnoria.WelnoriaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2, 3, 4 and 8: bottom tabs, the drawer, deep links through HomeActivity, the media tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest extends AppTest {

    @Test
    public void bottomNavigationSwitchesTabs() {
        HomeActivity home = home();
        home.findViewById(R.id.quran_menu).performClick();
        settle(500);
        assertTrue(HomeViews.shownTab(home) instanceof TelralorMainPageFragment);
        home.findViewById(R.id.profile_menu).performClick();
        settle(500);
        assertTrue(HomeViews.shownTab(home) instanceof ProfileFragment);
        home.findViewById(R.id.main_menu).performClick();
        settle(500);
        assertTrue(HomeViews.shownTab(home) instanceof HomeFragment);
    }

    @Test
    public void mediaTabLoadsTheConfiguredPage() {
        HomeActivity home = home();
        home.findViewById(R.id.video_menu).performClick();
        settle(500);
        assertTrue(HomeViews.shownTab(home) instanceof MediaFragment);
        WebView page = home.findViewById(R.id.web_view);
        assertEquals(server.url() + "/media", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        HomeActivity home = home();
        settle(1000);
        HomeViews.drain(home);
        Object[][] items = {
                {R.id.navigationItemDownload, DownloadActivity.class},
                {R.id.navigationItemGiftSubscription, PaymentActivity.class},
                {R.id.navigationItemIstekhareh, WelnoriaActivity.class},
                {R.id.navigationItemRemind, NoteActivity.class},
                {R.id.navigationItemSetting, SettingActivity.class},
                {R.id.navigationItemSubscriberStatus, PaymentActivity.class},
                {R.id.navigationItemSupport, SupportActivity.class},
                {R.id.navigationItemTafsirGooya, TafsirSoundActivity.class},
                {R.id.navigationItemThanks, ThanksActivity.class},
        };
        for (Object[] item : items) {
            home.findViewById(R.id.ivMenu).performClick();
            idle();
            home.findViewById((Integer) item[0]).performClick();
            assertEquals(((Class<?>) item[1]).getName(), nextStarted(home).getComponent().getClassName());
        }
        // Not yet paid: the subscription item asks for the account first.
        home.findViewById(R.id.navigationItemSubscriberStatus).performClick();
        assertEquals("verify_page", nextStarted(home).getStringExtra("keyFragment"));

        // The about item shows its dialog; sharing sends the app through the FileProvider.
        home.findViewById(R.id.navigationItemAbout).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        home.findViewById(R.id.navigationItemSendself).performClick();
        Intent share = nextStarted(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri apk = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.prilavel.hablolmatin.provider", apk.getAuthority());

        // The update item asks the server for the app config again (the manual update check).
        long configCalls = server.received().stream().filter(r -> "/api/app-config/initial".equals(r.get("path"))).count();
        home.findViewById(R.id.navigationItemUpdate).performClick();
        settle(1500);
        assertEquals(configCalls + 1, server.received().stream().filter(r -> "/api/app-config/initial".equals(r.get("path"))).count());
    }

    @Test
    public void webLinkRoutesThroughHomeToItsTab() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(app().getFilesDir() + "/sdcard");
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/app?telralor?mode=1&v=3"));
        UriHandlerActivity handler = Robolectric.buildActivity(UriHandlerActivity.class, web).setup().get();
        Intent view = nextStarted(handler);
        assertEquals("hablolmatin://telralor?mode=1", view.getDataString());
        // The app's scheme resolves to HomeActivity (manifest), which shows the reading-plan tab.
        assertEquals(HomeActivity.class.getName(),
                app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        view.setClassName(app(), HomeActivity.class.getName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, view).setup().get();
        settle(500);
        assertTrue(HomeViews.shownTab(home) instanceof TelralorMainPageFragment);
        assertNotNull(home);
    }
}
