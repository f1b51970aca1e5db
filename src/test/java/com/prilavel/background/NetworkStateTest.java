package com.prilavel.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prilavel.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The network coming back (the system's connectivity broadcast) runs NetworkStateReceiver, which the running app registers. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest extends AppTest {

    /** The news are due on a first run: the receiver fetches them, stores them and notifies the one marked so. */
    @Test
    public void networkBackRefreshesTheNews() {
        home();
        // the running app listens for it itself, once (the system sends it to no manifest receiver)
        assertEquals(1, shadowOf((android.app.Application) app()).getReceiversForIntent(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).stream()
                .filter(r -> r instanceof com.prilavel.receiver.NetworkStateReceiver).count());
        assertTrue(app().getPackageManager().queryBroadcastReceivers(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), 0).isEmpty());
        List<Integer> expected = new ArrayList<>(BackgroundTest.storedNewsIds()); // the item the app ships with
        expected.addAll(List.of(101, 102));
        Intent back = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        back.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(back);
        BackgroundTest.waitFor(() -> BackgroundTest.storedNewsIds().equals(expected));
        assertEquals(1, BackgroundTest.requests("/getNews.php"));
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        BackgroundTest.waitFor(() -> shadowOf(nm).getNotification(101 + 1004) != null);
    }
}
