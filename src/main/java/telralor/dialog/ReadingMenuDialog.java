/*
 * Shows a dialog with an expandable list: the groups are reading modes and each group's children
 * come from one shared string array. Picking a child opens the matching reading screen.
 * onCreateDialog builds one TafsirDocument per header, each holding one section per child string,
 * and hands them to SearchExpandableAdapter. Child clicks are handled by a NoteChildClickListener
 * that is given this dialog and the value 1. openSection reads a comma-separated saved position
 * from AppPreferences and checks through ContentStore that the selected content exists. It then
 * destroys the dialog and starts QuranActivity, TranslateActivity, TafsirActivity or
 * TafsirSoundActivity with the position as extras.
 */
package telralor.dialog;

import com.prilavel.hablolmatin.R;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.config2.AppConfigRepository;
import app.config4.FontConfig;
import app.config4.GlobalFunction;
import app.font.FontLoader;
import app.search.SearchExpandableAdapter;
import app.storage.ContentStore;
import app.tafsir.document.TafsirDocument;

import com.prilavel.core.dialog.BaseDialog;
import com.prilavel.note.ui.fragment.NoteChildClickListener;
import com.prilavel.playsoundtafsir.activity.TafsirSoundActivity;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.tafsir.ui.TafsirActivity;
import com.prilavel.quranShow.translate.ui.TranslateActivity;
import com.prilavel.setting.pref.AppPreferences;

import device.DeviceUtils;
import java.util.ArrayList;
import java.util.StringTokenizer;

public final class ReadingMenuDialog extends BaseDialog {
    /**
     * Assigned only in onCreateDialog. openSection uses it in the translation and tafsir branches,
     * so it is null until the dialog has been created.
     */
    public AppConfigRepository dataSource;
    /**
     * Raw list of TafsirDocument headers passed to the adapter. It is replaced by a new list on
     * every onCreateDialog call.
     */
    public ArrayList groups;
    /**
     * Fetched once in the constructor. openSection uses it to check whether the selected
     * translation or tafsir files are present.
     */
    public final ContentStore database;

    public ReadingMenuDialog(FragmentActivity context) {
        super(context, R.layout.dialog_txt_btn_layout);
        database = ContentStore.getInstance(context);
    }

    @Override
    public void KeyBackPressed() {
        super.KeyBackPressed();
        destroy();
    }

    @Override
    public void onCreateDialog() {
        super.onCreateDialog();
        TextView txtTitle = currView.findViewById(R.id.textView_desc_dialog);
        txtTitle.setTypeface(FontLoader.getLightTypeface());
        txtTitle.setText(mContext.getString(R.string.title_reading_way_dialog));

        dataSource = AppConfigRepository.Companion.getInstance();

        groups = new ArrayList<>();
        String[] headers;
        // App mode 8 uses the menu_reading_pm array and any other mode uses
        // menu_reading_pm_item_value. The group count follows the chosen array.
        if (DeviceUtils.getAppMode() == 8)
            headers = mContext.getResources().getStringArray(R.array.menu_reading_pm);
        else
            headers = mContext.getResources().getStringArray(R.array.menu_reading_pm_item_value);

        String[] childData = mContext.getResources().getStringArray(R.array.menu_reading);
        // Every header gets its own copy of all child strings, so each group lists the same
        // children. For example, 4 headers and 2 children give 8 sections.
        for (String headerItem : headers) {
            TafsirDocument header = new TafsirDocument();
            header.title = headerItem;
            groups.add(header);
            for (String childItem : childData) {
                TafsirDocument.Section section = new TafsirDocument.Section(0);
                section.text = childItem;
                header.sections.add(section);
            }
        }
        ExpandableListView expandableListView = currView.findViewById(R.id.expandList_reading_dialog);
        SearchExpandableAdapter swipeMenuExpandableListViewAdapter = new SearchExpandableAdapter(mContext, expandableListView, groups);
        expandableListView.setAdapter(swipeMenuExpandableListViewAdapter);
        expandableListView.setOnChildClickListener(new NoteChildClickListener(this, 1));

    }

    /**
     * groupPosition chooses the target: 0 opens the Quran, 1 the translation, 2 the tafsir, and
     * any other value the tafsir sound player. childPosition 0 reads the LViewUser... key; any
     * other value reads the other saved source. nextToken throws NoSuchElementException if a
     * stored value has too few tokens, and parseInt throws NumberFormatException on a non-numeric
     * token.
     */
    public static void openSection(ReadingMenuDialog dialog, int groupPosition, int childPosition) {
        int[] quranView;
        if (groupPosition == 0) {
            // This branch destroys the dialog before anything is read. The other branches destroy
            // it only after their checks pass, so a failed check leaves the dialog open under a
            // toast.
            dialog.destroy();
            if (childPosition == 0) {
                AppPreferences objPref = AppPreferences.getInstance(dialog.mContext);
                // Two tokens, default "1,1". For example, "3,12" gives {3, 12}, which is sent as
                // current=3 and aye=12.
                StringTokenizer stringTokenizer = new StringTokenizer(objPref.preferences.getString("LViewUserQuran", "1,1"), ",");
                quranView = new int[2];
                for (int i = 0; i < quranView.length; i++) {
                    quranView[i] = Integer.parseInt(stringTokenizer.nextToken().trim());
                }
            } else {
                // The returned array must hold at least two entries, because indices 0 and 1 are
                // read below.
                quranView = AppPreferences.getInstance(dialog.mContext).getQuranViewSettings();
            }

            Intent intent = new Intent(dialog.mContext, QuranActivity.class);
            intent.putExtra("current", quranView[0]);
            intent.putExtra("aye", quranView[1]);
            dialog.mContext.startActivity(intent);

        } else if (groupPosition == 1) {
            int[] translationView;
            if (childPosition == 0) {
                AppPreferences objPref = AppPreferences.getInstance(dialog.mContext);
                // Three tokens, default "1,1,0". The first two become current and aye, and the
                // third is the translation type, so the default type 0 fails the check below.
                StringTokenizer stringTokenizer = new StringTokenizer(objPref.preferences.getString("LViewUserTrans", "1,1,0"), ",");
                translationView = new int[3];
                for (int i = 0; i < translationView.length; i++) {
                    translationView[i] = Integer.parseInt(stringTokenizer.nextToken().trim());
                }
            } else {
                AppPreferences objPref = AppPreferences.getInstance(dialog.mContext);
                StringTokenizer stringTokenizer = new StringTokenizer(objPref.preferences.getString("LViewTreans", "1,1,0"), ",");
                translationView = new int[3];
                for (int i = 0; i < translationView.length; i++) {
                    translationView[i] = Integer.parseInt(stringTokenizer.nextToken().trim());
                }
            }
            // A type below 1 means none is chosen. The method shows a toast and returns with the
            // dialog still open.
            int nTransType = translationView[2];
            if (nTransType < 1) {
                Toast.makeText(dialog.mContext, dialog.mContext.getString(R.string.not_select_translate), Toast.LENGTH_LONG).show();
                return;
            }

            // Asks hasDataFiles with the type and 2. If it returns false, the user sees a download
            // toast and nothing opens.
            if (!dialog.database.hasDataFiles(nTransType, 2)) {
                Toast.makeText(dialog.mContext, dialog.mContext.getString(R.string.translate_be_download),
                        Toast.LENGTH_LONG).show();
                return;
            }
            dialog.destroy();

            Intent intentTranslate = new Intent(dialog.mContext, TranslateActivity.class);
            intentTranslate.putExtra("current", translationView[0]);
            intentTranslate.putExtra("aye", translationView[1]);

            // Before the activity starts, the type is written to the static FontConfig.marginLeft
            // and passed to dataSource.setFontColor. This puts it in state shared beyond this
            // dialog.
            FontConfig.marginLeft = nTransType;
            dialog.dataSource.setFontColor(nTransType);
            dialog.mContext.startActivity(intentTranslate);
        } else if (groupPosition == 2) {
            int[] tafsirView;
            if (childPosition == 0) {
                AppPreferences objPref = AppPreferences.getInstance(dialog.mContext);
                // Four tokens, default "1,1,0,0". Index 0 is sent as sure, index 1 as both aye and
                // current_page, index 2 as lastPositionView, and index 3 is the tafsir type.
                StringTokenizer tokenizer = new StringTokenizer(objPref.preferences.getString("LViewUserTafsir", "1,1,0,0"), ",");
                tafsirView = new int[4];
                for (int i = 0; i < tafsirView.length; i++) {
                    tafsirView[i] = Integer.parseInt(tokenizer.nextToken().trim());
                }
            } else {
                AppPreferences objPref = AppPreferences.getInstance(dialog.mContext);
                StringTokenizer tokenizer = new StringTokenizer(objPref.preferences.getString("LViewTafsir", "1,1,0,0"), ",");
                tafsirView = new int[4];
                for (int i = 0; i < tafsirView.length; i++) {
                    tafsirView[i] = Integer.parseInt(tokenizer.nextToken().trim());
                }
            }
            int nTafsirType = tafsirView[3];

            if (nTafsirType < 1) {
                Toast.makeText(dialog.mContext, dialog.mContext.getString(R.string.not_select_tafsir), Toast.LENGTH_LONG).show();
                return;
            }

            // Asks isDownloaded with the type, 3 and 1. A false result shows a download toast and
            // leaves the dialog open.
            if (!dialog.database.isDownloaded(nTafsirType, 3, 1)) {
                Toast.makeText(dialog.mContext, dialog.mContext.getString(R.string.tafsir_be_download), Toast.LENGTH_LONG).show();
                return;
            }

            dialog.destroy();

            Intent intent = new Intent(dialog.mContext, TafsirActivity.class);
            // The tafsir type goes to dataSource.setFontSize before the activity starts.
            dialog.dataSource.setFontSize(nTafsirType);
            GlobalFunction.getInstance();
            // max is the ayah count for the value in tafsirView[0], so the target receives a range
            // from 1 to that count. getInstance is called first and its result is discarded.
            int maxPage = GlobalFunction.getAyahCount(tafsirView[0]);

            int currentPage_temp;
            currentPage_temp = tafsirView[1];

            intent.putExtra("current_page", currentPage_temp);
            intent.putExtra("min", 1);
            intent.putExtra("max", maxPage);

            intent.putExtra("aye", tafsirView[1]);
            intent.putExtra("lastPositionView", tafsirView[2]);
            intent.putExtra("sure", tafsirView[0]);

            dialog.mContext.startActivity(intent);
        } else {
            int[] playSoundIdPos;
            if (childPosition == 0) {
                AppPreferences objPref = AppPreferences.getInstance(dialog.mContext);
                // Only the first three tokens are parsed as ints. The fourth stays text and is
                // passed as a one-element array to getTafsirAvailability.
                StringTokenizer tokenizer = new StringTokenizer(objPref.preferences.getString("LViewUserTafsirGooya", "1,1,0,\"\""), ",");
                playSoundIdPos = new int[4];
                // The loop stops at length - 1, leaving index 3 to be set from the availability
                // result.
                for (int i = 0; i < playSoundIdPos.length - 1; i++) {
                    playSoundIdPos[i] = Integer.parseInt(tokenizer.nextToken().trim());
                }
                // check if tafsir  downloaded or not
                boolean[] state_tafsir = ContentStore.getInstance(objPref.context).getTafsirAvailability(playSoundIdPos[2], 5, playSoundIdPos[0], new String[]{tokenizer.nextToken().trim()});
                // Index 3 becomes 0 when the first availability flag is true and 1 otherwise. A
                // value of 1 stops the launch below with a download toast.
                if (state_tafsir[0]) playSoundIdPos[3] = 0;
                else playSoundIdPos[3] = 1;
            } else {
                AppPreferences objPref = AppPreferences.getInstance(dialog.mContext);
                // The trailing comma in this default adds no token, because StringTokenizer skips
                // empty ones. It therefore parses like the user-key default.
                StringTokenizer tokenizer = new StringTokenizer(objPref.preferences.getString("LViewTafsirGooya", "1,1,0,\"\","), ",");
                playSoundIdPos = new int[4];
                for (int i = 0; i < playSoundIdPos.length - 1; i++) {
                    playSoundIdPos[i] = Integer.parseInt(tokenizer.nextToken().trim());
                }
                // check if tafsir  downloaded or not
                boolean[] state_tafsir = ContentStore.getInstance(objPref.context).getTafsirAvailability(playSoundIdPos[2], 5, playSoundIdPos[0], new String[]{tokenizer.nextToken().trim()});
                if (state_tafsir[0]) playSoundIdPos[3] = 0;
                else playSoundIdPos[3] = 1;
            }

            // The type check runs after getTafsirAvailability has already been called with this
            // index 2 value, including 0.
            if (playSoundIdPos[2] < 1) {
                Toast.makeText(dialog.mContext, dialog.mContext.getString(R.string.not_select_tafsir), Toast.LENGTH_LONG).show();
                return;
            }
            if (playSoundIdPos[3] == 1) {
                Toast.makeText(dialog.mContext, dialog.mContext.getString(R.string.tafsir_be_download), Toast.LENGTH_LONG).show();
                return;
            }

            dialog.destroy();
            Intent intentPlay = new Intent(dialog.mContext, TafsirSoundActivity.class);
            // Only sure and the saved position at index 1 are sent. lastView is true on every
            // launch from here.
            intentPlay.putExtra("lastView", true);
            intentPlay.putExtra("lastPositionView", playSoundIdPos[1]);
            intentPlay.putExtra("sure", playSoundIdPos[0]);
            dialog.mContext.startActivity(intentPlay);
        }
    }
}
