/*
 * Shows the saved notes for one page type as an expandable list of groups, each holding the notes
 * stored under it, and opens a tapped note in the Quran, tafsir or translation screen. The type
 * comes from the "re_type" argument set by newInstance. onCreateView loads groups and notes from
 * NotesDatabase into TitledList entries and binds them to NoteExpandableAdapter. Long-pressing a
 * group offers rename or delete; both write to the database and rebuild the whole list, as does a
 * local broadcast carrying the same type. A second receiver, registered only once a download
 * starts, applies a chosen translation to notes that still use the hard-coded path value.
 */
package com.prilavel.note.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.SQLException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.annotation.NonNull
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.TitledList
import app.config4.FontConfig
import app.config4.GlobalFunction
import groups.GroupItem
import notes.model.NoteInfo
import app.storage.ContentStore
import com.prilavel.hablolmatin.R
import com.prilavel.core.dialog.ListDialog
import com.prilavel.core.dialog.MessageDialog
import com.prilavel.note.adapter.NoteExpandableAdapter
import com.prilavel.note.ui.dialog.EditBookMarkGroupBottomSheet
import com.prilavel.quranShow.quran.QuranActivity
import com.prilavel.quranShow.tafsir.ui.TafsirActivity
import com.prilavel.quranShow.translate.ui.TranslateActivity
import dagger.hilt.android.AndroidEntryPoint
import dialog.InfoDialog
import dialog.WarningDialog
import storage.notes.NotesDatabase
import device.DeviceUtils
/**
 * The fragment is itself the listener for long clicks, the option menu, the group edit sheet and
 * the adapter callbacks, so all of them share the selection fields below.
 */
@AndroidEntryPoint
class NoteFragment : com.prilavel.note.ui.fragment.Hilt_NoteFragment(),
    AdapterView.OnItemLongClickListener,
    ListDialog.SelectOptionListener, EditBookMarkGroupBottomSheet.GroupEventHandler,
    NoteExpandableAdapter.GroupListener {
    /**
     * True between onAttach and onDetach.
     */
    @JvmField
    protected var isActive: Boolean = false
    protected lateinit var mContext: Context
    protected lateinit var currView: View
    /**
     * Selects which notes are loaded and which screen a child click opens: 0 tafsir, 1
     * translation, 2 Quran. It defaults to 2 when the argument is absent.
     */
    private var pageType = 2
    private lateinit var adapter: NoteExpandableAdapter
    /**
     * Stays null only if getInstance returns null, in which case initFontView closes the activity
     * instead of loading anything.
     */
    private var manageDBRemindOrPersonal: NotesDatabase? = null
    /**
     * Rebuilt on every prepareResource call, with one entry per element of structGroups in the
     * same order.
     */
    private lateinit var mGroupCollection: MutableList<TitledList>
    private lateinit var mExpandableListView: ExpandableListView
    private lateinit var structGroups: Array<GroupItem>
    /**
     * Index of the last long-pressed group. The dialog callbacks that run later read it, so it
     * must not change between the menu opening and the user confirming.
     */
    private var groupPos = 0
    /**
     * Packed position type of the last long click. selectOptionConfirmPressed branches on it.
     */
    private var selectOptionType = 0
    /**
     * Parent and child indices saved when a translation note with the hard-coded path is tapped.
     * Until then they are -1, and both translator flows reopen the note at these indices.
     */
    private var selectedParentIndex = -1
    private var selectedChildIndex = -1
    /**
     * Rebuilds the list only when the broadcast's re_type equals this fragment's pageType, so
     * instances of other types ignore it. A missing re_type reads as -1 and matches nothing.
     */
    private val remindOrPersonalListReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val reType = intent.extras!!.getInt("re_type", -1)
            if ("addRemoveItemRemindOrPersonalList".equals(action, ignoreCase = true)) {
                if (reType == pageType) refreshView()
            }
        }
    }
    /**
     * Details of the translation the user picked. showTarjomeh sets them; the download intent and
     * setNewTranslatorData read them.
     */
    private var contentEnglishName: String? = null
    private var contentFarsiName: String? = null
    private var contentId = 0
    /**
     * Fires when a download finishes and writes the picked translation into the matching notes. It
     * is registered only in initDownloadReciever.
     */
    private val downloadContentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val intentAction = intent.action
            if ("sound_Download".equals(intentAction.toString(), ignoreCase = true)) {
                setNewTranslatorData()
            }
        }
    }
    /**
     * Used only as builder templates: each dialog method fills the builder and builds a fresh
     * dialog.
     */
    lateinit var warningDialog: WarningDialog
    lateinit var infoDialog: InfoDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        // newInstance must have set the arguments, because the !! throws if the bundle is missing.
        pageType = arg!!.getInt("re_type", 2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // currView must be assigned before initFontView, which looks up the list inside it.
        currView = inflater.inflate(R.layout.note_fragment_view, container, false)
        initFontView()
        registerReceiver()
        return currView
    }

    /**
     * Both receivers are removed here rather than with the view, so they stay registered until the
     * fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unRegisterReviver()
        unregisterDownloadReceiver()
    }

    override fun onAttach(@NonNull context: Context) {
        super.onAttach(context)
        mContext = context
        isActive = true
    }

    override fun onDetach() {
        super.onDetach()
        isActive = false
    }

    private fun initFontView() {
        mExpandableListView = currView.findViewById(R.id.expandableListView)
        mExpandableListView.onItemLongClickListener = this
        manageDBRemindOrPersonal = NotesDatabase.getInstance(context)
        // When the database is unavailable, the host activity shows a toast and finishes instead
        // of showing an empty list.
        if (manageDBRemindOrPersonal != null) prepareResource() else {
            Toast.makeText(activity, getString(R.string.errDataBase), Toast.LENGTH_LONG).show()
            requireActivity().finish()
        }
    }

    /**
     * Rebuilds everything from the database, including a new adapter in initPage, so every refresh
     * rebinds the list rather than updating it in place.
     */
    private fun prepareResource() {
        mGroupCollection = ArrayList()
        structGroups = manageDBRemindOrPersonal!!.loadGroups(pageType)
        initGroupTopics(structGroups)
        initPage()
    }

    /**
     * A group with no notes still gets a TitledList with a title and no items, so it shows as an
     * empty header. Each group costs one database query.
     */
    private fun initGroupTopics(structGroups: Array<GroupItem>) {
        for (i in structGroups.indices) {
            val group = TitledList()
            group.title = structGroups[i].title
            mGroupCollection.add(group)
            val noteInfos = NotesDatabase.loadNotesByGroup(
                structGroups[i].groupId, pageType
            )
            if (noteInfos.isNotEmpty()) {
                addChilds(noteInfos, group)
            }
        }
    }

    private fun addChilds(noteInfos: Array<NoteInfo>, group: TitledList) {
        for (noteInfo in noteInfos) {
            // Notes are added only when getDeviceType() is not 8. Otherwise every group shows with
            // no children.
            if (DeviceUtils.getDeviceType() != 8) group.items.add(noteInfo)
        }
    }

    private fun initPage() {
        mExpandableListView = currView.findViewById(R.id.expandableListView)
        adapter = NoteExpandableAdapter(requireActivity(), mExpandableListView, mGroupCollection, pageType)
        // Gives the adapter a reference back to this fragment.
        adapter.noteFragment = this
        mExpandableListView.setAdapter(adapter)
        // Group clicks go to the companion function, which returns false, so the list keeps its
        // default expand and collapse behaviour.
        mExpandableListView.setOnGroupClickListener { expandableListView, view, i, l ->
            onInitPageGroupClick(
                expandableListView,
                view,
                i,
                l
            )
        }
        mExpandableListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            onInitPageChildClick(
                parent,
                v,
                groupPosition,
                childPosition,
                id
            )
        }
    }

    override fun onItemLongClick(parent: AdapterView<*>?, view: View, i: Int, id: Long): Boolean {
        // The packed position type is read from the row id. Only group rows open the menu.
        // Every long click is consumed, so releasing it does not also toggle the group. Other
        // long clicks take no action.
        selectOptionType = ExpandableListView.getPackedPositionType(id)
        // Converts the flat row index into a packed position. For example, with group 0 expanded
        // and holding two children, the rows are group0, child, child, group1, so i = 3 gives
        // packed group 1.
        val groupPosition = mExpandableListView.getExpandableListPosition(i)
        if (selectOptionType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            groupPos = ExpandableListView.getPackedPositionGroup(groupPosition)
            manageOptionMenu()
        }
        return true
    }

    /**
     * Notes are reloaded from the database rather than read from the adapter, so childPosition is
     * only correct while the database order matches what is displayed. Returning false leaves the
     * click to the list.
     */
    fun onInitPageChildClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        when (pageType) {
            0 -> showremindTafsir(groupPosition, childPosition)
            1 -> {
                val groupIds = NotesDatabase.loadNotesByGroup(
                    structGroups[groupPosition].groupId, pageType
                )
                val noteInfo = groupIds[childPosition]
                // A translation note opens directly unless its enPath is the hard-coded value. In
                // that case the indices are saved and the user is asked to choose a translator
                // first.
                if (noteInfo.enPath != "maleki") showremindTarjome(
                    groupPosition,
                    childPosition
                ) else {
                    selectedParentIndex = groupPosition
                    selectedChildIndex = childPosition
                    showSelectTranslatorDialog()
                }
            }
            2 -> showremindQuran(groupPosition, childPosition)
        }
        return false
    }

    private fun manageOptionMenu() {
        // Index 0 renames and index 1 deletes, and selectOptionConfirmPressed relies on this
        // order.
        val options = arrayOf(getString(R.string.deleteP), getString((R.string.delete)))
        val listDialogSelectOption = ListDialog(requireActivity())
        listDialogSelectOption.setOptions(this, options, 0)
        listDialogSelectOption.title = getString(R.string.amaliatMenu)
        listDialogSelectOption.onCreateDialog()
    }

    override fun selectOptionConfirmPressed(index: Int) {
        // Only group long clicks reach this point in practice, because onItemLongClick opens the
        // menu only for groups.
        when (selectOptionType) {
            ExpandableListView.PACKED_POSITION_TYPE_CHILD -> {}
            ExpandableListView.PACKED_POSITION_TYPE_GROUP -> when (index) {
                0 -> {
                    val currentTitle = adapter.groups[groupPos].title
                    val bottomSheetDialogFragment = EditBookMarkGroupBottomSheet(
                        this, currentTitle
                    )
                    bottomSheetDialogFragment.show(requireActivity().supportFragmentManager, "EditBookMarkGroupBottomSheet")
                }
                1 -> {
                    val dialog = adapter.groups[groupPos].title
                    val deleteMessage = getString(R.string.deleteGroup, dialog)
                    showAskForDeleteDialog(deleteMessage)
                }
            }
        }
    }

    override fun selectOptionBackPressed() {}

    override fun editGroupConfirmPressed(newGroupName: String) {
        // The last group in structGroups cannot be renamed. With three groups, groupPos 2 shows
        // the def_Group notice and leaves the database unchanged.
        if (groupPos == structGroups.size - 1) {
            showInfoDialog(getString(R.string.def_Group))
            return
        }
        val groupId = structGroups[groupPos].groupId
        // The new title is a bind argument, so quotes in a user-typed name need no escaping.
        val query = "UPDATE " + "Group_Tbl" + " SET  title=?" +
                "  WHERE g_id=" + groupId + " ;"
        NotesDatabase.getDatabase().execSQL(query, arrayOf(newGroupName))
        refreshView()
    }

    override fun editGroupCancelPressed() {}

    override fun PlayGroup(index: Int) {}

    /**
     * Called after every edit, deletion and matching broadcast, so each change reloads every group
     * and note.
     */
    override fun refreshView() {
        prepareResource()
    }

    private fun registerReceiver() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(context!!)
        val intentFilter = IntentFilter()
        intentFilter.addAction("addRemoveItemRemindOrPersonalList")
        localBroadcastManager.registerReceiver(remindOrPersonalListReceiver, intentFilter)
    }

    private fun unRegisterReviver() {
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(remindOrPersonalListReceiver)
    }

    /**
     * Unregistering first keeps at most one registration, even when several downloads are started
     * from this fragment.
     */
    private fun initDownloadReciever() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(downloadContentReceiver)
        LocalBroadcastManager.getInstance(mContext!!).registerReceiver(
            downloadContentReceiver, IntentFilter("sound_Download")
        )
    }

    private fun unregisterDownloadReceiver() {
        // The catch covers cases where the receiver was never registered or the activity is no
        // longer available.
        try {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(downloadContentReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showInfoDialog(description: String?) {
        val builder = infoDialog.builder.apply {
            title = getString(R.string.attention)
            message = description
            confirmText = getString(R.string.acceptLbl)
            callback = { invokeShowInfoDialog() }
            // With no cancel text, the dialog offers only the confirm action, which dismisses it.
            cancelText = null
        }
        val infoDialog = builder.build()
        infoDialog.onCreateDialog()
    }

    private fun invokeShowInfoDialog() {
        infoDialog.dismissDialog(false)
    }

    private fun showremindTafsir(groupPosition: Int, childPosition: Int) {
        val itemNotePair = NotesDatabase.loadNotesByGroup(
            structGroups[groupPosition].groupId, pageType
        )
        // Finds the content id whose name matches the note's enPath in category 3 and stores it in
        // FontConfig.marginLeft before starting the activity.
        val id = ContentStore.getInstance(mContext).findIdByName(3, itemNotePair[childPosition].enPath)
        FontConfig.marginLeft = id
        startActivity(getTafsirIntent(itemNotePair[childPosition]))
        requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun getTafsirIntent(itemNotePair: NoteInfo): Intent {
        val intent = Intent(
            requireActivity(), TafsirActivity::class.java
        )
        // The page is set to the note's aye, and the range is fixed at 1 to 114 whatever the note
        // holds.
        intent.putExtra("current_page", itemNotePair.aye)
        intent.putExtra("min", 1)
        intent.putExtra("max", 114)
        intent.putExtra("aye", itemNotePair.aye)
        intent.putExtra("lastPositionView", itemNotePair.lastPosition)
        intent.putExtra("sure", itemNotePair.sure)
        return intent
    }

    private fun showremindQuran(groupPosition: Int, childPosition: Int) {
        val itemsNotePair = NotesDatabase.loadNotesByGroup(
            structGroups[groupPosition].groupId, pageType
        )
        val intent = Intent(requireActivity(), QuranActivity::class.java)
        intent.putExtra("current", itemsNotePair[childPosition].sure)
        intent.putExtra("aye", itemsNotePair[childPosition].aye)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun showremindTarjome(groupPosition: Int, childPosition: Int) {
        val itemsNotePair = NotesDatabase.loadNotesByGroup(
            structGroups[groupPosition].groupId, pageType
        )
        val contentStore = ContentStore.getInstance(mContext)
        // Uses category 2, the same category manageTarjome and showTarjomeh use. manageTarjome
        // later reads FontConfig.marginLeft back to preselect a translator.
        val index = contentStore.findIdByName(2, itemsNotePair[childPosition].enPath)
        FontConfig.marginLeft = index
        val intent = Intent(
            requireActivity(), TranslateActivity::class.java
        )
        intent.putExtra("current", itemsNotePair[childPosition].sure)
        intent.putExtra("aye", itemsNotePair[childPosition].aye)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * The getter builds a new listener object on every access.
     */
    private val selectDialogListener: MessageDialog.BehaviorDialogListener
        private get() = object : MessageDialog.BehaviorDialogListener {
            override fun behaviorDialogConfirmPressed(which: Int) {
                val db = NotesDatabase.getInstance(requireActivity())
                // Rewrites every note row whose path is the hard-coded value, not just the tapped
                // note, to a second fixed path and name.
                val query = "UPDATE " + "Re_Pe_tbl" + " SET EN_Path = 'ansarian', " +
                        "FA_Name = 'انصاریان' WHERE EN_Path LIKE 'maleki'"
                try {
                    NotesDatabase.getDatabase().execSQL(query)
                } catch (e: SQLException) {
                    e.printStackTrace()
                }
                // showremindTarjome reloads from the database, so it sees the rewritten path. The
                // list is then rebuilt so it shows the update too.
                showremindTarjome(selectedParentIndex, selectedChildIndex)
                prepareResource()
            }

            // Declining the default opens the translator list instead.
            override fun behaviorDialogCancelPressed(isCancel: Boolean) {
                manageTarjome()
            }
        }

    private fun showSelectTranslatorDialog() {
        val messageDialog = MessageDialog(mContext)
        messageDialog.listener = selectDialogListener
        messageDialog.type = 0
        // With back disabled, the user must pick one of the two buttons.
        messageDialog.backEnabled = false
        messageDialog.setTexts(
            mContext.getString(R.string.attention),
            getString(R.string.notificationDeleted)
        )
        val confirmText = getString(R.string.ConfirmLabel)
        val cancelText = getString((R.string.selectTranslator))
        messageDialog.confirmText = confirmText
        messageDialog.cancelText = cancelText
        messageDialog.onCreateDialog()
    }

    private val translatorsDialogListener: ListDialog.SelectOptionListener
        private get() = object : ListDialog.SelectOptionListener {
            override fun selectOptionConfirmPressed(which: Int) {
                showTarjomeh(which)
            }

            override fun selectOptionBackPressed() {}
        }

    private fun manageTarjome() {
        val contentStore = ContentStore.getInstance(requireActivity())
        val translateEntries = contentStore.entries[2]
        // Falls back to position 0 when no entry id equals FontConfig.marginLeft. With entry ids
        // [5, 9, 12] and marginLeft 9, selectedId becomes 1.
        var selectedId = 0
        for (i in translateEntries.indices) {
            if (translateEntries[i].id == FontConfig.marginLeft) {
                selectedId = i
                break
            }
        }
        showTranslatorsDialog(contentStore, selectedId)
    }

    private fun showTranslatorsDialog(contentStore: ContentStore, selectedId: Int) {
        val listDialog = ListDialog(mContext)
        // Labels come from folders[2] while showTarjomeh indexes entries[2] with the returned
        // position, so the two lists must share the same order.
        listDialog.setOptions(
            translatorsDialogListener, contentStore.folders[2], 1
        )
        listDialog.title = mContext!!.getString(R.string.selectTranslator)
        listDialog.initialIndex = selectedId
        listDialog.selectedIndex = selectedId
        listDialog.onCreateDialog()
    }

    private fun showTarjomeh(which: Int) {
        val contentStore = ContentStore.getInstance(requireActivity())
        val translateEntries = contentStore.entries[2]
        val translateEntry = translateEntries[which]
        contentId = translateEntry.id
        contentEnglishName = translateEntry.folder
        contentFarsiName = translateEntry.name
        // An entry that is not fully downloaded starts the download prompt. The notes are updated
        // only when downloadContentReceiver fires later.
        val isFullyDownloaded = contentStore.isFullyDownloaded(contentId, 2)
        if (!isFullyDownloaded) showDownloadDialog(getString(R.string.downloadContent))
        else setNewTranslatorData()
    }

    private fun showDownloadDialog(description: String) {
        val builder = infoDialog.builder.apply {
            title = getString(R.string.information)
            message = description
            confirmText = getString(R.string.downloadbtn)
            callback = { invokeShowDownloadDialog() }
            cancelText = getString(R.string.cancellLi)
        }
        val infoDialog = builder.build()
        infoDialog.onCreateDialog()
    }

    /**
     * The receiver is registered after the download activity starts, and its completion broadcast
     * then triggers setNewTranslatorData with the saved content fields.
     */
    private fun invokeShowDownloadDialog() {
        startActivity(
            GlobalFunction.getInstance().buildDownloadIntent(
                requireActivity(), contentId, 2
            )
        )
        initDownloadReciever()
    }

    private fun setNewTranslatorData() {
        val db = NotesDatabase.getInstance(requireActivity())
        // The chosen folder and name are bound as arguments and replace the hard-coded path in
        // every matching note.
        val query = "UPDATE " + "Re_Pe_tbl" + " SET EN_Path = ?, " +
                "FA_Name = ? WHERE EN_Path LIKE 'maleki'"
        try {
            NotesDatabase.getDatabase().execSQL(query, arrayOf(contentEnglishName, contentFarsiName))
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        // Reopens the note at the indices saved when it was tapped, then rebuilds the list.
        showremindTarjome(selectedParentIndex, selectedChildIndex)
        prepareResource()
    }

    private fun showAskForDeleteDialog(description: String) {
        val builder = warningDialog.builder.apply {
            title = getString(R.string.delete)
            message = description
            confirmText = getString(R.string.delete)
            // Confirming runs removeGroup, which reads groupPos as set by the long click.
            callback = { removeGroup() }
            cancelText = getString(R.string.cancellLi)
        }
        val dialogB = builder.build()
        dialogB.onCreateDialog()
    }

    private fun removeGroup() {
        // The last group is protected from deletion, just as it is from renaming.
        if (groupPos == structGroups.size - 1) {
            showInfoDialog(getString(R.string.LastGroup))
            return
        }
        val groupId = structGroups[groupPos].groupId
        // The group's notes are deleted first, then the group row, both matched by the same id.
        NotesDatabase.getDatabase().delete("Re_Pe_tbl", "group_id=$groupId", null)
        NotesDatabase.getDatabase().delete("Group_Tbl", "g_id=$groupId", null)
        refreshView()
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): NoteFragment {
            val fragment = NoteFragment()
            val arg = Bundle()
            arg.putInt("re_type", type)
            fragment.arguments = arg
            return fragment
        }

        /**
         * Always returns false, so the list still toggles the group normally.
         */
        fun onInitPageGroupClick(
            parent: ExpandableListView,
            v: View,
            groupPosition: Int,
            id: Long
        ): Boolean {
            return false
        }
    }
}
