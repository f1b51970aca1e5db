/*
 * Drives four user-set shortcut rows on the home screen drawer. Tapping an empty row opens a list
 * of shortcut kinds, and tapping a filled row starts the screen or picker its stored code names. A
 * long press shows a remove button on each filled row. The codes come from the parallel companion
 * arrays menuCodes and titleResIds: fillRow writes a picked code into the tapped row, and saveRows
 * persists the codes of all rows. Choices that take more than one step go through ListDialog and
 * CustomWheelPickerBottomSheet, which call back into this controller, and the fields actionClick,
 * actionValue and actionKey record which step is pending. init() must run before any click,
 * because it creates the rows.
 */
package mainmenu.drawer

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.v4.media.BooleanPreferenceAndText
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import app.config2.AppConfigRepository
import app.config4.FontConfig
import app.config4.GlobalFunction
import app.storage.ContentStore
import app.ui.holder.ItemViewHolder
import com.google.firebase.inappmessaging.internal.DialogButtonAction
import com.prilavel.hablolmatin.R
import com.prilavel.core.dialog.CustomWheelPickerBottomSheet
import com.prilavel.core.dialog.ListDialog
import com.prilavel.dictionary.ui.activity.DicActivity
import com.prilavel.download.ui.activity.DownloadActivity
import com.prilavel.welnoria.WelnoriaActivity
import com.prilavel.jalledex.ui.activity.JalleDexActivity
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.telralor.ui.group.groupTelralorList.GroupTelralorListFragment
import com.prilavel.telralor.ui.personal.personalTelralorList.PersonalTelralorFragment
import com.prilavel.news.ui.list.ShowNewsActivity
import com.prilavel.note.ui.activity.NoteActivity
import com.prilavel.playsoundtafsir.activity.TafsirSoundActivity
import com.prilavel.quranShow.quran.QuranActivity
import com.prilavel.quranShow.tafsir.ui.TafsirActivity
import com.prilavel.quranShow.translate.ui.TranslateActivity
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.support.ui.activity.SupportActivity
import com.prilavel.tajweed.TajweedScreenActivity
import device.DeviceUtils
import dialog.DialogFactory
import dialog.InfoDialog
import telralor.dialog.ReadingMenuDialog
import database.SureListManager

/**
 * One listener handles row clicks, long clicks, list-dialog confirms and wheel-picker confirms, so
 * the shared callbacks tell their source apart by the action fields, not by the caller.
 */
class HomeMenuController(val activity: FragmentActivity, val drawerLayout: DrawerLayout) : View.OnClickListener, View.OnLongClickListener, ListDialog.SelectOptionListener, CustomWheelPickerBottomSheet.WheelSelectionListener {

    /**
     * Index 0 to 3 of the card tapped last; fillRow writes into this row, so it must still point
     * at the tapped card when a dialog confirms.
     */
    var selectedRow: Int = 0
    /**
     * True while remove buttons are shown; onLongClick sets it and hideCheckboxes clears it.
     */
    var selectionMode: Boolean = false
    /**
     * Which step the next confirm belongs to: 1 the shortcut list, 2 the second list of sura
     * titles, 3 the translation wheel, 4 the tafsir wheel.
     */
    var actionClick: Int = 0
    /**
     * Kind of download being confirmed: 2 for a translation entry, 3 for a tafsir entry.
     */
    var actionKey: Int = 0
    /**
     * Code waiting for the second list: 9 sends the pick to the dictionary, 14 turns it into a
     * sura shortcut.
     */
    var actionValue: Int = 0
    /**
     * Id of the translation or tafsir entry whose download confirmation is on screen.
     */
    var selectedPageId: Int = 0

    val normalTextColor: Int
    val highlightTextColor: Int
    /**
     * Views are looked up by row number, so these four arrays must keep the same length and order;
     * their length fixes the row count.
     */
    val rowTitleIds = intArrayOf(R.id.favorite_item1, R.id.favorite_item2, R.id.favorite_item3, R.id.favorite_item4)
    val rowRemoveIds = intArrayOf(R.id.favorite_item1_icon, R.id.favorite_item2_icon, R.id.favorite_item3_icon, R.id.favorite_item4_icon)
    val rowAddIds = intArrayOf(R.id.favorite_item1_action_icon, R.id.favorite_item2_action_icon, R.id.favorite_item3_action_icon, R.id.favorite_item4_action_icon)
    val rowLabelIds = intArrayOf(R.id.favorite_item1_text, R.id.favorite_item2_text, R.id.favorite_item3_text, R.id.favorite_item4_text)

    /**
     * Created by init(); index holds the row's shortcut code, or -1 when the row is empty, and
     * selected marks a filled row.
     */
    lateinit var rows: Array<ItemViewHolder>
    val appBookmarks: AppConfigRepository
    /**
     * Labels for the shortcut list, read by position in step with menuCodes and titleResIds.
     */
    lateinit var suraNames: Array<String>
    val dialogHelper: InfoDialog

    /**
     * Binds the four shortcut rows of the home page (title, label and remove views) and
     * their click handlers. suraNames must be set first.
     */
    fun init() {
        // Each holder starts at index -1, the empty marker, which saveRows writes out as it is.
        rows = Array(rowTitleIds.size) { i ->
            ItemViewHolder().apply {
                // The shortcut card (rowTitleIds) takes the clicks; its icon view shows the
                // titleResIds glyph and its text view the name (subtitle and detail both name it).
                container = drawerLayout.findViewById(rowTitleIds[i])
                titleView = drawerLayout.findViewById(rowRemoveIds[i])
                subtitleView = drawerLayout.findViewById(rowLabelIds[i])
                detailView = subtitleView
                // onClick treats the rowAdd views as the remove buttons of their rows.
                removeView = drawerLayout.findViewById(rowAddIds[i])
                index = -1
                drawerLayout.findViewById<View>(rowTitleIds[i]).setOnClickListener(this@HomeMenuController)
                drawerLayout.findViewById<View>(rowTitleIds[i]).setOnLongClickListener(this@HomeMenuController)
                removeView.setOnClickListener(this@HomeMenuController)
            }
        }
    }

    init {
        normalTextColor = activity.resources.getColor(R.color.fontColor)
        highlightTextColor = activity.resources.getColor(R.color.dark_ghehveii)
        appBookmarks = AppConfigRepository.getInstance()
        dialogHelper = InfoDialog(activity, DialogFactory.Builder())
    }

    override fun onClick(view: View) {
        // Any id other than the four cards is handled as a remove button.
        if (view.id != R.id.favorite_item1 && view.id != R.id.favorite_item2 && view.id != R.id.favorite_item3 && view.id != R.id.favorite_item4) {
            // Maps the button to its row; favorite_item2_action_icon and any id not listed fall to
            // row 1.
            val slot = when (view.id) {
                R.id.favorite_item1_action_icon -> 0
                R.id.favorite_item3_action_icon -> 2
                R.id.favorite_item4_action_icon -> 3
                else -> 1
            }
            val typeCode = rows[slot].index
            // Removing code 15 or 16 also sets that code's matching auto-add preference to false.
            if (typeCode == 15) {
                BooleanPreferenceAndText.putBoolean(AppPreferences.getInstance(activity).preferences, "add_auto_welnoria", false)
            } else if (typeCode == 16) {
                BooleanPreferenceAndText.putBoolean(AppPreferences.getInstance(activity).preferences, "add_auto_tafsir_gooya", false)
            }
            // Puts the row back to its empty look and code -1.
            rows[slot].removeView.visibility = View.GONE
            rows[slot].selected = false
            rows[slot].index = -1
            rows[slot].titleView.setText(R.string.add)
            rows[slot].subtitleView.text = activity.getString(R.string.hintSelect)
            rows[slot].subtitleView.setTextColor(normalTextColor)
            rows[slot].titleView.setTextColor(normalTextColor)
            // selectionMode turns true only if another row is still filled. In that case
            // hideCheckboxes hides every remove button; with no filled row it returns at once.
            // Either way, edit mode ends here.
            selectionMode = false
            for (row in rows) {
                if (row.selected) {
                    selectionMode = true
                    break
                }
            }
            hideCheckboxes()
            saveRows()
            return
        }
        selectedRow = when (view.id) {
            R.id.favorite_item1 -> 0
            R.id.favorite_item2 -> 1
            R.id.favorite_item3 -> 2
            R.id.favorite_item4 -> 3
            else -> selectedRow
        }
        val row = rows[selectedRow]
        // A filled row runs the action of its stored code; an empty row opens the shortcut list
        // instead.
        if (row.selected) {
            val selectedIndex = row.index
            // The cast needs HomeActivity as host; codes 0 and 1 swap a fragment into
            // fl_telralor_container through it.
            val menu = activity as HomeActivity
            actionValue = selectedIndex
            when (selectedIndex) {
                0 -> {
                    menu.hideBottomNavigation()
                    menu.navigate(PersonalTelralorFragment(), R.id.fl_telralor_container, true, null, false)
                }
                1 -> {
                    menu.hideBottomNavigation()
                    menu.navigate(GroupTelralorListFragment.newInstance(null), R.id.fl_telralor_container, true, null, false)
                }
                3 -> activity.startActivity(Intent(activity, NoteActivity::class.java))
                4 -> {
                    // Translation shortcut: the wheel shows every sura name with the folder 2
                    // keys, nulls dropped. onSelectionConfirmed handles the pick because
                    // actionClick is 3.
                    val suraKeys = ContentStore.getInstance(activity).folders[2]
                    val suraNames = activity.resources.getStringArray(R.array.suraArray)
                    val keys = ArrayList(listOf(*suraKeys).filterNotNull())
                    val names = ArrayList(listOf(*suraNames))
                    actionClick = 3
                    val wheel = CustomWheelPickerBottomSheet()
                    wheel.setDialogText(activity.resources.getString(R.string.choose_sure_for_translate), null)
                    wheel.setData(this, names, keys)
                    wheel.show((activity as AppCompatActivity).supportFragmentManager, "CustomWheelPickerDialog")
                }
                10 -> activity.startActivity(Intent(activity, DownloadActivity::class.java))
                5 -> {
                    // Tafsir shortcut: the same wheel, fed with the folder 3 keys and answered as
                    // actionClick 4.
                    val suraKeys = ContentStore.getInstance(activity).folders[3]
                    val suraNames = activity.resources.getStringArray(R.array.suraArray)
                    val keys = ArrayList(listOf(*suraKeys).filterNotNull())
                    val names = ArrayList(listOf(*suraNames))
                    actionClick = 4
                    val wheel = CustomWheelPickerBottomSheet()
                    wheel.setDialogText(activity.resources.getString(R.string.choose_sure_for_tafsir), null)
                    wheel.setData(this, names, keys)
                    wheel.show((activity as AppCompatActivity).supportFragmentManager, "CustomWheelPickerDialog")
                }
                13 -> {
                    val dratalorIntent = Intent(activity, JalleDexActivity::class.java)
                    dratalorIntent.putExtra("dratalorPage", 1)
                    activity.startActivity(dratalorIntent)
                }
                11 -> activity.startActivity(Intent(activity, SupportActivity::class.java))
                15 -> activity.startActivity(Intent(activity, WelnoriaActivity::class.java))
                16 -> activity.startActivity(Intent(activity, TafsirSoundActivity::class.java))
                8 -> activity.startActivity(Intent(activity, TajweedScreenActivity::class.java))
                7 -> activity.startActivity(Intent(activity, ShowNewsActivity::class.java))
                6 -> ReadingMenuDialog(activity).onCreateDialog()
                9 -> {
                    // Dictionary shortcut: with actionValue 9, the confirm in
                    // selectOptionConfirmPressed opens DicActivity at the chosen sura.
                    actionClick = 2
                    actionValue = 9
                    val languageNames = languageNames
                    val dialog = ListDialog(activity)
                    dialog.setOptions(this, languageNames, 0)
                    dialog.title = activity.resources.getString(R.string.selectSure)
                    dialog.onCreateDialog()
                }
                else -> {
                    // Codes above 10000 open the Quran at the stored sura
                    if (selectedIndex > 10000) {
                        // For example, code 10005 opens QuranActivity with current 5 and aye 0.
                        val suraId = selectedIndex - 10000
                        val intent = Intent(activity, QuranActivity::class.java)
                        intent.putExtra("current", suraId)
                        intent.putExtra("aye", 0)
                        activity.startActivity(intent)
                    }
                }
            }
        } else {
            // Empty row: lists every shortcut kind with titleResIds as the item glyphs; the
            // confirm arrives with actionClick 1.
            val dialog = ListDialog(activity)
            actionClick = 1
            dialog.setOptions(this, suraNames, 5)
            dialog.itemIds = titleResIds
            dialog.title = activity.resources.getString(R.string.hintSelect)
            dialog.onCreateDialog()
        }
    }

    /**
     * Shows the remove button only on filled rows. Returns true, using up the long press, once
     * edit mode is on; returns false when no row is filled and edit mode was off.
     */
    override fun onLongClick(view: View): Boolean {
        for (row in rows) {
            if (row.selected) {
                selectionMode = true
                row.removeView.visibility = View.VISIBLE
            }
        }
        return selectionMode
    }

    /**
     * Backing out of a list dialog leaves all controller state as it is.
     */
    override fun selectOptionBackPressed() {
    }

    override fun selectOptionConfirmPressed(position: Int) {
        when (actionClick) {
            1 -> {
                // position indexes menuCodes, titleResIds and suraNames together.
                val index = menuCodes[position]
                // indexOfCode(14) is 6 in both menu variants, so this tests for the sura shortcut,
                // which needs a second list of sura titles before a row can be filled.
                if (index == menuCodes[indexOfCode(14)]) {
                    actionClick = 2
                    actionValue = index
                    // The second list opens 500 ms later through a Handler on the current thread's
                    // looper, after this confirm callback has returned.
                    Handler().postDelayed({
                        val dialog = ListDialog(activity)
                        dialog.setOptions(this, languageNames, 0)
                        dialog.title = activity.resources.getString(R.string.translation)
                        dialog.onCreateDialog()
                    }, 500)
                } else {
                    fillRow(position, index, suraNames[position])
                }
            }
            // Step two after the dictionary shortcut: position 0 opens sura 1 at ayah 1.
            2 -> if (actionValue == menuCodes[indexOfCode(9)]) {
                val dicIntent = Intent(activity, DicActivity::class.java)
                dicIntent.putExtra("Sureh", position + 1)
                dicIntent.putExtra("Ayeh", 1)
                activity.startActivity(dicIntent)
            } else if (actionValue == menuCodes[indexOfCode(14)]) {
                // Step two after the sura shortcut: the stored code is position + 10001. Position
                // 0 gives 10001, which onClick later opens as sura 1, and the row glyph comes from
                // the menu entry of code 14.
                val languageNames = languageNames
                val index = languageNames[position]
                val pageId = position + 10001
                fillRow(indexOfCode(14), pageId, index)
            }
        }
    }

    /**
     * Returns the position of a code in menuCodes, or 0 when the code is absent; 0 is also the
     * position of code 15.
     */
    fun indexOfCode(code: Int): Int {
        var code = code
        // All sura shortcuts share the menu entry of code 14
        if (code >= 10000) {
            code = 14
        }
        // Example: 10005 becomes 14 and returns 6.
        for (i in menuCodes.indices) {
            if (menuCodes[i] == code) {
                return i
            }
        }
        return 0
    }

    /**
     * Puts pageId into the first -1 slot of the given array, changing that array in place; an
     * array with no -1 comes back unchanged.
     */
    fun pushPageId(pageId: Int, rows: IntArray): IntArray {
        var rows = rows
        if (rows.size > 0) {
            for (i in rows.indices) {
                if (rows[i] == -1) {
                    rows[i] = pageId
                    break
                }
            }
        } else {
            // An empty array is replaced by a new one sized to the row count, holding pageId and
            // then -1 in the other slots; the fixed indexes need at least four rows.
            rows = IntArray(this.rows.size)
            rows[0] = pageId
            rows[2] = -1
            rows[1] = rows[2]
            rows[3] = rows[1]
        }
        return rows
    }

    /**
     * Writes a chosen shortcut into selectedRow: position picks the glyph from titleResIds, key is
     * the stored code and name is the label text.
     */
    fun fillRow(position: Int, key: Int, name: String) {
        for (row in rows) {
            // A code already held by any row is refused: a long custom toast shows hintDuplicate
            // and nothing is changed or saved.
            if (row.index == key) {
                // The hint is parsed as HTML, flattened to a string, then parsed again for the
                // toast title.
                val alert = Html.fromHtml(activity.getString(R.string.hintDuplicate)).toString()
                val toast = Toast(activity)
                val toastLayout = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.customtoast, null)
                val title = toastLayout.findViewById<TextView>(R.id.toastTitle)
                toast.duration = Toast.LENGTH_LONG
                title.text = Html.fromHtml(alert)
                toast.view = toastLayout
                toast.show()
                return
            }
        }
        // Marks the row as filled in highlight colors, then persists the codes of all rows.
        rows[selectedRow].selected = true
        rows[selectedRow].index = key
        rows[selectedRow].subtitleView.visibility = View.VISIBLE
        rows[selectedRow].subtitleView.text = name
        rows[selectedRow].titleView.setText(titleResIds[position])
        rows[selectedRow].titleView.setTextColor(highlightTextColor)
        rows[selectedRow].subtitleView.setTextColor(highlightTextColor)
        saveRows()
    }

    /** True while the shortcut rows are in edit (remove) mode. */
    val isOpen: Boolean
        get() = selectionMode

    /** Leaves edit mode (back press on the home page). */
    fun close() = hideCheckboxes()

    /**
     * Leaves edit mode and hides every remove button; does nothing when edit mode is off.
     */
    fun hideCheckboxes() {
        if (!selectionMode) {
            return
        }
        selectionMode = false
        for (row in rows) {
            row.removeView.visibility = View.GONE
        }
    }


    /**
     * Stores the codes of all rows in row order, -1 for empty ones, through setShortCutKeys.
     */
    fun saveRows() {
        val prefs = AppPreferences.getInstance(activity)
        val keys = IntArray(rows.size)
        for (i in rows.indices) {
            keys[i] = rows[i].index
        }
        prefs.setShortCutKeys(keys)
    }

    /**
     * Wheel callback: selectedIndex + 1 is used as the sura number, and referenceIndex picks the
     * entry in the content list.
     */
    override fun onSelectionConfirmed(selectedIndex: Int, referenceIndex: Int) {
        if (actionClick == 3) {
            val pageId = ContentStore.getInstance(activity).entries[2][referenceIndex].id
            val suraName = ContentStore.getInstance(activity).entries[2][referenceIndex].name
            // If the entry's data files are present, records it as the selected translation and
            // opens TranslateActivity at that sura, ayah 1; otherwise it asks to download.
            if (ContentStore.getInstance(activity).hasDataFiles(pageId, 2)) {
                val translateIntent = Intent(activity, TranslateActivity::class.java)
                translateIntent.putExtra("current", selectedIndex + 1)
                translateIntent.putExtra("aye", 1)
                // The entry id is also written into FontConfig.marginLeft before the activity
                // starts.
                FontConfig.marginLeft = pageId
                appBookmarks.saveSelectedTranslate(pageId)
                activity.startActivity(translateIntent)
            } else {
                selectedPageId = pageId
                showConfirmDialog(2, activity.getString(R.string.confirmDownloadTranslate, suraName), activity.getString(R.string.hintDownloadTranslate))
            }
        } else if (actionClick == 4) {
            val pageId = ContentStore.getInstance(activity).entries[3][referenceIndex].id
            val suraName = ContentStore.getInstance(activity).entries[3][referenceIndex].name
            // Tafsir is checked per sura: entry id, list 3 and the sura number counted from 1.
            if (ContentStore.getInstance(activity).isDownloaded(pageId, 3, selectedIndex + 1)) {
                val tafsirIntent = Intent(activity, TafsirActivity::class.java)
                appBookmarks.saveSelectedTafsir(pageId)
                // getInstance runs before the static getAyeCount; max, the ayah count of the sura,
                // bounds the range passed as min 1 to max.
                GlobalFunction.getInstance()
                val max = GlobalFunction.getAyeCount(selectedIndex + 1)
                tafsirIntent.putExtra("current_page", 1)
                tafsirIntent.putExtra("min", 1)
                tafsirIntent.putExtra("max", max)
                tafsirIntent.putExtra("aye", 1)
                tafsirIntent.putExtra("lastPositionView", 1)
                tafsirIntent.putExtra("sure", selectedIndex + 1)
                activity.startActivity(tafsirIntent)
            } else {
                selectedPageId = pageId
                showConfirmDialog(3, activity.getString(R.string.confirmDownloadTafsir, suraName), activity.getString(R.string.hintDownloadTafsir))
            }
        }
    }

    /**
     * Fills the shared builder of dialogHelper, so each call overwrites the previous title, texts
     * and listener; actionKey records which kind of download is being confirmed.
     */
    fun showConfirmDialog(action: Int, message: String, hint: String) {
        actionKey = action
        val builder = dialogHelper.builder
        builder.title = activity.getString(R.string.confirmation)
        builder.message = message
        builder.description = hint
        builder.listener = DialogButtonAction(this, 18)
        builder.negativeText = activity.getString(R.string.cancel)
        builder.build().onCreateDialog()
    }

    companion object {

        /**
         * Titles parallel to menuCodes: app type 8 has 13 entries without tafsir and download
         * manager, and other types have 15. Both arrays are fixed when the companion first loads.
         */
        val titleResIds = if (DeviceUtils.getAppType() == 8)
            intArrayOf(R.string.drawer_istekhareh, R.string.tafsirSound, R.string.myTelralor, R.string.groupTelralor, R.string.notes, R.string.favorites, R.string.shortcut_sura, R.string.translation, R.string.shortcut_reading_menu, R.string.news, R.string.shortcut_tajweed, R.string.shortcut_dictionary, R.string.support)
        else
            intArrayOf(R.string.drawer_istekhareh, R.string.tafsirSound, R.string.myTelralor, R.string.groupTelralor, R.string.notes, R.string.favorites, R.string.shortcut_sura, R.string.translation, R.string.tafsir, R.string.shortcut_reading_menu, R.string.news, R.string.shortcut_tajweed, R.string.shortcut_dictionary, R.string.downloadManager, R.string.support)

        /**
         * Codes stored per row, in the same order as the titles, so titleResIds[i] labels
         * menuCodes[i]; app type 8 leaves out 5 and 10.
         */
        val menuCodes = if (DeviceUtils.getAppType() == 8)
            intArrayOf(15, 16, 0, 1, 3, 13, 14, 4, 6, 7, 8, 9, 11)
        else
            intArrayOf(15, 16, 0, 1, 3, 13, 14, 4, 5, 6, 7, 8, 9, 10, 11)

        /**
         * Builds a new SureListManager on each read and returns the sura titles for the current
         * app language, which both second-step lists use.
         */
        val languageNames: Array<String>
            get() {
                val languageSettings = SureListManager()
                val dao = languageSettings.sureDao
                val factory = languageSettings.preferences
                val language = factory.getAppLanguage()
                return dao.getSureTitles(language).toTypedArray()
            }
    }
}
