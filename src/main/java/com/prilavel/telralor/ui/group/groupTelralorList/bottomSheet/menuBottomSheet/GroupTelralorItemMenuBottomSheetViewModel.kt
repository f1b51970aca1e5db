/*
 * Backs a bottom-sheet menu for one group item. setTelralorModel stores the model and pushes its
 * title, participant count and favorite flag into LiveData for the view to observe.
 * changeBookmarkStatus flips the favorite mark through the repository, then re-reads it so the
 * flag LiveData follows. getDataForShareTelralor builds a localized share text that ends in a link
 * carrying the item's id and encoded title, and posts it to shareTelralorLiveData. The model is
 * shared state held in telralorModel, and the other calls depend on it being set.
 */
package com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.menuBottomSheet

import app.telralor.data.TelralorUtils
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.chart.TelralorModel

import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R

import app.telralor.range.SurahRangeHelper

import telralor.data.GroupTelralorRepository

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject

import app.config4.DateConverter

class GroupTelralorItemMenuBottomSheetViewModel(application: Application) :
    AndroidViewModel(application) {
    val shareTelralorLiveData = MutableLiveData<String>()
    val participantCount = MutableLiveData<Int>()
    val setTitleLiveData = MutableLiveData<String>()
    val telralorIsBookmarkLiveData = MutableLiveData<Boolean>()
    private lateinit var telralorModel: TelralorModel

    @Inject
    lateinit var repository: GroupTelralorRepository

    @Inject
    lateinit var personalTelralorFunction: SurahRangeHelper

    @Inject
    lateinit var dateTimeUtil: DateConverter

    private fun checkKhamIsBookmark() {
        telralorIsBookmarkLiveData.value = TelralorUtils.isFavorite(telralorModel.id)
    }

    private fun getShareTelralorMessage(telralor: TelralorModel): String {
        // Newlines are removed first so the title stays on one line in the link query.
        var remakingName: String = telralorModel.title.replace("\n", "")
        var ownerName: String = ""

        try {
            // If encoding fails, the unencoded title goes into the link.
            remakingName = URLEncoder.encode(remakingName, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        val TELRALOR_LINK = "https://app.example/share/telralor?id=${telralorModel.id}&title=${remakingName}"

        try {
            // The owner name is the text before the first '-', e.g. "Ali-Friday" gives "Ali"; with
            // no '-', indexOf returns -1, substring throws, and the catch uses the whole title.
            ownerName = telralor.title.substring(0, telralor.title.indexOf('-'))
        } catch (e: Exception) {
            try {
                ownerName = telralor.title
            } catch (ex: Exception) {
                ex.printStackTrace()
                return ""
            }
        }

        try {
            var shareMsg =
                """
            ${MyApplication.getAppContext().getString(R.string.sharePrefix)} $ownerName
            
            """.trimIndent()
            // The statistics are added when either threshold is met, e.g. 150 pages with 14
            // participants still qualifies.
            if (telralor.pageCount >= 201 || telralor.participantCount >= 14) {
                shareMsg += " " + MyApplication.getAppContext().getString(
                    R.string.sharePrefix3
                )
                shareMsg += " " + telralor.participantCount
                shareMsg += " " + MyApplication.getAppContext().getString(R.string.sharePrefix4)
                shareMsg += " " + telralor.pageCount
                shareMsg += " " + MyApplication.getAppContext().getString(R.string.sharePrefix6)
                shareMsg += " 604 "
                shareMsg += MyApplication.getAppContext().getString(R.string.sharePrefix7)
            }
            // The link ends every non-empty message; any failure while building the text yields an
            // empty string instead.
            shareMsg += MyApplication.getAppContext().getString(R.string.sharePrefix5) + TELRALOR_LINK
            return shareMsg
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return ""
    }

    private fun setDataOnView() {
        setTitleLiveData.value = telralorModel.title
        participantCount.value = telralorModel.participantCount
        checkKhamIsBookmark()
    }

    fun changeBookmarkStatus() {
        // The current state is read from TelralorUtils, while writes go through the repository.
        if (TelralorUtils.isFavorite(telralorModel.id)) {
            repository.unmarkFavorite(telralorModel.id)
        } else {
            repository.markFavorite(telralorModel.id)
        }
        // Re-reading after the write keeps telralorIsBookmarkLiveData in step with the stored
        // state.
        checkKhamIsBookmark()
    }

    fun getDataForShareTelralor() {
        // Sharing before setTelralorModel leaves shareTelralorLiveData unchanged instead of throwing.
        if (::telralorModel.isInitialized) {
            val shareMsg = getShareTelralorMessage(telralorModel)
            shareTelralorLiveData.value = shareMsg
        }
    }

    /**
     * Must run before changeBookmarkStatus, which reads telralorModel without an initialization
     * check.
     */
    fun setTelralorModel(telralorModel: TelralorModel) {
        this.telralorModel = telralorModel
        setDataOnView()
    }
}
