package com.prilavel.home.ui.homeFragment

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config2.AppConfigRepository
import app.config4.FontConfig
import app.db.NewsTable
import app.download4.AppLinkHandler
import app.home.HomeRepository
import app.image.ImageExport
import app.image.ImageFormat
import app.storage.ContentStore
import com.prilavel.ads.data.model.BannerLogModel
import com.prilavel.ads.data.model.BannerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Data of the home dashboard: the banner slider (GET /api/banner?location=main, clicks logged),
 * the unread-news badge (local news table) and the translation / tafsir pickers with their
 * download state.
 */
class HomeFragmentViewModel(
    application: Application,
    private val homeRepository: HomeRepository
) : AndroidViewModel(application) {

    /** What the banner area shows: progress, the default image, or the slider with its banners. */
    data class SliderBannerUiModel(
        val showProgress: Boolean,
        val shouldShowDefaultBanner: Boolean,
        val bannerModelList: List<BannerModel> = emptyList(),
        val structImageSliderList: List<ImageExport> = emptyList()
    )

    /** One picker: type 4 tafsir, 3 translation; sura names and the content names to choose from. */
    data class QuranContentUiModel(
        val type: Int,
        val contentNameText: String,
        val sureNames: List<String>,
        val contentCreatorNames: List<String>
    )

    /** The chosen tafsir; isDownloaded null when the choice is out of range. */
    data class CommentContentsUiModel(
        val contentId: Int,
        val contentName: String,
        val sureIndex: Int,
        val isDownloaded: Boolean?
    )

    /** The chosen translation; isDownloaded null when the choice is out of range. */
    data class TranslateContentsUiModel(
        val contentId: Int,
        val contentName: String,
        val sureIndex: Int,
        val isDownloaded: Boolean?
    )

    private val _sliderBannerData = MutableLiveData<SliderBannerUiModel>()
    val sliderBannerData: LiveData<SliderBannerUiModel> get() = _sliderBannerData

    private val _newsMessageCount = MutableLiveData<Int>()
    val newsMessageCount: LiveData<Int> get() = _newsMessageCount

    /** Loads the banners; with none, or on any failure (offline), the default banner shows. */
    fun getBanners() {
        _sliderBannerData.value = SliderBannerUiModel(showProgress = true, shouldShowDefaultBanner = false)
        viewModelScope.launch(Dispatchers.IO) {
            val banners = try {
                val response = homeRepository.getBanners()
                if (response.isSuccessful) response.body().orEmpty() else emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            _sliderBannerData.postValue(
                SliderBannerUiModel(
                    showProgress = false,
                    shouldShowDefaultBanner = banners.isEmpty(),
                    bannerModelList = banners,
                    structImageSliderList = banners.map { ImageExport(imageFormatOf(it.getImageLink()), it.getImageLink()) }
                )
            )
        }
    }

    private fun imageFormatOf(link: String): ImageFormat =
        if (link.endsWith(".gif", ignoreCase = true)) ImageFormat.GIF_ONLINE else ImageFormat.JPG_ONLINE

    /** Tells the server a banner was opened; failures are ignored. */
    fun sendBannerLog(bannerId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                homeRepository.sendBannerLog(BannerLogModel(bannerId))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unread news with something to show (text or an image), as the old main menu counted them.
     */
    fun getUnReadNewsCount() {
        viewModelScope.launch(Dispatchers.IO) {
            var count = 0
            try {
                NewsTable.getInstance()
                val query = "SELECT COUNT(idnew)  FROM TABALE_NEWS WHERE read_st=0 AND read_st<>5  and (( length(content) > 0 and content NOT LIKE '''%%''')OR ( length(content2) > 0 and content2 NOT LIKE '''%%''')" +
                        "  OR ( length(imagelink1) > 0 and imagelink1 NOT LIKE '''%%''') OR  ( length(imagelink2) > 0 and imagelink2 NOT LIKE '''%%''') OR " +
                        " ( length(imagelink3) > 0 and imagelink3 NOT LIKE '''%%''')) "
                NewsTable.getDatabase().rawQuery(query, null).use { cursor ->
                    if (cursor.moveToFirst()) count = cursor.getInt(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            _newsMessageCount.postValue(count)
        }
    }

    private fun contentStore(): ContentStore = ContentStore.getInstance(getApplication())

    private fun contentNames(type: Int): List<String> =
        contentStore().entries.getOrNull(type)?.map { it.title }.orEmpty()

    fun getTafsirDialogData(contentsNameArray: Array<String>, title: String): QuranContentUiModel =
        QuranContentUiModel(4, title, contentsNameArray.toList(), contentNames(TYPE_TAFSIR))

    fun getTarjomeDialogData(contentsNameArray: Array<String>, title: String): QuranContentUiModel =
        QuranContentUiModel(3, title, contentsNameArray.toList(), contentNames(TYPE_TRANSLATION))

    /** contentIndex picks the tafsir, sureIndex is the 0-based sura. */
    fun makeCommentActivityData(contentIndex: Int, sureIndex: Int): CommentContentsUiModel {
        val item = contentStore().entries.getOrNull(TYPE_TAFSIR)?.getOrNull(contentIndex)
            ?: return CommentContentsUiModel(0, "", sureIndex, null)
        val isDownloaded = contentStore().countDownloaded(item.id, TYPE_TAFSIR) > 0
        // The tafsir screen opens on the current tafsir: the picked one becomes current.
        if (isDownloaded) AppConfigRepository.getInstance().saveSelectedTafsir(item.id)
        return CommentContentsUiModel(item.id, item.title, sureIndex, isDownloaded)
    }

    /** contentIndex picks the translation, sureIndex is the 0-based sura. */
    fun makeTranslateActivityData(contentIndex: Int, sureIndex: Int): TranslateContentsUiModel {
        val item = contentStore().entries.getOrNull(TYPE_TRANSLATION)?.getOrNull(contentIndex)
            ?: return TranslateContentsUiModel(0, "", sureIndex, null)
        val isDownloaded = contentStore().countDownloaded(item.id, TYPE_TRANSLATION) > 0
        // The translation screen opens on the current translation: the picked one becomes current.
        if (isDownloaded) {
            FontConfig.marginLeft = item.id
            AppConfigRepository.getInstance().saveSelectedTranslate(item.id)
        }
        return TranslateContentsUiModel(item.id, item.title, sureIndex, isDownloaded)
    }

    /** Asks the server for the Badesaba download link and offers it (AppLinkHandler). */
    fun downloadBadeSaba(activity: Activity) {
        AppLinkHandler(activity).requestFromServer(BADESABA_PACKAGE)
    }

    companion object {
        private const val TYPE_TRANSLATION = 2
        private const val TYPE_TAFSIR = 3
        private const val BADESABA_PACKAGE = "com.prilavel.badesaba"
    }
}
