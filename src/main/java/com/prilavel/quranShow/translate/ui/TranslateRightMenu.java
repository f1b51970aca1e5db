/*
 * Handles the items of the translation screen's right-hand drawer. Each click closes the drawer,
 * is logged, and then opens the Quran, tafsir or support screen, shows the list dialog, settings
 * or download message, or starts the reminder flow. Clicks do nothing while the fragment reports
 * its first run, and only show a toast while sound is playing. The reminder flow spans two calls:
 * showRemindDialog remembers the item and opens BookmarkBottomSheet, and the sheet's confirm
 * callback saves the chosen reminders for that item and broadcasts a refresh. List choices go
 * through TranslateOptionListener, which reads this menu's stores and fragments.
 */
package com.prilavel.quranShow.translate.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config4.FontConfig;
import app.config4.GlobalFunction;
import app.storage.ContentItem;
import app.storage.ContentStore;
import storage.notes.NotesDatabase;
import app.font.FontLoader;
import app.layout.CellState;
import reminder.ReminderModel;
import app.config2.AppConfigRepository;
import helper.AppHelper;

import com.prilavel.hablolmatin.R;
import com.prilavel.core.dialog.ListDialog;
import com.prilavel.note.ui.dialog.BookmarkBottomSheet;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.tafsir.ui.TafsirActivity;
import com.prilavel.quranShow.translate.ui.fragment.DrawTranslateFragment;
import com.prilavel.support.ui.activity.SupportActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class TranslateRightMenu implements View.OnClickListener, BookmarkBottomSheet.RemindDialogListener {
    public final DrawTranslateFragment drawFragment;
    public final Context context;
    public final FragmentActivity activity;
    public final ContentStore translationRepository;
    public final NotesDatabase listManager;
    public final AppConfigRepository settingsStore;
    /**
     * Not set by the constructor; the Quran and tafsir items read it, so it must be assigned
     * first, as the remind item does.
     */
    public CellState currentItem;
    /**
     * Item captured by showRemindDialog and read back when the reminder dialog is confirmed.
     */
    public CellState remindItem;
    /**
     * Must be assigned before any click, since onClick closes it unconditionally.
     */
    public DrawerLayout drawerLayout;
    public final DrawTranslateFragment translateFragment;

    public TranslateRightMenu(DrawTranslateFragment drawFragment,
                              Context context,
                              FragmentActivity activity,
                              View mainView,
                              DrawTranslateFragment translateFragment) {
        this.drawFragment = drawFragment;
        this.context = context;
        this.translateFragment = translateFragment;
        translationRepository = ContentStore.getInstance(context);
        settingsStore = AppConfigRepository.getInstance();
        this.activity = activity;
        listManager = NotesDatabase.getInstance(context);
    }

    /**
     * Every action is logged under the same QuranRightMenu tag.
     */
    public static void logAction(String action) {
        AppHelper.logClickEvent("QuranRightMenu", action);
    }

    /**
     * Column 0 is treated as aye 1, so row 2 with column 0 opens sura 2 at aye 1, with a page
     * range from 1 to that sura's aye count.
     */
    public void openTafsir(CellState item) {
        GlobalFunction gf = GlobalFunction.getInstance();
        int sure = item.row;
        gf.getClass();
        int maxAye = GlobalFunction.getAyeCount(sure);
        int aye = item.column == 0 ? 1 : item.column;

        Intent intent = new Intent(context, TafsirActivity.class);
        intent.putExtra("current_page", aye);
        intent.putExtra("min", 1);
        intent.putExtra("max", maxAye);
        intent.putExtra("aye", aye);
        intent.putExtra("sure", item.row);
        context.startActivity(intent);
    }

    /**
     * Loads the reminder groups for this row and aye, with column 0 mapped to 1 as in openTafsir,
     * and hands them to the sheet as a list.
     */
    public void showRemindDialog(CellState item) {
        remindItem = item;
        int remindSure = item.column;
        if (remindSure == 0) remindSure = 1;

        BookmarkBottomSheet dialog = new BookmarkBottomSheet(this, FontLoader.getLightTypeface());
        String title = context.getString(R.string.remind_my_progress);
        ReminderModel[] reminds = listManager.loadGroupsChecked(1, remindItem.row, remindSure);
        dialog.setData(title, new ArrayList<>(Arrays.asList(reminds)), 1);
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void dialogRemindConfirmPressed(ArrayList<ReminderModel> remindNotes) {
        int translateID = FontConfig.marginLeft;
        String repetition = translationRepository.getFolderById(translateID, 2);
        String fontType = translationRepository.getNameById(FontConfig.marginLeft, 2);
        String colorARGB = "";
        NotesDatabase.replaceNotes(1, remindNotes, remindItem.row,
                remindItem.column == 0 ? 1 : remindItem.column, remindItem.value, fontType, repetition, colorARGB);

        Intent intent = new Intent();
        intent.setAction("addRemoveItemRemindOrPersonalList");
        intent.putExtra("re_type", 1);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void dialogRemindBackPressed() {
    }

    @Override
    public void onClick(View view) {
        // Closing happens before the first-run and sound checks, so the drawer shuts even when the
        // click is then ignored.
        drawerLayout.closeDrawers();

        if (!translateFragment.getFirstRun()) {
            if (((TranslateActivity) activity).isPlayingSound()) {
                Toast.makeText(context, context.getResources().getString(R.string.stop_sound_check), Toast.LENGTH_LONG).show();
            } else {
                int id = view.getId();
                if (id == R.id.navigationItemTranslate) {
                    logAction("tarjome");

                    // Finds the position of the current id; if no entry matches, index stays 0.
                    // With ids 5, 8 and 12 and a current id of 8, the dialog opens at index 1.
                    ContentItem[] translations = translationRepository.entries[2];
                    int index = 0;
                    for (int i = 0; i < translations.length; i++) {
                        if (translations[i].id == FontConfig.marginLeft) {
                            index = i;
                            break;
                        }
                    }

                    ListDialog dialog = new ListDialog(activity);
                    dialog.setOptions(new TranslateOptionListener(this), translationRepository.folders[2], 1);
                    dialog.title = context.getString(R.string.translate);
                    dialog.initialIndex = index;
                    dialog.selectedIndex = index;
                    dialog.onCreateDialog();
                } else if (id == R.id.navigationItemQuran) {
                    logAction("quran");
                    Intent intent = new Intent();
                    intent.putExtra("current", currentItem.row);
                    intent.putExtra("aye", currentItem.column == 0 ? 1 : currentItem.column);
                    intent.setClass(context, QuranActivity.class);
                    context.startActivity(intent);
                } else if (id == R.id.navigationItemTafsir) {
                    logAction("tafsir");
                    openTafsir(currentItem);
                } else if (id == R.id.navigationItemRemind) {
                    logAction("remind");
                    // The fragment supplies the item, which also replaces currentItem for later
                    // Quran and tafsir clicks.
                    currentItem = translateFragment.onManageRemindClick();
                    showRemindDialog(currentItem);
                } else if (id == R.id.navigationItemDisplaySetting) {
                    logAction("setting_screen");
                    translateFragment.manageOpenSetting();
                } else if (id == R.id.navigationItemTozihat) {
                    String fontType = translationRepository.getNameById(FontConfig.marginLeft, 2);
                    GlobalFunction.getInstance().showDownloadMessage(context, activity, fontType, 2);
                } else if (id == R.id.navigationItemSupport) {
                    logAction("support");
                    context.startActivity(new Intent(context, SupportActivity.class));
                }
            }
        }
    }

    /**
     * The fragment operations this menu invokes: the first-run check, opening settings, supplying
     * the item for reminders, and reloading after a translation change.
     */
    public interface TranslateMenuCallbacks {
        boolean getFirstRun();
        void manageOpenSetting();
        CellState onManageRemindClick();
        void manageChangeTranslate();
    }
}
