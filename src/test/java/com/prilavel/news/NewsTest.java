package com.prilavel.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.AppTest;
import com.prilavel.aparat.ui.fragment.CategoryVideoFragment;
import com.prilavel.aparat.ui.fragment.FavoriteVideoFragment;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.prilavel.news.ui.chart.ChartActivity;
import com.prilavel.news.ui.detail.ContentNewsActivity;
import com.prilavel.news.ui.detail.ShowImageActivity;
import com.prilavel.news.ui.list.ShowNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import storage.NewsFileStorage;

/** The news jobs, from the home toolbar's news button. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

    static org.robolectric.android.controller.ActivityController<ShowNewsActivity> newsController;

    static ShowNewsActivity openNews(HomeActivity home) {
        tap(home.findViewById(R.id.btn_news_home_toolbar_layout));
        ShowNewsActivity news;
        android.content.Intent next;
        // The first-run login page home opens is left aside.
        while (!(next = nextStarted(home)).getComponent().getClassName().equals(ShowNewsActivity.class.getName())) { }
        newsController = org.robolectric.Robolectric.buildActivity(ShowNewsActivity.class, next).setup();
        news = newsController.get();
        settle(1000);
        return news;
    }

    /**
     * Each test a fresh install on the seeded server: the app's database singleton opens its file
     * anew (the tests of a class share one JVM), and the preferences live on the Application.
     */
    @org.junit.Before
    public void freshInstall() throws Exception {
        server.reset();
        database.PrimaryDatabase.instance = null;
        app.db.NewsTable.instance = null;
        com.prilavel.setting.pref.AppPreferences.getInstance(app());
    }

    /** Closes the message dialog shown, if any, with its OK as the user does. */
    static void closeDialog() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            assertUsable(d.getWindow().getDecorView());
            tap(d.findViewById(R.id.but_ok));
        }
    }

    /** Scrolls the page to v as a user does; v. */
    static View reach(View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle();
        return v;
    }

    static String title(ShowNewsActivity news) {
        return ((TextView) news.findViewById(R.id.show_news_item_3)).getText().toString();
    }

    /** The list refreshes from the server, and the unread count falls once an item is read. */
    @Test
    public void newsListRefreshesAndUnreadCountFalls() {
        ShowNewsActivity news = openNews(home());
        RecyclerView list = news.findViewById(R.id.recyclerView_3);
        tap(news.findViewById(R.id.show_news_button_ids_6));
        settle(3000);
        boolean fetched = false;
        for (Map<String, Object> r : server.received()) fetched |= "/getNews.php".equals(r.get("path"));
        assertTrue(fetched);
        int items = list.getAdapter().getItemCount();
        assertTrue(items > 0);
        assertTrue(title(news), title(news).endsWith("(" + items + ")"));

        // Shared as the title, then the text on its own line.
        drain(news);
        tap(list.getChildAt(0).findViewById(R.id.iv_share));
        android.content.Intent shared = nextStarted(news);
        while (!android.content.Intent.ACTION_SEND.equals(shared.getAction())) shared = nextStarted(news);
        assertEquals(2, shared.getStringExtra(android.content.Intent.EXTRA_TEXT).split("\n").length);

        assertUsable(news);
        tap(list.getChildAt(0));
        newsController.pause();
        ContentNewsActivity item = follow(news, ContentNewsActivity.class);
        settle(1000);
        item.finish();
        newsController.resume();
        idle();
        String after = title(news);
        assertTrue(after, items == 1 ? !after.contains("(") : after.endsWith("(" + (items - 1) + ")"));
    }

    /** The requests the server received on a path, as their queries. */
    static List<Map<String, String>> queries(String path) {
        List<Map<String, String>> out = new java.util.ArrayList<>();
        for (Map<String, Object> r : server.received()) {
            @SuppressWarnings("unchecked") Map<String, String> q = (Map<String, String>) r.get("query");
            if (path.equals(r.get("path"))) out.add(q);
        }
        return out;
    }

    /** Drops the starts already queued (the first run's login page opens on its own time). */
    static void drain(android.app.Activity a) {
        while (org.robolectric.Shadows.shadowOf(a).getNextStartedActivity() != null) { }
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A server item opened from the list shows its text and counts its visit; like, a poll
     * vote and its chart, the image full size, and the app link's download address.
     */
    @Test
    public void newsItemLikesVotesAndOpensChartImageAndAppLink() throws Exception {
        // Item 101's image as an earlier visit saved it (the app fetches news images over https,
        // which the stand-in server does not speak).
        File saved = new File(new NewsFileStorage(app()).getDirectory() + "101_news101.png");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShowNewsActivity news = openNews(home());
        tap(news.findViewById(R.id.show_news_button_ids_6));
        settle(3000);
        RecyclerView list = news.findViewById(R.id.recyclerView_3);
        assertUsable(news);
        tap(list.getChildAt(0));
        ContentNewsActivity item = follow(news, ContentNewsActivity.class);
        settle(2000);
        assertUsable(item);
        assertEquals("Group reading plans are here.", ((TextView) item.findViewById(R.id.tv_txt_list)).getText().toString());
        assertEquals(List.of(Map.of("id", "101")), queries("/hit.php"));

        tap(item.findViewById(R.id.lin_like_content_news));
        settle(2000);
        assertEquals(Map.of("id", "101", "li", "1"), queries("/hit.php").get(1));
        assertEquals("5", ((TextView) item.findViewById(R.id.tv_like_number_content_news)).getText().toString());

        tap(reach(item.findViewById(1002))); // the poll's second option
        tap(reach(item.findViewById(R.id.btn_sendPoll)));
        settle(2000);
        assertEquals(List.of(Map.of("id", "101", "op", "2")), queries("/sendPoll.php"));
        closeDialog();
        drain(item);
        tap(reach(item.findViewById(R.id.btn_showPoll)));
        ChartActivity chart = follow(item, ChartActivity.class);
        settle(1500);
        BarChart bars = find(chart.getWindow().getDecorView(), BarChart.class);
        assertEquals(1f, bars.getData().getDataSets().get(0).getValues().get(1).getVal(), 0f);
        assertUsable(chart);
        TextView question = chart.findViewById(R.id.tvtitle_barChart);
        assertTrue(question.getText().length() > 0 && question.getBottom() <= bars.getTop());
        TextView title = chart.findViewById(R.id.titleTV);
        assertTrue(title.isShown() && title.getText().toString().equals(chart.getString(R.string.chart_data_set)));
        tap(chart.findViewById(R.id.backFI));
        assertTrue(chart.isFinishing());

        drain(item);
        // The full-size copy an earlier save left in Pictures, on mounted storage the app may write.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf((android.app.Application) app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File full = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "HablolMatinImage/101_news101_l.png");
        full.getParentFile().mkdirs();
        java.nio.file.Files.copy(saved.toPath(), full.toPath());
        tap(reach(item.findViewById(R.id.img_newscon_first)));
        ShowImageActivity image = follow(item, ShowImageActivity.class);
        assertEquals("news.example/images/news101.png", image.getIntent().getStringExtra("imageLink"));
        settle(500);
        assertUsable(image);
        tap(image.findViewById(R.id.zoom_in));
        // Dragged to the right while zoomed in, then zoomed out: the fitted image sits centred again.
        android.widget.ImageView photo = image.findViewById(R.id.news_page_img_img);
        long t = android.os.SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 10 + photo.getWidth(), 10, 0));
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10 + photo.getWidth(), 10, 0));
        tap(image.findViewById(R.id.zoom_out));
        android.graphics.RectF shown = new android.graphics.RectF(0, 0, photo.getDrawable().getIntrinsicWidth(), photo.getDrawable().getIntrinsicHeight());
        photo.getImageMatrix().mapRect(shown);
        assertEquals((photo.getWidth() - photo.getPaddingLeft() - photo.getPaddingRight()) / 2f, shown.centerX(), 1f);

        // The "b" icon: the app is not installed, so the install prompt asks the server for its link.
        tap(reach(item.findViewById(R.id.ImgNewS0)));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertUsable(prompt.getWindow().getDecorView());
        tap(prompt.findViewById(R.id.but_ok));
        settle(2000);
        assertEquals(List.of(Map.of("app", "com.prilavel.babonnaeim")), queries("/getApp.php"));
    }

    /**
     * The sura list asks for its in-house banner and shows it; the video banner opens its video.
     * Opened offline, the video page says so and offers to try again, which plays it once the network
     * is back; played to its end, its play button plays it again.
     */
    @Test
    public void suraListBannerOpensItsVideo() {
        // The media player's part: the video is a clip of 1 s.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        com.prilavel.jalledex.ui.activity.JalleDexActivity suras = suraListWithBanner();
        assertEquals(List.of(Map.of("p", "2")), queries("/getAdsBanner.php"));
        View banner = suras.findViewById(R.id.adsBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, banner.findViewById(R.id.banner_iv_video).getVisibility());

        drain(suras);
        // The network drops (the system's part: the default network loses internet).
        android.net.ConnectivityManager cm = app().getSystemService(android.net.ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), org.robolectric.shadows.ShadowNetworkCapabilities.newInstance());
        banner.performClick();
        com.prilavel.ads.ui.AdsVideoActivity video = follow(suras, com.prilavel.ads.ui.AdsVideoActivity.class);
        settle(1000);
        androidx.fragment.app.Fragment player = video.getSupportFragmentManager().findFragmentByTag("AdsBannerVideo_Frg");
        assertTrue(String.valueOf(player), player instanceof com.prilavel.aparat.ui.fragment.ShowVideoFragment);
        assertUsable(video);
        assertEquals(video.getString(R.string.try_again), ((TextView) video.findViewById(R.id.refresh)).getText().toString());
        onlineNetwork();
        tap(video.findViewById(R.id.refresh));
        settle(1500);
        View play = video.findViewById(R.id.play_btn);
        assertUsable(video);
        tap(play);
        assertEquals(View.GONE, play.getVisibility());
    }

    /** The sura list opened from home, its banner asked for. */
    private static com.prilavel.jalledex.ui.activity.JalleDexActivity suraListWithBanner() {
        HomeActivity home = home();
        settle(1000);
        drain(home);
        home.findViewById(R.id.ll_show_sureList).performClick();
        com.prilavel.jalledex.ui.activity.JalleDexActivity suras = follow(home, com.prilavel.jalledex.ui.activity.JalleDexActivity.class);
        settle(2000);
        return suras;
    }

    /** The banner's video page, turned (made again), still has its video. */
    @Test
    public void turnedBannerVideoKeepsItsVideo() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        com.prilavel.jalledex.ui.activity.JalleDexActivity suras = suraListWithBanner();
        drain(suras);
        suras.findViewById(R.id.adsBanner).performClick();
        org.robolectric.android.controller.ActivityController<com.prilavel.ads.ui.AdsVideoActivity> turned =
                org.robolectric.Robolectric.buildActivity(com.prilavel.ads.ui.AdsVideoActivity.class, nextStarted(suras)).setup();
        settle(1000);
        turned.recreate();
        settle(1000);
        assertUsable(turned.get());
        com.prilavel.aparat.videoPlayer.CustomSurfaceView player = turned.get().findViewById(R.id.custom_surfaceView);
        assertEquals(server.url() + "/files/video_501.mp4", player.videoList.get(0).url);
    }

    /**
     * The poll's rules: sending without a choice is refused, and an item takes one vote only
     * (each refusal tells why and sends nothing).
     */
    @Test
    public void pollRefusesNoChoiceAndASecondVote() {
        ShowNewsActivity news = openNews(home());
        tap(news.findViewById(R.id.show_news_button_ids_6));
        settle(3000);
        RecyclerView list = news.findViewById(R.id.recyclerView_3);
        assertUsable(news);
        tap(list.getChildAt(0));
        ContentNewsActivity item = follow(news, ContentNewsActivity.class);
        settle(1500);
        assertUsable(item);

        tap(reach(item.findViewById(R.id.btn_sendPoll)));
        settle(500);
        assertEquals(item.getString(R.string.MessNotChoose), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageView)).getText().toString());
        closeDialog();

        tap(reach(item.findViewById(1001)));
        tap(reach(item.findViewById(R.id.btn_sendPoll)));
        settle(2000);
        closeDialog();
        tap(reach(item.findViewById(1003)));
        tap(reach(item.findViewById(R.id.btn_sendPoll)));
        settle(500);
        assertEquals(item.getString(R.string.MessIsSendPoll), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageView)).getText().toString());
        assertEquals(List.of(Map.of("id", "101", "op", "1")), queries("/sendPoll.php"));
    }

    /** The media tab's video link opens the video categories; their header action, the favourite videos. */
    @Test
    public void mediaTabOpensVideoCategoriesAndFavourites() throws Exception {
        HomeActivity home = home();
        tap(home.findViewById(R.id.video_menu));
        settle(500);
        assertUsable(home);
        WebView media = home.findViewById(R.id.web_view);
        String html;
        try (java.io.InputStream in = new java.net.URL(shadowOf(media).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"(hablolmatin://video[^\"]*)\"").matcher(html);
        assertTrue("no video link on the media page", link.find());
        assertTrue(shadowOf(media).getWebViewClient().shouldOverrideUrlLoading(media, link.group(1)));
        settle(500);
        View categories = shown(home, CategoryVideoFragment.class).requireView();
        assertEquals("https://video.portal.example/", shadowOf((WebView) categories.findViewById(R.id.wvCategoryVideo)).getLastLoadedUrl());
        assertEquals(home.getString(R.string.main_label_video), ((TextView) categories.findViewById(R.id.texttitleRow)).getText().toString());
        assertUsable(home);
        tap(categories.findViewById(R.id.account));
        settle(500);
        View favourites = shown(home, FavoriteVideoFragment.class).requireView();
        assertUsable(home);
        assertEquals("https://video.portal.example/favorite", shadowOf((WebView) favourites.findViewById(R.id.wvFavoriteVideo)).getLastLoadedUrl());
    }

    static <T extends androidx.fragment.app.Fragment> T shown(HomeActivity home, Class<T> type) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
