/*
 * Drives a translation reading screen: it loads a sure's or page's segment and glyph data from the
 * translation repository in a coroutine, then lays the text out into blocks once character metrics
 * arrive, and publishes the item list through LiveData. Display and player settings are copied
 * into immutable UI-state snapshots at construction and re-read on resume after a settings screen
 * was opened or display values drifted. getScreenHeightAndWidth must run before any method that
 * touches translateData. setTranslateCharWidth relies on the range and search fields set by
 * setTranslateInfo or setTranslateSureAndAye. Long press and double tap turn a cell or character
 * index into a sure/aye plus share text.
 */
package com.prilavel.quranShow.translate.ui.fragment

import android.app.Application
import android.support.v4.media.BooleanPreferenceAndText
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config2.AppConfigRepository
import app.text.arabic.BackgroundColorIndex
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.core.ConsumableValue
import app.model2.AppConfigModel
import app.storage.ContentStore
import app.arabic.layout.ArabicFontDrawModel
import app.config4.FontConfig
import app.config4.GlobalFunction
import kotlinx.coroutines.launch
import text.layout.BlockLayout
import text.layout.LayoutBase
import app.animation.PageLocator
import app.layout.CellState
import app.layout.PageRange
import app.storage2.TranslationRepository
import app.search.model.SearchWordPosition
import text.arabic.ArabicShaper
import app.text.render.TextBounds
import app.translate.TranslateItemAdapter
import translate.color.TranslateColorHolder
import translate.color.TranslationTextBuilder

/**
 * Collaborators come in through the constructor: blockTranslateData becomes the working layout,
 * translateRepository supplies settings and text data, and translateTextShare builds the share
 * text.
 */
class DrawTranslateViewModel(
    val mApplication: Application,
    private val calculateSureAndAyeUtil: PageLocator,
    private val translateBackgroundColor: TranslateColorHolder,
    private val blockTranslateData: BlockLayout,
    private val translateRepository: TranslationRepository,
    private val translateTextShare: TranslationTextBuilder
) : AndroidViewModel(mApplication), DefaultLifecycleObserver {

    /**
     * Set by updateUserIsOpeningSetting and cleared in onResume after a re-read, so the settings
     * are reloaded once per visit to a settings screen.
     */
    private var isDisplaySettingOpen = false
    private var isPlayerSettingOpen = false
    /**
     * Assigned only in getScreenHeightAndWidth; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var translateData: LayoutBase

    /**
     * Receives the loaded glyph data from inside the launched coroutine, which is why it is posted
     * rather than set.
     */
    private val _prepareCharWidthUiState = MutableLiveData<IntArray>()
    val prepareCharWidthUiState: LiveData<IntArray> = _prepareCharWidthUiState

    private val _drawDataUiState = MutableLiveData<ArrayList<TranslateItemAdapter>>()
    val drawDataUiState: LiveData<ArrayList<TranslateItemAdapter>> = _drawDataUiState

    private val _displaySettingUiState = MutableLiveData<DisplaySettingUiState>()
    val displaySettingUiState: LiveData<DisplaySettingUiState> = _displaySettingUiState

    private val _playerSettingUiState = MutableLiveData<PlayerSettingUiState>()
    val playerSettingUiState: LiveData<PlayerSettingUiState> = _playerSettingUiState

    private val _longPressUiState = MutableLiveData<LongPressUiState>()
    val longPressUiState: LiveData<LongPressUiState> = _longPressUiState

    private val _doubleTapUiState = MutableLiveData<CellState>()
    val doubleTapUiState: LiveData<CellState> = _doubleTapUiState

    /**
     * Holds the pair (current translate code, 2) when setTranslateCharWidth finds no content for
     * the current translate.
     */
    private val _downloadMessage = MutableLiveData<ConsumableValue<Pair<Int, Int>>>()
    val downloadMessage: LiveData<ConsumableValue<Pair<Int, Int>>> = _downloadMessage

    /**
     * Set to true only when maybeChangeTarjomeToDefault switches to the fallback translate.
     */
    private val _changeTranslate = MutableLiveData<Boolean>()
    val changeTranslate: LiveData<Boolean> = _changeTranslate

    /**
     * Both snapshots are built with isInitialization true and the change flag false, so observers
     * can tell the first state from later updates.
     */
    init {
        readDisplaySettingUiState(false, true)
        readPlayerQuranSettingUiState(false, true)
    }

    /**
     * The title is the part of the string-array entry after the first dot, trimmed; for example,
     * row 2 picks index 1, and an entry "2. Name" gives "Name". A row outside the array gives an
     * empty title, and any exception shows a toast and yields "".
     */
    private fun getShareText(sureAyeModel: CellState): String {
        try {
            val sureNumber: Int = sureAyeModel.row
            val sureNames = MyApplication.getAppContext().resources.getStringArray(R.array.kindArray)
            val sureName = sureNames.getOrNull(sureNumber - 1) as String?
            // Title of the sure: the text after the dot, trimmed
            val titleSounder = if (sureName == null) {
                ""
            } else {
                // substringAfter returns the whole string when it holds no dot.
                sureName.substringAfter(".").trim()
            }
            val ayeText = translateTextShare.buildTranslationText(sureAyeModel)
            // With no translation text, the column stands in for the verse; column 5 gives
            // "Title\n (5)".
            return if (ayeText.isEmpty()) {
                val point: Int = sureAyeModel.column
                "$titleSounder\n ($point)"
            } else {
                "$titleSounder\n$ayeText"
            }
        } catch (e: Exception) {
            // fontInfo is used as the Context for both the toast and its message string.
            Toast.makeText(
                translateTextShare.fontInfo,
                translateTextShare.fontInfo.getString(R.string.textShareError),
                Toast.LENGTH_SHORT
            ).show()
            return ""
        }
    }

    /**
     * Matches the first segment whose juz equals the column and whose page equals the row, and
     * writes its index into value, or -1 when none matches. The same object is mutated and
     * returned.
     */
    private fun getSureAyeAndIndex(sureAyeModel: CellState): CellState {
        val infoText = translateRepository.getTextData().layoutSegments
        val index: Int = infoText.indexOfFirst {
            it.juz == sureAyeModel.column && it.page == sureAyeModel.row
        }
        sureAyeModel.value = index
        return sureAyeModel
    }

    /**
     * Maps a character index to a cell by passing the current layout segments to
     * PageLocator.locateByPage.
     */
    private fun getSureAyeFromCharIndex(index: Int): CellState {
        val infoText = translateRepository.getTextData().layoutSegments
        return PageLocator.locateByPage(index, infoText)
    }

    /**
     * Checks for data files of the given translate code, with the same second argument 2 that
     * prepareTranslateData uses.
     */
    private fun hasContent(tarjomeCode: Int): Boolean {
        return ContentStore.getInstance(mApplication).hasDataFiles(tarjomeCode, 2)
    }

    /**
     * The margin is 7 times the zoom scale, truncated, and is taken off both sides. For example,
     * width 1080 with zoomScale 1.5 gives an offset of 10 and a textWidth of 1060.
     */
    fun getScreenHeightAndWidth(width: Int, height: Int) {
        translateData = blockTranslateData
        translateData.textWidth = width
        translateData.layoutBaseOffset = (7 * FontConfig.zoomScale).toInt()
        translateData.textWidth = width - translateData.layoutBaseOffset * 2
    }

    /**
     * The current translate code is read from FontConfig.marginLeft. When it has no content, both
     * FontConfig and the config repository are set to 205, and changeTranslate is raised so the UI
     * can react.
     */
    fun maybeChangeTarjomeToDefault() {
        if (!hasContent(FontConfig.marginLeft)) {
            FontConfig.marginLeft = 205
            AppConfigRepository.getInstance()
                .setCurrentTranslate(205)
            _changeTranslate.value = true
        }
    }

    /**
     * Compares the last display snapshot against the repository on night mode, font size, scroll
     * speed and current translate. A missing snapshot counts as unchanged.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        var shouldUpdateDisplaySetting = false
        if (_displaySettingUiState.value?.let {
                if (it.nightMode != translateRepository.getSettings()
                        .isNightMode() || it.translateTextFontSize != translateRepository.getSettings()
                        .getTranslateFontSize() || it.autoScrollSpeed != translateRepository.getSettings()
                        .getAutoScrollSpeed() || it.currentTranslate != translateRepository.appConfigRepository.getConfig().currentTarjome
                ) true else false
            } == true) shouldUpdateDisplaySetting = true
        // Re-reads with the change flag true and clears the open flag, so the next resume re-reads
        // only if a setting is reopened or a value changes again.
        if (isDisplaySettingOpen || shouldUpdateDisplaySetting) {
            isDisplaySettingOpen = false
            readDisplaySettingUiState(true, false)
        }
        if (isPlayerSettingOpen) {
            isPlayerSettingOpen = false
            readPlayerQuranSettingUiState(true, false)
        }
    }

    /**
     * An explicit cell takes priority. Otherwise the character index is resolved, and -1 means
     * nothing was hit, so nothing is posted.
     */
    fun prepareDataForLongPress(index: Int, sureAyeModel: CellState?) {
        if (sureAyeModel != null) {
            _longPressUiState.value = LongPressUiState(sureAyeModel, getShareText(sureAyeModel))
            return
        }
        if (index != -1) {
            val sureAye: CellState = getSureAyeFromCharIndex(index)
            _longPressUiState.value = LongPressUiState(sureAye, getShareText(sureAye))
        }
    }

    fun prepareSureAndAyeForDoubleTapInBlockMode(structSureAye: CellState) {
        _doubleTapUiState.value = getSureAyeAndIndex(structSureAye)
    }

    /**
     * Runs in viewModelScope. It first fixes the translate code and the enabled state, then builds
     * segments either per sure (viewMode 1) or per page, and finally copies the glyphs and
     * segments into the layout state.
     */
    fun prepareTranslateData(sure: Int, viewMode: Int) {
        viewModelScope.launch {
            translateData.sureNumber = sure
            translateData.modeShowText = translateRepository.getSettings().getShowMode()
            translateData.viewMode = viewMode
            val repository = translateData.repository
            var tarjomeCode: Int
            val deviceType = eh.g0_2.q()
            // The default config's translate is used when the device value equals 8; otherwise the
            // current config's translate is used.
            tarjomeCode = if (deviceType == 8) {
                AppConfigRepository.getInstance()
                    .getDefaultConfig().currentTranslate
            } else {
                repository.appConfigRepository.getConfig().currentTarjome
            }
            // A code of 0, or missing data files, leaves isTranslateEnabled at whatever value it
            // already had.
            if (tarjomeCode != 0) {
                if (repository.contentFileGate.hasDataFiles(tarjomeCode, 2)) {
                    translateData.isTranslateEnabled =
                        GlobalFunction.getInstance().isFontEnabled(repository.getContext(), tarjomeCode)
                }
            }
            // Sure mode builds and links the sure's segments, then lays out the text with the
            // chosen code and show mode.
            if (translateData.viewMode == 1) {
                val arabicRange: Int = translateData.sureNumber
                val cms: Int = translateData.modeShowText
                val textData = repository.getTextData()
                textData.linkSegments(textData.buildSegments(arabicRange))
                textData.layoutText(
                    tarjomeCode,
                    cms
                )
            } else {
                val myPage: Int = translateData.sureNumber
                val trans_code: Int = translateData.modeShowText
                val textData = repository.getTextData()
                // The file needs at least one value, because the segment count is its length minus
                // one.
                val assetDirs: IntArray = textData.readIntArray(
                    "mth.da/mth.qu/MTH.$myPage"
                )
                textData.layoutSegments =
                    arrayOfNulls(assetDirs.size - 1)
                var plus1: Int
                // Pages 1 and 9 shift every juz value by one.
                if (myPage == 1 || myPage == 9) plus1 = 1 else plus1 = 0
                var dd = -1
                var i = 0
                // Each segment takes a pair of neighbouring values. For example, [2, 5, 7] on page
                // 3 gives (surah 2, ayah 5, juz 0) and (surah 5, ayah 7, juz 1).
                while (i < assetDirs.size - 1) {
                    dd++
                    textData.layoutSegments[dd] = PageRange()
                    val range = textData.layoutSegments[dd]
                    range.surah = assetDirs[i]
                    range.ayah = assetDirs[i + 1]
                    range.page = myPage
                    range.juz = i + plus1
                    i++
                }
                textData.loadText(
                    myPage,
                    tarjomeCode,
                    trans_code
                )
            }
            // The layout state shares the repository's glyph array, and isDefaultFont is the
            // inverse of isTranslateEnabled.
            translateData.translateCharList = repository.getTextData().glyphData
            translateData.arabicInfos = repository.getTextData().layoutSegments
            translateData.state.sureTranslateCharBytes = translateData.translateCharList
            translateData.state.sureTranslateCharBytes = translateData.translateCharList
            translateData.state.isDefaultFont = !translateData.isTranslateEnabled
            _prepareCharWidthUiState.postValue(translateRepository.getTextData().glyphData)
        }
    }

    /**
     * Builds a full snapshot from the repository each time. The two flags let observers tell a
     * change made in a settings screen from the first load.
     */
    fun readDisplaySettingUiState(
        isDisplaySettingChange: Boolean,
        isInitialization: Boolean
    ) {
        _displaySettingUiState.value = DisplaySettingUiState(
            translateRepository.getSettings().getShowMode(),
            translateRepository.getSettings().getAutoScrollSpeed(),
            translateRepository.getSettings().getPageMod(),
            translateRepository.appConfigRepository.getConfig().currentTarjome,
            translateRepository.getSettings().preferences.getBoolean("helpText", false),
            translateRepository.getSettings().isNightMode(),
            run {
                // Night mode and day mode use different color sets
                val colors = if (translateRepository.getSettings().isNightMode()) {
                    // The night and day color arrays must each hold an entry at all five
                    // BackgroundColorIndex keys.
                    translateBackgroundColor.store.resources.getIntArray(R.array.backMode)
                } else {
                    translateBackgroundColor.store.resources.getIntArray(R.array.translate_array)
                }
                TranslateColorHolder.TranslateBackgroundColorModel(
                    colors[BackgroundColorIndex.EVEN_BACKGROUND_COLOR_INDEX.key],
                    colors[BackgroundColorIndex.ODD_BACKGROUND_COLOR_INDEX.key],
                    colors[BackgroundColorIndex.SELECTED_BACKGROUND_COLOR_INDEX.key],
                    colors[BackgroundColorIndex.SEARCH_BACKGROUND_COLOR_INDEX.key],
                    colors[BackgroundColorIndex.TRANSLATE_BACKGROUND_COLOR_INDEX.key]
                )
            },
            translateRepository.getSettings().getTranslateFontSize(),
            isDisplaySettingChange,
            isInitialization
        )
    }

    /**
     * Snapshots playback settings and the current app config; the flags have the same meaning as
     * in readDisplaySettingUiState.
     */
    fun readPlayerQuranSettingUiState(
        isPlayerSettingChange: Boolean,
        isInitialization: Boolean
    ) {
        val mixMode = translateRepository.getSettings().getPlayType()
        val repeatCount = translateRepository.getSettings().getRepeatCount()
        val isRepeat = translateRepository.getSettings().preferences.getBoolean("spRepeat", false)
        val kind = translateRepository.getSettings().getMode()
        val soundType = translateRepository.getSettings().getMixed()
        val showNotification = translateRepository.getSettings().getNotificationMedia()
        _playerSettingUiState.value = PlayerSettingUiState(
            mixMode,
            repeatCount,
            isRepeat,
            kind,
            soundType,
            showNotification,
            translateRepository.appConfigRepository.getConfig(),
            isPlayerSettingChange,
            isInitialization
        )
    }

    /**
     * Every value is followed by a comma, so [3, 12] is stored as "3,12,".
     */
    fun saveAutoTranslateLastView(lastView: IntArray) {
        val edit = translateRepository.getSettings().preferences.edit()
        val Lindex = StringBuilder()
        for (i in lastView) Lindex.append(i.toString() + "").append(",")
        edit.putString("LViewTreans", Lindex.toString())
        edit.apply()
    }

    /**
     * Stores "group,position,translate", with translate falling back to 0 when there is no
     * snapshot; for example, 2 and 14 with no snapshot give "2,14,0".
     */
    fun saveManualLastViewTranslate(groupPosition: Int, position: Int) {
        val translate = displaySettingUiState.value?.currentTranslate ?: 0
        val edit = translateRepository.getSettings().preferences.edit()
        edit.putString("LViewUserTrans", "$groupPosition,$position,$translate")
        edit.apply()
    }

    /**
     * Runs only when the current translate has content. It loads the font metrics into the layout
     * state, rebuilds the blocks, then either highlights search hits or applies the verse range,
     * and publishes the built lines. Without content, a download message is emitted instead.
     */
    fun setTranslateCharWidth(
        persianTranslateCharWidth: HashMap<Int, TextBounds>,
        translateFontProperty: ArabicFontDrawModel
    ) {
        val currentTranslate = translateRepository.appConfigRepository.getConfig().currentTarjome
        if (hasContent(currentTranslate)) {
            val layoutState = translateData.state
            layoutState.lineHeight = translateFontProperty.fontHeight
            layoutState.baseLine = translateFontProperty.fontBaseLine
            layoutState.charMetrics = persianTranslateCharWidth
            layoutState.textWidth = translateData.textWidth
            translateData.resetTranslateState()
            translateData.buildBlocks()
            // In search mode, rangeStart and rangeEnd are passed to findSegmentIndex to locate the
            // segment whose hizb and line bound the search.
            if (translateData.isSearchMode) {
                layoutState.searchWords = ArrayList()
                val myPage: Int = translateData.rangeStart
                val trans_code: Int = translateData.rangeEnd
                val repository = translateData.repository
                val arabicInfoIndex = repository.getTextData().findSegmentIndex(
                    myPage,
                    trans_code
                )
                var hezbNumber = 0
                var jozNumber = 0
                // An index past the end of the segments leaves both hezbNumber and jozNumber at 0.
                if (arabicInfoIndex < repository.getTextData().layoutSegments.size) {
                    hezbNumber = repository.getTextData().layoutSegments[arabicInfoIndex].hizb
                }
                if (arabicInfoIndex < repository.getTextData().layoutSegments.size) {
                    jozNumber = repository.getTextData().layoutSegments[arabicInfoIndex].line
                }
                val inputChar: IntArray = translateData.sourceText.map { it.code }.toIntArray()
                // Search text with its numbers and dots replaced through the translate number map
                val sourceText = translateData.sourceText
                val convertedBuilder = StringBuilder(sourceText.length)
                for (c in sourceText) {
                    // Characters found in translateNumberMap are replaced by their mapped code,
                    // and all other characters are kept.
                    val mapped = translateData.translateNumberMap[c.code]
                    if (mapped != null) {
                        convertedBuilder.append(mapped.toChar())
                    } else {
                        convertedBuilder.append(c)
                    }
                }
                val arabicWord1 = convertedBuilder.toString()
                val inputChar1: IntArray = arabicWord1.map { it.code }.toIntArray()
                val wordPoss: MutableList<SearchWordPosition> = ArrayList()
                // The first pass searches with the raw search text.
                wordPoss.addAll(
                    ArabicShaper().findRanges(
                        layoutState.sureTranslateCharBytes,
                        inputChar,
                        hezbNumber,
                        jozNumber,
                        true
                    ) as ArrayList<SearchWordPosition>
                )

                // Copy the found positions
                val copyWordPoss = wordPoss.toMutableList()
                // The converted text is searched only when the raw text matched nothing.
                if (copyWordPoss.isEmpty()) {
                    // Nothing found: search again with the converted text
                    val convertedWordPoss: MutableList<SearchWordPosition> = ArrayList()
                    convertedWordPoss.addAll(
                        ArabicShaper().findRanges(
                            layoutState.sureTranslateCharBytes,
                            inputChar1,
                            hezbNumber,
                            jozNumber,
                            true
                        ) as ArrayList<SearchWordPosition>
                    )
                    copyWordPoss.addAll(convertedWordPoss)
                }
                // With no matches, the search list is replaced by a fresh empty one; otherwise the
                // matches are added to the list created above.
                if (copyWordPoss.isEmpty()) {
                    layoutState.searchWords = ArrayList()
                } else {
                    layoutState.searchWords?.addAll(copyWordPoss)
                }

                // Finds the earliest match start; begins of 40, 12 and 95 give 12. With no
                // matches, Int.MAX_VALUE is passed to locateSegment.
                var minIndex = Int.MAX_VALUE
                for (index in 0 until layoutState.searchWords!!.size) {
                    val pos: SearchWordPosition =
                        layoutState.searchWords!![index]
                    if (pos.begin < minIndex) {
                        minIndex = pos.begin
                    }
                }
                translateData.locateSegment(minIndex)
            } else {
                // The range is applied only for rangeEnd at least 0 and rangeStart above 0. A
                // rangeEnd of 1 is reset to 0 unless rangeStart is 1 or 9, the same two values
                // that get a juz offset of one in prepareTranslateData.
                if (translateData.rangeEnd >= 0 && translateData.rangeStart > 0) {
                    if (translateData.rangeEnd == 1 && (translateData.rangeStart != 1 && translateData.rangeStart != 9)) translateData.rangeEnd =
                        0
                    translateData.applyRange()
                }
            }
            // Uses setValue, so this method must run on the main thread.
            val blocks: ArrayList<TranslateItemAdapter> = translateData.buildTextLines()
            _drawDataUiState.value = blocks
        } else {
            _downloadMessage.value = ConsumableValue(Pair(currentTranslate, 2))
        }
    }

    /**
     * Stores the page as sureNumber and the verse bounds as rangeStart and rangeEnd, which
     * setTranslateCharWidth reads later.
     */
    fun setTranslateInfo(
        page: Int,
        startAye: Int,
        endAye: Int,
        isSearchMode: Boolean,
        searchWord: String
    ) {
        translateData.sureNumber = page
        translateData.isSearchMode = isSearchMode
        translateData.sourceText = searchWord
        translateData.rangeStart = startAye
        translateData.rangeEnd = endAye
    }

    /**
     * Overwrites only the range, leaving the search settings as they were.
     */
    fun setTranslateSureAndAye(isNextPage: Int, CurrentSoreAye: Int) {
        translateData.rangeStart = isNextPage
        translateData.rangeEnd = CurrentSoreAye
    }

    /**
     * Persists the choice and then republishes the display snapshot with both flags false.
     */
    fun updateCurrentTranslate(tarjomeCode: Int) {
        translateRepository.appConfigRepository.setCurrentTranslate(tarjomeCode)
        readDisplaySettingUiState(false, false)
    }

    /**
     * Writes the flag under the same "helpText" key that readDisplaySettingUiState reads back.
     */
    fun updateHelpTextStatus(helpTextStatus: Boolean) {
        BooleanPreferenceAndText.putBoolean(translateRepository.getSettings().preferences, "helpText", helpTextStatus)
        readDisplaySettingUiState(false, false)
    }

    /**
     * Sets the flags that onResume checks to decide whether to re-read the settings.
     */
    fun updateUserIsOpeningSetting(isDisplaySettingOpen: Boolean, isPlayerSettingOpen: Boolean) {
        this.isDisplaySettingOpen = isDisplaySettingOpen
        this.isPlayerSettingOpen = isPlayerSettingOpen
    }

    /**
     * An immutable display snapshot, compared field by field in onResume against the live
     * settings.
     */
    data class DisplaySettingUiState(
        val modeShowText: Int,
        val autoScrollSpeed: Int,
        val modePage: Int,
        val currentTranslate: Int,
        val helpTextStatus: Boolean,
        val nightMode: Boolean,
        val backgroundColorsData: TranslateColorHolder.TranslateBackgroundColorModel,
        val translateTextFontSize: Int,
        val isDisplaySettingChange: Boolean,
        val isInitialization: Boolean
    )

    /**
     * An immutable snapshot of playback settings together with the app config taken at read time.
     */
    data class PlayerSettingUiState(
        val playMixMod: Int,
        val repeatCount: Int,
        val repeatAyehStatus: Boolean,
        val mode: Int,
        val typePlay: Int,
        val showNotificationMedia: Boolean,
        val currentAppConfig: AppConfigModel,
        val isPlayerSettingChange: Boolean,
        val isInitialization: Boolean
    )

    /**
     * Pairs the resolved cell with its share text, which is empty if building it failed.
     */
    data class LongPressUiState(
        val sureAye: CellState,
        val shareText: String
    )
}
