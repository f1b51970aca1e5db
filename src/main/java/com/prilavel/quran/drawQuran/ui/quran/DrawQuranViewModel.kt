/*
 * Holds the state behind a Quran drawing screen: it picks a line-based or block-based QuranData
 * from the factory, sizes it from the view, and turns measured glyph widths into a list of
 * DrawItems. Display and player settings are read from QuranRepository into immutable UI-state
 * snapshots, built once at creation and again on resume when the user went to a settings screen.
 * Double-tap and long-press handlers map either a character index or a given SureAye to an aye and
 * publish it, the long press with a share text. The quranData field is lateinit and is assigned
 * only in prepareQuranData and getScreenHeightAndWidth, so any method that reads it must run after
 * one of those.
 */
package com.prilavel.quran.drawQuran.ui.quran

import android.app.Application
import android.support.v4.media.session.g_2
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import appconfig.AppConfig

import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.base.mvvm.BaseViewModel
import com.prilavel.searchquran.ui.activity.T9ResultSearch

import dagger.hilt.android.lifecycle.HiltViewModel

import displayinfo.DisplayInfoUtils

import drawconfig.DisplayMode
import drawconfig.ItemType

import drawdata.QuranData

import drawmodel.DrawItem
import drawmodel.TextMetrics

import drawrepository.QuranRepository

import drawutil.CalculateSureAndAyeUtil
import drawutil.QuranBackgroundColor
import drawutil.QuranTextShare

import fontmetrics.GlyphMetrics

import javax.inject.Inject

import kotlinx.coroutines.launch

import qurantext.QuranDataFactory

import sureaye.SureAye

/**
 * Every LiveData is private and exposed through a getter typed as read-only LiveData. Most
 * emissions use setValue, so those methods must be called on the main thread.
 */
@HiltViewModel
class DrawQuranViewModel @Inject constructor(
    application : Application ,
    private val calculateSureAndAyeUtil : CalculateSureAndAyeUtil ,
    private val quranBackgroundColor : QuranBackgroundColor ,
    private val quranDataFactory : QuranDataFactory ,
    private val quranRepository : QuranRepository,
    private val quranTextShare  : QuranTextShare

) : BaseViewModel<QuranRepository>(application) {

    /**
     * Carries the Arabic and translation text arrays from getQuranText.
     * setQuranAndTranslateCharWidth later takes per-character GlyphMetrics maps for those two
     * texts.
     */
    private val _prepareCharWidthUiState = MutableLiveData<Pair<IntArray , IntArray>>()
    private val prepareCharWidthUiState : LiveData<Pair<IntArray , IntArray>> = _prepareCharWidthUiState

    private val _quranDrawDataUiState = MutableLiveData<ArrayList<DrawItem>>()
    private val quranDrawDataUiState : LiveData<ArrayList<DrawItem>> = _quranDrawDataUiState

    private val _displaySettingUiState = MutableLiveData<DisplaySettingUiState>()
    private val displaySettingUiState : LiveData<DisplaySettingUiState> = _displaySettingUiState

    private val _playerSettingUiState = MutableLiveData<PlayerSettingUiState>()
    private val playerSettingUiState : LiveData<PlayerSettingUiState> = _playerSettingUiState

    private val _longPressUiState = MutableLiveData<QuranLongPressUiState>()
    private val longPressUiState : LiveData<QuranLongPressUiState> = _longPressUiState

    private val _doubleTapUiState = MutableLiveData<SureAye>()
    private val doubleTapUiState : LiveData<SureAye> = _doubleTapUiState

    /**
     * Set through updateUserIsOpeningSetting and consumed once in onResumeView, which clears each
     * flag before it re-reads that setting group.
     */
    private var isDisplaySettingOpen = false
    private var isPlayerSettingOpen = false

    /**
     * Assigned by getScreenHeightAndWidth or prepareQuranData. Calling setQuranInfo,
     * setQuranSureAndAye or setQuranAndTranslateCharWidth before either of those throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var quranData : QuranData

    /**
     * isDisplaySettingChange and isInitialization let observers tell the first read at creation
     * (false, true), a return from the settings screen (true, false) and an in-place update such
     * as a subtitle or help-text change (false, false).
     */
    data class DisplaySettingUiState(
        val modeShowTextQuran : Int ,
        val autoScrollSpeed : Int ,
        val modePage : Int ,
        val isTranslateSubtitleEnable : Boolean ,
        val currentTranslateSubtitle : Int ,
        val helpTextStatus : Boolean ,
        val nightMode : Boolean ,
        val backgroundColorsData : QuranBackgroundColor.ColorSet ,
        val arabicTextFontSize : Int ,
        val translateTextFontSize : Int ,
        val isDisplaySettingChange : Boolean ,
        val isInitialization : Boolean
    )

    data class PlayerSettingUiState(
        val playMixMod : Int ,
        val repeatCount : Int ,
        val repeatAyehStatus : Boolean ,
        val mode : Int ,
        val typePlay : Int ,
        val showNotificationMedia : Boolean ,
        val currentAppConfig : AppConfig ,
        val isPlayerSettingChange : Boolean ,
        val isInitialization : Boolean
    )

    data class QuranLongPressUiState(
        val sureAye : SureAye ,
        val shareText : String
    )

    /**
     * Both settings snapshots are published once with isInitialization = true, so observers
     * receive values before any user action.
     */
    init {
        readQuranSettingUiState(
            isDisplaySettingChange = false ,
            isInitialization = true
        )

        readPlayerQuranSettingUiState(
            isPlayerSettingChange = false ,
            isInitialization = true
        )
    }

    /**
     * Settings are re-read only for a group whose flag was set before leaving. For example,
     * opening the player settings alone causes one new PlayerSettingUiState and no new display
     * state.
     */
    override fun onResumeView() {
        super.onResumeView()

        if (isDisplaySettingOpen) {
            isDisplaySettingOpen = false

            readQuranSettingUiState(
                isDisplaySettingChange = true ,
                isInitialization = false
            )
        }

        if (isPlayerSettingOpen) {
            isPlayerSettingOpen = false

            readPlayerQuranSettingUiState(
                isPlayerSettingChange = true ,
                isInitialization = false
            )
        }
    }

    /**
     * The display mode decides which QuranData is used. If it equals LINE_SHOW_TEXT.key, the
     * line-based instance from getLS() is used; otherwise readerBlockQuran is used.
     */
    fun prepareQuranData(sure : Int ,
        aye : Int) {
        viewModelScope.launch {
            quranData = if (quranRepository.getModeShowTextQuran() == DisplayMode.LINE_SHOW_TEXT.key) {
                quranDataFactory.getLS()
            } else {
                quranDataFactory.readerBlockQuran
            }
            // initialize gets the start sure and aye plus the same mode value that chose the
            // instance.
            quranData.initialize(sure , quranRepository.getModeShowTextQuran() , aye)
            val arabicAyeList = quranRepository.getQuranText().textQuran
            val persianTranslateList = quranRepository.getQuranText().textTarjomeh
            // postValue hands the pair to the main thread asynchronously, so observers see it only
            // after this coroutine reaches this line.
            _prepareCharWidthUiState.postValue(Pair(arabicAyeList , persianTranslateList))
        }
    }

    fun readPlayerQuranSettingUiState(
        isPlayerSettingChange : Boolean ,
        isInitialization : Boolean
    ) {
        // The repeat-aye flag is read straight from preferences under "spRepeat" with default
        // false. The other fields come from settings getters and from the current AppConfig, which
        // is also stored whole in the snapshot.
        _playerSettingUiState.value = PlayerSettingUiState(
            playMixMod = quranRepository.getSettings().getPlayMixMod() ,
            repeatCount = quranRepository.getSettings().getRepeatCount() ,
            repeatAyehStatus = quranRepository.getSettings().preferences.getBoolean(
                "spRepeat" ,
                false
            ) ,
            mode = quranRepository.getSettings().getPlayMode() ,
            typePlay = quranRepository.getSettings().getTypePlay() ,
            showNotificationMedia = quranRepository.getSettings().isShowNotificationMedia() ,
            currentAppConfig = quranRepository.appConfigRepository.value.getAppConfig() ,
            isPlayerSettingChange = isPlayerSettingChange ,
            isInitialization = isInitialization
        )
    }

    fun readQuranSettingUiState(
        isDisplaySettingChange : Boolean ,
        isInitialization : Boolean ,
    ) {
        // autoScrollSpeed is stored under the preference key "Sleep" and defaults to 30 when that
        // key is absent. The background color set is chosen by the same night-mode value as
        // nightMode.
        _displaySettingUiState.value = DisplaySettingUiState(
            modeShowTextQuran = quranRepository.getModeShowTextQuran() ,
            autoScrollSpeed = quranRepository.getSettings().preferences.getInt(
                "Sleep" ,
                30
            )  ,
            modePage = quranRepository.getSettings().getModePage() ,
            isTranslateSubtitleEnable = quranRepository.appConfigRepository.value.getAppConfig().translateSubtitleEnabled ,
            currentTranslateSubtitle = quranRepository.appConfigRepository.value.getAppConfig().currentTranslateSubtitle ,
            helpTextStatus = quranRepository.getSettings().preferences.getBoolean("helpText" , false) ,
            nightMode = quranRepository.getSettings().isNightMode() ,
            backgroundColorsData = quranBackgroundColor.getBackgroundColors(quranRepository.getSettings().isNightMode()) ,
            arabicTextFontSize = quranRepository.getSettings().getArabicTextFontSize() ,
            translateTextFontSize = quranRepository.getTranslateTextFontSize() ,
            isDisplaySettingChange = isDisplaySettingChange ,
            isInitialization = isInitialization
        )
    }

    /**
     * It reselects quranData the same way prepareQuranData does, and it runs synchronously, so the
     * width and height are stored on whichever instance the current mode picks.
     */
    fun getScreenHeightAndWidth(
        width : Int ,
        height : Int
    ) {
        quranData = if (quranRepository.getModeShowTextQuran() == DisplayMode.LINE_SHOW_TEXT.key) {
            quranDataFactory.getLS()
        } else {
            quranDataFactory.readerBlockQuran
        }
        quranData.let {
            it.width = width
            it.height = height
            // Leave a padding on both sides of the drawing width
            it.padding = (7 * DisplayInfoUtils.density).toInt()
            // The padding is taken off both sides. With density 3 the padding is 21 px, so a 1080
            // px view gives a drawing width of 1080 − 42 = 1038.
            it.width = width - (it.padding * 2)
        }
    }

    fun prepareSureAndAyeForDoubleTapInLineMode(
        charIndex : Int ,
        itemType : ItemType
    ) {
        // A charIndex of -1 means no character was hit, and then nothing is emitted.
        if (charIndex != -1) {
            _doubleTapUiState.value = getSureAyeFromCharIndex(charIndex ,itemType)
        }
    }

    fun prepareSureAndAyeForDoubleTapInBlockMode(structSureAye : SureAye) {
        // The emitted SureAye is the same object that was passed in, with its index field filled
        // by getSureAyeAndIndex.
        _doubleTapUiState.value = getSureAyeAndIndex(structSureAye)
    }

    /**
     * The index is resolved against the shared infoText list. For ARABIC_TEXT it is taken as a
     * position in the Arabic text, and for any other ItemType as a position in the translation
     * text.
     */
    private fun getSureAyeFromCharIndex(
        charIndex : Int ,
        itemType : ItemType
    ) : SureAye {
        val quranAllText = quranRepository.getQuranText().infoText
        return if (itemType == ItemType.ARABIC_TEXT) {
            calculateSureAndAyeUtil.getSureAyeFromArabicIndex(charIndex , quranAllText)
        } else {
            calculateSureAndAyeUtil.getSureAyeFromTranslateIndex(charIndex , quranAllText)
        }
    }

    fun prepareDataForLongPress(
        charIndex : Int ,
        itemType : ItemType? ,
        sureAye : SureAye?
    ) {
        // An explicit sureAye wins over charIndex. Without one, both a valid charIndex and a
        // non-null itemType are needed; otherwise no long-press state is emitted.
        if (sureAye != null) {
            _longPressUiState.value = QuranLongPressUiState(
                sureAye = sureAye ,
                shareText = getShareText(sureAye)
            )
        } else {
            if (charIndex != -1 && itemType != null) {
                val ss = getSureAyeFromCharIndex(charIndex , itemType)
                _longPressUiState.value = QuranLongPressUiState(
                    sureAye = ss ,
                    shareText = getShareText(ss)
                )
            }
        }
    }

    /**
     * Builds "name\ntext (aye)" when subtitles are off or the translation list is empty. Otherwise
     * it builds "name\ntext\n" followed by the list's string form, with no aye number.
     */
    private fun getShareText(sureAye : SureAye) : String {
        val textShareRepository = quranTextShare.quranRepository
        var shareText = ""
        try {
            val sureNumber = sureAye.sure
            // Entry sureNumber − 1 of this string array resource is used, so sure 1 maps to index
            // 0. getOrNull yields an empty name for an out-of-range sure instead of throwing.
            val sureNames = MyApplication.getAppContext().resources.getStringArray(2130903101)
            // Only the part after the first "." is kept and trimmed, so an entry like "2. Name"
            // becomes "Name".
            val suraName = sureNames.getOrNull(sureNumber - 1)?.substringAfter(".")?.trim() ?: ""
            val mainText = textShareRepository.textProvider.value.getTextValue(sureNumber , sureAye.aye)
            if (!textShareRepository.appConfigRepository.value.getAppConfig().translateSubtitleEnabled) {
                shareText = "$suraName\n$mainText (${sureAye.aye})"
            } else {
                val listTranslate = quranTextShare.getTranslateListBySureAndAye(sureAye)
                shareText = if (listTranslate.isEmpty())
                    "$suraName\n$mainText (${sureAye.aye})"
                else
                    "$suraName\n$mainText" +
                            "\n$listTranslate"
            }
        } catch (exception : Exception) {
            // On any exception a short toast is shown, and the method still returns whatever
            // shareText held at that point.
            Toast.makeText(
                quranTextShare.context ,
                quranTextShare.context.getString(R.string.exeption) ,
                Toast.LENGTH_SHORT
            ).show()
        }
        return shareText
    }

    /**
     * It writes onto the existing quranData instance. isValidLastView later chooses between the
     * search-based and the sure/aye-based line preparation in setQuranAndTranslateCharWidth.
     */
    fun setQuranInfo(
        modeShowText : Int ,
        surah : Int ,
        aye : Int ,
        isValidLastView : Boolean
    ) {
        quranData.let {
            it.modeShowText = modeShowText
            it.isValidLastView = isValidLastView
            it.sure = surah
            it.aye = aye
        }

    }

    fun getQuranDrawDataUiState() : LiveData<ArrayList<DrawItem>> {
        return quranDrawDataUiState
    }

    fun getPrepareCharWidthUiState() : LiveData<Pair<IntArray , IntArray>> {
        return prepareCharWidthUiState
    }

    fun getDisplaySettingUiState() : LiveData<DisplaySettingUiState> {
        return displaySettingUiState
    }

    fun getPlayerSettingUiState() : LiveData<PlayerSettingUiState> = playerSettingUiState

    fun getLongPressUiState() : LiveData<QuranLongPressUiState> = longPressUiState

    fun getDoubleTapUiState() : LiveData<SureAye> = doubleTapUiState

    /**
     * Both flags are overwritten together, so passing false for one clears any earlier pending
     * re-read of that group.
     */
    fun updateUserIsOpeningSetting(
        isDisplaySettingOpen : Boolean ,
        isPlayerSettingOpen : Boolean
    ) {
        this.isDisplaySettingOpen = isDisplaySettingOpen
        this.isPlayerSettingOpen = isPlayerSettingOpen
    }

    fun setQuranSureAndAye(
        sure : Int ,
        aye : Int
    ) {
        // It only updates the stored position. Nothing is redrawn until
        // setQuranAndTranslateCharWidth runs again.
        quranData.let {
            it.sure = sure
            it.aye = aye
        }
    }

    /**
     * The final step of the layout: it stores the font metrics and the width maps, prepares the
     * structs, picks the first line and publishes the draw items. It needs width from
     * getScreenHeightAndWidth to be set first.
     */
    fun setQuranAndTranslateCharWidth(
        quranCharWidth : HashMap<Int , GlyphMetrics> ,
        persianTranslateCharWidth : HashMap<Int , GlyphMetrics> ,
        arabicFontDrawModel : TextMetrics ,
        translateFontProperty : TextMetrics
    ) {

        quranData.let { quranData ->
            quranData.quranStruct.let { quranStruct ->
                quranStruct.textHeight = arabicFontDrawModel.textHeight
                quranStruct.textTop = arabicFontDrawModel.textTop
                quranStruct.lineHeight = arabicFontDrawModel.lineHeight
            }
            quranData.persianTranslateStruct.let { persianTranslateStruct ->
                persianTranslateStruct.lineHeight = translateFontProperty.lineHeight
                persianTranslateStruct.textTop = translateFontProperty.textTop
            }
            quranData.quranStruct.charWidthMap = quranCharWidth
            quranData.persianTranslateStruct.charWidthMap = persianTranslateCharWidth

            quranData.quranStruct.width = quranData.width
            // The baseline is placed half a text height below textTop. For example, textTop 10 and
            // textHeight 40 give a baseline of 30.
            quranData.quranStruct.baseline = quranData.quranStruct.textTop + (quranData.quranStruct.textHeight / 2)
            quranData.quranStruct.rowHeight = quranData.quranStruct.lineHeight

            // The translation struct is given a start and a width, and is prepared, only when
            // translation is shown. prepareQuranStruct always runs after it.
            if (quranData.showTranslate) {
                quranData.persianTranslateStruct.startX = 0
                quranData.persianTranslateStruct.width = quranData.width
            }

            if (quranData.showTranslate)
                quranData.prepareTranslateStruct()

            quranData.prepareQuranStruct()

            if (quranData.isValidLastView) {
                quranData.sure.let { sureNumber ->
                    quranData.aye.let { ayeNumber ->

                        with(quranData.quranRepository) {
                            // The aye's own start and end offsets bound the search. When the aye
                            // index is out of range, both fall back to 0.
                            val firstAyeIndex = getQuranText().getAyeIndex(sureNumber , ayeNumber)
                            val firstAyeStartIndex =
                                if (firstAyeIndex < getQuranText().infoText.size) getQuranText().infoText[firstAyeIndex].startIndex else 0
                            val lastAyeStartIndex =
                                if (firstAyeIndex < getQuranText().infoText.size) getQuranText().infoText[firstAyeIndex].endIndex else 0
                            // The matches found within that aye range are added to foundRanges,
                            // which is kept on quranStruct.
                            val list = T9ResultSearch.startSearching(
                                quranData.quranStruct.getText() ,
                                elvoLioData.value ,
                                firstAyeStartIndex ,
                                lastAyeStartIndex
                            )
                            quranData.quranStruct.foundRanges!!.addAll(list!!)
                            // The lowest start among the found ranges becomes the first line's
                            // anchor. If no range was found, Int.MAX_VALUE is passed on unchanged.
                            var firstCharIndex = Int.MAX_VALUE
                            for (lineIndex in 0 until quranData.quranStruct.foundRanges!!.size)
                                if (quranData.quranStruct.foundRanges!![lineIndex].start < firstCharIndex)
                                    firstCharIndex = quranData.quranStruct.foundRanges!![lineIndex].start
                            quranData.prepareLinesFromCharIndex(firstCharIndex)
                        }
                    }
                }
            } else {
                // The position is applied only for aye ≥ 0 and sure > 0. prepareLines runs in
                // every case.
                if (quranData.aye >= 0 && quranData.sure > 0) {
                    // The first aye starts from aye 0, except in sures 1 and 9
                    if (quranData.aye == 1 && quranData.sure != 1 && quranData.sure != 9)
                        // For example, sure 2, aye 1 becomes aye 0, while sure 1, aye 1 and sure
                        // 9, aye 1 stay at aye 1.
                        quranData.aye = 0

                    quranData.setStartFromSureAye()
                }
                quranData.prepareLines()
            }

            // The draw list is set only after the position and the lines are prepared, so
            // observers always get a complete layout.
            _quranDrawDataUiState.value = quranData.getDrawItems()
        }
    }

    /**
     * The new translation is saved for the current app language. The display state is then re-read
     * as an in-place update (false, false).
     */
    fun updateCurrentTranslateSubtitle(currentTranslate : Int) {
        val appConfigRepository = quranRepository.appConfigRepository.value
        val appLanguage = appConfigRepository.languageManager.getAppLanguage()
        appConfigRepository.translateSetting.setCurrentTranslate(currentTranslate , appLanguage)
        readQuranSettingUiState(
            isDisplaySettingChange = false ,
            isInitialization = false
        )
    }

    fun updateHelpTextStatus(isHelpTextEnable : Boolean) {
        g_2.j(quranRepository.getSettings().preferences , "helpText" , isHelpTextEnable)
        // The display state is rebuilt, so the new helpText value reaches observers in
        // helpTextStatus.
        readQuranSettingUiState(
            isDisplaySettingChange = false ,
            isInitialization = false
        )
    }

    /**
     * Manual and automatic last-view positions go to separate settings methods.
     */
    fun saveManualLastViewQuran(sure : Int , aye : Int) {
        quranRepository.getSettings().saveManualLastView(sure , aye)
    }

    fun saveAutoQuranLastView(lastView : IntArray) {
        quranRepository.getSettings().saveAutoLastView(lastView)
    }

    /**
     * A linear scan returns the first infoText entry that matches both the aye and the sure. If
     * none matches, the index stays -1.
     */
    private fun getSureAyeAndIndex(sureAye : SureAye) : SureAye {
        val quranAllText = quranRepository.getQuranText().infoText
        var indexFound = -1
        for (index in quranAllText.indices) {
            val textInfo = quranAllText[index]
            if (textInfo.aye == sureAye.aye) {
                if (textInfo.sure == sureAye.sure) {
                    indexFound = index
                    break
                }
            }
        }
        // The argument is changed in place and returned, so the caller's object also carries the
        // new index.
        sureAye.index = indexFound
        return sureAye
    }
}
