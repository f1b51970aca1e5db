/*
 * Drives the tafsir screen's right-hand navigation drawer. One click handler dispatches on the
 * view id to reminders, saving selected text, opening the Quran or translation screens, picking a
 * tafsir, settings, sharing, support and content info. Data comes from the shared ContentStore and
 * AppConfigRepository, and every tafsir lookup uses index 3. Text and positions are pulled from
 * the DrawTafsirFragment, and this class also acts as the reminder sheet's listener: the position
 * saved when the sheet opens is used when the user confirms.
 */
package app.tafsir.menu;

import com.prilavel.hablolmatin.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config2.AppConfigRepository;
import app.config4.GlobalFunction;
import app.font.FontLoader;
import app.layout.CellState;
import app.model2.AppConfigModel;
import app.storage.ContentItem;
import app.storage.ContentStore;
import helper.AppHelper;

import com.prilavel.core.dialog.ListDialog;
import com.prilavel.note.ui.dialog.BookmarkBottomSheet;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment;
import com.prilavel.quranShow.translate.ui.TranslateActivity;
import com.prilavel.support.ui.activity.SupportActivity;

import export.tafsir.TafsirExporter;

import dialog.DialogFactory;
import dialog.ErrorDialog;
import dialog.InfoDialog;
import dialog.InfoDialog2;

import reminder.ReminderModel;

import storage.notes.NotesDatabase;

import java.util.ArrayList;
import java.util.Arrays;

public final class TafsirRightMenu implements View.OnClickListener, BookmarkBottomSheet.RemindDialogListener {
    /**
     * Set only when the remind item is clicked. Save falls back to sura 1 while it is null.
     */
    public CellState currentPosition;
    public CellState remindPosition; // save temp position for remind dialog

    /**
     * Never assigned in the constructor; it must be set before onClick runs, because that method
     * closes the drawers first.
     */
    public DrawerLayout drawer;

    /**
     * Tags every click log with this class's name so the events can be grouped by screen.
     */
    public static void logAction(String action) {
        AppHelper.logClickEvent("TafsirRightMenu", action);
    }

    public final FragmentActivity activity;
    public final NotesDatabase reminderManager;
    public final FragmentActivity supportActivity;
    public final DrawTafsirFragment fragment;
    public final ContentStore tafsirData;
    public final AppConfigRepository settings;

    /**
     * Lists exactly the calls this menu and its listeners make on the tafsir fragment.
     */
    public interface MenuActionListener {
        boolean getFirstRun();

        CellState onManageRemindClick();

        String getSelectedText();

        void manageChangeTafsir();

        void manageOpenSetting();

        void onDrawerOpening();

        void onDrawerClosed();
    }

    /**
     * Data and settings come from shared instances, while drawer and both positions start unset.
     */
    public TafsirRightMenu(FragmentActivity mainActivity, FragmentActivity supActivity,
                           View view, DrawTafsirFragment drawTafsirFragment) {
        this.activity = mainActivity;
        this.fragment = drawTafsirFragment;
        this.tafsirData = ContentStore.getInstance(this.activity);
        this.settings = AppConfigRepository.getInstance();
        this.supportActivity = supActivity;

        this.reminderManager = NotesDatabase.getInstance(mainActivity);
    }

    @Override
    public void onClick(View v) {
        // Drawers close for every click, even during the first run, before any action is taken.
        drawer.closeDrawers();

        // While the fragment reports a first run, each menu action is suppressed.
        if (this.fragment.getFirstRun()) {
            return;
        }

        int id = v.getId();
        FragmentActivity act = this.activity;
        FragmentActivity sup = this.supportActivity;

        if (id == R.id.navigation_item_remind) {
            logAction("remind");
            // Both fields get the same position. remindPosition is the one later read when the
            // reminder sheet is confirmed.
            this.remindPosition = this.currentPosition = this.fragment.onManageRemindClick();
            BookmarkBottomSheet remindDialog = new BookmarkBottomSheet(this, FontLoader.getLightTypeface());
            // Column 0 is treated as verse 1, so column 0 gives 1 and column 5 stays 5; the same
            // mapping is used for every intent and for saving reminders.
            int aye = this.remindPosition.column == 0 ? 1 : this.remindPosition.column;
            // Reminder groups of type 0 for this sura and verse are loaded so the sheet can show
            // which are already checked.
            ReminderModel[] reminderUnits = this.reminderManager.loadGroupsChecked(0, this.remindPosition.row, aye);
            remindDialog.setData(act.getString(R.string.remind_hint), new ArrayList<>(Arrays.asList(reminderUnits)), 0);
            remindDialog.show(sup.getSupportFragmentManager(), "");

        } else if (id == R.id.navigation_item_save) {
            logAction("save");

            // save
            String text = this.fragment.getSelectedText();
            // Null or whitespace-only selections show the info dialog and nothing is exported.
            if (text == null || text.trim().isEmpty()) {
                showErrorDialog();
                return;
            }

            // Uses the row captured by the last remind click, or 1 if none happened yet.
            int sure = this.currentPosition != null ? this.currentPosition.row : 1;
            AppConfigModel langCfg = this.settings.getLanguageConfig();

            TafsirExporter exporter = new TafsirExporter();
            exporter.content = text;
            exporter.sureNumber = sure;
            exporter.tafsirType = 3;
            // The current tafsir id is stored in pageNumber.
            exporter.pageNumber = langCfg.getCurrentTafsir();

            int result = exporter.exportToFile(act);
            // A result of 0 counts as success; any other value shows the save-failure dialog.
            if (result == 0) {
                InfoDialog2 successMsg = new InfoDialog2(act, new DialogFactory.DialogBuilder());
                DialogFactory.DialogBuilder successBuilder = successMsg.builder;
                successBuilder.title = act.getString(R.string.info);
                successBuilder.message = act.getResources().getString(R.string.msg_note_save_ok);
                successBuilder.okMessage = act.getString(R.string.ok);
                successBuilder.cancelMessage = null;
                successBuilder.show();
            } else {
                ErrorDialog errorMsg = new ErrorDialog(act, new DialogFactory.DialogBuilder());
                DialogFactory.DialogBuilder errorBuilder = errorMsg.builder;
                errorBuilder.title = act.getString(R.string.attention);
                errorBuilder.message = act.getResources().getString(R.string.alert_save_note);
                errorBuilder.okMessage = act.getString(R.string.ok);
                errorBuilder.cancelMessage = null;
                errorBuilder.show();
            }

        } else if (id == R.id.navigation_item_quran) {
            logAction("quran");
            Intent intent = new Intent();
            // The row goes out as "current" and the verse as "aye", the extras QuranActivity and
            // TranslateActivity receive here.
            intent.putExtra("current", currentPosition.row);
            intent.putExtra("aye", currentPosition.column == 0 ? 1 : currentPosition.column);
            intent.setClass(act, QuranActivity.class);
            act.startActivity(intent);

        } else if (id == R.id.navigation_item_translate) {
            logAction("tarjome");
            Intent intent = new Intent();
            intent.putExtra("current", currentPosition.row);
            intent.putExtra("aye", currentPosition.column == 0 ? 1 : currentPosition.column);
            intent.setClass(act, TranslateActivity.class);
            act.startActivity(intent);

        } else if (id == R.id.navigation_item_tafsir) {
            showTafsirSelector();

        } else if (id == R.id.navigation_item_display_setting) {
            logAction("setting_screen");
            this.fragment.manageOpenSetting();

        } else if (id == R.id.navigation_item_share) {
            logAction("share");
            String text = this.fragment.getSelectedText();
            if (text == null || text.trim().isEmpty()) {
                showErrorDialog();
                return;
            }

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
            // If no app handles ACTION_SEND, the exception is only printed and the user sees no
            // message.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                act.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }

        } else if (id == R.id.navigation_item_support) {
            logAction("support");
            act.startActivity(new Intent(act, SupportActivity.class));

        } else if (id == R.id.navigation_item_tozihat) {
            AppConfigModel langCfg = this.settings.getLanguageConfig();
            // The title shown is the display name of the current tafsir, looked up by its id.
            String tafsirTitle = this.tafsirData.getNameById(langCfg.getCurrentTafsir(), 3);
            GlobalFunction.getInstance().showContentInfo(act, sup, tafsirTitle, 3);
        }
    }

    /**
     * The content folder was chosen after the storage permission: the tafsir list is offered again.
     */
    public void onDirectorySelected() {
        showTafsirSelector();
    }

    /**
     * Opens the tafsir list with the current tafsir preselected. For ids [5, 9, 12] with current
     * 9, the loop picks index 1; if the current id is absent, index 0 is used.
     */
    public void showTafsirSelector() {
        ContentItem[] tfItems = this.tafsirData.entries[3];

        AppConfigModel config = this.settings.getLanguageConfig();

        int current = 0;
        for (int i = 0; i < tfItems.length; i++) {
            if (tfItems[i].id == config.getCurrentTafsir()) {
                current = i;
                break;
            }
        }

        ListDialog listDialog = new ListDialog(this.activity);
        ListDialog.SelectOptionListener listener = new TafsirOptionListener(this);
        // Labels come from folders[3], while TafsirOptionListener maps the chosen position back
        // into entries[3], so both arrays must keep the same order.
        listDialog.setOptions(listener, this.tafsirData.folders[3], 1);

        listDialog.title = this.activity.getString(R.string.tafsirs_name);
        listDialog.selectedIndex = current;
        listDialog.initialIndex = current;
        listDialog.onCreateDialog();
    }

    // Shown when save or share is pressed without any selected text.
    public void showErrorDialog() {
        InfoDialog infoMsg = new InfoDialog(this.activity, new DialogFactory.DialogBuilder());
        DialogFactory.DialogBuilder builder = infoMsg.builder;
        builder.title = this.activity.getString(R.string.info);
        builder.message = this.activity.getString(R.string.tafsir_right_menu_message);
        builder.okMessage = this.activity.getString(R.string.ok);
        builder.cancelMessage = null;
        builder.show();
    }

    /**
     * Saves the reminder choices for the position captured when the sheet opened, so the remind
     * item must have been clicked first.
     */
    @Override
    public void dialogRemindConfirmPressed(ArrayList<ReminderModel> reminderItems) {
        int tafsirId = this.settings.getLanguageConfig().getCurrentTafsir();
        // The folder and display name of the current tafsir are both stored with the reminder.
        String sname = this.tafsirData.getFolderById(tafsirId, 3);
        String suraName = this.tafsirData.getNameById(tafsirId, 3);

        CellState pos = this.remindPosition;
        // Reminders of type 0 are replaced for that sura and verse, with column 0 again mapped to
        // verse 1.
        this.reminderManager.replaceNotes(0, reminderItems, pos.row, pos.column == 0 ? 1 : pos.column, pos.marker, suraName, sname, "");
        Intent intent = new Intent();
        // The local broadcast with re_type 0 tells receivers registered for this action that
        // type-0 reminders changed.
        intent.setAction("addRemoveItemRemindOrPersonalList");
        intent.putExtra("re_type", 0);
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
    }

    @Override
    public void dialogRemindBackPressed() {
        //nothing
    }
}
