package com.prilavel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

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
import com.prilavel.update.ui.bottomsheet.UpdateMessageBottomSheet;
import com.prilavel.welnoria.WelnoriaActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Bottom tabs, the drawer, deep links through HomeActivity, the media tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest extends AppTest {

    @Test
    public void bottomNavigationSwitchesTabs() {
        HomeActivity home = home();
        settle(500);
        assertUsable(home);
        // Each tab reads its name, not only the selected one. (The plans and profile pages are
        // their parts' screens: here the tab bar is checked on them.)
        View tabs = home.findViewById(R.id.bnv_home_activity);
        String shown = HomeViews.texts(tabs);
        for (int name : new int[]{R.string.nav_home, R.string.nav_telralor, R.string.nav_media, R.string.nav_profile}) {
            assertTrue(shown, shown.contains("[" + home.getString(name) + "]"));
        }
        tap(home.findViewById(R.id.quran_menu));
        settle(500);
        assertTrue(HomeViews.shownTab(home) instanceof TelralorMainPageFragment);
        assertUsable(tabs);
        tap(home.findViewById(R.id.profile_menu));
        settle(500);
        assertTrue(HomeViews.shownTab(home) instanceof ProfileFragment);
        assertUsable(tabs);
        tap(home.findViewById(R.id.main_menu));
        settle(500);
        assertTrue(HomeViews.shownTab(home) instanceof HomeFragment);
        assertUsable(home);
    }

    @Test
    public void mediaTabLoadsTheConfiguredPage() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.video_menu));
        settle(500);
        assertTrue(HomeViews.shownTab(home) instanceof MediaFragment);
        assertUsable(home);
        WebView page = home.findViewById(R.id.web_view);
        assertEquals(server.url() + "/media", shadowOf(page).getLastLoadedUrl());
    }

    /** Opens the drawer from the menu icon and taps the item that reads label. */
    static void fromDrawer(HomeActivity home, String label) {
        View window = home.getWindow().getDecorView();
        HomeViews.frames(window, 600);
        tap(HomeViews.reach(home.findViewById(R.id.ivMenu)));
        HomeViews.frames(window, 600);
        // The open drawer lies over the page, so the check is run on the drawer itself.
        View drawer = home.findViewById(R.id.navigationDrawerRight);
        assertUsable(drawer);
        TextView text = HomeViews.withText(drawer, label);
        assertNotNull("no \"" + label + "\" in the drawer: " + HomeViews.texts(drawer), text);
        tap(HomeViews.reach((View) text.getParent()));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        HomeActivity home = home();
        settle(1000);
        HomeViews.drain(home);
        Object[][] items = {
                {R.string.download, DownloadActivity.class},
                {R.string.drawer_gift_subscription, PaymentActivity.class},
                {R.string.drawer_istekhareh, WelnoriaActivity.class},
                {R.string.notes, NoteActivity.class},
                {R.string.settings, SettingActivity.class},
                {R.string.support, SupportActivity.class},
                {R.string.tafsirGooya, TafsirSoundActivity.class},
                {R.string.drawer_thanks, ThanksActivity.class},
        };
        for (Object[] item : items) {
            fromDrawer(home, home.getString((Integer) item[0]));
            assertEquals(((Class<?>) item[1]).getName(), nextStarted(home).getComponent().getClassName());
        }
        // Not yet paid: the premium item (a star and its one label) offers the purchase and asks for the account first.
        assertEquals("[" + home.getString(R.string.fi_star_shadow_3) + "][" + home.getString(R.string.buy_premium) + "]",
                HomeViews.texts(home.findViewById(R.id.navigationItemSubscriberStatus)).replace("[]", ""));
        fromDrawer(home, home.getString(R.string.buy_premium));
        assertEquals("verify_page", nextStarted(home).getStringExtra("keyFragment"));

        // The about item shows its dialog; sharing sends the app through the FileProvider.
        fromDrawer(home, home.getString(R.string.drawer_about));
        idle();
        assertUsable(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        String about = HomeViews.dialogTexts(ShadowDialog.getLatestDialog());
        assertTrue(about, about.contains(home.getString(R.string.app_name)));
        ShadowDialog.getLatestDialog().onBackPressed();
        settle(500);
        fromDrawer(home, home.getString(R.string.drawer_sendself));
        Intent share = nextStarted(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri apk = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.prilavel.hablolmatin.provider", apk.getAuthority());

        // The update item asks the server for the app config again (the manual update check).
        long configCalls = server.received().stream().filter(r -> "/api/app-config/initial".equals(r.get("path"))).count();
        settle(500);
        fromDrawer(home, home.getString(R.string.update));
        for (int i = 0; i < 75 && server.received().stream().filter(r -> "/api/app-config/initial".equals(r.get("path"))).count() == configCalls; i++) settle(200);
        settle(1500);
        assertEquals(String.valueOf(server.received()), configCalls + 1, server.received().stream().filter(r -> "/api/app-config/initial".equals(r.get("path"))).count());
    }

    @Test
    public void webLinkRoutesThroughHomeToItsTab() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(app().getFilesDir() + "/sdcard");
        // A web link the user opens is resolved by the package manager to the app's link handler.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/app?telralor?mode=1&v=3"));
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handlerInfo = app().getPackageManager().resolveActivity(web, 0);
        assertNotNull("no activity takes the web link", handlerInfo);
        web.setClassName(app(), handlerInfo.activityInfo.name);
        assertEquals(UriHandlerActivity.class.getName(), handlerInfo.activityInfo.name);
        UriHandlerActivity handler = Robolectric.buildActivity(UriHandlerActivity.class, web).setup().get();
        Intent view = nextStarted(handler);
        assertEquals("hablolmatin://telralor?mode=1", view.getDataString());
        // The app's scheme resolves to HomeActivity (manifest), which shows the reading-plan tab.
        ResolveInfo homeInfo = app().getPackageManager().resolveActivity(view, 0);
        assertEquals(HomeActivity.class.getName(), homeInfo.activityInfo.name);
        view.setClassName(app(), homeInfo.activityInfo.name);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, view).setup().get();
        settle(500);
        assertTrue(HomeViews.shownTab(home) instanceof TelralorMainPageFragment);
    }

    /** A subscription change after home was turned (recreated) is checked once, by the home now shown. */
    @Test
    public void turnedHomeChecksTheSubscriptionOnce() {
        app.event.bus.EventBus.instance = null; // the bus outlives a test; homes of earlier tests stay on it
        org.robolectric.android.controller.ActivityController<HomeActivity> turned =
                Robolectric.buildActivity(HomeActivity.class, nextStarted(launch())).setup();
        turned.recreate();
        settle(1500);
        long checks = server.received().stream().filter(r -> "/api/general/get-url/v2".equals(r.get("path"))).count();
        app.event.bus.EventBus.getInstance().register(new app.model3.StringPair("subscription", "update"));
        for (int i = 0; i < 75 && server.received().stream().filter(r -> "/api/general/get-url/v2".equals(r.get("path"))).count() == checks; i++) settle(200);
        settle(1500);
        assertEquals(checks + 1, server.received().stream().filter(r -> "/api/general/get-url/v2".equals(r.get("path"))).count());
    }

    /** Has the server offer release 61 with its changelog; a display limit, when given, caps how often it is offered. */
    @SuppressWarnings("unchecked")
    private void offerRelease61(Integer maxDisplayLimit) {
        Map<String, Object> config = new LinkedHashMap<>(server.<Map<String, Object>>get("appConfig"));
        Map<String, Object> changelogConfig = new LinkedHashMap<>((Map<String, Object>) config.get("appChangelogConfig"));
        changelogConfig.put("latestVersionCode", 61);
        if (maxDisplayLimit != null) changelogConfig.put("maxDisplayLimit", maxDisplayLimit);
        config.put("appChangelogConfig", changelogConfig);
        server.put("appConfig", config);
        List<Object> changelog = new ArrayList<>(server.<List<Object>>get("changelog"));
        changelog.add(Map.of("versionCode", 61, "title", "Version 6.1", "icon", "ic_update_feature", "message", List.of("Verse widget")));
        server.put("changelog", changelog);
    }

    /** With a newer release, home turned (recreated) keeps one update sheet: the remade one, whose buttons have lost their listener, closes. */
    @Test
    public void turnedHomeKeepsOneUpdateSheet() throws Exception {
        offerRelease61(null);
        try {
            org.robolectric.android.controller.ActivityController<HomeActivity> turned =
                    Robolectric.buildActivity(HomeActivity.class, nextStarted(launch())).setup();
            settle(3000);
            turned.recreate();
            settle(3000);
            long sheets = turned.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UpdateMessageBottomSheet).count();
            assertEquals(1, sheets);
        } finally {
            server.reset();
        }
    }

    /** An update put off ("later") as often as the config allows is not offered again at the next start. */
    @Test
    public void updatePutOffIsNotOfferedAgain() throws Exception {
        offerRelease61(1);
        try {
            HomeActivity home = home();
            for (int i = 0; i < 75 && home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof UpdateMessageBottomSheet); i++) settle(200);
            UpdateMessageBottomSheet sheet = (UpdateMessageBottomSheet) home.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof UpdateMessageBottomSheet).findFirst().orElseThrow();
            tap(sheet.requireView().findViewById(R.id.btn_cancel)); // later
            settle(3000);
            HomeActivity next = home();
            settle(3000);
            assertEquals(0, next.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UpdateMessageBottomSheet).count());
        } finally {
            server.reset();
        }
    }
}
