/*
 * Backs the Quran reading screen: it turns stored display and player settings into LiveData
 * snapshots, drives a page layout object through loading, sizing and measurement, and publishes
 * the lines it produces. The layout object lives in the shared lateinit field quranData, which is
 * picked by the stored show mode. prepareQuranData or getScreenHeightAndWidth must assign it
 * before setQuranInfo, setQuranSureAndAye or setQuranAndTranslateCharWidth touch it. Settings
 * snapshots are built at construction and rebuilt after explicit updates or in onResume.
 * Long-press and double-tap handlers map a tapped character index or cell to a CellState, and
 * long-press also builds share text.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

import android.app.Application
import android.content.Context
import android.support.v4.media.BooleanPreferenceAndText
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model2.AppConfigModel
import app.text.render.TextBounds
import com.prilavel.MyApplication
import com.prilavel.searchquran.ui.activity.T9ResultSearch
import app.sound.config.PlayerDependencies
import quran.display.ColorModelProvider
import quran.display.TranslationTextProvider
import app.arabic.PageLayoutBase
import app.arabic.layout.ArabicFontDrawModel
import app.arabic.layout.QuranItemAdapter
import kotlinx.coroutines.launch
import app.di.DependencyHolder
import app.config4.FontConfig
import app.layout.CellState
import app.animation.PageLocator
import app.text.arabic.ShowTextMode
import app.text.arabic.TextType
import app.quran.QuranTextProvider
import com.prilavel.hablolmatin.R
import text.arabic.ArabicShaper

/**
 * Also serves as a lifecycle observer, so onResume only runs if the screen registers this instance
 * with its lifecycle.
 */
class DrawQuranViewModel(
    application: Application,
    private val calculateSureAndAyeUtil: PageLocator,
    private val quranBackgroundColor: ColorModelProvider,
    private val quranDataFactory: PlayerDependencies,
    private val quranRepository: DependencyHolder,
    private val quranTextShare: TranslationTextProvider,
) : AndroidViewModel(application), DefaultLifecycleObserver {

    /**
     * Reading this before prepareQuranData or getScreenHeightAndWidth has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var quranData: PageLayoutBase

    /**
     * Holds the content repository's charIndex and glyphData arrays, and is posted only after the
     * layout object has loaded a page.
     */
    private val _prepareCharWidthUiState = MutableLiveData<Pair<IntArray, IntArray>>()
    val prepareCharWidthUiState: LiveData<Pair<IntArray, IntArray>> = _prepareCharWidthUiState

    private val _quranDrawDataUiState = MutableLiveData<ArrayList<QuranItemAdapter>?>()
    val quranDrawDataUiState: LiveData<ArrayList<QuranItemAdapter>?> = _quranDrawDataUiState

    private val _displaySettingUiState = MutableLiveData<DisplaySettingUiState?>()
    val displaySettingUiState: LiveData<DisplaySettingUiState?> = _displaySettingUiState

    private val _playerSettingUiState = MutableLiveData<PlayerSettingUiState?>()
    val playerSettingUiState: LiveData<PlayerSettingUiState?> = _playerSettingUiState

    private val _longPressUiState = MutableLiveData<QuranLongPressUiState?>()
    val longPressUiState: LiveData<QuranLongPressUiState?> = _longPressUiState

    private val _doubleTapUiState = MutableLiveData<CellState?>()
    val doubleTapUiState: LiveData<CellState?> = _doubleTapUiState

    /**
     * These flags are set by the screen before it opens a settings page, and onResume consumes and
     * clears them.
     */
    private var isDisplaySettingOpen = false
    private var isPlayerSettingOpen = false

    /**
     * Both snapshots are published once with isInitialization true, so observers can tell the
     * first emission apart from later refreshes.
     */
    init {
        readQuranSettingUiState(false, true)
        readPlayerQuranSettingUiState(false, true)
    }

    /**
     * Every value is read fresh from preferences and the language config on each call, and the two
     * flags are copied into the snapshot unchanged.
     */
    fun readQuranSettingUiState(isDisplaySettingChange: Boolean, isInitialization: Boolean) {

        val modeShowTextQuran: Int = quranRepository.getSettingsPref().getShowMode()
        val autoScrollSpeed: Int = quranRepository.getSettingsPref().getSleepTime()
        val modePage: Int = quranRepository.getSettingsPref().getPageMod()
        val isTranslateSubtitleEnable: Boolean =
            quranRepository.interpolator.value.getLanguageConfig().showSubtitleTranslate

        val currentTranslateSubtitle: Int =
            quranRepository.interpolator.value.getLanguageConfig().currentTarjomeSubtitle

        // The raw key "helpText" with default false must match the key written in
        // updateHelpTextStatus.
        val helpTextStatus: Boolean = quranRepository.getSettingsPref().preferences.getBoolean("helpText", false)

        val nightMode: Boolean = quranRepository.getSettingsPref().isNightMode()
        // The background palette is chosen by the current night mode, so a night-mode change is
        // only reflected after this method runs again.
        val backgroundColorsData: ColorModelProvider.QuranBackgroundColorModel =
            quranBackgroundColor.getBackgroundColorModel(quranRepository.getSettingsPref().isNightMode())
        val arabicTextFontSize: Int = quranRepository.getSettingsPref().getArabicFontSize()
        val translateTextFontSize: Int = quranRepository.getSettingsPref().getFontSize()

        val data = DisplaySettingUiState(
            modeShowTextQuran = modeShowTextQuran,
            autoScrollSpeed = autoScrollSpeed,
            modePage = modePage,
            isTranslateSubtitleEnable = isTranslateSubtitleEnable,
            currentTranslateSubtitle = currentTranslateSubtitle,
            helpTextStatus = helpTextStatus,
            nightMode = nightMode,
            backgroundColorsData = backgroundColorsData,
            arabicTextFontSize = arabicTextFontSize,
            translateTextFontSize = translateTextFontSize,
            isDisplaySettingChange = isDisplaySettingChange,
            isInitialization = isInitialization
        )

        // setValue must run on the main thread, so this method may only be called from it, as init
        // and onResume do.
        _displaySettingUiState.value = data
    }

    fun readPlayerQuranSettingUiState(isPlayerSettingChange: Boolean, isInitialization: Boolean) {

        val playMixMod: Int = quranRepository.getSettingsPref().getPlayType()
        val repeatCount: Int = quranRepository.getSettingsPref().getRepeatCount()
        // The raw key "spRepeat" defaults to false when it has never been stored.
        val repeatAyehStatus: Boolean = quranRepository.getSettingsPref().preferences.getBoolean("spRepeat", false)
        val mode: Int = quranRepository.getSettingsPref().getMode()
        val typePlay: Int = quranRepository.getSettingsPref().getMixed()
        val showNotificationMedia: Boolean = quranRepository.getSettingsPref().getNotificationMedia()
        val currentAppConfig: AppConfigModel = quranRepository.interpolator.value.getLanguageConfig()

        val data = PlayerSettingUiState(
            playMixMod = playMixMod,
            repeatCount = repeatCount,
            repeatAyehStatus = repeatAyehStatus,
            mode = mode,
            typePlay = typePlay,
            showNotificationMedia = showNotificationMedia,
            currentAppConfig = currentAppConfig,
            isPlayerSettingChange = isPlayerSettingChange,
            isInitialization = isInitialization
        )
        _playerSettingUiState.value = data
    }

    fun updateUserIsOpeningSetting(isDisplaySettingOpen: Boolean, isPlayerSettingOpen: Boolean) {
        this.isDisplaySettingOpen = isDisplaySettingOpen
        this.isPlayerSettingOpen = isPlayerSettingOpen
    }

    /**
     * The preference is written first and the snapshot re-read afterwards, so observers see the
     * new value with both change flags false.
     */
    fun updateHelpTextStatus(helpTextStatus: Boolean) {
        BooleanPreferenceAndText.putBoolean(quranRepository.getSettingsPref().preferences, "helpText", helpTextStatus)
        readQuranSettingUiState(false, false)
    }

    /**
     * The subtitle choice is stored per app language, so the current language is read first and
     * the snapshot is then refreshed.
     */
    fun updateCurrentTranslateSubtitle(translateSubtitleId: Int) {
        val configManager = quranRepository.interpolator.value
        val appLanguage: String = configManager.preferences.getAppLanguage()
        configManager.appConfigDao.updateSubtitleTranslate(translateSubtitleId, appLanguage)
        readQuranSettingUiState(false, false)
    }

    fun prepareQuranData(surahIndex: Int, ayahIndex: Int) {
        // The load runs in viewModelScope, which is cancelled when the ViewModel is cleared. The
        // result is delivered with postValue, so observers receive it on a later main-thread pass.
        viewModelScope.launch {
            // The LINE_SHOW_TEXT mode selects quranDataFactory.config, and every other mode
            // selects quranDataFactory.source.
            quranData = when (quranRepository.getSettingsPref().getShowMode()) {
                ShowTextMode.LINE_SHOW_TEXT.key -> {
                    quranDataFactory.config
                }

                else -> {
                    quranDataFactory.source
                }
            }

            quranData.let { quranData ->
                val mode = quranRepository.getSettingsPref().getShowMode()
                quranData.load(surahIndex, mode, ayahIndex)

                val data = Pair(
                    quranRepository.getContentRepository().charIndex,
                    quranRepository.getContentRepository().glyphData
                )

                _prepareCharWidthUiState.postValue(data)
            }
        }
    }

    fun getScreenHeightAndWidth(screenHeight: Int, screenWidth: Int) {
        // This uses the same mode-to-object choice as prepareQuranData and assigns quranData
        // synchronously, so it also satisfies the lateinit precondition.
        quranData = when (quranRepository.getSettingsPref().getShowMode()) {
            ShowTextMode.LINE_SHOW_TEXT.key -> {
                quranDataFactory.config
            }

            else -> {
                quranDataFactory.source
            }
        }

        quranData.apply {

            lineCount = screenHeight
            viewWidth = screenWidth

            // The offset comes from the zoom scale and is truncated. For example, zoomScale 1.5
            // gives (1.5 * 7).toInt() = 10.
            sectionOffset = (FontConfig.zoomScale * 7).toInt()
            // The offset is removed at the top and the bottom. With screenHeight 2000 and
            // sectionOffset 10, lineCount becomes 2000 - 20 = 1980, which overrides the raw height
            // set above.
            lineCount = screenHeight - 2 * sectionOffset
        }
    }

    /**
     * Requires quranData to be assigned and its screen size set, because lineCount from
     * getScreenHeightAndWidth is copied into the layout widths below.
     */
    fun setQuranAndTranslateCharWidth(
        quranCharWidth: HashMap<Int, TextBounds?>,
        persianTranslateCharWidth: HashMap<Int, TextBounds?>,
        arabicFontDrawModel: ArabicFontDrawModel, //Font For Arabic Text
        translateFontProperty: ArabicFontDrawModel, //Font For Persian Text
    ) {

        val data = _quranDrawDataUiState

        quranData.let { quranData ->
            quranData.layoutState.apply {
                // Copies the Arabic font metrics into layoutState and the translation font metrics
                // into lineState.
                columnCount = arabicFontDrawModel.heightForBestShowErab
                wordWidth = arabicFontDrawModel.fontBaseLine
                contentHeight = arabicFontDrawModel.fontHeight
            }

            quranData.lineState.apply {
                lineHeight = translateFontProperty.fontHeight
                tabWidth = translateFontProperty.fontBaseLine
            }
            quranData.layoutState.charWidths = quranCharWidth
            quranData.lineState.charInfoMap = persianTranslateCharWidth

            quranData.layoutState.lineWidth = quranData.lineCount

            quranData.layoutState.apply {
                // Integer division applies here. For example, columnCount 25 and wordWidth 40 give
                // 25 / 2 + 40 = 12 + 40 = 52.
                pageStart = columnCount / 2 + wordWidth

                pageIndex = quranData.layoutState.contentHeight
            }

            // lineState is reset and given the available width before layout() runs under the same
            // condition, so the layout works from index 0.
            if (quranData.useLineBreaks) {
                quranData.lineState.apply {
                    lineIndex = 0
                    availableWidth = quranData.lineCount
                }
            }

            if (quranData.useLineBreaks) {
                quranData.layout()
            }

            // resetState runs in both branches below, after measurement and before any search or
            // selection update.
            quranData.resetState()

            // When lastLineIndex is set through setQuranInfo, the page is searched for passages
            // and scrolled. Otherwise the stored position is normalised and the layout refreshed.
            if (quranData.lastLineIndex) {

                quranData.let {

                    val lattice: Int =
                        it.startIndex
                    val textLineGap: Int = it.lineHeight

                    // Finds the layout segment for the stored startIndex and lineHeight. That
                    // segment's surah and ayah then bound the search.
                    val valueGap: Int = it.textSource.getContentRepository().findSegmentIndex(lattice, textLineGap)
                    val startInfoText = it.textSource.getContentRepository().layoutSegments
                    // An index at or past the end of layoutSegments falls back to 0 for both
                    // bounds.
                    val searchStart: Int =
                        if (valueGap < startInfoText.size) startInfoText[valueGap].surah else 0
                    val endInfoText = it.textSource.getContentRepository().layoutSegments
                    val searchEnd: Int =
                        if (valueGap < endInfoText.size) endInfoText[valueGap].ayah else 0

                    val listData = T9ResultSearch.startSearching(
                        quranData.layoutState.arabicPassageData,
                        ArabicShaper(),
                        searchStart,
                        searchEnd
                    )
                    // Found passages are appended to the existing list. This requires passageList
                    // and the search result to be non-null, or a NullPointerException is thrown.
                    quranData.layoutState.passageList!!.addAll(listData!!)

                    // scroll to the earliest matched passage
                    var beginGap = Int.MAX_VALUE

                    // Linear scan for the smallest begin. If the list is empty, beginGap stays
                    // Int.MAX_VALUE and is passed to onScroll as is.
                    for (i in 0 until quranData.layoutState.passageList!!.size) {
                        if (quranData.layoutState.passageList!![i].begin < beginGap) {
                            beginGap = quranData.layoutState.passageList!![i].begin
                        }
                    }

                    quranData.onScroll(beginGap)
                }
            } else {
                // This only applies to a set position, meaning lineHeight of zero or more and
                // startIndex above zero.
                if (quranData.lineHeight >= 0 && quranData.startIndex > 0) {
                    // A lineHeight of 1 is kept only when startIndex is 1 or 9. For example,
                    // startIndex 2 with lineHeight 1 becomes 0, while startIndex 9 keeps 1.
                    if (quranData.lineHeight == 1) {
                        if (quranData.startIndex == 1 || quranData.startIndex == 9) {
                        } else
                            quranData.lineHeight = 0
                    }

                    quranData.updateSelectionState()
                }

                quranData.refreshLayout()
            }

            // Publishes with setValue, so this whole method must be called on the main thread.
            data.value = quranData.createLines()
        }
    }

    fun saveAutoQuranLastView(lastView: IntArray) {
        // Stores the automatically tracked position array as given, with no validation here.
        quranRepository.getSettingsPref().setQuranViewSettings(lastView)
    }

    fun saveManualLastViewQuran(suraNumber: Int, verseNumber: Int) {
        quranRepository.getSettingsPref().setUserQuranView(suraNumber, verseNumber)
    }

    /**
     * Stores the four fields that setQuranAndTranslateCharWidth reads, so it must be called before
     * that method for them to take effect.
     */
    fun setQuranInfo(sectionStart: Int, startIndex: Int, lineHeight: Int, lastLineIndex: Boolean) {
        quranData.apply {
            this.sectionStart = sectionStart
            this.lastLineIndex = lastLineIndex
            this.startIndex = startIndex
            this.lineHeight = lineHeight
        }
    }

    /**
     * Only updates the position fields and leaves sectionStart and lastLineIndex as they were.
     */
    fun setQuranSureAndAye(sura: Int, aya: Int) {
        quranData.apply {
            startIndex = sura
            lineHeight = aya
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Compares six stored settings against the last snapshot. If no snapshot exists yet the
        // result is false, and changes to help text or subtitle do not count.
        val isQuranSettingChange: Boolean = _displaySettingUiState.value?.let { uiState ->
            uiState.nightMode != quranRepository.getSettingsPref().isNightMode() ||
                    uiState.arabicTextFontSize != quranRepository.getSettingsPref().getArabicFontSize() ||
                    uiState.translateTextFontSize != quranRepository.getSettingsPref().getFontSize() ||
                    uiState.autoScrollSpeed != quranRepository.getSettingsPref().getSleepTime() ||
                    uiState.modePage != quranRepository.getSettingsPref().getPageMod() ||
                    uiState.modeShowTextQuran != quranRepository.getSettingsPref().getShowMode()

        } ?: false

        // Republishes with isDisplaySettingChange true, then clears the flag so the next resume
        // does not refresh again without cause.
        if (isDisplaySettingOpen || isQuranSettingChange) {
            isDisplaySettingOpen = false
            readQuranSettingUiState(true, false)
        }


        // The player snapshot is refreshed only when the player settings page was opened, without
        // comparing values.
        if (isPlayerSettingOpen) {
            isPlayerSettingOpen = false
            readPlayerQuranSettingUiState(true, false)
        }
    }

    /**
     * A given CellState takes precedence. Otherwise a character index other than -1 and a non-null
     * type are both needed, and with neither nothing is emitted.
     */
    fun prepareDataForLongPress(lastIndexClickPlus: Int, lastTypeClickPlus: TextType?, sureAye: CellState?) {

        if(sureAye != null){
            val shareText: String = getShareText(sureAye)
            _longPressUiState.value = QuranLongPressUiState(sureAye,shareText)
            return
        }

        if (lastIndexClickPlus != -1 && lastTypeClickPlus != null) {
            val newSureAye = getSureAyeFromCharIndex(lastIndexClickPlus, lastTypeClickPlus)
            val shareText: String = getShareText(newSureAye)
            _longPressUiState.value = QuranLongPressUiState(newSureAye,shareText)
        }
    }

    /**
     * Fills in the segment index on the passed CellState itself, so the caller's object is changed
     * and then published.
     */
    fun prepareSureAndAyeForDoubleTapInBlockMode(structSureAye: CellState){
        val sureAye = getSureAyeAndIndex(structSureAye)
        _doubleTapUiState.value = sureAye
    }

    fun prepareSureAndAyeForDoubleTapInLineMode(lastIndexClickPlus: Int, itemType: TextType){
        // An index of -1 means no character was hit, and in that case nothing is emitted.
        if (lastIndexClickPlus != -1) {
            val sureAye = getSureAyeFromCharIndex(lastIndexClickPlus, itemType)
            _doubleTapUiState.value = sureAye
        }
    }

    /**
     * Builds the share text from the surah name and verse text, plus the translation when
     * subtitles are enabled and it is non-empty.
     */
    private fun getShareText(sureAye: CellState): String {

        val textRepository = quranRepository
        return try {
            val sure: Int = sureAye.row
            val suraList: Array<String> =
                MyApplication.getAppContext().getResources()
                    .getStringArray(R.array.kindArray)
            // Surah numbers start at 1, so row - 1 is used as the index. A row outside the array
            // gives an empty name.
            val suraName: String? = suraList.getOrNull(sure - 1)
            // Keeps the text after the first dot, trimmed. For example, "2. Name" becomes "Name".
            val sure_name: String = suraName?.let { it.substringAfter(".").trim() } ?: ""

            // A fresh text provider is built with its database opened on each call.
            val data =
                QuranTextProvider(textRepository.dataSource).apply { database = openQuranDatabase() }.getAyeText(
                    sureAye.row,
                    sureAye.column
                )

            // Without subtitles, the verse number is added in parentheses after the verse text.
            if (!textRepository.interpolator.value.getLanguageConfig().showSubtitleTranslate)
                "$sure_name\n$data (${sureAye.column})"
            else {
                val translate = quranTextShare.getTranslationText(sureAye)

                if (translate.isEmpty())
                    "$sure_name\n$data (${sureAye.column})"
                else
                    "$sure_name\n$data\n$translate"
            }
        } catch (e: Exception) {
            // Any exception shows a short toast and returns an empty string, and the caller still
            // publishes the state with that empty text.
            val context: Context = quranRepository.dataSource
            Toast.makeText(context, context.getString(R.string.draw_quran_make_text_2), Toast.LENGTH_SHORT)
                .show()
            ""
        }
    }

    /**
     * Linear search for the first segment whose juz equals column and page equals row. It stores
     * -1 in value when none matches.
     */
    private fun getSureAyeAndIndex(sureAye: CellState): CellState {
        val ayeIndex = quranRepository.getContentRepository().layoutSegments
        var index = -1
        var i = 0
        val length: Int = ayeIndex.size
        while (i < length) {
            if (ayeIndex[i].juz == sureAye.column && ayeIndex[i].page == sureAye.row) {
                index = i
                break
            }
            i++
        }
        sureAye.value = index
        return sureAye
    }


    private fun getSureAyeFromCharIndex(index: Int, lastTypeClickPlus: TextType): CellState {
        val infoText = quranRepository.getContentRepository().layoutSegments

        // A tap on ARABIC_TEXT is resolved with locateByAye, and any other text type with
        // locateByPage, both over the same layout segments.
        return if (lastTypeClickPlus == TextType.ARABIC_TEXT) {
            PageLocator.locateByAye(index, infoText)
        } else {
            PageLocator.locateByPage(index, infoText)
        }
    }

    /**
     * The CellState and its share text are published together, so observers receive both at once.
     */
    data class QuranLongPressUiState(
        val sureAye:CellState,
        val shareText:String)

    /**
     * isDisplaySettingChange and isInitialization tell observers why the snapshot was emitted,
     * since the other fields may be unchanged.
     */
    data class DisplaySettingUiState(
        val modeShowTextQuran: Int,
        val autoScrollSpeed: Int,
        val modePage: Int,
        val isTranslateSubtitleEnable: Boolean,
        val currentTranslateSubtitle: Int,
        val helpTextStatus: Boolean,
        val nightMode: Boolean,
        val backgroundColorsData: ColorModelProvider.QuranBackgroundColorModel,
        val arabicTextFontSize: Int,
        val translateTextFontSize: Int,
        val isDisplaySettingChange: Boolean,
        val isInitialization: Boolean,
    )

    /**
     * Like the display snapshot, the two trailing flags mark whether this emission came from
     * construction or from a settings change.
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
        val isInitialization: Boolean,
    )
}
