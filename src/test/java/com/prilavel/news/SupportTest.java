package com.prilavel.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.AppTest;
import com.prilavel.aparat.ui.fragment.ShowVideoFragment;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.support.ui.activity.SupportActivity;
import com.prilavel.ticket.ui.NewTicketBottomSheetFragment;
import com.prilavel.ticket.ui.sendticket.NewTicketActivity;
import com.prilavel.ticket.ui.ticketchatscreen.TicketChatFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Support: the support screen's tabs, its training videos, and tickets. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest extends AppTest {

    /** Each test a fresh install on the seeded server (the tests of a class share one JVM). */
    @Before
    public void freshInstall() throws Exception {
        server.reset();
        database.PrimaryDatabase.instance = null;
        // A new process has a new event bus, without the screens of the tests before.
        app.event.bus.EventBus.instance = null;
        com.prilavel.setting.pref.AppPreferences.getInstance(app());
    }

    /** The drawer's support item, its screen laid out as on a phone. */
    static org.robolectric.android.controller.ActivityController<SupportActivity> supportController;

    static SupportActivity openSupport(HomeActivity home) {
        NewsTest.drain(home);
        // The drawer's menu icon, then its support row.
        View window = home.getWindow().getDecorView();
        com.prilavel.home.HomeViews.frames(window, 600);
        tap(home.findViewById(R.id.ivMenu));
        com.prilavel.home.HomeViews.frames(window, 600);
        assertUsable(home.findViewById(R.id.navigationDrawerRight));
        View item = home.findViewById(R.id.navigationItemSupport);
        item.requestRectangleOnScreen(new android.graphics.Rect(0, 0, item.getWidth(), item.getHeight()), true);
        com.prilavel.home.HomeViews.frames(window, 100);
        tap(item);
        Intent next = nextStarted(home);
        assertEquals(SupportActivity.class.getName(), next.getComponent().getClassName());
        supportController = org.robolectric.Robolectric.buildActivity(SupportActivity.class, next).setup();
        SupportActivity support = supportController.get();
        settle(1500);
        assertUsable(support);
        return support;
    }

    /** Clicks the support screen's tab at that position (0 videos, 1 questions, 2 tickets). */
    static void tab(SupportActivity support, int position) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) support.findViewById(R.id.tabLayout)).getChildAt(0);
        tap(strip.getChildAt(position));
        settle(3000);
        assertUsable(support);
    }

    /** Digits of any script as ASCII digits. */
    static String ascii(String digits) {
        StringBuilder out = new StringBuilder();
        for (char c : digits.toCharArray()) out.append(Character.getNumericValue(c));
        return out.toString();
    }

    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    static List<Map<String, Object>> received(String path) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : server.received()) if (path.equals(r.get("path"))) out.add(r);
        return out;
    }

    /** Runs the main looper until the server has received a request on that path (up to 15 s). */
    static void awaitRequest(String method, String path) {
        for (int i = 0; i < 75; i++) {
            for (Map<String, Object> r : received(path)) if (method.equals(r.get("method"))) { settle(500); return; }
            settle(200);
        }
    }

    /** The logged-in state the login screens leave (token and phone) and its session on the server. */
    @SuppressWarnings("unchecked")
    static void loggedIn(String phone, String token) {
        synchronized (server) {
            Map<String, Object> account = (Map<String, Object>) server.state().computeIfAbsent("account", k -> new LinkedHashMap<String, Object>());
            for (String k : new String[]{"codes", "users", "sessions", "payments"})
                if (!(account.get(k) instanceof Map)) account.put(k, new LinkedHashMap<String, Object>());
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", "100002");
            user.put("phone", phone);
            ((Map<String, Object>) account.get("users")).put(phone, user);
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("token", token);
            session.put("phone", phone);
            session.put("stale", false);
            ((Map<String, Object>) account.get("sessions")).put(token, session);
        }
        com.prilavel.setting.pref.AppPreferences prefs = com.prilavel.setting.pref.AppPreferences.getInstance(app());
        prefs.setToken(token);
        prefs.setMobile(phone);
    }

    /**
     * Support opens on its questions tab (the FAQ web page); the tickets tab asks a guest
     * to log in; the videos tab lists the training videos.
     */
    @Test
    public void supportTabsShowFaqTicketsAndTrainingVideos() {
        SupportActivity support = openSupport(home());
        WebView faq = all(support.getWindow().getDecorView(), WebView.class).get(0);
        assertTrue(shadowOf(faq).getLastLoadedUrl(), shadowOf(faq).getLastLoadedUrl().startsWith("https://faq.support.example"));

        tab(support, 2);
        assertEquals(View.VISIBLE, support.findViewById(R.id.includeLoginToSeeTickets).getVisibility());

        tab(support, 0);
        assertEquals(1, received("/getVideo.php").size());
        RecyclerView videos = support.findViewById(R.id.list);
        assertEquals(3, videos.getAdapter().getItemCount());
        // The list is one page: scrolling down it asks for no page again.
        laidOut(support, R.id.list).scrollBy(0, videos.getHeight());
        settle(1500);
        assertEquals(1, received("/getVideo.php").size());
        assertEquals(3, videos.getAdapter().getItemCount());
    }

    /** Clicks a row of the list of the bottom sheet the activity shows. */
    static void pick(FragmentActivity activity, int row) {
        idle();
        DialogFragment sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment) sheet = (DialogFragment) f;
        assertNotNull("no bottom sheet", sheet);
        // The sheet's own views: Material's scrim behind it (touch_outside, the whole window) lies under
        // the sheet by design.
        assertUsable(sheet.requireView());
        RecyclerView rows = sheet.requireView().findViewById(R.id.rvListOfItems);
        tap(rows.getChildAt(row));
    }

    static RecyclerView laidOut(Activity activity, int id) {
        idle();
        return activity.findViewById(id);
    }

    /**
     * A training video from the support screen's videos tab plays in the player page;
     * its share button shares the video's link, as the app's share links do.
     */
    @Test
    public void trainingVideoPlaysAndShares() {
        SupportActivity support = openSupport(home());
        tab(support, 0);
        assertEquals("3", String.valueOf(((Map<?, ?>) received("/getAdsSlider.php").get(0).get("query")).get("p")));
        RecyclerView videos = laidOut(support, R.id.list);
        videos.scrollToPosition(1);
        idle();
        View row = videos.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("How to use reading plans", ((TextView) row.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals("2:20", ((TextView) row.findViewById(R.id.tv_video_duration)).getText().toString());

        NewsTest.drain(support);
        tap(row.findViewById(R.id.iv_video_share));
        Intent share = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/502"));

        // The in-house slide above the list opens its video page.
        View slider = support.findViewById(R.id.slider);
        assertEquals(View.VISIBLE, slider.getVisibility());
        androidx.viewpager.widget.ViewPager slides = all(slider, androidx.viewpager.widget.ViewPager.class).get(0);
        NewsTest.drain(support);
        tap(all(slides, android.widget.ImageView.class).get(0));
        com.prilavel.ads.ui.AdsVideoActivity ad = follow(support, com.prilavel.ads.ui.AdsVideoActivity.class);
        settle(1000);
        assertNotNull(ad.getSupportFragmentManager().findFragmentByTag("AdsVideoFragment"));

        // The device's player can play the server's stream of that video (Robolectric's player is told its length).
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(app(), Uri.parse(server.url() + "/files/video_502.mp4")),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(140_000, 0));
        // The clip is 1280x720 (Robolectric's player is told its size as it is made).
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((mp, clip) -> {
            org.robolectric.util.ReflectionHelpers.setField(clip, "videoWidth", 1280);
            org.robolectric.util.ReflectionHelpers.setField(clip, "videoHeight", 720);
        });
        tap(row);
        settle(1500);
        Fragment shown = support.getSupportFragmentManager().findFragmentById(com.google.android.material.R.id.container);
        assertTrue(String.valueOf(shown), shown instanceof ShowVideoFragment);
        com.prilavel.aparat.videoPlayer.CustomSurfaceView player = shown.requireView().findViewById(R.id.custom_surfaceView);
        assertTrue(player.mediaPlayer.isPlaying());
        assertUsable(support);
        // It plays a third of the display high, 16:9 wide, in the middle of the page.
        android.util.DisplayMetrics display = app().getResources().getDisplayMetrics();
        int[] at = new int[2];
        player.surfaceView.getLocationOnScreen(at);
        assertEquals(display.heightPixels / 3 * 16 / 9 + "x" + display.heightPixels / 3, player.surfaceView.getWidth() + "x" + player.surfaceView.getHeight());
        assertEquals(display.widthPixels / 2.0, at[0] + player.surfaceView.getWidth() / 2.0, 1);
    }

    /** The slide's video page, turned (made again), still shows its ad. */
    @Test
    public void turnedSlidePageKeepsItsAd() {
        SupportActivity support = openSupport(home());
        tab(support, 0);
        laidOut(support, R.id.list);
        androidx.viewpager.widget.ViewPager slides = all(support.findViewById(R.id.slider), androidx.viewpager.widget.ViewPager.class).get(0);
        NewsTest.drain(support);
        tap(all(slides, android.widget.ImageView.class).get(0));
        org.robolectric.android.controller.ActivityController<com.prilavel.ads.ui.AdsVideoActivity> turned =
                org.robolectric.Robolectric.buildActivity(com.prilavel.ads.ui.AdsVideoActivity.class, nextStarted(support)).setup();
        settle(1000);
        String name = ((TextView) turned.get().findViewById(R.id.tvName)).getText().toString();
        assertTrue(name, name.startsWith("Slide "));
        turned.recreate();
        settle(1000);
        assertUsable(turned.get());
        assertEquals(name, ((TextView) turned.get().findViewById(R.id.tvName)).getText().toString());
    }

    /**
     * A logged-in user opens a ticket from the tickets tab, reads it in its chat and sends
     * a message with an attachment; a reply from support then raises the ticket notification.
     */
    @Test
    public void ticketOpensChatsWithAnAttachmentAndARepliesNotify() throws Exception {
        loggedIn("09120000015", "tok-support");
        HomeActivity home = home();
        SupportActivity support = openSupport(home);
        tab(support, 2);
        assertEquals(1, received("/android/habl/tickets").size());
        NewsTest.drain(support);
        tap(support.findViewById(R.id.btnSendMessageToSupport));
        supportController.pause();
        NewTicketActivity form = follow(support, NewTicketActivity.class);
        settle(1500);
        assertUsable(form);
        ((EditText) form.findViewById(R.id.et_name)).setText("Sara Ahmadi");
        tap(form.findViewById(R.id.et_subject));
        pick(form, 1);
        tap(form.findViewById(R.id.et_ticket_type));
        pick(form, 1);
        ((EditText) form.findViewById(R.id.et_message)).setText("The download of sura 2 stops halfway.");
        tap(form.findViewById(R.id.btn_submit));
        awaitRequest("POST", "/android/habl/ticket");
        assertTrue(form.isFinishing());
        @SuppressWarnings("unchecked")
        Map<String, Object> ticket = (Map<String, Object>) ((List<Object>) ((Map<String, Object>) server.state().get("support")).get("tickets")).get(0);
        assertEquals("Sara Ahmadi", ticket.get("fullname"));
        assertEquals("2", ticket.get("subjectId"));
        assertEquals("2", ticket.get("typeId"));

        // Back on the tickets tab: the list shows the new ticket; its chat shows the message.
        supportController.resume();
        RecyclerView tickets = laidOut(support, R.id.rcTicketList);
        for (int i = 0; i < 100 && tickets.getAdapter().getItemCount() == 0; i++) {
            settle(200);
            tickets = laidOut(support, R.id.rcTicketList);
        }
        assertEquals(1, tickets.getAdapter().getItemCount());
        assertUsable(support);
        tap(tickets.getChildAt(0));
        awaitRequest("GET", "/android/habl/ticket/1001/messages");
        assertUsable(support);
        TicketChatFragment chat = (TicketChatFragment) support.getSupportFragmentManager().findFragmentById(com.google.android.material.R.id.container);
        assertNotNull(chat);
        assertEquals(1, received("/android/habl/ticket/1001/messages").size());

        File photo = new File(app().getCacheDir(), "screen.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00, 0x11, 0x22});
        }
        NewsTest.drain(support);
        tap(chat.requireView().findViewById(R.id.btnAttachFile));
        Intent pickIntent = shadowOf(support).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pickIntent.getAction());
        shadowOf(support).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        ((EditText) chat.requireView().findViewById(R.id.edtOpinion)).setText("Here is the screen.");
        tap(chat.requireView().findViewById(R.id.btnSendNewOpinion));
        awaitRequest("POST", "/android/habl/ticket/1001/messages");
        List<Map<String, Object>> sent = new ArrayList<>();
        for (Map<String, Object> r : received("/android/habl/ticket/1001/messages")) if ("POST".equals(r.get("method"))) sent.add(r);
        assertEquals(1, sent.size());
        String body = String.valueOf(sent.get(0).get("body"));
        assertTrue(body.contains("filename=\"screen.jpg\""));
        assertTrue(body.contains("Here is the screen."));
        // The ticket's first message (from the server) and the one just sent tell their time in one zone.
        settle(1000);
        List<Integer> minutes = new ArrayList<>();
        for (TextView t : all(chat.requireView().findViewById(R.id.rvChatList), TextView.class)) {
            java.util.regex.Matcher time = java.util.regex.Pattern.compile("(\\d\\d):(\\d\\d)$",
                    java.util.regex.Pattern.UNICODE_CHARACTER_CLASS).matcher(t.getText());
            if (time.find()) minutes.add(Integer.parseInt(ascii(time.group(1))) * 60 + Integer.parseInt(ascii(time.group(2))));
        }
        assertEquals(String.valueOf(minutes), 2, minutes.size());
        assertTrue(String.valueOf(minutes), Math.abs(minutes.get(0) - minutes.get(1)) <= 2);

        // Support answers; the app's next news check (the news page's refresh) raises the ticket notification.
        java.net.HttpURLConnection reply = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/_support/reply?ticketId=1001").openConnection();
        reply.setRequestMethod("POST");
        assertEquals(200, reply.getResponseCode());
        NewsTest.drain(home);
        com.prilavel.news.ui.list.ShowNewsActivity news = NewsTest.openNews(home);
        tap(news.findViewById(R.id.show_news_button_ids_6));
        awaitRequest("GET", "/android/habl/tickets/notification");
        android.app.NotificationManager nm = app().getSystemService(android.app.NotificationManager.class);
        // The notification is posted once the server's answer is read (on another thread).
        for (int i = 0; i < 50 && shadowOf(nm).getNotification(1003) == null; i++) settle(200);
        android.app.Notification n = shadowOf(nm).getNotification(1003);
        assertNotNull(n);
        assertEquals(SupportActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(2, shadowOf(n.contentIntent).getSavedIntent().getIntExtra("tab", 0));
    }

    /** The new ticket form turned while its subject sheet is open: the sheet closes, and the field opens it anew. */
    @Test
    public void turnedSubjectSheetOpensAnew() {
        loggedIn("09120000015", "tok-support");
        SupportActivity support = openSupport(home());
        tab(support, 2);
        NewsTest.drain(support);
        tap(support.findViewById(R.id.btnSendMessageToSupport));
        org.robolectric.android.controller.ActivityController<NewTicketActivity> turned =
                org.robolectric.Robolectric.buildActivity(NewTicketActivity.class, nextStarted(support)).setup();
        settle(1500);
        tap(turned.get().findViewById(R.id.et_subject));
        idle();
        turned.recreate();
        settle(1500);
        NewTicketActivity again = turned.get();
        for (Fragment f : again.getSupportFragmentManager().getFragments()) assertFalse(f instanceof NewTicketBottomSheetFragment);
        assertUsable(again);
        tap(again.findViewById(R.id.et_subject));
        pick(again, 1);
        assertEquals(com.prilavel.setting.pref.AppPreferences.getInstance(app()).getTicketSubjects().get(1).getName(), ((EditText) again.findViewById(R.id.et_subject)).getText().toString());
    }

    /** A share link without its title part opens (it shares nothing) instead of failing. */
    @Test
    public void shareLinkWithoutATitleOpens() {
        Activity share = org.robolectric.Robolectric.buildActivity(com.prilavel.support.ui.activity.ShareActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("hablolmatin://share?id=video_share&l=https://video.example/502"))).setup().get();
        assertEquals(null, shadowOf(share).getNextStartedActivity());
    }

    /** Back from a ticket's chat, one ticket update reloads the tickets list once. */
    @Test
    public void ticketUpdateAfterAChatReloadsTheListOnce() {
        SupportActivity support = openSeededTicket();
        support.getSupportFragmentManager().popBackStack();
        settle(1500);
        assertUsable(support);
        int before = received("/android/habl/tickets").size();
        app.event.bus.EventBus.getInstance().post(new app.model3.StringPair("ticket", "update"));
        for (int i = 0; i < 75 && received("/android/habl/tickets").size() == before; i++) settle(200);
        settle(1500);
        assertEquals(before + 1, received("/android/habl/tickets").size());
    }

    /** The seeded ticket's chat, opened from the tickets tab of support. */
    static SupportActivity openSeededTicket() {
        seedTicket();
        SupportActivity support = openSupport(home());
        tab(support, 2);
        RecyclerView tickets = laidOut(support, R.id.rcTicketList);
        for (int i = 0; i < 100 && tickets.getAdapter().getItemCount() == 0; i++) {
            settle(200);
            tickets = laidOut(support, R.id.rcTicketList);
        }
        tap(tickets.getChildAt(0));
        awaitRequest("GET", "/android/habl/ticket/1001/messages");
        return support;
    }

    /** Logged in, with one open ticket (1001) of one message on the server. */
    static void seedTicket() {
        loggedIn("09120000015", "tok-support");
        Map<String, Object> first = new LinkedHashMap<>();
        first.put("id", 1);
        first.put("type", "user_message");
        first.put("text", "The download of sura 2 stops halfway.");
        first.put("createdAt", "2026-01-01T10:00:00.000Z");
        first.put("files", new ArrayList<>());
        Map<String, Object> ticket = new LinkedHashMap<>();
        ticket.put("id", 1001);
        ticket.put("phone", "09120000015");
        ticket.put("status", "open");
        ticket.put("createdAt", "2026-01-01T10:00:00.000Z");
        ticket.put("title", "The download of sura 2 stops halfway.");
        ticket.put("userRead", true);
        ticket.put("messages", new ArrayList<>(List.of(first)));
        Map<String, Object> seeded = new LinkedHashMap<>();
        seeded.put("tickets", new ArrayList<>(List.of(ticket)));
        server.put("support", seeded);
    }

    /** A file whose name has no dot ("notes") attaches in a ticket's chat, labelled "file". */
    @Test
    public void ticketChatTakesAFileWithoutADot() throws Exception {
        SupportActivity support = openSeededTicket();
        TicketChatFragment chat = (TicketChatFragment) support.getSupportFragmentManager().findFragmentById(com.google.android.material.R.id.container);
        assertNotNull(chat);

        File notes = new File(app().getCacheDir(), "notes");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("sura 2".getBytes());
        }
        NewsTest.drain(support);
        tap(chat.requireView().findViewById(R.id.btnAttachFile));
        Intent pickIntent = shadowOf(support).getNextStartedActivityForResult().intent;
        shadowOf(support).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        idle();
        assertEquals("file", ((TextView) chat.requireView().findViewById(R.id.tvFileName)).getText().toString());
    }
}
