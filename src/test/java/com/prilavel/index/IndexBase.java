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

    /** Taps the row at {@code position} of a list as the window lays it out (scrolled to it first, as a user does). */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps the row at flat {@code position} of a list view: the row passes the screen check, then the list handles the tap. */
    static void tapRow(android.widget.AbsListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        java.util.List<String> problems = screenProblems(row.getRootView(), row);
        org.junit.Assert.assertTrue("can't be tapped:\n" + String.join("\n", problems), problems.isEmpty());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Long-presses a view as a user does: only one that the screen check passes. */
    static void longPress(View view) {
        java.util.List<String> problems = screenProblems(view.getRootView(), view);
        org.junit.Assert.assertTrue("can't be pressed:\n" + String.join("\n", problems), problems.isEmpty());
        org.junit.Assert.assertTrue("nothing answers the long press", view.performLongClick());
        idle();
    }

    /**
     * Long-presses the row at flat {@code position} of a list view: the list hands the press to its
     * item listener (which may leave it unconsumed after acting).
     */
    static void longPressRow(android.widget.AbsListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        java.util.List<String> problems = screenProblems(row.getRootView(), row);
        org.junit.Assert.assertTrue("can't be pressed:\n" + String.join("\n", problems), problems.isEmpty());
        row.performLongClick();
        idle();
    }

    /** Runs the window's frames for a while (a drawer slides in or out), drawing each as a device does. */
    static void frames(View root, int millis) {
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new android.graphics.Canvas());
        }
    }

    /** Home's menu opened from its icon, and its entry {@code id} tapped. */
    static void homeMenu(com.prilavel.home.ui.activity.HomeActivity home, int id) {
        View window = home.getWindow().getDecorView();
        frames(window, 600);
        tap(home.findViewById(com.prilavel.hablolmatin.R.id.ivMenu));
        frames(window, 600);
        tap(home.findViewById(id));
    }

    /** The window of the sheet or dialog shown last. */
    static View lastWindow() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static final String PHONE = "9127654321";

    /**
     * Home's first-run login: the phone typed, the code the server sent (what the SMS carries) typed;
     * the subscription page the app then opens is left with back. The home screen stays.
     */
    static void signIn(com.prilavel.home.ui.activity.HomeActivity home) {
        PaymentActivity login = follow(home, PaymentActivity.class);
        ((android.widget.EditText) login.findViewById(com.prilavel.hablolmatin.R.id.edtPhoneNumber)).setText(PHONE);
        tap(login.findViewById(com.prilavel.hablolmatin.R.id.btnLogin));
        android.widget.EditText code = null;
        for (int i = 0; i < 100 && code == null; i++) {
            settle(200);
            for (Fragment f : login.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.prilavel.payment.login.ui.otp.OtpFragment && f.isVisible()) {
                    code = (android.widget.EditText) ((android.view.ViewGroup) f.requireView().findViewById(com.prilavel.hablolmatin.R.id.otpView)).getChildAt(0);
                }
            }
        }
        org.junit.Assert.assertNotNull("the code screen was not shown", code);
        code.setText(sentCode());
        Intent page = nextStarted(login);
        assertEquals("web_view_page", page.getStringExtra("keyFragment"));
        login.finish();
        settle(500);
    }

    private static String sentCode() {
        try (java.io.InputStream in = new java.net.URL(server.url() + "/_account/otp?phone=" + PHONE).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).replaceAll("[^0-9]", "");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
