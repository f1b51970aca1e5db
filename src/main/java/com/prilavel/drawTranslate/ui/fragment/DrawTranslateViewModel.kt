/*
 * Holds the state behind a translation reading screen. It loads the index and text of a surah or
 * page into a shared TranslateData, lays that text out once character widths arrive, and publishes
 * draw data, settings and gesture results through LiveData. translateData is bound to the injected
 * blockTranslateData only in getScreenHeightAndWidth, so that call must come before
 * prepareTranslateData, setTranslateInfo or setTranslateCharWidth, which all use the lateinit
 * field. prepareTranslateData posts the loaded character array on prepareCharWidthUiState, and
 * setTranslateCharWidth takes the measured widths, applies search ranges or aye positioning, and
 * emits drawDataUiState.
 */
package com.prilavel.drawTranslate.ui.fragment

import android.app.Application
import android.support.v4.media.session.g_2
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prilavel.MyApplication
import com.prilavel.base.mvvm.BaseViewModel
import ad.AppConfig
import cb.ColorIndex
import f4.BlockTranslateData
import f4.TranslateData
import h4.DrawData
import h6.CacheSizeHelper
import h6.FeatureFlags
import hb.TextMetrics
import i4.TranslateRepository
import ib.IndexRange
import kd.SureAye
import l4.SureAndAyeUtil
import l4.TranslateBackgroundColor
import l4.TranslateTextShare
import nc.CharSearcher
import q6.DeviceHelper
import r5.GlyphMetrics
import rd.TextInfo
import sh.m
import ue.ContentChecker
import xc.AppConfigRepository
import kotlinx.coroutines.launch

/**
 * Two handles on the data layer are in use: the injected translateRepository and the base class's
 * repository; both are read for settings, config and the play index resolver.
 */
class DrawTranslateViewModel(
    val mApplication: Application,
    private val calculateSureAndAyeUtil: SureAndAyeUtil,
    private val translateBackgroundColor: TranslateBackgroundColor,
    private val blockTranslateData: BlockTranslateData,
    private val translateRepository: TranslateRepository,
    private val translateTextShare: TranslateTextShare
) :
    BaseViewModel<TranslateRepository>(mApplication) {

    /**
     * Set with postValue from a coroutine, so observers receive it on a later main-thread pass;
     * every other state here is set with value and must be written from the main thread.
     */
    private val _prepareCharWidthUiState = MutableLiveData<IntArray>()
    val prepareCharWidthUiState: LiveData<IntArray> = _prepareCharWidthUiState

    private val _drawDataUiState = MutableLiveData<ArrayList<DrawData>>()
    val drawDataUiState: LiveData<ArrayList<DrawData>> = _drawDataUiState

    /**
     * Reading this before getScreenHeightAndWidth has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var translateData: TranslateData

    private val _displaySettingUiState = MutableLiveData<DisplaySettingUiState>()
    val displaySettingUiState: LiveData<DisplaySettingUiState> = _displaySettingUiState

    private val _playerSettingUiState = MutableLiveData<PlayerSettingUiState>()
    val playerSettingUiState: LiveData<PlayerSettingUiState> = _playerSettingUiState

    private val _longPressUiState = MutableLiveData<LongPressUiState>()
    val longPressUiState: LiveData<LongPressUiState> = _longPressUiState

    private val _doubleTapUiState = MutableLiveData<SureAye>()
    val doubleTapUiState: LiveData<SureAye> = _doubleTapUiState

    /**
     * Pairs the missing translate id with the same content code 2 that hasContent checks.
     */
    private val _downloadMessage = MutableLiveData<Pair<Int, Int>>()
    val downloadMessage: LiveData<Pair<Int, Int>> = _downloadMessage

    private val _changeTranslate = MutableLiveData<Boolean>()
    val changeTranslate: LiveData<Boolean> = _changeTranslate

    /**
     * Set through updateUserIsOpeningSetting; onResumeView clears each flag and re-reads that
     * settings state once, so changes made in a settings screen are picked up a single time on
     * return.
     */
    private var isDisplaySettingOpen = false
    private var isPlayerSettingOpen = false

    /**
     * Both states start with isInitialization true and change false, so observers can tell the
     * first load from later reloads.
     */
    init {
        readDisplaySettingUiState(false, true)
        readPlayerQuranSettingUiState(false, true)
    }

    override fun onResumeView() {
        super.onResumeView()
        if (isDisplaySettingOpen) {
            isDisplaySettingOpen = false
            readDisplaySettingUiState(true, false)
        }
        if (isPlayerSettingOpen) {
            isPlayerSettingOpen = false
            readPlayerQuranSettingUiState(true, false)
        }
    }

    fun updateUserIsOpeningSetting(
        isDisplaySettingOpen: Boolean,
        isPlayerSettingOpen: Boolean
    ) {
        this.isDisplaySettingOpen = isDisplaySettingOpen
        this.isPlayerSettingOpen = isPlayerSettingOpen
    }

    /**
     * A given sureAye is used as is; otherwise the char index is mapped to an aye, and a charIndex
     * of -1 emits nothing.
     */
    fun prepareDataForLongPress(charIndex: Int, sureAye: SureAye?) {
        sureAye?.let { aye ->
            val shareText = getShareText(aye)
            _longPressUiState.value = LongPressUiState(aye, shareText)
        } ?: run {
            if (charIndex != -1) {
                val sureAyeFromCharIndex = getSureAyeFromCharIndex(charIndex)
                val shareText = getShareText(sureAyeFromCharIndex)
                _longPressUiState.value = LongPressUiState(sureAyeFromCharIndex, shareText)
            }
        }
    }

    /**
     * The index field is set to the matching infoText position, or -1 when no entry has that sure
     * and aye.
     */
    fun prepareSureAndAyeForDoubleTapInBlockMode(structSureAye: SureAye) {
        _doubleTapUiState.value = getSureAyeAndIndex(structSureAye)
    }

    fun prepareTranslateData(translateType: Int, pageMode: Int) {
        viewModelScope.launch {
            translateData.apply {
                // نوع ترجمه با توجه به سوره
                this.translateType = translateType
                // مدل نمایش
                modeShowText = translateRepository.settings.modeShowText

                this.pageMode = pageMode

                // Display mode 8 reads the saved config from the AppConfigRepository singleton;
                // other modes read it through the repository.
                val translateId = if (DeviceHelper.getDisplayMode() == 8) {
                    AppConfigRepository.getInstance().getSavedAppConfig().currentTranslate
                } else {
                    repository.appConfigRepository.getAppConfig().currentTranslate
                }
                // isDownloaded is only rewritten when the id is nonzero and content is available;
                // otherwise it keeps whatever value blockTranslateData already held.
                if (translateId != 0) {
                    if (repository.contentChecker.isContentAvailable(translateId, 2)) {
                        isDownloaded = CacheSizeHelper.getInstance()
                            .isTranslateDownloaded(repository.context, translateId)
                    }
                }

                val resolver = repository.playIndexResolver
                // Page mode 1 loads through the resolver's page info; any other mode builds one
                // TextInfo per aye from the surah's offset file.
                if (this.pageMode == 1) {
                    resolver.applyPageInfo(resolver.getPageInfo(translateType))
                    resolver.loadPageTranslate(translateId, modeShowText)
                } else {
                    val indexes = resolver.readIndexFile("mth.da/mth.qu/MTH." + translateType)
                    // N offsets give N-1 byte ranges, each ending where the next begins: offsets
                    // [0,120,300] for surah 2 yield byte ranges 0-120 as aye 0 and 120-300 as aye
                    // 1.
                    val infos = arrayOfNulls<TextInfo>(indexes.size - 1)
                    resolver.infoText = infos
                    // ayeh numbering starts at 1 for surahs 1 and 9, at 0 otherwise
                    val firstAye = if (translateType != 1 && translateType != 9) 0 else 1
                    for (position in 0 until indexes.size - 1) {
                        val info = TextInfo()
                        infos[position] = info
                        info.byteStart = indexes[position]
                        info.byteEnd = indexes[position + 1]
                        info.sure = translateType
                        info.aye = position + firstAye
                    }
                    resolver.loadSureTranslate(translateType, translateId, modeShowText)
                }

                // After loading, the resolver's text and infos are copied into translateData, and
                // charData takes the same bytes, with isOffline set to the inverse of
                // isDownloaded.
                sureTranslateCharList = repository.playIndexResolver.textTarjomeh
                infoText = repository.playIndexResolver.infoText

                charData.apply {
                    sureTranslateCharBytes = translateData.sureTranslateCharList

                    sureTranslateCharBytes = translateData.sureTranslateCharList
                    isOffline = !translateData.isDownloaded
                }
            }
            // Emits the same resolver array that was just stored in sureTranslateCharList.
            _prepareCharWidthUiState.postValue(translateRepository.playIndexResolver.textTarjomeh)
        }
    }

    /**
     * Builds a full snapshot from current preferences; autoScrollSpeed comes from "Sleep" with 30
     * as the default, and helpTextStatus from "helpText" with false as the default.
     */
    fun readDisplaySettingUiState(isDisplaySettingChange: Boolean, isInitialization: Boolean) {
        _displaySettingUiState.value = DisplaySettingUiState(
            modeShowText = translateRepository.settings.modeShowText,
            autoScrollSpeed = translateRepository.settings.preferences.getInt("Sleep", 30),
            modePage = translateRepository.settings.modePage,
            currentTranslate = translateRepository.appConfigRepository.getAppConfig().currentTranslate,
            helpTextStatus = translateRepository.settings.preferences.getBoolean("helpText", false),
            nightMode = translateRepository.settings.nightMode,
            backgroundColorsData = run {
                val context = translateBackgroundColor.context
                // Night mode selects the other color array; both arrays are read at the positions
                // given by ColorIndex keys.
                val colors = if (translateRepository.settings.nightMode) {
                    context.resources.getIntArray(2130903041)
                } else {
                    context.resources.getIntArray(2130903040)
                }
                TranslateBackgroundColor.BackgroundColors(
                    colors[ColorIndex.EVEN_BACKGROUND_COLOR_INDEX.key],
                    colors[ColorIndex.ODD_BACKGROUND_COLOR_INDEX.key],
                    colors[ColorIndex.SELECTED_BACKGROUND_COLOR_INDEX.key],
                    colors[ColorIndex.SEARCH_BACKGROUND_COLOR_INDEX.key],
                    colors[ColorIndex.TRANSLATE_BACKGROUND_COLOR_INDEX.key]
                )
            },
            translateTextFontSize = translateRepository.settings.translateTextFontSize,
            isDisplaySettingChange = isDisplaySettingChange,
            isInitialization = isInitialization,
        )
    }

    /**
     * Like the display snapshot, this rebuilds every field from settings, with "spRepeat"
     * defaulting to false.
     */
    fun readPlayerQuranSettingUiState(isPlayerSettingChange: Boolean, isInitialization: Boolean) {
        _playerSettingUiState.value = PlayerSettingUiState(
            playMixMod = translateRepository.settings.playMixMod,
            repeatCount = translateRepository.settings.repeatCount,
            repeatAyehStatus = translateRepository.settings.preferences.getBoolean("spRepeat", false),
            mode = translateRepository.settings.mode,
            typePlay = translateRepository.settings.typePlay,
            showNotificationMedia = translateRepository.settings.showNotificationMedia,
            currentAppConfig = translateRepository.appConfigRepository.getAppConfig(),
            isPlayerSettingChange = isPlayerSettingChange,
            isInitialization = isInitialization
        )
    }

    fun saveAutoTranslateLastView(lastView: IntArray) {
        val editor = translateRepository.settings.preferences.edit()
        val builder = StringBuilder()
        // Each value is followed by a comma, so [3,15,2] is stored as "3,15,2," with a trailing
        // comma.
        for (value in lastView) {
            builder.append("" + value)
            builder.append(",")
        }
        editor.putString("LViewTreans", builder.toString())
        editor.apply()
    }

    fun saveManualLastViewTranslate(
        sureNumber: Int,
        ayeNumber: Int
    ) {
        // Uses the last emitted display state, so 0 is saved when none has been emitted yet; the
        // stored form is "sure,aye,translate".
        val currentTranslate = displaySettingUiState.value?.currentTranslate ?: 0
        val editor = translateRepository.settings.preferences.edit()
        editor.putString("LViewUserTrans", "$sureNumber,$ayeNumber,$currentTranslate")
        editor.apply()
    }

    fun setTranslateCharWidth(
        persianTranslateCharWidth: HashMap<Int, GlyphMetrics>,
        translateFontProperty: TextMetrics
    ) {
        val currentTranslate = translateRepository.appConfigRepository.getAppConfig().currentTranslate
        // Without available content nothing is laid out; only downloadMessage is emitted.
        if (hasContent(currentTranslate)) {
            translateData.apply {
                charData.apply {
                    fontSize = translateFontProperty.fontSize
                    charSpacing = translateFontProperty.charSpacing
                    charWidths = persianTranslateCharWidth

                    startIndex = 0
                    screenWidth = translateData.screenWidth
                }

                // Layout runs after the widths, font size and screen width are set on charData and
                // before any search or aye positioning.
                prepareLayout()
                updateWidth()

                if (isSearch) {
                    val indexSAT = repository.playIndexResolver.getInfoIndex(sureNumber, ayeNumber)

                    val startInfos = repository.playIndexResolver.infoText
                    // An info index past the end of infoText falls back to 0 for that bound.
                    val charStart = if (indexSAT < startInfos.size) startInfos[indexSAT].charStart else 0
                    val endInfos = repository.playIndexResolver.infoText
                    val charEnd = if (indexSAT < endInfos.size) endInfos[indexSAT].charEnd else 0

                    val searchWordCodes = searchWord.map { it.code }.toIntArray()

                    // Each search char found in persianCharMap is replaced by its mapped char;
                    // chars with no mapping stay as they are.
                    val mappedSearchWordCodes: IntArray = searchWord
                        .map { char ->
                            persianCharMap.value[char.code]?.toChar() ?: char
                        }.joinToString("").map { it.code }.toIntArray()


                    val bytes =
                        charData.sureTranslateCharBytes

                    val results = mutableListOf<IndexRange>().apply {
                        addAll(CharSearcher().search(bytes, searchWordCodes, charStart, charEnd, true))
                    }.toMutableList()

                    // The mapped codes are searched only when the exact codes found no match
                    // within the aye's char range.
                    if (results.isEmpty()) {
                        results.addAll(
                            CharSearcher().search(bytes, mappedSearchWordCodes, charStart, charEnd, true)
                        )
                    }

                    // With no hits, startIndex goes back to 0 and the ranges list is replaced by
                    // an empty one; hits are appended to the existing list.
                    if (results.isEmpty()) {
                        charData.startIndex = 0
                        charData.indexRanges = java.util.ArrayList<IndexRange>()
                    } else {
                        charData.indexRanges?.addAll(results)
                    }

                    // Picks the smallest range start to position on; an empty range list leaves
                    // Int.MAX_VALUE, which is what setCharPosition then receives.
                    var firstIndex = Int.MAX_VALUE
                    for (i in charData.indexRanges!!.indices) {
                        if (charData.indexRanges!![i].start < firstIndex) {
                            firstIndex = charData.indexRanges!![i].start
                        }
                    }
                    setCharPosition(firstIndex)
                } else if (ayeNumber >= 0 &&
                    sureNumber > 0
                ) {
                    // For surahs other than 1 and 9 the offset file's entries start at aye 0, so a
                    // request for aye 1 in surah 2 becomes aye 0, the first entry.
                    if (ayeNumber == 1 &&
                        sureNumber != 1 &&
                        sureNumber != 9
                    ) {
                        ayeNumber = 0
                    }
                    resetSearch()
                }
            }
            // Emitted after both the search and non-search paths, so every call with available
            // content yields fresh draw data.
            _drawDataUiState.value = translateData.drawData()
        } else {
            _downloadMessage.value = Pair(currentTranslate, 2)
        }
    }

    /**
     * Only stores values; they take effect on the next setTranslateCharWidth.
     */
    fun setTranslateInfo(
        translateType: Int,
        sureNumber: Int,
        ayeNumber: Int,
        isSearch: Boolean,
        searchWord: String
    ) {
        translateData.translateType = translateType
        translateData.isSearch = isSearch
        translateData.searchWord = searchWord
        translateData.sureNumber = sureNumber
        translateData.ayeNumber = ayeNumber
    }

    fun setTranslateSureAndAye(sureNumber: Int, ayeNumber: Int) {
        translateData.sureNumber = sureNumber
        translateData.ayeNumber = ayeNumber
    }

    /**
     * Persists the choice, then re-emits the display state with both flags false.
     */
    fun updateCurrentTranslate(translateId: Int) {
        translateRepository.appConfigRepository.setCurrentTranslate(translateId)
        readDisplaySettingUiState(false, false)
    }

    /**
     * The display state is re-read afterwards so helpTextStatus reflects what preferences now
     * hold.
     */
    fun updateHelpTextStatus(status: Boolean) {
        g_2.j(translateRepository.settings.preferences, "helpText", status)
        readDisplaySettingUiState(false, false)
    }

    /**
     * Despite the name, this binds translateData to blockTranslateData and narrows its width by a
     * padding of 7 dp on each side: with density 3 the padding is 21, so 1080 becomes 1038.
     */
    fun getScreenHeightAndWidth(screenWidth: Int, screenHeight: Int) {
        blockTranslateData.apply {
            translateData = this
            translateData.screenWidth = screenWidth
            val defaultScreenWidthPadding = (7 * FeatureFlags.density).toInt()
            padding = defaultScreenWidthPadding
            translateData.screenWidth -= padding * 2
        }
    }

    fun maybeChangeTarjomeToDefault() {
        // When the flagged translate has no content, both FeatureFlags and the singleton config
        // switch to 205, and changeTranslate signals the switch.
        if (!hasContent(FeatureFlags.translateId)) {
            FeatureFlags.translateId = 205 // default translate
            AppConfigRepository.getInstance().setCurrentTranslate(205)
            _changeTranslate.value = true
        }
    }

    /**
     * Checks content code 2 for the given translate id.
     */
    private fun hasContent(currentTranslate: Int): Boolean {
        return ContentChecker.getInstance(mApplication).isContentAvailable(
            currentTranslate,
            2
        )
    }

    /**
     * The index is clamped into 0..last charEnd before a linear scan for the first info whose
     * inclusive char range contains it: -5 becomes 0, and a value past the end becomes the last
     * charEnd. The 1/1/0 defaults are overwritten by the matching entry's sure, aye and position.
     */
    private fun getSureAyeFromCharIndex(charIndex: Int): SureAye {

        val infoText = translateRepository.playIndexResolver.infoText
        val aye: SureAye = SureAye().apply {
            aye = 1
            sure = 1
            index = 0
        }

        var findSure = -1
        val ayeEnd = infoText.last().charEnd
        val charIndex =
            if (charIndex >= ayeEnd) ayeEnd else if (charIndex < 0) 0 else charIndex
        for (i in infoText.indices) {
            if (charIndex >= infoText[i].charStart && charIndex <= infoText[i].charEnd) {
                findSure = i
                break
            }
        }

        infoText[findSure].apply {
            aye.sure = sure
            aye.aye = this.aye
            aye.index = findSure
        }
        return aye
    }

    /**
     * Scans linearly for the first entry with the same aye and sure, writes that position into the
     * passed object and returns that same object.
     */
    private fun getSureAyeAndIndex(struct: SureAye): SureAye {
        val indexList: Array<TextInfo> = translateRepository.playIndexResolver.infoText
        var index = -1
        for (i in indexList.indices) {
            val textInfo = indexList[i]
            if (textInfo.aye == struct.aye && textInfo.sure == struct.sure) {
                index = i
                break
            }
        }
        struct.index = index
        return struct
    }

    /**
     * The surah name is looked up at sure - 1, and an out-of-range number gives an empty name. An
     * empty translation yields the name, a newline and the aye in parentheses: "\n (5)" follows
     * the name for aye 5. Any exception shows a toast and returns an empty string.
     */
    private fun getShareText(sureAye: SureAye): String {
        var shareText = ""
        try {
            val sureNames = MyApplication.getAppContext().resources.getStringArray(2130903101)
            val sureName = sureNames.getOrNull(sureAye.sure - 1)
                ?.let { m.W(m.U(it, ".")).toString() } ?: ""
            val translateText = translateTextShare.getTranslateText(sureAye)
            shareText = if (translateText.isEmpty()) {
                sureName + "\n (" + sureAye.aye + ")"
            } else {
                sureName + "\n" + translateText
            }
        } catch (e: Exception) {
            val context = translateTextShare.context
            Toast.makeText(context, context.getString(2131821301), Toast.LENGTH_SHORT).show()
        }
        return shareText
    }

    /**
     * The two trailing flags say whether this snapshot follows a return from the display settings
     * screen or the first read in init.
     */
    data class DisplaySettingUiState(
        val modeShowText: Int,
        val autoScrollSpeed: Int,
        val modePage: Int,
        val currentTranslate: Int,
        val helpTextStatus: Boolean,
        val nightMode: Boolean,
        val backgroundColorsData: TranslateBackgroundColor.BackgroundColors,
        val translateTextFontSize: Int,
        val isDisplaySettingChange: Boolean,
        val isInitialization: Boolean,
    )

    /**
     * The trailing flags have the same meaning as in the display state, for the player settings
     * screen.
     */
    data class PlayerSettingUiState(
        val playMixMod: Int,
        val repeatCount: Int,
        val repeatAyehStatus: Boolean,
        val mode: Int,
        val typePlay: Int,
        val showNotificationMedia: Boolean,
        val currentAppConfig: AppConfig,
        val isPlayerSettingChange: Boolean,
        val isInitialization: Boolean,
    )

    /**
     * Carries the resolved aye together with the text built by getShareText, which is empty when
     * building it failed.
     */
    data class LongPressUiState(
        val sureAye: SureAye,
        val shareText: String,
    )
}
