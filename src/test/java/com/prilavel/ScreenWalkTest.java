package com.prilavel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.prilavel.hablolmatin.R;
import com.prilavel.home.HomeViews;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.splash.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The walk from the start on a phone of 360 by 740 dp: from the launcher to home, then each way in by touch
 * (home's controls, the drawer's items, the tabs and what their pages open) up to three touches deep; every
 * screen, dialog and sheet reached passes the screen check, and every control is tapped only as the check allows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends AppTest {
    /**
     * Screens not walked into here: the reader (its part's walk), the downloads (their service binds on a device
     * only) and the sura chooser (Robolectric's spinner answers its first selection before the page has made its header).
     */
    private static final String NOT_HERE = ".*(QuranActivity|DownloadActivity|SelectSureActivity)";
    private final Set<String> walked = new HashSet<>();

    @Test
    public void everyWayInFromTheStartIsUsable() {
        SplashActivity splash = launch();
        assertUsable(splash);
        HomeActivity home = follow(splash, HomeActivity.class);
        settle(1500);
        assertUsable(home);
        for (int id : controls(home.findViewById(R.id.fragmentHomeContents))) opens(home, home.findViewById(id), 1);
        DrawerLayout drawer = home.findViewById(R.id.fragmentHomeDrawerLayout);
        openDrawer(home, drawer);
        for (int id : controls(home.findViewById(R.id.navigationDrawerRight))) {
            openDrawer(home, drawer);
            opens(home, home.findViewById(id), 1);
        }
        for (int tab : new int[]{R.id.quran_menu, R.id.profile_menu, R.id.video_menu}) {
            // A page opened from the last tab hides the tab bar; the user's back brings it again.
            for (int i = 0; i < 3 && !home.findViewById(tab).isShown(); i++) home.getOnBackPressedDispatcher().onBackPressed();
            settle(400);
            tap(home.findViewById(tab));
            settle(800);
            assertUsable(home);
            for (int id : controls(home.findViewById(R.id.homeFrameLayout))) {
                View v = home.findViewById(id);
                if (v != null && v.isShown()) opens(home, v, 2);
            }
        }
    }

    /** The drawer opened from its menu icon, as a user does, and slid in frame by frame (drawn on a bitmap, as native graphics draw). */
    private static void openDrawer(HomeActivity home, DrawerLayout drawer) {
        frames(home.getWindow().getDecorView());
        if (!drawer.isDrawerOpen(Gravity.START)) tap(HomeViews.reach(home.findViewById(R.id.ivMenu)));
        frames(home.getWindow().getDecorView());
    }

    private static void frames(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int t = 0; t < 600; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** Taps v, the touch {@code touch} from the start, and checks what it opens; a new screen's controls are the next touch. */
    private void opens(Activity a, View v, int touch) {
        while (shadowOf(a).getNextStartedActivity() != null) { }
        Dialog before = ShadowDialog.getLatestDialog();
        int pages = a instanceof FragmentActivity ? ((FragmentActivity) a).getSupportFragmentManager().getBackStackEntryCount() : 0;
        tap(v);
        settle(600);
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next != null && next.hasExtra("auth_change_key")) next = shadowOf(a).getNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (next != null && next.getComponent() != null) {
            String type = next.getComponent().getClassName();
            if (!type.matches(NOT_HERE) && walked.add(type + next.getStringExtra("keyFragment"))) walk(next, touch + 1);
        } else if (dialog != null && dialog != before && dialog.isShowing()) {
            assertUsable(dialog.getWindow().getDecorView());
            dialog.dismiss();
            idle();
        } else if (next == null && !a.isFinishing()) {
            assertUsable(a);
            if (pages < ((FragmentActivity) a).getSupportFragmentManager().getBackStackEntryCount()) {
                ((FragmentActivity) a).getOnBackPressedDispatcher().onBackPressed(); // the user's back
                settle(400);
            }
        }
    }

    /** Brings up the screen the intent starts and checks it; below three touches, each of its controls in turn. */
    private void walk(Intent intent, int touch) {
        Activity b = start(intent);
        assertUsable(b);
        if (touch >= 3) return;
        for (int id : controls(b.getWindow().getDecorView())) {
            if (b.isFinishing()) b = start(intent);
            View v = b.findViewById(id);
            if (v != null && v.isShown()) opens(b, v, touch + 1);
        }
    }

    private static Activity start(Intent intent) {
        try {
            Activity b = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle(800);
            return b;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The ids of the shown views under v that listen to taps, each once (a list's first row stands for its rows). */
    private static Set<Integer> controls(View v) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (v.getVisibility() != View.VISIBLE) return ids;
        if (v.hasOnClickListeners() && v.getId() != View.NO_ID) ids.add(v.getId());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) ids.addAll(controls(((ViewGroup) v).getChildAt(i)));
        return ids;
    }
}
