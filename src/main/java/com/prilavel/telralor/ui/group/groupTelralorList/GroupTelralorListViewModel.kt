/*
 * Loads pages of group telralors from the server, turns the "##" and "~~" delimited replies into
 * TelralorModel items, and hands results, errors and one-off events to the screen through
 * LiveData. Network calls run on ioScope and post back. The only shared mutable state is
 * telralorList, and its monitor is held whenever a list reply or the ad banner changes it. The ad
 * request and the list request may finish in either order; setIdAds runs after each one, so the
 * banner row appears once both have arrived. A successful participation message clears the list
 * and reloads it from the start.
 */
package com.prilavel.telralor.ui.group.groupTelralorList

import com.prilavel.hablolmatin.R

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.prilavel.ads.data.model.AdsBannerModel
import com.prilavel.core.ConsumableValue
import com.prilavel.telralor.data.model.telralorPages.TelralorPagesResponse
import com.prilavel.payment.main.data.model.ActivationModel
import com.prilavel.payment.pay.util.PaymentUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.telralor.data.HistoryDatabaseHelper
import app.telralor.data.TelralorUtils
import app.chart.TelralorModel
import app.telralor.TelralorError
import app.telralor.TelralorErrorModel
import app.telralor.LikeTelralorModel
import app.telralor.ParticipateTelralorDataModel
import telralor.data.AdsBannerRequest
import telralor.data.AllKhatmsListRequest
import telralor.data.GroupTelralorRepository
import telralor.data.GroupLikeStatusRequest
import telralor.data.GroupParticipateRequest
import app.network.ApiResult
import app.network.ApiCaller.callApi
import payment.auth.PaymentAuthChecker
import app.config4.NetworkUtil
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder
import java.util.LinkedHashMap

/**
 * Backs the group telralor list. Pages are loaded by offset into one shared list, and an ad banner
 * placeholder is kept at position 1 once both the list and the ad data exist.
 */
class GroupTelralorListViewModel(
    val myApplication: Application,
    private val repository: GroupTelralorRepository,
    private val paymentUtil: PaymentUtil,
    private val userLoginUseCase: PaymentAuthChecker
) : AndroidViewModel(myApplication) {

    private val _showError = MutableLiveData<ConsumableValue<TelralorErrorModel>>()
    private val _showMessage = MutableLiveData<ConsumableValue<String>>()
    /**
     * Holds a plain Boolean rather than a wrapped event, so LiveData replays the last loading
     * state to any new observer.
     */
    private val _showLoading = MutableLiveData<Boolean>()
    private val _showInternetError = MutableLiveData<ConsumableValue<Boolean>>()
    private val _showPaymentError = MutableLiveData<ConsumableValue<String>>()
    private val _telralorListLiveData = MutableLiveData<ArrayList<TelralorModel>>()
    /**
     * Only resetList posts this, and only after it has cleared the list for a reload from offset
     * zero.
     */
    private val _restListLiveData = MutableLiveData<Boolean>()
    /**
     * Carries the new like count and the telralor id, so one row can be updated without reposting
     * the whole list.
     */
    private val _notifyItemDataSetChanged = MutableLiveData<LikeTelralorModel>()
    private val _adsData = MutableLiveData<AdsBannerModel>()
    /**
     * Filled only by manageBundleData from the id and title query parameters of an incoming URL.
     */
    private val _openParticipateBottomSheet = MutableLiveData<ConsumableValue<ParticipateTelralorDataModel>>()
    private val _showLoginDialog = MutableLiveData<ConsumableValue<Boolean>>()

    val showError: LiveData<ConsumableValue<TelralorErrorModel>> = _showError
    val showMessage: LiveData<ConsumableValue<String>> = _showMessage
    val showLoading: LiveData<Boolean> = _showLoading
    val showInternetError: LiveData<ConsumableValue<Boolean>> = _showInternetError
    val showPaymentError: LiveData<ConsumableValue<String>> = _showPaymentError
    val telralorListLiveData: LiveData<ArrayList<TelralorModel>> = _telralorListLiveData
    val restListLiveData: LiveData<Boolean> = _restListLiveData
    val notifyItemDataSetChanged: LiveData<LikeTelralorModel> = _notifyItemDataSetChanged
    val adsData: LiveData<AdsBannerModel> = _adsData
    val openParticipateBottomSheet: LiveData<ConsumableValue<ParticipateTelralorDataModel>> = _openParticipateBottomSheet
    val showLoginDialog: LiveData<ConsumableValue<Boolean>> = _showLoginDialog

    /**
     * Because of SupervisorJob, a failing request does not cancel the other requests launched on
     * this scope.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A copy of this list is posted on every update, so observers receive a snapshot that later
     * changes do not touch.
     */
    private val telralorList = ArrayList<TelralorModel>()

    /**
     * Holds the last parsed banner so that setIdAds can still insert the banner row when a list
     * arrives after the ad reply.
     */
    private var structAdsData: AdsBannerModel? = null
    /**
     * Each 200 reply with data overwrites this with the result of isResponseForpayment, so
     * manageConfirmButtonInPaymentError acts on the latest list or like reply.
     */
    private var activationModel: ActivationModel? = null

    private val KEY_ID = "id"
    private val KEY_TITLE = "title"

    /**
     * Holds the start index of the list reply being parsed; zero means the reply replaces the
     * list, and any other value means it is appended as a further page.
     */
    private var currentOffset = 0

    /**
     * Decodes each key and value as UTF-8 and keeps query order, e.g. "?id=12&title=A%20B" gives
     * {id=12, title=A B}. When a key is repeated, the later value wins and the key keeps its first
     * position.
     */
    @Throws(UnsupportedEncodingException::class)
    fun splitQuery(url: URL): Map<String, String> {
        val query_pairs = LinkedHashMap<String, String>()
        val query = url.query
        // Dropping trailing empty segments means a query ending in "&", such as "id=1&", yields
        // only "id=1".
        val pairs =
            query.split("&".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        for (pair in pairs) {
            // For a pair without "=", indexOf returns -1 and substring throws, so the exception
            // reaches the caller.
            val idx = pair.indexOf("=")
            query_pairs[URLDecoder.decode(pair.substring(0, idx), "UTF-8")] =
                URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
        }
        return query_pairs
    }

    /**
     * Any parse failure, a missing id or title, or a non-numeric id is caught and only printed, so
     * no bottom sheet event is posted.
     */
    fun manageBundleData(url: String) {
        try {
            val query_pairs = splitQuery(URL(url))
            // This uses setValue, so the caller must be on the main thread.
            _openParticipateBottomSheet.value =
                ConsumableValue(ParticipateTelralorDataModel(query_pairs[KEY_ID]!!.toInt(), query_pairs[KEY_TITLE]!!))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the list request at startIndex. When the device is offline, it posts only the
     * internet error, and it leaves the list and the loading flag unchanged.
     */
    fun getTelralorListData(startIndex: Int) {
        if (NetworkUtil.isConnected(myApplication)) {
            _showLoading.postValue(true)
            ioScope.launch {
                val response = callApi(
                    AllKhatmsListRequest(
                        repository,
                        "1",
                        startIndex.toString()
                    )
                )
                when (response) {
                    is ApiResult.Error -> {
                        _showError.postValue(
                            ConsumableValue(
                                TelralorErrorModel(
                                    TelralorError.GET_TELRALOR_LIST_ERROR,
                                    response.errorMessage
                                )
                            )
                        )
                    }
                    is ApiResult.Success -> {
                        // This is set together with its own reply, under the list lock, so
                        // manageResponse knows whether this reply starts a fresh list or appends a page.
                        synchronized(telralorList) {
                            currentOffset = startIndex
                            onSuccess(response.code, response.data)
                        }
                    }
                }
                // This runs after both branches, so the loading indicator clears on success and on
                // error alike.
                _showLoading.postValue(false)
            }
        } else {
            _showInternetError.postValue(ConsumableValue(true))
        }
    }

    /**
     * Does nothing unless the code is 200 and data is present. A payment reply stops processing
     * before any list parsing.
     */
    private fun onSuccess(code: Int, data: String?) {
        code.let {
            if (it == 200 && data != null) {
                val handler = paymentUtil
                // A payment reply takes priority over list parsing. It is stored so
                // manageTelralorParticipateInfo's sibling handler manageConfirmButtonInPaymentError
                // can replay its action later.
                activationModel = handler.isResponseForpayment(data)
                if (activationModel != null) {
                    if (activationModel!!.message.contains("%%"))
                        handler.doAction(activationModel)
                    else
                        _showPaymentError.postValue(ConsumableValue(activationModel!!.message))
                    return
                }
                // A reply shorter than two characters cannot carry the "##" prefix, so it gets the
                // generic data error.
                if (data.length < 2) {
                    _showError.postValue(
                        ConsumableValue(
                            TelralorErrorModel(
                                TelralorError.GET_TELRALOR_LIST_ERROR,
                                myApplication.resources.getString(R.string.dataGetError)
                            )
                        )
                    )
                    return
                }
                // A valid list reply must begin with "##". Any other start is treated as a data
                // error rather than being parsed.
                val checkResponse = data.substring(0, 2)
                if (!checkResponse.equals("##", ignoreCase = true)) {
                    _showError.postValue(
                        ConsumableValue(
                            TelralorErrorModel(
                                TelralorError.GET_TELRALOR_LIST_ERROR,
                                myApplication.resources.getString(R.string.dataGetError)
                            )
                        )
                    )
                } else {
                    manageResponse(data)
                }
            }
        }
    }

    /**
     * Splits the reply on "##", e.g. "##msg##7~~Name~~s~~e~~30~~5~~2~~1##" gives ["", "msg",
     * "7~~Name~~..."] once the trailing empty piece is dropped, so items start at index 2.
     */
    private fun manageResponse(mainResponse: String) {
        val strChunk = mainResponse.split("##".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // "%%" in the third chunk means the server sent a message instead of list items
        if (strChunk[2].contains("%%")) {
            // The server message is shown only for the first page, and only when chunk 1 is not
            // itself a "%%" marker. For later pages, a message reply ends paging silently.
            if (!strChunk[1].contains("%%") && currentOffset == 0) {
                _showError.postValue(ConsumableValue(TelralorErrorModel(TelralorError.GET_TELRALOR_LIST_ERROR, strChunk[1])))
            }
            return
        }

        // The list lock is already held here. JVM monitors are reentrant, so the synchronized
        // block in clearList does not deadlock.
        if (currentOffset == 0) {
            resetList()
        }

        // Fields are read by position: id, name, start date, end date, total, read count, page
        // count, status. A non-numeric field throws a NumberFormatException.
        for (i in 2 until strChunk.size) {
            val telralorPart = strChunk[i]
            val profile =
                telralorPart.split("~~".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val telralorModel = TelralorModel()
            telralorModel.telralorId = profile[0].toInt()
            telralorModel.name = profile[1]
            telralorModel.startDate = profile[2]
            telralorModel.endDate = profile[3]
            telralorModel.totalCount = profile[4].toInt()
            telralorModel.readCount = profile[5].toInt()
            telralorModel.pageCount = profile[6].toInt()
            telralorModel.status = profile[7].toInt().toByte()

            val likeStatus = checkLikeStatus(telralorModel.telralorId)
            telralorModel.likeStatus = likeStatus

            // This keeps the locally stored read count in step with the server value for this
            // telralor.
            HistoryDatabaseHelper.updateReadCount(telralorModel.telralorId, telralorModel.readCount)
            telralorList.add(telralorModel)
        }

        // A reply with no items leaves the list empty, and this block posts nothing.
        if (telralorList.size > 0) {
            setIdAds()
            _telralorListLiveData.postValue(ArrayList(telralorList))
        }
    }

    /**
     * Returns 1 when TelralorUtils reports the id as liked and 0 otherwise; the value is stored as
     * the item's likeStatus.
     */
    private fun checkLikeStatus(id: Int): Int {
        val favoriteTable = repository.favoriteTable
        return if (TelralorUtils.isLiked(id)) {
            1
        } else {
            0
        }
    }

    /**
     * Requests the banner without a network check. Error replies are ignored, so the list simply
     * shows no banner row.
     */
    fun getAds() {
        ioScope.launch {
            val response = callApi(
                AdsBannerRequest(
                    repository
                )
            )
            if (response is ApiResult.Success) {
                onSuccessAdsBanner(response.code, response.data)
            }
        }
    }

    private fun onSuccessAdsBanner(code: Int, data: String?) {
        if (code == 200 && data != null) {
            val gson = Gson()
            try {
                // posted from the IO thread, ahead of any list that gains the banner row
                structAdsData = gson.fromJson(data, AdsBannerModel::class.java).also { _adsData.postValue(it) }
                // The lock stops the banner insertion from interleaving with a list reply that is
                // being parsed on another IO thread.
                synchronized(telralorList) { setIdAds() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Inserts a placeholder item with id -1000 at position 1 to show the ad banner
    private fun setIdAds() {
        // The placeholder goes at index 1, after the first item, e.g. [A, B, C] becomes [A,
        // banner, B, C]. An empty list gets nothing, and the checks on index 0 or 1 prevent a
        // second banner row.
        structAdsData?.let {
            val bannerUrl = structAdsData!!.urlAd
            if (bannerUrl != null && bannerUrl.isNotEmpty()) {
                // With one item, the banner is appended after it, which is also index 1.
                if (telralorList.size == 1 && telralorList[0].telralorId != -1000) {
                    val adUniqueId = -1000
                    val bannerAdds = TelralorModel()
                    bannerAdds.telralorId = adUniqueId
                    telralorList.add(1, bannerAdds)
                    _telralorListLiveData.postValue(ArrayList(telralorList))
                } else if (telralorList.size >= 2 && telralorList[1].telralorId != -1000) {
                    val adUniqueId = -1000
                    val bannerAdds = TelralorModel()
                    bannerAdds.telralorId = adUniqueId
                    telralorList.add(1, bannerAdds)
                    _telralorListLiveData.postValue(ArrayList(telralorList))
                }
            }
        }
    }

    private fun isUserLogin(): Boolean {
        return userLoginUseCase.isPaymentAuthenticated()
    }

    /**
     * The order of checks is login first, then connectivity. The loading, internet and login
     * values here use setValue, so the caller must be on the main thread.
     */
    fun sendParticipatePageCount(groupId: Int, count: Int) {
        if (isUserLogin()) {
            if (NetworkUtil.isConnected(myApplication)) {
                _showLoading.value = true
                ioScope.launch {
                    val response = callApi(
                        GroupParticipateRequest(repository, groupId, count)
                    )
                    when (response) {
                        is ApiResult.Error -> {
                            _showError.postValue(
                                ConsumableValue(
                                    TelralorErrorModel(
                                        TelralorError.PARTICIPATE_TELRALOR_SERVER_ERROR,
                                        response.errorMessage
                                    )
                                )
                            )
                        }
                        is ApiResult.Success -> {
                            // A successful reply is expected to carry data; a null body throws
                            // inside the coroutine.
                            manageTelralorParticipateInfo(response.data!!)
                        }
                    }
                    _showLoading.postValue(false)
                }
            } else
                _showInternetError.value = ConsumableValue(true)
        } else
            _showLoginDialog.value = ConsumableValue(true)
    }

    /**
     * When the reply has an end page, it is saved to the local history before any message is
     * handled.
     */
    private fun manageTelralorParticipateInfo(data: TelralorPagesResponse) {
        data.participateTelralorDetails?.let {
            if (it.endPage != null) {
                val endPage = it.endPage!!
                HistoryDatabaseHelper.saveHistory(it, endPage)
            }
        }
        // A message is taken as a successful participation, so the list is refreshed to show the
        // new counts.
        data.message?.let {
            _showMessage.postValue(ConsumableValue(it))
            resetList()
            // resetList sets currentOffset to zero only when the device is online, so the reload
            // starts from the first page. When offline, the offset is unchanged and
            // getTelralorListData posts the internet error.
            getTelralorListData(currentOffset)
        }
    }

    /**
     * When the device is offline, nothing is cleared, so the current list stays visible.
     */
    private fun resetList() {
        if (NetworkUtil.isConnected(myApplication)) {
            currentOffset = 0
            clearList()
            _restListLiveData.postValue(true)
        }
    }

    /**
     * Posts an empty copy so that observers drop their rows before the next page arrives.
     */
    private fun clearList() {
        synchronized(telralorList) {
            telralorList.clear()
            _telralorListLiveData.postValue(ArrayList(telralorList))
        }
    }

    /**
     * The request sends 0 to unlike an item that is currently liked and 1 to like it.
     */
    fun callTelralorLikeApi(groupId: Int, isLiked: Boolean) {
        if (NetworkUtil.isConnected(myApplication)) {
            _showLoading.value = true
            ioScope.launch {
                val response = callApi(
                    GroupLikeStatusRequest(repository, groupId, if (isLiked) 0 else 1)
                )
                when (response) {
                    is ApiResult.Error -> {
                        _showError.postValue(
                            ConsumableValue(
                                TelralorErrorModel(
                                    TelralorError.LIKE_TELRALOR_SERVER_ERROR,
                                    response.errorMessage
                                )
                            )
                        )
                    }
                    is ApiResult.Success -> {
                        onSuccessLikeTelralor(response.code, response.data!!, groupId)
                    }
                }
                _showLoading.postValue(false)
            }
        } else {
            _showInternetError.value = ConsumableValue(true)
        }
    }

    /**
     * Validates the reply the same way onSuccess does, but with the like error type. Any code
     * other than 200 returns without posting anything.
     */
    private fun onSuccessLikeTelralor(code: Int, data: String, groupId: Int) {
        code.let {
            if (it == 200) {
                val handler = paymentUtil
                activationModel = handler.isResponseForpayment(data)
                if (activationModel != null) {
                    if (activationModel!!.message.contains("%%"))
                        handler.doAction(activationModel)
                    else
                        _showPaymentError.postValue(ConsumableValue(activationModel!!.message))
                    return
                }
                if (data.length < 2) {
                    _showError.postValue(
                        ConsumableValue(
                            TelralorErrorModel(
                                TelralorError.LIKE_TELRALOR_SERVER_ERROR,
                                myApplication.resources.getString(R.string.dataGetError)
                            )
                        )
                    )
                    return
                }
                val checkResponse = data.substring(0, 2)
                if (!checkResponse.equals("##", ignoreCase = true)) {
                    _showError.postValue(
                        ConsumableValue(
                            TelralorErrorModel(
                                TelralorError.LIKE_TELRALOR_SERVER_ERROR,
                                myApplication.resources.getString(R.string.dataGetError)
                            )
                        )
                    )
                    return
                }
            } else {
                return
            }
        }

        // The local like state is flipped only after the server reply passes validation, so a
        // failed call leaves it unchanged.
        val favoriteTable = repository.favoriteTable
        if (!TelralorUtils.isLiked(groupId)) {
            TelralorUtils.toggleLike(groupId)
        } else {
            TelralorUtils.removeLike(groupId)
        }

        // The count comes from the second "##" chunk, e.g. "##15##" splits to ["", "15"], and the
        // row receives 15.
        val array =
            data.split("##".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        if (array.isEmpty())
            return
        // trim removes spaces and control characters around the number before it is parsed.
        notifyItemChanged(groupId, array[1].trim { it <= ' ' }.toInt())
    }

    private fun notifyItemChanged(khatumId: Int, count: Int) {
        _notifyItemDataSetChanged.postValue(LikeTelralorModel(count, khatumId))
    }

    /**
     * Replays the stored payment action after the user confirms the payment error dialog, and does
     * nothing if no payment reply has been stored.
     */
    fun manageConfirmButtonInPaymentError() {
        activationModel?.let {
            paymentUtil.doAction(activationModel)
        }
    }

    override fun onCleared() {
        // Cancelling the scope stops pending requests, so none of them can post to this ViewModel
        // after it has been cleared.
        ioScope.cancel()
        super.onCleared()
    }
}
