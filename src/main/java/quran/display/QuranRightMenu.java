/*
 * Handles the Quran screen's side-menu item clicks. Each click closes the drawer, then does
 * nothing while the fragment reports its first run, and only shows a toast while sound plays;
 * otherwise it logs the item and starts an activity or forwards to the fragment. The remind item
 * asks drawFragment for a CellState, then shows a bookmark sheet with this object as its listener.
 * Confirming the sheet writes the chosen reminders for that cell and sends a local broadcast. Each
 * CellState's row is passed as the sure and its column as the aye.
 */
package quran.display;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config4.GlobalFunction;
import app.font.FontLoader;
import app.layout.CellState;
import app.quran.toolbar.QuranToolBar;
import reminder.ReminderModel;
import helper.AppHelper;

import com.prilavel.note.ui.dialog.BookmarkBottomSheet;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranFragment;
import com.prilavel.quranShow.tafsir.ui.TafsirActivity;
import com.prilavel.quranShow.translate.ui.TranslateActivity;
import com.prilavel.signGuide.ElamatActivity;
import com.prilavel.support.ui.activity.SupportActivity;
import com.prilavel.tajweed.TajweedScreenActivity;

import java.util.ArrayList;
import java.util.Arrays;

import storage.notes.NotesDatabase;

public final class QuranRightMenu implements View.OnClickListener, BookmarkBottomSheet.RemindDialogListener {

    public final Context context;
    public final FragmentActivity activity;
    public final NotesDatabase bookmarkDb;
    public final DrawQuranFragment drawFragment;
    public final QuranToolBar menuHelper;
    /**
     * Receives only the full-screen on and off calls; every other fragment call in onClick goes to
     * drawFragment.
     */
    public final DrawQuranFragment fullScreenToggle;

    /**
     * Chooses which full-screen call the next click makes; it starts false and onClick flips it
     * after each call.
     */
    public boolean fullScreen = false;
    /**
     * Read by the translate and tafsir items, and replaced by the remind item's result.
     */
    public CellState currentPosition;
    /**
     * Holds the cell between opening the sheet and its confirm callback.
     */
    public CellState selectedPosition;

    /**
     * Not set by the constructor, yet onClick closes it first, so it must be assigned before any
     * click arrives.
     */
    public DrawerLayout drawerLayout;

    //region constructor
    public QuranRightMenu(Context context, FragmentActivity activity, View rootView, DrawQuranFragment fragment, DrawQuranFragment callback, QuranToolBar menuHelper) {
        this.context = context;
        this.drawFragment = fragment;
        this.fullScreenToggle = callback;
        this.activity = activity;

        bookmarkDb = NotesDatabase.getInstance(this.context);
        this.menuHelper = menuHelper;
    }
    //endregion

    //region Button click events
    /*
        logClick
         */
    public static void logClick(String name) {
        // Tags every event with the fixed screen name and the given item name.
        AppHelper.logClickEvent("QuranRightMenu", name);
    }

    /*
    show bookmark sheet for select a bookmark
     */
    public void showBookmarkSheet(CellState selectCell) {
        selectedPosition = selectCell;
        // Passing this makes the sheet call back dialogRemindConfirmPressed or
        // dialogRemindBackPressed here.
        BookmarkBottomSheet sheetGroupsOfRemind = new BookmarkBottomSheet(this, FontLoader.getLightTypeface());
        int cellRow = selectedPosition.row;
        int cellNumber = selectedPosition.column;
        // Column 0 is read as the first aye, so row 3 column 0 loads for aye 1.
        if (cellNumber == 0)
            cellNumber = 1;
        // The loaded array is copied into a new ArrayList, since setData takes a list.
        ReminderModel[] reminderModels = bookmarkDb.loadGroupsChecked(2, cellRow, cellNumber);

        sheetGroupsOfRemind.setData(context.getString(R.string.quranReminderTitle), new ArrayList<>(Arrays.asList(reminderModels)), 2);
        sheetGroupsOfRemind.show(activity.getSupportFragmentManager(), "");
    }

    public void openTafsir(CellState position) {
        int cellNumber;
        int currentPos = position.row;
        // Aye count of the row's sure, passed as the upper bound while the lower bound is fixed at
        // 1.
        int maxValue = GlobalFunction.getInstance().getSureAyeCount(currentPos);
        cellNumber = position.column;
        if (cellNumber == 0) {
            cellNumber = 1;
        }

        Intent intent = new Intent(context, TafsirActivity.class);
        // The adjusted column goes out both as the current page and as the aye, so column 0 opens
        // aye 1 of that sure.
        intent.putExtra("current_page", cellNumber);
        intent.putExtra("min", 1);
        intent.putExtra("max", maxValue);
        intent.putExtra("aye", cellNumber);
        intent.putExtra("sure", position.row);
        context.startActivity(intent);
    }

    @Override
    public void dialogRemindBackPressed() {

    }

    @Override
    public void dialogRemindConfirmPressed(ArrayList<ReminderModel> reminderIds) {
        // Relies on selectedPosition from showBookmarkSheet. The column, with 0 mapped to 1 as
        // when loading, is passed for both position arguments.
        int cellRow = selectedPosition.row;
        int cellNumber = selectedPosition.column;
        if (cellNumber == 0)
            cellNumber = 1;
        NotesDatabase.replaceNotes(2, reminderIds, cellRow, cellNumber, cellNumber, "", "", "");
        // Notifies local receivers registered for this action, with re_type repeating the 2 used
        // in the write above.
        Intent intent = new Intent();
        intent.setAction("addRemoveItemRemindOrPersonalList");
        intent.putExtra("re_type", 2);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    //endregion

    @Override
    public void onClick(View v) {
        drawerLayout.closeDrawers();
        int viewId = v.getId();

        // The first-run check comes before the sound check, so during the first run no item
        // responds, not even with the toast.
        if (!drawFragment.getFirstRun()) {
            // The cast requires activity to be a QuranActivity.
            if (((QuranActivity) activity).isPlayingSound()) {
                Toast.makeText(this.context, this.context.getResources().getString(R.string.dontVoiceWhenSetting), Toast.LENGTH_LONG).show();
                return;
            }

            if (viewId == R.id.navigationItemTranslate) {
                logClick("tarjome");
                CellState cellState = currentPosition;
                Intent intent = new Intent(context, TranslateActivity.class);
                // Unlike openTafsir, the raw column is sent, so column 0 reaches TranslateActivity
                // unchanged.
                intent.putExtra("current", cellState.row);
                intent.putExtra("aye", cellState.column);
                context.startActivity(intent);
            } else if (viewId == R.id.navigationItemTafsir) {
                logClick("tafsir");
                openTafsir(currentPosition);
            } else if (viewId == R.id.navigationItemRemind) {
                logClick("remind");
                // Storing the fragment's cell here also changes the position the translate and
                // tafsir items use afterwards.
                currentPosition = drawFragment.onManageRemindClick();
                showBookmarkSheet(currentPosition);
            } else if (viewId == R.id.navigationItemFullScreen) {
                logClick("full_screen");
                if (fullScreen) {
                    fullScreenToggle.deActiveFullScreen();
                } else {
                    fullScreenToggle.activeFullScreen();
                }
                // Starting from false, the first click calls activeFullScreen and sets true, and
                // the second calls deActiveFullScreen.
                fullScreen = !fullScreen;
            } else if (viewId == R.id.navigationItemRotate) {
                logClick("rotate_screen");
                drawFragment.manageRotatePage();
            } else if (viewId == R.id.navigationItemDisplaySetting) {
                logClick("setting_screen");
                drawFragment.manageOpenSetting();
            } else if (viewId == R.id.navigationItemTeachTajvid) {
                logClick("tajweed");
                context.startActivity(new Intent(context, TajweedScreenActivity.class));
            } else if (viewId == R.id.navigationItemSignHelp) {
                logClick("sign_help");
                context.startActivity(new Intent(context, ElamatActivity.class));
            } else if (viewId == R.id.navigationItemSupport) {
                logClick("support");
                context.startActivity(new Intent(context, SupportActivity.class));
            }
        }
    }

    //region interface listener

    public interface RightMenuListener {
        /**
         * These four methods match the calls onClick makes on drawFragment.
         */
        void manageOpenSetting();

        void manageRotatePage();

        boolean getFirstRun();

        CellState onManageRemindClick();
    }
    //endregion
}
