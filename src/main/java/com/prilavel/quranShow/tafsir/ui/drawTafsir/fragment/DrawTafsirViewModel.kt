/*
 * Holds the tafsir page's display settings, text-selection state and laid-out text lines, and
 * publishes them to the fragment as LiveData and a StateFlow. The fragment must call
 * getScreenHeightAndWidth first, because it assigns the lateinit tafsirData that every text method
 * uses. After that, setTafsirInfo or setTafsirSureAndAye choose what to show, prepareTafsirData
 * posts character data, and the fragment sends measured glyph bounds back through
 * setTafsirCharWidth. That call builds the drawable lines. Across rotation,
 * saveSelectionBeforeRotation turns line and character positions into global offsets, and
 * restoreSelectionAfterRotation maps them back onto the new lines.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import text.arabic.ArabicShaper
import app.quran.tafsir.TafsirColorHolder
import com.prilavel.core.ConsumableValue
import app.config4.FontConfig
import app.text.arabic.BackgroundColorIndex
import app.arabic.layout.ArabicFontDrawModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.di4.ComponentProvider
import app.search.model.SearchWordPosition
import app.tafsir.selection.TafsirSelectionState
import app.storage.ContentStore
import tafsir.TafsirBase
import tafsir.TafsirTextMode
import tafsir2.TafsirItemAdapter
import app.text.render.TextBounds

class DrawTafsirViewModel(
    val mApplication: Application,
    private val tafsirBackgroundColor: TafsirColorHolder,
    private val blockTafsirData: TafsirTextMode,
    private val tafsirRepository: ComponentProvider
) : AndroidViewModel(mApplication), DefaultLifecycleObserver {

    /**
     * Set through updateUserIsOpeningSetting; onResume reads it and clears it, so returning from
     * the settings screen always rebuilds the display settings once.
     */
    private var isDisplaySettingOpen = false
    private var isPlayerSettingOpen = false
    /**
     * Assigned only in getScreenHeightAndWidth; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tafsirData: TafsirBase

    // 1. Selection state holder
    private val _selectionUiState = MutableStateFlow(SelectionUiState())
    val selectionUiState: StateFlow<SelectionUiState> = _selectionUiState.asStateFlow()

    // 2. Data for rendering
    private val _prepareCharWidthUiState = MutableLiveData<IntArray>()
    /**
     * Posted only after prepareTafsirData finishes, so observers see it after the tafsir data has
     * been prepared.
     */
    val prepareCharWidthUiState: LiveData<IntArray> = _prepareCharWidthUiState
    private val _drawDataUiState = MutableLiveData<ArrayList<TafsirItemAdapter>>()
    /**
     * Each item is one drawn line whose startPositionInPageData gives its first character's offset
     * in the whole page text; the selection save and restore methods rely on this.
     */
    val drawDataUiState: LiveData<ArrayList<TafsirItemAdapter>> = _drawDataUiState

    private val _displaySettingUiState = MutableLiveData<DisplaySettingUiState>()
    val displaySettingUiState: LiveData<DisplaySettingUiState> = _displaySettingUiState

    /**
     * Carries the tafsir id and the fixed value 3 used in the download check, wrapped so that
     * observers handle each message once.
     */
    private val _downloadMessage = MutableLiveData<ConsumableValue<Pair<Int, Int>>>()
    val downloadMessage: LiveData<ConsumableValue<Pair<Int, Int>>> = _downloadMessage

    private val _changeTafsir = MutableLiveData<Boolean>()
    val changeTafsir: LiveData<Boolean> = _changeTafsir

    /**
     * Publishes the first settings snapshot marked as initialization, so onResume always has a
     * previous model to compare with.
     */
    init {
        readDisplaySettingUiState(isDisplaySettingChange = false, isInitialization = true)
    }

    fun setTafsirInfo(
        surahNumber: Int,
        startPosition: Int,
        endPosition: Int,
        hasSearchWord: Boolean,
        searchWord: String,
        jozNumber: Int = -1
    ) {
        // isReady switches setTafsirCharWidth into search-highlight mode. startPosition and
        // endPosition are stored as the surah and verse numbers.
        tafsirData.isReady = hasSearchWord
        tafsirData.text = searchWord
        tafsirData.sureNumber = startPosition
        tafsirData.verseNumber = endPosition
    }

    fun setTafsirSureAndAye(sureNumber: Int, ayeNumber: Int, pageNumber: Int = -1) {
        // Leaves isReady and text untouched, so an earlier search request still takes precedence
        // in setTafsirCharWidth.
        tafsirData.sureNumber = sureNumber
        tafsirData.verseNumber = ayeNumber
    }

    fun clearSelection() {
        _selectionUiState.value = SelectionUiState()
    }

    fun dismissFloatingMenu() {
        _selectionUiState.update { it.copy(showFloatingMenu = false) }
    }

    fun getScreenHeightAndWidth(drawHeight: Int, drawWidth: Int) {
        tafsirData = blockTafsirData
        tafsirData.screenWidth = drawHeight
        // With zoomScale 1.5, 7 * 1.5 = 10.5 is truncated to 10, so a drawHeight of 1000 leaves a
        // screenWidth of 980.
        tafsirData.baseOffset = (7 * FontConfig.zoomScale).toInt()
        tafsirData.screenWidth = drawHeight - tafsirData.baseOffset * 2
    }

    /**
     * Hides the menu while a handle is dragged; onSelectionCompleted shows it again if the
     * selection is still active.
     */
    fun onHandleGrabbed() {
        _selectionUiState.update { it.copy(showFloatingMenu = false) }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val oldModel = _displaySettingUiState.value
        // Stays false when no settings snapshot exists yet. It is true if the night mode, font
        // size, scroll speed or current tafsir stored in preferences differs from the last
        // published snapshot.
        val isDifferent = oldModel != null && (oldModel.nightMode != tafsirRepository.settingsPrefs.isNightMode ||
            oldModel.tafsirTextFontSize != tafsirRepository.settingsPrefs.tafsirTextFontSize ||
            oldModel.autoScrollSpeed != tafsirRepository.settingsPrefs.autoScrollSpeed ||
            oldModel.currentTafsir != tafsirRepository.tafsirState.value.languageConfig.currentTafsir)

        if (isDisplaySettingOpen || isDifferent) {
            isDisplaySettingOpen = false
            readDisplaySettingUiState(isDisplaySettingChange = true, isInitialization = false)
        }
    }

    fun onSelectionChanging(state: TafsirSelectionState) {
        _selectionUiState.update { it.copy(selectionState = state, showFloatingMenu = false) }
    }

    fun onSelectionCompleted(state: TafsirSelectionState) {
        // The menu appears only after a drag ends, and only for an active selection.
        _selectionUiState.update { it.copy(selectionState = state, showFloatingMenu = state.isActive) }
    }

    fun prepareTafsirData(currentJuz: Int) {
        // The char-width value is posted only after prepareTafsirData returns, so it reflects the
        // prepared juz.
        viewModelScope.launch {
            tafsirData.prepareTafsirData(currentJuz)
            _prepareCharWidthUiState.postValue(tafsirRepository.tafsirContent.textTafsir)
        }
    }

    fun readDisplaySettingUiState(isDisplaySettingChange: Boolean, isInitialization: Boolean) {
        // The night-mode flag is read once for the stored field and again to pick the matching
        // background colors.
        _displaySettingUiState.value = DisplaySettingUiState(
            tafsirRepository.settingsPrefs.autoScrollSpeed, tafsirRepository.tafsirState.value.languageConfig.currentTafsir, tafsirRepository.settingsPrefs.isNightMode,
            getBackgroundColorByThemMode(tafsirRepository.settingsPrefs.isNightMode), tafsirRepository.settingsPrefs.tafsirTextFontSize, isDisplaySettingChange, isInitialization
        )
    }

    fun restoreSelectionAfterRotation(newData: List<TafsirItemAdapter>) {
        val state = _selectionUiState.value
        val savedStart = state.savedGlobalStartChar
        val savedEnd = state.savedGlobalEndChar
        // Returns when no global offsets were saved (still -1) or there are no lines, keeping the
        // current selection.
        if (savedStart < 0 || savedEnd < 0 || newData.isEmpty()) return

        var foundStartLine = -1
        var foundStartChar = -1
        var foundEndLine = -1
        var foundEndChar = -1

        // Iterate to find start and end coordinates mapped back to current layout
        for (i in newData.indices) {
            val drawModel = newData[i].tafsirFontDrawModel
            val lineStart = drawModel.startPositionInPageData
            val lineEnd = lineStart + drawModel.textLineData.size

            // Detect original startLine and startCharIndex
            if (foundStartLine == -1) {
                // Example: a saved offset of 57 on a line starting at 50 with 12 characters
                // (lineEnd 62) maps to character 7 of that line.
                if (savedStart in lineStart until lineEnd) {
                    foundStartLine = i
                    foundStartChar = savedStart - lineStart
                } else if (savedStart < lineStart && i == 0) {
                    foundStartLine = 0
                    foundStartChar = 0
                } else if (i == newData.lastIndex && savedStart >= lineEnd) {
                    foundStartLine = i
                    foundStartChar = maxOf(0, drawModel.textLineData.size - 1)
                }
            }

            // Detect original endLine and endCharIndex
            if (foundEndLine == -1) {
                if (savedEnd in lineStart until lineEnd) {
                    foundEndLine = i
                    foundEndChar = savedEnd - lineStart
                } else if (savedEnd < lineStart && i == 0) {
                    foundEndLine = 0
                    foundEndChar = 0
                } else if (i == newData.lastIndex && savedEnd >= lineEnd) {
                    foundEndLine = i
                    foundEndChar = maxOf(0, drawModel.textLineData.size - 1)
                }
            }
        }

        if (foundStartLine != -1 && foundEndLine != -1) {
            val restoredState = TafsirSelectionState(
                foundStartLine,
                foundStartChar,
                foundEndLine,
                foundEndChar, 0
            )
            // The restored selection shows the floating menu straight away.
            _selectionUiState.value = SelectionUiState(
                selectionState = restoredState,
                showFloatingMenu = true
            )
        } else {
            _selectionUiState.value = SelectionUiState()
        }
    }

    fun saveAutoTafsirLastView(lastView: IntArray) {
        tafsirRepository.settingsPrefs.saveAutoLastView(lastView)
    }

    fun saveManualLastViewTafsir(sureNum: Int, aye: Int, yPosition: Int) {
        tafsirRepository.settingsPrefs.saveManualLastView(
            sureNum,
            aye,
            yPosition,
            displaySettingUiState.value?.currentTafsir ?: 0
        )
    }

    fun saveSelectionBeforeRotation(currentData: List<TafsirItemAdapter>?) {
        val state = _selectionUiState.value.selectionState
        // Saves nothing for an inactive selection, a negative start line or missing lines, so any
        // earlier saved offsets stay in place.
        if (!state.isActive || state.startLine < 0 || currentData.isNullOrEmpty()) return

        // A reversed selection is swapped so that the start comes before the end. Restoring then
        // rebuilds it in forward order.
        val actualStartLine = if (state.isReversed()) state.endLine else state.startLine
        val actualStartChar = if (state.isReversed()) state.endCharIndex else state.startCharIndex
        val actualEndLine = if (state.isReversed()) state.startLine else state.endLine
        val actualEndChar = if (state.isReversed()) state.startCharIndex else state.endCharIndex

        // Compute absolute global indices to survive layout recalculation
        if (actualStartLine < 0 || actualStartLine >= currentData.size) return
        if (actualEndLine < 0 || actualEndLine >= currentData.size) return

        // Example: character 5 on a line whose startPositionInPageData is 120 gives a global
        // offset of 125.
        val globalStart = currentData[actualStartLine].tafsirFontDrawModel.startPositionInPageData + actualStartChar
        val globalEnd = currentData[actualEndLine].tafsirFontDrawModel.startPositionInPageData + actualEndChar

        _selectionUiState.update {
            it.copy(
                savedGlobalStartChar = globalStart,
                savedGlobalEndChar = globalEnd,
                showFloatingMenu = false
            )
        }
    }

    fun setTafsirCharWidth(persianTranslateCharWidth: HashMap<Int, TextBounds>, tafsirFontProperty: ArabicFontDrawModel) {
        val contentStore = ContentStore.getInstance(mApplication)
        val currentTafsir = tafsirRepository.tafsirState.value.languageConfig.currentTafsir
        // If the current tafsir is not fully downloaded, only a download message is sent and no
        // lines are built.
        if (!contentStore.isFullyDownloaded(currentTafsir, 3)) {
            _downloadMessage.value = ConsumableValue(Pair(currentTafsir, 3))
        } else {
            // The layout state needs font height, baseline, glyph bounds and line width before the
            // cursor is reset and the block infos are built.
            val state = tafsirData.state
            state.surahIndex = tafsirFontProperty.fontHeight
            state.baseLine = tafsirFontProperty.fontBaseLine
            state.charWidths = persianTranslateCharWidth
            state.lineWidth = tafsirData.screenWidth
            tafsirData.resetCursor()
            tafsirData.buildBlockInfos()
            if (tafsirData.isReady) {
                // Starts each search with a new list, so highlights from earlier searches are
                // dropped.
                state.highlights = ArrayList()
                val tamCount = state.getCharBytes().size
                // First search uses the raw code points of the search word.
                val tamString1 = tafsirData.text.map { it.code }.toIntArray()
                val tamString = StringBuilder(tafsirData.text.length)
                for (i in tafsirData.text.indices) {
                    val c = tafsirData.text[i]
                    // Each character with an entry in the lazyInfo map is replaced by the mapped
                    // code; other characters are kept. This builds the second search pattern.
                    val d = (tafsirData.lazyInfo.value as Map<Int, Int>)[c.code]
                    if (d != null) {
                        tamString.append(d.toChar())
                    } else {
                        tamString.append(c)
                    }
                }
                val targetChars = tamString.toString().map { it.code }.toIntArray()
                val primary = ArrayList<SearchWordPosition>()
                primary.addAll(ArabicShaper().findRanges(state.getCharBytes(), tamString1, 0, tamCount, true) as ArrayList<SearchWordPosition>)
                val matches = primary.toMutableList()
                // fall back to the mapped search word when the raw one has no match
                if (matches.isEmpty()) {
                    val fallback = ArrayList<SearchWordPosition>()
                    fallback.addAll(ArabicShaper().findRanges(state.getCharBytes(), targetChars, 0, tamCount, true) as ArrayList<SearchWordPosition>)
                    matches.addAll(fallback)
                }
                // If neither search matched, highlights stay empty; otherwise the matches are
                // added to the fresh list from above.
                if (matches.isEmpty())
                    state.highlights = ArrayList()
                else
                    state.highlights?.addAll(matches)
                // The non-null assertion holds because highlights was just assigned a list on both
                // branches.
                state.highlights!!.let {
                    var tarMinValue = Int.MAX_VALUE
                    for (i in it.indices) {
                        if (it[i].begin < tarMinValue)
                            tarMinValue = it[i].begin
                    }
                    // Jumps to the earliest match. With no matches, Int.MAX_VALUE is passed on
                    // unchanged.
                    tafsirData.locateSegment(tarMinValue)
                }
            } else if (tafsirData.verseNumber >= 0 && tafsirData.sureNumber > 0) {
                // Example: surah 2 verse 1 becomes verse 0 before the lookup, while surah 1 verse
                // 1 and surah 9 verse 1 are kept.
                if ((tafsirData.verseNumber == 1) && (tafsirData.sureNumber != 1) && (tafsirData.sureNumber != 9))
                    tafsirData.verseNumber = 0
                tafsirData.findSureIndex()
            }
            // Runs on every path past the download check, so the fragment always gets lines for
            // the chosen search result or surah.
            val textItems = tafsirData.buildTextBlocks()
            _drawDataUiState.value = textItems
        }
    }

    fun showFloatingMenu() {
        _selectionUiState.update {
            // Shows the menu again only if a selection is still active.
            it.copy(
                showFloatingMenu = it.selectionState.isActive
            )
        }
    }

    fun updateCurrentTafsir(currentTafsirId: Int) {
        // Applies the font size linked to the chosen tafsir, then republishes the settings marked
        // as initialization rather than as a change.
        tafsirRepository.tafsirState.value.setFontSize(currentTafsirId)
        // re read UI
        readDisplaySettingUiState(
            isDisplaySettingChange = false,
            isInitialization = true
        )
    }

    fun updateUserIsOpeningSetting(isDisplaySetting: Boolean, isPlayerSetting: Boolean) {
        isDisplaySettingOpen = isDisplaySetting
        isPlayerSettingOpen = isPlayerSetting
    }

    private fun getBackgroundColorByThemMode(nightMode: Boolean): TafsirColorHolder.TafsirBackgroundColorModel {
        // The four colors are picked from the list by their index keys for the given theme.
        val backgroundColorList = tafsirBackgroundColor.getTafsirTextBackgroundColorList(nightMode)
        return TafsirColorHolder.TafsirBackgroundColorModel(
            backgroundColorList[BackgroundColorIndex.EVEN_BACKGROUND_COLOR_INDEX.getKey()],
            backgroundColorList[BackgroundColorIndex.ODD_BACKGROUND_COLOR_INDEX.getKey()],
            backgroundColorList[BackgroundColorIndex.SEARCH_BACKGROUND_COLOR_INDEX.getKey()],
            backgroundColorList[BackgroundColorIndex.TRANSLATE_BACKGROUND_COLOR_INDEX.getKey()]
        )
    }

    /**
     * Snapshot compared field by field in onResume; the two flags tell observers whether it came
     * from a settings change or from initialization.
     */
    data class DisplaySettingUiState(
        val autoScrollSpeed: Int,
        val currentTafsir: Int,
        val nightMode: Boolean,
        val backgroundColorsData: TafsirColorHolder.TafsirBackgroundColorModel,
        val tafsirTextFontSize: Int,
        val isDisplaySettingChange: Boolean,
        val isInitialization: Boolean
    )

    /**
     * The saved offsets stay -1 until a selection is saved before rotation;
     * restoreSelectionAfterRotation treats -1 as nothing to restore.
     */
    data class SelectionUiState(
        val selectionState: TafsirSelectionState = TafsirSelectionState.DEFAULT,
        val savedGlobalStartChar: Int = -1,
        val savedGlobalEndChar: Int = -1,
        val showFloatingMenu: Boolean = false
    )
}
