/*
 * Holds the shared state of a Quran reader that shows ayes as font text: pager index and size, the
 * loaded aye list, display and player settings, info bar, reminder groups and the last read aye,
 * each published through LiveData backed by a MutableLiveData. setQuranFragmentArgs must run
 * before the other methods, because most of them read quranFragmentArgs, which is lateinit.
 * Loading goes through getQuranData. It picks a per-page or per-sura query from pageMod, replaces
 * guranData in _uiState, and then publishes the list index of customPosition. onResumeView rereads
 * the settings. When the page mode differs from the one in showInfo, the screen remembers the aye
 * in the info bar, clears the list, resizes the pager and reloads. Reminder groups are read and
 * written on Dispatchers.IO and posted back.
 */
package com.prilavel.quranShow.quran.font.ui

import android.app.Application
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prilavel.hablolmatin.R
import androidx.lifecycle.AndroidViewModel
import com.prilavel.core.ConsumableValue
import app.telralor.data.PersonalTelralorDatabase as ManageDBPersonalTelralor
import repository.RemindRepositoryImpl as QuranRepositoryImpl
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranViewModel.PlayerSettingUiState
import model.FontQuranAyaModel as QuranItem
import repository.RemindRepositoryImpl as QuranRepository
import app.text.arabic.PageMode
import quran.display.ColorModelProvider as QuranBackgroundColor
import app.layout.CellState as AyePosition
import app.arabic.layout.PageAyeIndex
import app.config2.AppConfigRepository
import app.util2.CoreUtils
import displaysettings.state.DisplaySettingUiState
import displaysettings.state.FontQuranPageScreenUiState as QuranUiState
import displaysettings.state.InfoBarUiState
import reminder.ReminderModel as RemindData
import storage.notes.NotesDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Built by Hilt: repository supplies preferences, verse queries and reminders, and
 * quranBackgroundColor supplies the day or night background color model.
 */
@HiltViewModel
class FontQuranSharedViewModel @Inject constructor(
    application: Application,
    val repository: QuranRepository,
    private val quranBackgroundColor: QuranBackgroundColor
) :
    AndroidViewModel(application) {

    /**
     * Assigned only in setQuranFragmentArgs; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var quranFragmentArgs: QuranFragmentArgs

    //state showing current page of view pager
    internal val _viewPagerState = MutableLiveData<Int>()
    val viewPagerState: LiveData<Int> = _viewPagerState

    //state of data for custom goto when we have mySure like goto(4,17)
    internal var customPosition: AyePosition? = null

    //number of pages in the view pager
    private val _viewPagerSize = MutableLiveData<Int>()
    val viewPagerSize: LiveData<Int> = _viewPagerSize

    /**
     * Kept in step with the pager by setViewPagerCurrentIndex; goToNextPage pre-increments it, so
     * from index 4 it stores and posts 5.
     */
    internal var viewPagerCurrentIndex: Int = 0

    private val _infoBarUiState = MutableLiveData<InfoBarUiState>()
    val infoBarUiState: LiveData<InfoBarUiState> = _infoBarUiState

    /**
     * Posted by updateInfoBarUiState with the result of getIsLastPageState for the item shown in
     * the info bar.
     */
    private val _lastPage = MutableLiveData<Boolean>()
    val lastPage: LiveData<Boolean> = _lastPage

    fun goToNextPage() {
        _viewPagerState.value = ++viewPagerCurrentIndex
    }

    private val _autoScrollStatusChange = MutableLiveData<Boolean>()
    val autoScrollStatusChange: LiveData<Boolean> = _autoScrollStatusChange

    private val _onTouchEvent = MutableLiveData<Boolean>()
    val onTouchEvent: LiveData<Boolean> = _onTouchEvent

    private val _finishActivity = MutableLiveData<Boolean>()
    val finishActivity: LiveData<Boolean> = _finishActivity

    /**
     * Posted by maybeGotoPosition with the index of customPosition in the loaded list;
     * indexOfFirst gives -1 when that aye is not on the page.
     */
    internal val _gotoPosition = MutableLiveData<Int>()
    val gotoPosition: LiveData<Int> = _gotoPosition

    /**
     * Display settings start null; getViewPagerSizeByPageMode does nothing until
     * readQuranSettingUiState or getSureQuranData fills them, and getIsLastPageState and
     * changeAutoScrollStatus throw while they are null.
     */
    private val _uiState = MutableLiveData(QuranUiState(emptyList(), null, false))
    val uiState: LiveData<QuranUiState>
        get() = _uiState

    private val _doubleTapUiState = MutableLiveData<AyePosition>()
    val doubleTapUiState: LiveData<AyePosition> = _doubleTapUiState

    private val _remindData = MutableLiveData<Array<RemindData>>()
    val remindData: LiveData<Array<RemindData>> = _remindData

    private val _displaySaveTelralorLastReadPositionDialog = MutableLiveData<ConsumableValue<AyePosition>>()
    val displaySaveTelralorLastReadPositionDialog: LiveData<ConsumableValue<AyePosition>> =
        _displaySaveTelralorLastReadPositionDialog

    private val _playerSettingUiState = MutableLiveData<PlayerSettingUiState>()
    val playerSettingUiState: LiveData<PlayerSettingUiState> = _playerSettingUiState

    private val _showSettingBottomSheet = MutableLiveData<Int>()
    val showSettingBottomSheet: LiveData<Int> = _showSettingBottomSheet

    private val _pageAyeIndex = MutableLiveData<PageAyeIndex>()
    val pageAyeIndex: LiveData<PageAyeIndex> = _pageAyeIndex

    private val _updatePlayingAyeView = MutableLiveData<Int>()
    val updatePlayingAyeView: LiveData<Int> = _updatePlayingAyeView

    /**
     * Set by setLastPosition before a page mode switch, read by gotoLastPositionOfPage, cleared by
     * consumeLastPositionInPage.
     */
    internal var lastPositionInPage: AyePosition? = null

    internal fun consumeLastPositionInPage() {
        lastPositionInPage = null
    }

    /**
     * Splits on single spaces and returns the index of the first word that contains searchWord, so
     * "a bcd e" with "bc" gives 1; no match gives -1.
     */
    private fun findElvoLioWordIndex(text: String): Int {
        val split = text.split(" ")
        split.forEachIndexed { index, value ->
            if (value.contains(quranFragmentArgs.searchWord)) return index
        }
        return -1
    }

    /**
     * Returns a zero-based pager index. In mode 3 with a pageList it is the position of sure in
     * that list, or -1; a null pageList falls through. When pageMod is 1, getPageOf gives the
     * page, so page 50 yields 49; otherwise the sura number is the page, so sura 2 yields 1.
     */
    private suspend fun calculatePageIndex(sure: Int, aye: Int): Int {
        // in mode 3 the view pager shows the entries of the page list
        if (quranFragmentArgs.mode == 3) {
            if (quranFragmentArgs.pageList != null) {
                for (i in quranFragmentArgs.pageList!!.indices) {
                    if (sure == quranFragmentArgs.pageList!![i]) {
                        return i
                    }
                }
                return -1
            }
        }
        var pageNumber = sure
        // in page mode 1 the page of the aye is read from the database
        if (repository.appPreferences.pageMod == 1) pageNumber =
            repository.getPageOf(sure, aye)
        return pageNumber - 1
    }

    /**
     * Callers await the result; the lookup runs in viewModelScope, so it is cancelled with the
     * ViewModel.
     */
    internal suspend fun getPageIndex(sure: Int, aye: Int): Deferred<Int> {
        return viewModelScope.async {
            calculatePageIndex(sure, aye)
        }
    }

    /**
     * Mode 3 uses the size of pageList, which posts null when the list is null. Page mode uses 604
     * pages and sura mode uses 114. Nothing is posted while displaySettingUiState is null.
     */
    private fun getViewPagerSizeByPageMode() {
        uiState.value?.let { uiState ->
            uiState.displaySettingUiState?.let {
                if (quranFragmentArgs.mode == 3) {
                    _viewPagerSize.value = quranFragmentArgs.pageList?.size
                } else if (repository.appPreferences.pageMod == PageMode.OSMAN_TAHA_PAGE_MODE.pageMode) {
                    _viewPagerSize.value = 604
                } else {
                    _viewPagerSize.value = 114
                }
            }
        }
    }

    /**
     * quranPage is one-based: a page number in page mode and a sura number otherwise. Joining the
     * load first lets maybeGotoPosition search the new list instead of the old one.
     */
    private fun getQuranData(quranPage: Int): Job {
        return viewModelScope.launch {
            val job = if (repository.appPreferences.pageMod == PageMode.OSMAN_TAHA_PAGE_MODE.pageMode) {
                getPageQuranData(quranPage)
            } else {
                getSureQuranData(quranPage)
            }
            job.join()
            maybeGotoPosition()
        }
    }

    /**
     * Only mode 2 acts. The first item whose sura and aye match the args gets searchWordIndex set
     * in place, and the same list is returned.
     */
    private fun handleSearchWord(ld: List<QuranItem>): List<QuranItem> {
        // mode 2 marks the searched word in the searched aye
        if (quranFragmentArgs.mode == 2) {
            var elvoLio: QuranItem? = null
            for (quranItemFull in ld) {
                if (quranItemFull.sureNumber == quranFragmentArgs.sura && quranItemFull.ayeNumber == quranFragmentArgs.aya
                ) {
                    elvoLio = quranItemFull
                    break
                }
            }
            if (elvoLio != null) {
                elvoLio.searchWordIndex = findElvoLioWordIndex(elvoLio.arabicText)
            }
        }
        return ld
    }

    /**
     * Posts the sura from the fragment args; observers open the setting sheet for it.
     */
    fun openSettingBottomSheet() {
        _showSettingBottomSheet.value = quranFragmentArgs.sura
    }

    /**
     * Set through updateUserIsOpeningSetting when a setting screen opens; onResumeView clears each
     * flag and rereads that setting once.
     */
    private var isDisplaySettingOpen = false
    private var isPlayerSettingOpen = false

    /** Called by FontQuranFragment.onResume: rereads a setting the user may have changed. */
    fun onResumeView() {
        if (isDisplaySettingOpen) {
            isDisplaySettingOpen = false
            readQuranSettingUiState(true, false)
        }
        if (isPlayerSettingOpen) {
            isPlayerSettingOpen = false
            // Passes true as isPlayerSettingChange and false as isInitialization, unlike
            // initPlayerQuranSetting, which passes false and true.
            readPlayerQuranSettingUiState(true, false)
        }
    }

    /**
     * Reads everything from the current preferences and language config; showMode 1 becomes true,
     * and arabicFont and listItem are passed through unchanged as the last two fields.
     */
    private fun getDisplaySettingUiState(
        arabicFont: Boolean,
        listItem: Boolean
    ): DisplaySettingUiState {
        val languageConfig = AppConfigRepository.holder.instance.getLanguageConfig()
        return with(repository.appPreferences) {
            DisplaySettingUiState(
                sleepTime,
                pageMod,
                languageConfig.showSubtitleTranslate,
                languageConfig.currentTarjomeSubtitle,
                showMode == 1,
                isNightMode,
                quranBackgroundColor.getBackgroundColorModel(isNightMode),
                arabicFontSize,
                arabicTypeface,
                getArabicTextColor(),
                getArabicErabColor(),
                translateFontSize,
                translateFontName,
                getTranslateTextColor(),
                arabicFont,
                listItem
            )
        }
    }

    /**
     * In night mode a fixed resource color replaces the user's chosen Arabic color;
     * getArabicErabColor and getTranslateTextColor follow the same rule.
     */
    private fun getArabicTextColor(): Int {
        return if (repository.appPreferences.isNightMode) {
            ResourcesCompat.getColor(
                getApplication<Application>().resources,
                R.color.arabic_color_day,
                null
            )
        } else {
            repository.appPreferences.arabicColor
        }
    }

    private fun getArabicErabColor(): Int {
        return if (repository.appPreferences.isNightMode) {
            ResourcesCompat.getColor(getApplication<Application>().resources, R.color.erab_day, null)
        } else {
            repository.appPreferences.arabicErabColor
        }
    }

    private fun getTranslateTextColor(): Int {
        return if (repository.appPreferences.isNightMode) {
            ResourcesCompat.getColor(
                getApplication<Application>().resources,
                R.color.arabic_color_day,
                null
            )
        } else {
            repository.appPreferences.color2
        }
    }

    /**
     * Page mode load: rows for which stripDiacritics gives null are dropped. copy keeps the
     * current display settings. The !! holds because _uiState starts with a value.
     */
    private fun getPageQuranData(quranPage: Int): Job {
        return viewModelScope.launch {
            val ld: ArrayList<QuranItem> = ArrayList()
            val ldAya = repository.getVersesByPage(quranPage)
            for (i in ldAya.indices) {
                // Each verse row becomes a page item with its text and its text without erab.
                val quranItem: QuranItem? = CoreUtils.stripDiacritics(ldAya[i], "")
                if (quranItem != null) {
                    ld.add(quranItem)
                }
            }

            val newUIState = uiState.value?.copy(guranData = handleSearchWord(ld))
            _uiState.value = newUIState!!
        }
    }

    /**
     * Sura mode load: unlike getPageQuranData, it also rebuilds the display settings with
     * arabicFont false and listItem true, so any earlier flags are replaced.
     */
    private fun getSureQuranData(sureNumber: Int): Job {
        return viewModelScope.launch {
            val ld: ArrayList<QuranItem> = ArrayList()
            val data = repository.getVersesBySura(sureNumber)
            // Every verse row of the sura, in table order.
            for (i in data.indices) {
                val quranItem: QuranItem? = CoreUtils.stripDiacritics(data[i], "")

                if (quranItem != null) {
                    ld.add(quranItem)
                }
            }

            val newUIState = uiState.value?.copy(
                guranData = handleSearchWord(ld),
                displaySettingUiState = getDisplaySettingUiState(arabicFont = false, listItem = true)
            )
            _uiState.value = newUIState!!
        }
    }

    /**
     * Converts the zero-based index back to the one-based number getQuranData expects; for
     * example, sura 2 in sura mode gives index 1 and loads 2.
     */
    private fun swipeToSpecialPage(sure: Int, aye: Int) {
        viewModelScope.launch {
            val pageIndex = getPageIndex(sure, aye).await()
            getQuranData(pageIndex + 1)
        }
    }

    /**
     * setLastPosition runs first, while the info bar still describes the old page. The list is
     * then cleared and the pager resized. showInfo.pageNumber + 1 is loaded, with
     * showInfo.pageNumber treated as a zero-based index like the one from calculatePageIndex.
     */
    private fun updatePageMode() {
        setLastPosition()
        _uiState.update { it.copy(guranData = emptyList()) }
        getViewPagerSizeByPageMode()
        getQuranData(showInfo.pageNumber + 1)
    }

    /**
     * Returns false until setShowInfo has run, which also keeps updatePageMode from reading an
     * unset showInfo.
     */
    private fun isPageModeChanged(): Boolean {
        if (!::showInfo.isInitialized) return false
        return showInfo.pageMode != repository.appPreferences.pageMod && isNotInPersonalList()
    }

    private fun isNotInPersonalList(): Boolean {
        return showInfo.listType != 3
    }

    /**
     * In mode 3 the bundle position is one-based into pageList, so position 1 loads pageList[0];
     * otherwise the position is loaded as given.
     */
    fun initBundleQuranPage(bundle: Bundle) {
        val position = bundle.getInt("position")
        var currentPage = position

        if (quranFragmentArgs.mode == 3 && quranFragmentArgs.pageList != null) {
            currentPage = quranFragmentArgs.pageList!![position - 1]
        }
        getQuranData(currentPage)
    }

    /**
     * Builds the player settings only the first time; later rereads go through onResumeView.
     */
    fun initPlayerQuranSetting() {
        if (_playerSettingUiState.value == null)
            readPlayerQuranSettingUiState(arabicFont = false, listItem = true)
    }

    fun updateUserIsOpeningSetting(
        isDisplaySettingOpen: Boolean,
        isPlayerSettingOpen: Boolean
    ) {
        this.isDisplaySettingOpen = isDisplaySettingOpen
        this.isPlayerSettingOpen = isPlayerSettingOpen
    }

    /**
     * repeatAyehStatus is derived from repeatCount: 1 gives false and 3 gives true.
     */
    fun readPlayerQuranSettingUiState(arabicFont: Boolean, listItem: Boolean) {
        val preferences = repository.appPreferences
        _playerSettingUiState.value = PlayerSettingUiState(
            playMixMod = preferences.playType,
            repeatCount = preferences.repeatCount,
            repeatAyehStatus = preferences.repeatCount > 1,
            mode = preferences.mode,
            typePlay = preferences.mixed,
            showNotificationMedia = preferences.notificationMedia,
            currentAppConfig = AppConfigRepository.holder.instance.getLanguageConfig(),
            isPlayerSettingChange = arabicFont,
            isInitialization = listItem
        )
    }

    /**
     * Returns -1 when the aye is not in the list, and 0 only when guranData is null.
     */
    internal fun getItemPosition(sure: Int, aya: Int): Int {
        return _uiState.value?.guranData?.indexOfFirst { it.sureNumber == sure && it.ayeNumber == aya } ?: 0
    }

    internal fun maybeGotoPosition() {
        customPosition?.let {
            _gotoPosition.value = getItemPosition(it.row, it.column)
        }
    }

    /**
     * Targets the aye saved before a page mode switch. Setting customPosition makes the next load
     * scroll to it, and consuming it keeps a second call from moving the pager again.
     */
    fun gotoLastPositionOfPage(): Job {
        return viewModelScope.launch {
            lastPositionInPage?.let {
                customPosition = it
                val pageIndex = getPageIndex(it.row, it.column).await()
                viewPagerCurrentIndex = pageIndex
                _viewPagerState.value = pageIndex
                consumeLastPositionInPage()
            }
        }
    }

    fun clearRemindEvent() {
        _remindData.value = emptyArray()
    }

    /**
     * GOTO_MODE in page mode goes to the page of the aye. In sura mode it always passes aye 1,
     * since the whole sura is one page. DOUBLE_TAP_MODE publishes the position unless the args
     * sura is 1, and any other mode does nothing.
     */
    fun manageGotoSure(sure: Int, aye: Int, mode: Int) {
        viewModelScope.launch {
            when (mode) {
                GOTO_MODE -> {
                    if (repository.appPreferences.pageMod == PageMode.OSMAN_TAHA_PAGE_MODE.pageMode) swipeToSpecialPage(sure, aye)
                    else swipeToSpecialPage(sure, 1)
                }
                DOUBLE_TAP_MODE -> {
                    if (quranFragmentArgs.sura != 1) {
                        prepareSureAndAyeForDoubleTapInBlockMode(AyePosition(sure, aye, aye))
                    }
                }
            }
        }
    }

    /**
     * An out-of-range position makes get throw. The exception is caught and printed, so the info
     * bar and lastPage keep their previous values.
     */
    fun updateInfoBarUiState(position: Int) {
        try {
            val item = uiState.value?.guranData?.get(position)
            _infoBarUiState.postValue(
                item?.let { value ->
                    InfoBarUiState(
                        aya = value.ayeNumber,
                        juz = value.juz,
                        text = value.arabicText,
                        page = value.page,
                        sura = value.sureNumber
                    )
                }
            )

            _lastPage.postValue(getIsLastPageState(item))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Runs on Dispatchers.IO, so the result goes out with postValue.
     */
    fun prepareDataForeRemindDialog(sureAye: AyePosition): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val sura = sureAye.row
            // An aye of 0 (the basmala line) is looked up as aye 1.
            val aya = if (sureAye.column == 0) 1 else sureAye.column
            // One entry per Quran bookmark group (type 2), enabled where this aye is saved.
            _remindData.postValue(repository.reminders.loadGroupsChecked(2, sura, aya))
        }
    }

    /**
     * A page mode change reloads everything through updatePageMode; otherwise only the display
     * settings in uiState are replaced.
     */
    fun readQuranSettingUiState(arabicFont: Boolean, listItem: Boolean) {
        if (isPageModeChanged()) {
            updatePageMode()
        } else {
            _uiState.update {
                it.copy(
                    displaySettingUiState = getDisplaySettingUiState(
                        arabicFont = arabicFont,
                        listItem = listItem
                    )
                )
            }
        }
    }

    /**
     * Changes displaySettingUiState in place without setting _uiState, so uiState observers are
     * not told; the separate LiveData carries the change. It throws while the display settings are
     * null.
     */
    fun changeAutoScrollStatus(status: Boolean) {
        uiState.value!!.displaySettingUiState!!.autoScrollState = status
        _autoScrollStatusChange.value = status
    }

    /**
     * Order matters. The args are stored first, then the display settings are read, which
     * getViewPagerSizeByPageMode needs. customPosition uses getAye, so aye 1 of sura 3 becomes 0.
     */
    fun setQuranFragmentArgs(quranFragmentArgs: QuranFragmentArgs) {
        this.quranFragmentArgs = quranFragmentArgs
        readQuranSettingUiState(false, true)
        customPosition = AyePosition(
            quranFragmentArgs.sura,
            getAye(quranFragmentArgs.aya, quranFragmentArgs.sura),
            getAye(quranFragmentArgs.aya, quranFragmentArgs.sura)
        )

        getViewPagerSizeByPageMode()
    }

    fun setViewPagerCurrentIndex(viewPagerCurrentIndex: Int) {
        this.viewPagerCurrentIndex = viewPagerCurrentIndex
    }

    fun setOnTouchEvent() {
        _onTouchEvent.value = true
    }

    fun saveLastAyeReadInTelralor() {
        lastItemInScreenItem?.let {
            // telralorMode 1 asks before saving the last read aye; other modes just finish. Nothing
            // happens when no item has been recorded.
            if (quranFragmentArgs.telralorMode == 1) {
                _displaySaveTelralorLastReadPositionDialog.value =
                    ConsumableValue(AyePosition(it.sureNumber, it.ayeNumber, 0))
            } else {
                _finishActivity.value = true
            }
        }
    }

    /**
     * In mode 3 the last entry is reached when the current index plus one equals the list size,
     * for example index 4 in 5 entries. Otherwise the last sura is 114 in sura mode and the last
     * page is 604 in page mode. A null item gives false.
     */
    private fun getIsLastPageState(item: QuranItem?): Boolean {
        if (quranFragmentArgs.mode == 3) {
            if (quranFragmentArgs.pageList != null && quranFragmentArgs.pageList!!.size == viewPagerCurrentIndex + 1) {
                return true
            }
        } else {
            val displaySettingUiState = uiState.value!!.displaySettingUiState!!
            val isSurePageMode = displaySettingUiState.modePage == PageMode.SURE_PAGE_MODE.pageMode

            return if (isSurePageMode) {
                item?.sureNumber == 114
            } else {
                item?.page == 604
            }
        }

        return false
    }

    /**
     * Last item recorded by setTelralorLastReadPosition; saveLastAyeReadInTelralor reads it.
     */
    private var lastItemInScreenItem: QuranItem? = null

    /**
     * A null guranData or an out-of-range position throws, and the exception is caught.
     */
    fun setTelralorLastReadPosition(position: Int) {
        try {
            val item = uiState.value?.guranData
            lastItemInScreenItem = item!![position]
        } catch (e: Exception) {
            // the previous item stays when the position has no item
        }
    }

    /**
     * Writes the given sura and aye into the record identified by telralorId from the fragment
     * args.
     */
    fun saveTelralorReadLastPosition(
        manageDBPersonalTelralor: ManageDBPersonalTelralor, sure: Int, aye: Int
    ) {
        manageDBPersonalTelralor.updateSureAndAye(quranFragmentArgs.telralorId, sure, aye)
    }

    fun setShowInfo(showInfo: ShowInfo) {
        this.showInfo = showInfo
    }

    private lateinit var showInfo: ShowInfo

    /**
     * Does nothing until the info bar has a value; the aye fills both the second and third
     * positions of AyePosition.
     */
    fun setLastPosition() {
        infoBarUiState.value?.let {
            lastPositionInPage = AyePosition(it.sura, it.aya, it.aya)
        }
    }

    fun swipeToInitialPage() {
        swipeToSpecialPage(quranFragmentArgs.sura, quranFragmentArgs.aya)
    }

    fun prepareSureAndAyeForDoubleTapInBlockMode(structSureAye: AyePosition) {
        _doubleTapUiState.value = structSureAye
    }

    fun setFirstAndLastItemInScreen(pageAyeIndex: PageAyeIndex) {
        _pageAyeIndex.value = pageAyeIndex
    }

    /**
     * Writes the group choices with type 2 and an aye of 0 read as 1, then reloads the groups so
     * remindData shows what was saved.
     */
    fun saveNewQuranRemind(sureAye: AyePosition, newDataList: ArrayList<RemindData>): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // The aye is saved in the checked groups and removed from the others.
            val aya = if (sureAye.column == 0) 1 else sureAye.column
            NotesDatabase.replaceNotes(2, newDataList, sureAye.row, aya, aya, "", "", "")
            val select = repository.reminders.loadGroupsChecked(2, sureAye.row, aya)
            _remindData.postValue(select)
        }
    }

    fun updatePlayingAyeView(aya: Int) {
        _updatePlayingAyeView.value = aya
    }

    /**
     * Stored unchanged in preferences.
     */
    fun saveAutoQuranLastView(lastView: IntArray) {
        repository.appPreferences.setQuranViewSettings(lastView)
    }

    fun saveManualLastViewQuran(sure: Int, aye: Int) {
        repository.appPreferences.setUserQuranView(sure, aye)
    }

    // the first aye of a sure other than the first one maps to position 0
    internal fun getAye(aye: Int, sure: Int): Int {
        // For example, getAye(1, 2) gives 0, getAye(1, 1) gives 1 and getAye(5, 2) gives 5.
        return if (aye == 1 && sure != 1) 0 else aye
    }

    /** Sura and aye the reader was opened or sent to; the page scrolls to them once. */
    var initialTargetSure: Int = -1
    var initialTargetAye: Int = -1

    /** Position in the page list of the initial target, or -1 when it is not on this page. */
    fun getInitialScrollPosition(quranData: List<QuranItem>): Int {
        // -1 in initialTargetSure means no target; otherwise the result is the list index, or -1
        // when the aye is not in quranData.
        if (initialTargetSure == -1) return -1
        return quranData.indexOfFirst { it.sureNumber == initialTargetSure && it.ayeNumber == initialTargetAye }
    }

    /**
     * Resets both values to -1, so later loads return -1 from getInitialScrollPosition.
     */
    fun clearInitialTarget() {
        initialTargetSure = -1
        initialTargetAye = -1
    }

    /**
     * Values of the mode argument of manageGotoSure.
     */
    companion object {
        const val GOTO_MODE = 1
        const val DOUBLE_TAP_MODE = 2
    }
}

/** Replaces the value with block(value); the value must be set. */
private inline fun <T> MutableLiveData<T>.update(block: (T) -> T) {
    // Throws NullPointerException when the value is null; _uiState always starts with a value.
    value = block(value!!)
}
