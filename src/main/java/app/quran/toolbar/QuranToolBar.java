/*
 * Wires the Quran screen's toolbar buttons and its overflow popup to a drawing fragment and a
 * full-screen fragment, logging most actions through AppHelper. Every button click first checks
 * whether the hosting QuranActivity or TranslateActivity is playing sound, and if it is, shows a
 * custom long toast and ignores the click. Auto-scroll state is kept in autoScrollRunning and
 * mirrored by the auto-scroll button's visibility. Full-screen state is published through a
 * MutableLiveData. The constructor does not set drawFragment or screenFragment, so callers must
 * assign them before any click or popup item reaches them.
 */
package app.quran.toolbar;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import helper.AppHelper;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranFragment;
import com.prilavel.quranShow.translate.ui.TranslateActivity;
import popup.PopupMenu;
import popup.ToolBarPopupMenu;

public final class QuranToolBar implements View.OnClickListener, PopupMenu.PopupMenuListener {
    public final TextView autoScrollButton;
    public final TextView textButton;
    public final Context context;
    public DrawQuranFragment drawFragment;
    public final TextView lastReviewButton;
    public final FragmentActivity activity;
    /**
     * Starts as false in the constructor, becomes true on entering full screen from the popup, and
     * returns to false on the undo button, so observers can follow the mode.
     */
    public final MutableLiveData<Boolean> fullScreenState = new MutableLiveData<>();
    /**
     * Loaded from the quran_toolBar string array. Index 0 is toasted when auto-scroll starts and
     * index 1 when it stops, so the array needs at least two entries.
     */
    public final String[] labels;
    public final TextView openMenuButton;
    public final TextView popupButton;
    public View rootView;
    public DrawQuranFragment screenFragment;
    public final ImageView undoFullScreenButton;
    public int counter;
    public boolean autoScrollRunning;
    public boolean portrait;
    public boolean showFullScreenButton;

    public QuranToolBar(Context context, FragmentActivity activity, View rootView) {
        this.context = context;
        this.activity = activity;
        labels = context.getResources().getStringArray(R.array.quran_toolBar);
        fullScreenState.setValue(false);
        // Computed once here from the current configuration, and nothing in this class updates it
        // later.
        portrait = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        openMenuButton = rootView.findViewById(R.id.action_drawer_menu);
        lastReviewButton = rootView.findViewById(R.id.action_last_review);
        popupButton = rootView.findViewById(R.id.action_more);
        autoScrollButton = rootView.findViewById(R.id.action_automate_move);
        textButton = rootView.findViewById(R.id.action_bar_title_text);
        undoFullScreenButton = rootView.findViewById(R.id.action_undo_fullscreen);
        openMenuButton.setOnClickListener(this);
        lastReviewButton.setOnClickListener(this);
        popupButton.setOnClickListener(this);
        autoScrollButton.setOnClickListener(this);
        undoFullScreenButton.setOnClickListener(this);
        // showFullScreenButton still holds its default false here, because nothing earlier in the
        // constructor sets it, so the undo button starts hidden.
        if (showFullScreenButton)
            undoFullScreenButton.setVisibility(View.VISIBLE);
        else
            undoFullScreenButton.setVisibility(View.GONE);
    }

    public static void logAction(String action) {
        AppHelper.logClickEvent("QuranToolBar", action);
    }

    /**
     * Flips auto-scroll. Starting toasts labels[0], tells drawFragment to scroll and shows the
     * button. Stopping toasts labels[1], goes through stopAutoScroll and hides the button.
     */
    public void toggleAutoScroll() {
        if (!autoScrollRunning) {
            io.sentry.config.ScreenHelper.shortToast(context, labels[0]).show();
            autoScrollRunning = true;
            drawFragment.startAutoScroll();
            autoScrollButton.setVisibility(View.VISIBLE);
        } else {
            io.sentry.config.ScreenHelper.shortToast(context, labels[1]).show();
            stopAutoScroll();
            autoScrollButton.setVisibility(View.GONE);
        }
    }

    public void stopAutoScroll() {
        // Only notifies drawFragment when scrolling was running, so a second call, or a call
        // before any start, never reaches the fragment.
        if (autoScrollRunning)
            drawFragment.manageStopAutoScroll();
        autoScrollRunning = false;
    }

    @Override
    public void onClick(View v) {
        boolean isPlaying = false;
        if (activity instanceof QuranActivity) {
            isPlaying = ((QuranActivity) activity).isPlayingSound();
        } else if (activity instanceof TranslateActivity) {
            isPlaying = ((TranslateActivity) activity).isPlayingSound();
        }
        // While sound plays, every toolbar action is blocked with this message, including popup
        // auto-scroll, which is routed through callOnClick.
        if (isPlaying) {
            String mess = context.getResources().getString(R.string.errorRtl);
            // The resource is turned from HTML into plain text here and then parsed as HTML again
            // when it is set on the TextView.
            mess = Html.fromHtml(mess).toString();
            Toast toast = new Toast(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = null;
            if (inflater != null)
                view = inflater.inflate(R.layout.failuremsg_alertdialog, null);
            TextView text = view.findViewById(R.id.tvMessage);
            toast.setDuration(Toast.LENGTH_LONG);
            text.setText(Html.fromHtml(mess));
            toast.setView(view);
            toast.show();
            return;
        }

        // Dispatches on the clicked view id, and ids not listed fall through without any action.
        int id = v.getId();
        if (id == R.id.action_drawer_menu) {
            logAction("open_menu");
            drawFragment.manageOpenMenu();
        } else if (id == R.id.action_last_review) {
            logAction("last_review");
            drawFragment.manageLastView();
        } else if (id == R.id.action_undo_fullscreen) {
            logAction("undo_full_screen");
            screenFragment.deActiveFullScreen();
            fullScreenState.setValue(false);
        } else if (id == R.id.action_more) {
            PopupMenu popupMenu = new ToolBarPopupMenu(context, popupButton);
            // Registering this toolbar as the listener sends the popup's item clicks back to the
            // popup methods below.
            popupMenu.listener = this;
            popupMenu.show();
        } else if (id == R.id.action_automate_move) {
            logAction("auto_scroll");
            toggleAutoScroll();
        }
    }

    @Override
    public void popupAutoScrollClick() {
        // Goes through onClick instead of calling toggleAutoScroll directly, so the sound-playing
        // check and logging still apply. callOnClick invokes the listener even while the button is
        // GONE.
        autoScrollButton.callOnClick();
    }

    @Override
    public void popupDisplaySettingClick() {
        logAction("setting_display_screen");
        drawFragment.manageShowDisplaySetting();
    }

    @Override
    public void popupFullScreenClick() {
        logAction("full_screen");
        screenFragment.activeFullScreen();
        fullScreenState.setValue(true);
    }

    @Override
    public void popupSoundSettingClick() {
        logAction("setting_sound_screen");
        drawFragment.manageShowSoundSetting();
    }

    /**
     * Operations the toolbar calls on drawFragment.
     */
    public interface ToolBarActions {
        void manageOpenMenu();

        void manageLastView();

        void manageShowDisplaySetting();

        void manageShowSoundSetting();

        void manageStopAutoScroll();

        void startAutoScroll();
    }

    /**
     * Operations the toolbar calls on screenFragment to enter and leave full screen.
     */
    public interface FullScreenCallback {
        void activeFullScreen();

        void deActiveFullScreen();
    }
}
