package com.prilavel.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.news.ui.detail.ContentNewsActivity;
import com.prilavel.news.ui.list.ShowNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The news jobs, from the home toolbar's news button. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

    static org.robolectric.android.controller.ActivityController<ShowNewsActivity> newsController;

    static ShowNewsActivity openNews(HomeActivity home) {
        home.findViewById(R.id.btn_news_home_toolbar_layout).performClick();
        ShowNewsActivity news;
        android.content.Intent next;
        // The first-run login page home opens is left aside.
        while (!(next = nextStarted(home)).getComponent().getClassName().equals(ShowNewsActivity.class.getName())) { }
        newsController = org.robolectric.Robolectric.buildActivity(ShowNewsActivity.class, next).setup();
        news = newsController.get();
        settle(1000);
        return news;
    }

    static String title(ShowNewsActivity news) {
        return ((TextView) news.findViewById(R.id.show_news_item_3)).getText().toString();
    }

    /** Job 1: the list refreshes from the server, and the unread count falls once an item is read. */
    @Test
    public void newsListRefreshesAndUnreadCountFalls() {
        ShowNewsActivity news = openNews(home());
        RecyclerView list = news.findViewById(R.id.recyclerView_3);
        news.findViewById(R.id.show_news_button_ids_6).performClick();
        settle(3000);
        boolean fetched = false;
        for (Map<String, Object> r : server.received()) fetched |= "/getNews.php".equals(r.get("path"));
        assertTrue(fetched);
        int items = list.getAdapter().getItemCount();
        assertTrue(items > 0);
        assertTrue(title(news), title(news).endsWith("(" + items + ")"));

        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).performClick();
        newsController.pause();
        ContentNewsActivity item = follow(news, ContentNewsActivity.class);
        settle(1000);
        item.finish();
        newsController.resume();
        idle();
        String after = title(news);
        assertTrue(after, items == 1 ? !after.contains("(") : after.endsWith("(" + (items - 1) + ")"));
    }
}
