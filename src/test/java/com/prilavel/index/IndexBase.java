package com.prilavel.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.AppTest;
import com.prilavel.payment.PaymentActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

/**
 * Helpers of the index-part tests. Unregistered, every screen opens the verify page a second after
 * it starts (BaseActivity.checkAuthentication, kept in force); the walks here step over those.
 */
abstract class IndexBase extends AppTest {

    /** As the app process does in MyApplication: the preferences singleton is made on the Application. */
    @Before
    public void preferencesOnApplication() {
        com.prilavel.setting.pref.AppPreferences.getInstance(app());
    }

    /** The next activity started that is not the unregistered user's verify page. */
    static Intent started() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next;
            while ((next = shadowOf((android.app.Application) app()).getNextStartedActivity()) != null) {
                boolean verify = PaymentActivity.class.getName().equals(next.getComponent().getClassName())
                        && "verify_page".equals(next.getStringExtra("keyFragment"));
                if (!verify) return next;
            }
        }
        throw new AssertionError("nothing started");
    }

    static <T extends Activity> T open(Class<T> type) {
        Intent next = started();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        dispatchVisibility(activity.getWindow().getDecorView());
        return activity;
    }

    static <T extends Fragment> T fragment(List<Fragment> list, Class<T> type) {
        for (Fragment f : list) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " in " + list);
    }

    /** The list laid out at phone size, so that its rows are bound. */
    static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static void clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
