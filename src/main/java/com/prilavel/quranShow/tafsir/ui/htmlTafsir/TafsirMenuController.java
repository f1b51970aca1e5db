/*
 * Runs the navigation drawer of the HTML tafsir screen. initView finds the drawer and routes item
 * clicks to onClick, which closes the drawer and branches on the item id. Results come back
 * through the listener interfaces: a tafsir picked from the list, or reminders confirmed in the
 * bottom sheet. The reminder flow uses several steps: a click registers remindReceiver and asks
 * the fragment; the "remindready" broadcast opens the sheet; and the confirmation writes the notes
 * and broadcasts "addRemoveItemRemindOrPersonalList". Every ContentStore lookup here passes type 3
 * and the current tafsir id from AppConfigRepository. htmlFragment handles UI calls, while
 * fragmentRef supplies the sura/ayah CellState.
 */
package com.prilavel.quranShow.tafsir.ui.htmlTafsir;

import com.prilavel.hablolmatin.R;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prilavel.core.dialog.ListDialog;
import com.prilavel.note.ui.dialog.BookmarkBottomSheet;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.tafsir.ui.TafsirActivity;
import com.prilavel.quranShow.translate.ui.TranslateActivity;
import com.prilavel.support.ui.activity.SupportActivity;
import app.config2.AppConfigRepository;
import app.model2.AppConfigModel;
import app.storage.ContentItem;
import app.storage.ContentStore;
import dialog.DialogFactory;
import dialog.ErrorDialog;
import dialog.InfoDialog;
import dialog.InfoDialog2;
import export.tafsir.TafsirExporter;
import app.font.FontLoader;
import app.config4.GlobalFunction;
import storage.notes.NotesDatabase;
import app.layout.CellState;
import reminder.ReminderModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Handles the navigation drawer menu items and their related dialogs.
 * <ul>
 *   <li>The {@link DrawerLayout} reference</li>
 *   <li>The {@link View.OnClickListener} wired to every drawer menu item</li>
 *   <li>The {@link BroadcastReceiver} listening for reminder results</li>
 *   <li>The {@link ListDialog.SelectOptionListener} for choosing a tafsir</li>
 *   <li>The {@link BookmarkBottomSheet.RemindDialogListener} for reminder confirmations</li>
 * </ul>
 */
public final class TafsirMenuController implements View.OnClickListener, ListDialog.SelectOptionListener, BookmarkBottomSheet.RemindDialogListener {

    // ─────────────────────────────────────────────────────────────────────
    //  Collaborators / dependencies
    // ─────────────────────────────────────────────────────────────────────
    public final FragmentActivity  hostActivity;
    /**
     * Used for its fragment manager, and cast to AppCompatActivity and TafsirActivity in the
     * download paths, so it must be a TafsirActivity.
     */
    public final FragmentActivity tafsirActivity;
    /**
     * Source of the CellState whose row and column are sent as the "current" sura and "aye" ayah.
     * Its value field is overwritten by the reminder flow.
     */
    public final CommentHtmlFragment fragmentRef;
    public final ContentStore tafsirRepository;
    public final NotesDatabase remindRepository;
    public final AppConfigRepository tafsirSettings;
    /**
     * Root view that initView searches for the drawer and the menu items.
     */
    public final View anchorView;

    // ─────────────────────────────────────────────────────────────────────
    //  State
    // ─────────────────────────────────────────────────────────────────────
    public DrawerLayout drawerLayout;

    // ─────────────────────────────────────────────────────────────────────
    //  Localbroadcast Receiver
    // ─────────────────────────────────────────────────────────────────────
    public final BroadcastReceiver remindReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action name is compared ignoring case.
            if ("remindready".equalsIgnoreCase(intent.getAction())) {
                // Falls back to -1 when the extra is missing.
                int groupPosition = intent.getExtras().getInt("lastPositionView", -1);
                // The receiver unregisters itself on the first matching broadcast, so each
                // reminder_toggle click opens at most one sheet.
                LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(remindReceiver);
                CellState sureAyeIndex = fragmentRef.getSureAyeIndex();
                // The group position is stored in the shared CellState. dialogRemindConfirmPressed
                // later reads it back as the value it passes to replaceNotes.
                sureAyeIndex.value = groupPosition;
                BookmarkBottomSheet dialog = new BookmarkBottomSheet(TafsirMenuController.this, FontLoader.getLightTypeface());
                // The leading 0 is the same value later passed to replaceNotes and sent as
                // "re_type".
                ReminderModel[] reminderDatas = remindRepository.loadGroupsChecked(0, sureAyeIndex.row, sureAyeIndex.column);
                dialog.setData(hostActivity.getString(R.string.tafsirReminder), new ArrayList<>(Arrays.asList(reminderDatas)), 0);
                dialog.show(tafsirActivity.getSupportFragmentManager(), "");
            }
        }
    };


    // ─────────────────────────────────────────────────────────────────────
    //  Constructor
    // ─────────────────────────────────────────────────────────────────────
    public TafsirMenuController(FragmentActivity activity,
                                FragmentActivity tafsirActivity,
                                View anchorView,
                                CommentHtmlFragment fragment,
                                CommentHtmlFragment fragmentRef) {
        // The two fragment parameters go to different fields, htmlFragment and fragmentRef, and a
        // caller may pass the same instance for both.
        this.hostActivity = activity;
        this.anchorView = anchorView;
        this.htmlFragment = fragment;
        this.tafsirActivity = tafsirActivity;
        this.fragmentRef = fragmentRef;
        // The singletons are fetched once here and shared by every handler.
        this.tafsirRepository = ContentStore.getInstance(activity);
        this.remindRepository = NotesDatabase.getInstance(activity);
        this.tafsirSettings = AppConfigRepository.getInstance();
    }

    /**
     * Finds the drawer in the fragment's view, listens to it (TafsirDrawerListener) and wires this
     * controller to every drawer menu item that onClick handles.
     */
    public final void initView() {
        drawerLayout = anchorView.findViewById(R.id.drawer_layout);
        if (drawerLayout != null)
            drawerLayout.addDrawerListener(new TafsirDrawerListener(this));
        int[] itemIds = {R.id.button_show_in_quran, R.id.button_translate, R.id.button_share,
                R.id.txtManageDownloadDetail, R.id.exportDetailTxt, R.id.button_fullScreem,
                R.id.reminder_toggle, R.id.list_item_tafsir};
        for (int itemId : itemIds) {
            View item = anchorView.findViewById(itemId);
            // Ids missing from the layout are skipped, so a layout may leave out any menu item.
            if (item != null)
                item.setOnClickListener(this);
        }
    }

    /** Opens the drawer menu from the right (start in RTL) edge. */
    public final void openNavDrawer() {
        if (drawerLayout != null)
            drawerLayout.openDrawer(androidx.core.view.GravityCompat.END);
    }

    @Override
    public void dialogRemindConfirmPressed(ArrayList<ReminderModel> listReminder) {
        // Both strings come from the current tafsir id with type 3. The folder lookup feeds
        // pageName and the name lookup feeds pageId.
        String pageName = tafsirRepository.getFolderById(tafsirSettings.getLanguageConfig().getCurrentTafsir(), 3);
        String pageId = tafsirRepository.getNameById(tafsirSettings.getLanguageConfig().getCurrentTafsir(), 3);
        CellState sureAyeIndex = fragmentRef.getSureAyeIndex();
        // Replaces the reminder notes for this sura, ayah and group position, then broadcasts the
        // change with re_type 0.
        NotesDatabase.replaceNotes(0, listReminder, sureAyeIndex.row,
                sureAyeIndex.column, sureAyeIndex.value,
                pageId, pageName, "");
        Intent openActivity = new Intent();
        openActivity.setAction("addRemoveItemRemindOrPersonalList");
        openActivity.putExtra("re_type", 0);
        LocalBroadcastManager.getInstance(hostActivity).sendBroadcast(openActivity);
    }

    @Override
    public void dialogRemindBackPressed() {}


    public final CommentHtmlFragment htmlFragment;

    // Warns that no text has been selected.
    public final void showErrorDialog() {
        DialogFactory.DialogBuilder builder = new DialogFactory.DialogBuilder();
        // The dialog is given the builder and then configured through its builder field, and
        // show() is called on that builder.
        InfoDialog infoDialog = new InfoDialog(hostActivity, builder);
        DialogFactory.DialogBuilder params = infoDialog.builder;
        params.title = hostActivity.getString(R.string.Warning);
        params.message = hostActivity.getString(R.string.no_selected_note);
        params.positiveText = hostActivity.getString(R.string.show_news_positive_text_2);
        params.negativeText = null;
        params.show();
    }

    // ─────────────────────────────────────────────────────────────────────
    //  View.OnClickListener — drawer menu item clicks
    // ─────────────────────────────────────────────────────────────────────
    @Override
    public void onClick(View v) {
        // The drawer closes first, so even clicks ignored during the first run still close it.
        drawerLayout.closeDrawers();

        // Ignore clicks while the fragment is on its first run.
        if (htmlFragment.getFirstRun())
            return;

        int id = v.getId();

        switch (id) {

            // ── Open full Quran at current sura/ayah ──────────────────────
            case R.id.button_show_in_quran:
                Intent intentX = new Intent(hostActivity, QuranActivity.class);
                CellState sureAyeIndex = fragmentRef.getSureAyeIndex();
                intentX.putExtra("current", sureAyeIndex.row);
                intentX.putExtra("aye", sureAyeIndex.column);
                hostActivity.startActivity(intentX);
                break;

            // ── Open translate screen at current sura/ayah ────────────────
            case R.id.button_translate:
                CellState sureAyeIndex2 = fragmentRef.getSureAyeIndex();
                Intent intent2 = new Intent(hostActivity, TranslateActivity.class);
                intent2.putExtra("current", sureAyeIndex2.row);
                intent2.putExtra("aye", sureAyeIndex2.column);
                hostActivity.startActivity(intent2);
                break;

            // ── Share selected text ───────────────────────────────────────
            case R.id.button_share:
                // A null or blank selection shows the warning dialog and starts no intent.
                String shareText = htmlFragment.getSelectedText();
                if (shareText == null || shareText.trim().isEmpty()) {
                    this.showErrorDialog();
                    break;
                }

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When no app handles ACTION_SEND, the exception is caught and only printed. The
                // user sees nothing.
                try {
                    hostActivity.startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            // ── Open support screen ───────────────────────────────────────
            case R.id.navigation_item_support:
                hostActivity.startActivity(new Intent(hostActivity, SupportActivity.class));
                break;

            // ── Download current tafsir ───────────────────────────────────
            case R.id.txtManageDownloadDetail:
                // The current tafsir's name is passed to showDownload as the download path, with
                // type 3.
                String pathDownload = tafsirRepository.getNameById(tafsirSettings.getLanguageConfig().getCurrentTafsir(), 3);
                GlobalFunction.getInstance().showDownload(hostActivity, (AppCompatActivity) tafsirActivity,
                        pathDownload, 3);
                break;

            // ── Export selected text ──────────────────────────────────────
            case R.id.exportDetailTxt:
                String exportText = htmlFragment.getSelectedText();
                if (exportText == null || exportText.trim().isEmpty()) {
                    this.showErrorDialog();
                    break;
                }
                boolean exportOk;
                // Falls back to sura 1 when fragmentRef returns no CellState.
                int sureNumber = 1;
                CellState sureAyeIndex3 = fragmentRef.getSureAyeIndex();
                if (sureAyeIndex3 != null) {
                    sureNumber = sureAyeIndex3.row;
                }
                AppConfigModel dataPage = tafsirSettings.getLanguageConfig();

                TafsirExporter exporter = new TafsirExporter();
                exporter.content = exportText;
                exporter.sureNumber = sureNumber;
                exporter.tafsirType = 3;
                exporter.pageNumber = dataPage.getCurrentTafsir();

                // A return value of 0 counts as success. Any other value shows the error dialog.
                exportOk = exporter.exportToFile(hostActivity) == 0;

                if (exportOk) {
                    DialogFactory.DialogBuilder builder = new DialogFactory.DialogBuilder();
                    InfoDialog2 infoDialog = new InfoDialog2(hostActivity, builder);
                    DialogFactory.DialogBuilder params = infoDialog.builder;
                    params.title = hostActivity.getString(R.string.Warning);
                    params.message = hostActivity.getResources().getString(R.string.textSuccessExport);
                    params.positiveText = hostActivity.getString(R.string.show_news_positive_text_2);
                    params.negativeText = null;
                    params.show();
                } else {
                    DialogFactory.DialogBuilder builder = new DialogFactory.DialogBuilder();
                    ErrorDialog errorDialog = new ErrorDialog(hostActivity, builder);
                    DialogFactory.DialogBuilder params = errorDialog.builder;
                    params.title = hostActivity.getString(R.string.Error);
                    params.message = hostActivity.getResources().getString(R.string.textErrorExport);
                    params.positiveText = hostActivity.getString(R.string.show_news_positive_text_2);
                    params.negativeText = null;
                    params.show();
                }
                break;

            // ── Open settings ─────────────────────────────────────────────
            case R.id.button_fullScreem:
                htmlFragment.manageOpenSetting();
                break;

            // ── Wait for the reminder result, then request it ─────────────
            case R.id.reminder_toggle:
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(hostActivity);
                IntentFilter filter = new IntentFilter();
                filter.addAction("remindready");
                // The receiver is registered before the fragment is asked, so the "remindready"
                // reply cannot arrive with no one listening.
                broadcastManager.registerReceiver(remindReceiver, filter);
                htmlFragment.onManageRemindClick();
                break;

            // ── Choose a tafsir from the list ─────────────────────────────
            case R.id.list_item_tafsir:
                // Linear search of entries[3] for the current id. If the id is not found, index
                // stays 0 and the dialog opens at the first entry.
                ContentItem[] currentTafsir = tafsirRepository.entries[3];
                int currentId = tafsirSettings.getLanguageConfig().getCurrentTafsir();
                int index = 0;

                for (int i = 0; i < currentTafsir.length; i++) {
                    ContentItem item = currentTafsir[i];
                    if (item.id == currentId) {
                        index = i;
                        break;
                    }
                }

                ListDialog sd = new ListDialog(hostActivity);
                // The options are folders[3], and selectOptionConfirmPressed indexes entries[3]
                // with the chosen position, so the two arrays must be in the same order.
                sd.setOptions(this, tafsirRepository.folders[3], 1);
                sd.title = hostActivity.getString(R.string.textDialogTitleTafasir);

                // Both indexes start at the current tafsir, so the dialog opens with it selected.
                sd.selectedIndex = index;
                sd.initialIndex = index;
                sd.onCreateDialog();
                break;
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    //  SelectOptionListener — tafsir list item picked / back pressed
    // ─────────────────────────────────────────────────────────────────────

    @Override
    public void selectOptionConfirmPressed(int pos) {
        ContentItem[] currentTafsir = tafsirRepository.entries[3];
        // pos must be a valid index into entries[3], and it is not range-checked.
        int pageId = currentTafsir[pos].id;
        boolean isDownloaded = tafsirRepository.isFullyDownloaded(pageId, 3);
        // Picking the tafsir already in use does nothing.
        if (pageId != tafsirSettings.getLanguageConfig().getCurrentTafsir()) {
            if (isDownloaded) {
                // The chosen id is passed to setFontSize, and then the fragment is told to switch.
                // A tafsir that is not fully downloaded instead goes to
                // TafsirActivity.showMessageDownload with its id.
                tafsirSettings.setFontSize(pageId);
                htmlFragment.manageChangeTafsir();
            } else {
                ((TafsirActivity)tafsirActivity).showMessageDownload(pageId);
            }
        }
    }

    @Override
    public void selectOptionBackPressed() {

    }


    // ─────────────────────────────────────────────────────────────────────
    //  Callback interface so the controller can talk back to the fragment
    // ─────────────────────────────────────────────────────────────────────
    public interface TafsirMenuCallbacks {
        void onDrawerOpening();
        void onDrawerClosed();
        String getSelectedText();
        void manageOpenSetting();
        void onManageRemindClick();
        void manageChangeTafsir();
        boolean getFirstRun();
    }
}
