/*
 * Connects the bottom toolbar and its popup on the tafsir review screen to CommentHtmlFragment. It
 * also runs auto-scroll and toggles the full-screen layout. The constructor finds and wires the
 * buttons. commentFragment, fullScreenHost and rootView are assigned later, and must be set before
 * any click, popup action or toolbar toggle. Toolbar taps are blocked with a custom toast while a
 * QuranActivity or TranslateActivity host is playing sound. Auto-scroll is a self-reposting
 * Runnable on a main-looper Handler: it first runs after 1500 ms and then repeats every
 * getSleepTime ms until cancelAutoScroll clears the flag and removes it.
 */
package com.prilavel.quranShow.tafsir.ui.htmlTafsir;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.translate.ui.TranslateActivity;
import com.prilavel.setting.pref.AppPreferences;
import helper.AppHelper;
import popup.PopupMenu;
import app.toolbar.ToolbarPopupMenu;

/**
 * Manages the bottom toolbar and the "more-options" popup for the Tafsir
 * review screen (CommentHtmlFragment).
 *
 * <p>Responsibilities:
 * <ul>
 *   <li>Wiring up toolbar {@link TextView} buttons and listening to clicks</li>
 *   <li>Exposing a {@link MutableLiveData} for full-screen observers</li>
 *   <li>Managing full-screen / toolbar visibility toggle</li>
 *   <li>Running the auto-scroll feature (Runnable + speed calculation)</li>
 *   <li>Showing the "more-options" popup</li>
 * </ul>
 */
public final class ToolbarController implements View.OnClickListener, PopupMenu.PopupMenuListener {
    private static final String TABLE_NAME = "QuranToolBar";
    /**
     * Static, so the most recent toggle on any instance sets the step for all of them: 4 on large
     * screens, 1 otherwise.
     */
    public static int scrollStep = 1;

    // ── fields ───────────────────────────────────────────────────
    public final Context context;
    /**
     * Receives activeFullScreen and deActiveFullScreen calls. It must be set before the undo
     * button or the popup's full-screen item is used.
     */
    public CommentHtmlFragment fullScreenHost;
    public final Handler handler;
    public final AppPreferences settings;
    public final String[] messages;
    /**
     * Starts at false, becomes true on popupFullScreenClick and false on the undo button.
     * toggleToolbarVisibility leaves it unchanged.
     */
    public final MutableLiveData<Boolean> fullScreenState = new MutableLiveData<>();
    public final TextView openMenuButton;
    public final TextView lastReviewButton;
    public final TextView popupButton;
    public final TextView autoScrollButton;
    public final TextView extraButton;
    public final ImageView undoFullScreenButton;

    public ToolbarPopupMenu popupMenu;
    /**
     * False at construction, so the undo button always starts GONE.
     */
    public boolean isToolbarHidden;
    public boolean isAutoScrolling;
    public final FragmentActivity activity;
    public CommentHtmlFragment commentFragment;
    public View rootView;

    public int scrollPosition;

    // ── auto-scroll Runnable ─────────────────────────────────────
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is checked on each tick, so cancelAutoScroll stops the loop even if a tick
            // is already queued. The delay is read again every time, so a changed sleep time
            // applies from the next tick.
            if (isAutoScrolling) {
                commentFragment.moveScrollView();
                handler.postDelayed(this, settings.getSleepTime());
            }
        }
    };

    // ── Constructor ──────────────────────────────────────────────

    /**
     * @param context   context used for resources, toasts and the popup
     * @param activity  host activity
     * @param view      view containing the toolbar buttons
     */
    public ToolbarController(Context context, FragmentActivity activity, View view) {
        this.context = context;
        this.activity = activity;
        // toggleAutoScroll shows entry 0 on start and entry 1 on stop, so the array needs at least
        // two items.
        this.messages = context.getResources().getStringArray(R.array.comment_text);
        // Main looper, so each auto-scroll tick touches views on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.settings = AppPreferences.getInstance(context);

        // Init state
        fullScreenState.setValue(false);

        // Find buttons from the view
        openMenuButton = view.findViewById(R.id.button_open);
        lastReviewButton = view.findViewById(R.id.button_last);
        popupButton = view.findViewById(R.id.button_menuPor);
        autoScrollButton = view.findViewById(R.id.button_refresh_loop);
        extraButton = view.findViewById(R.id.button_extra);
        undoFullScreenButton = view.findViewById(R.id.imgbUndonFullScreen);

        // Attach click listener
        openMenuButton.setOnClickListener(this);
        // Every found button except extraButton gets this listener. The results are not
        // null-checked, so each of these ids must exist in the given view.
        lastReviewButton.setOnClickListener(this);
        popupButton.setOnClickListener(this);
        autoScrollButton.setOnClickListener(this);
        undoFullScreenButton.setOnClickListener(this);

        // Sync initial toolbar/fullscreen state
        if (isToolbarHidden) {
            undoFullScreenButton.setVisibility(View.VISIBLE);
        } else {
            undoFullScreenButton.setVisibility(View.GONE);
        }
    }

    /** Shows the name of the given sura as the screen's header title. */
    public final void drawHeader(int sure) {
        activity.setTitle(app.config4.GlobalFunction.getInstance().getSureName(context, sure));
    }

    // ── View.OnClickListener - main toolbar buttons ────────────────

    @Override
    public final void onClick(View v) {
        // True only when the host is a QuranActivity or a TranslateActivity that reports playing
        // sound. Any other host counts as silent.
        boolean isPlayingSound = activity instanceof QuranActivity ? ((QuranActivity) activity).isPlayingSound()
                : activity instanceof TranslateActivity ? ((TranslateActivity) activity).isPlayingSound() : false;
        if (isPlayingSound) {
            // Show a custom toast while sound is playing
            String text = Html.fromHtml(context.getResources().getString(R.string.quran_toolbar_make_text_2)).toString();
            Toast toast = new Toast(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = null;
            if (inflater != null) {
                layout = inflater.inflate(R.layout.layout_toolbar, null);
            }
            // layout is still null if the inflater service was unavailable, and this line then
            // dereferences it.
            TextView textView = (TextView) layout.findViewById(R.id.textView);
            toast.setDuration(Toast.LENGTH_LONG);
            textView.setText(Html.fromHtml(text));
            toast.setView(layout);
            toast.show();
            return;
        }

        int id = v.getId();
        if (id == R.id.button_open) {
            logEvent("open_menu");
            commentFragment.manageOpenMenu();

        } else if (id == R.id.button_last) {
            logEvent("last_review");
            commentFragment.manageLastView();

        } else if (id == R.id.imgbUndonFullScreen) {
            logEvent("undo_full_screen");
            fullScreenHost.deActiveFullScreen();
            this.fullScreenState.setValue(false);

        } else if (id == R.id.button_menuPor) {
            if (popupMenu != null) {
                // The old popup's dismiss callback is invoked before a new popup replaces the
                // reference.
                popupMenu.dismissListener.onDismiss();
            }
            popupMenu = new ToolbarPopupMenu(context, popupButton);
            popupMenu.listener = this;
            popupMenu.show();

        } else if (id == R.id.button_refresh_loop) {
            logEvent("auto_scroll");
            toggleAutoScroll();
        }
    }

    // ── popupMenuListener methods ────────────────────────────────

    @Override
    public final void popupAutoScrollClick() {
        // Routes through onClick, so the sound check and the logging apply as they do for a tap.
        // callOnClick still reaches onClick while the button is GONE after a stop.
        autoScrollButton.callOnClick();
    }

    @Override
    public final void popupDisplaySettingClick() {
        logEvent("setting_display_screen");
        commentFragment.manageShowDisplaySetting();
    }

    @Override
    public final void popupFullScreenClick() {
        logEvent("full_screen");
        fullScreenHost.activeFullScreen();
        fullScreenState.setValue(true);
    }

    @Override
    public final void popupSoundSettingClick() {
        logEvent("setting_sound_screen");
        commentFragment.manageShowSoundSetting();
    }

    // ── Auto-scroll feature ──────────────────────────────────────

    public final void toggleAutoScroll() {
        if (!isAutoScrolling) {
            // Start auto-scroll
            io.sentry.config.ScreenHelper.shortToast(context, messages[0]).show();

            // Clears any queued tick first, so starting never runs two loops.
            handler.removeCallbacks(autoScrollRunnable);

            // Calculate scroll step based on screen size
            int[] screenSize = new int[2];
            android.view.WindowManager wm = (android.view.WindowManager)
                    context.getSystemService(android.content.Context.WINDOW_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                android.graphics.Rect bounds = wm.getCurrentWindowMetrics().getBounds();
                screenSize[0] = bounds.width();
                screenSize[1] = bounds.height();
            } else {
                android.view.Display display = wm.getDefaultDisplay();
                android.graphics.Point size = new android.graphics.Point();
                display.getSize(size);
                screenSize[0] = size.x;
                screenSize[1] = size.y;
            }
            // Example: a 1080x1920 screen has a height over 1280, so the step is 4. A 720x1280
            // screen exceeds neither limit, because 1280 is not greater than 1280, so the step is
            // 1.
            scrollStep = (screenSize[1] > 1280 || screenSize[0] > 1280) ? 4 : 1;

            commentFragment.startAutoScroll();
            // The flag is set before the first tick is posted, because the runnable only moves the
            // view while it is true.
            isAutoScrolling = true;
            handler.postDelayed(autoScrollRunnable, 1500);
            autoScrollButton.setVisibility(View.VISIBLE);
        } else {
            // Stop auto-scroll
            io.sentry.config.ScreenHelper.shortToast(context, messages[1]).show();
            cancelAutoScroll();
            autoScrollButton.setVisibility(View.GONE);
        }
    }

    public final void cancelAutoScroll() {
        if (isAutoScrolling) {
            // The fragment is told to stop only if scrolling was running. Removing callbacks and
            // clearing the flag always happen, so calling this while idle leaves the fragment
            // untouched.
            commentFragment.stopAutoScroll();
        }
        handler.removeCallbacks(autoScrollRunnable);
        isAutoScrolling = false;
    }

    // ── Full-screen toggle ───────────────────────────────────────

    public final void toggleToolbarVisibility() {
        // Flips the state first. The three layouts are looked up again from rootView on each call,
        // and none of them is null-checked.
        isToolbarHidden = !isToolbarHidden;

        int[] viewIds = {R.id.cohta_web_quoteLayout, R.id.cohta_web_commentLayout, R.id.cohta_buttonLayout};
        View[] views = new View[3];
        for (int i = 0; i < 3; i++) {
            views[i] = rootView.findViewById(viewIds[i]);
        }

        // Hiding removes the quote, comment and button layouts and shows the undo button. Showing
        // does the reverse.
        if (isToolbarHidden) {
            for (View view : views)
                view.setVisibility(View.GONE);
            undoFullScreenButton.setVisibility(View.VISIBLE);
        } else {
            for (View view : views)
                view.setVisibility(View.VISIBLE);
            undoFullScreenButton.setVisibility(View.GONE);
        }
    }

    // ── Helpers ──────────────────────────────────────────────────
    public static void logEvent(String eventName) {
        // Every toolbar event is logged under the "QuranToolBar" name.
        AppHelper.logClickEvent(TABLE_NAME, eventName);
    }

    // ── Interfaces ───────────────────────────────────────────────
    public interface FullScreenActions {
        void activeFullScreen();

        void deActiveFullScreen();
    }

    /**
     * The calls this controller makes on commentFragment for menu, last view, settings and
     * auto-scroll.
     */
    public interface ToolbarActions {
        void manageOpenMenu();
        void manageLastView();
        void manageShowSoundSetting();
        void manageShowDisplaySetting();
        void moveScrollView();
        void startAutoScroll();
        void stopAutoScroll();
    }

}
