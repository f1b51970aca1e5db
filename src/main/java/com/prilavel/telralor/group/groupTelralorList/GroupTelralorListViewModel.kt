/*
 * Loads a paged list of telralor entries from the repository and turns the server's delimited text
 * replies into LiveData updates for the screen: the list itself, loading, internet, payment and
 * server errors, a reset signal, per-item like counts and ad data. Network calls run in IO
 * coroutines. Each 200 handler first offers the body to paymentUtil.parse, and only a null result
 * lets it be read as a list, like or participate payload. The handlers share telralorList,
 * currentOffset and activationModel. repository and paymentUtil must be assigned before any public
 * call, and setIdAds adds the ad row once both the list and the ad data are present.
 */
package com.prilavel.telralor.group.groupTelralorList

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.MyApplication
import com.prilavel.hablolmatin.R
import com.google.gson.Gson
import com.prilavel.ads.model.AdsBannerModel
import com.prilavel.base.mvvm.BaseViewModel
import datasource.KhatmRepository
import payment.PaymentUtil
import api.ApiResult
import event.ErrorEvent
import event.ErrorType
import event.ItemChangedEvent
import event.ParticipateKhatmDataModel
import model.KhatmModel
import connection.NetworkUtils
import activation.ActivationModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder

class GroupTelralorListViewModel(application: Application) : BaseViewModel<KhatmRepository>(application) {

    /**
     * Both are lateinit and assigned from outside this class; any call that reaches them before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var repository: KhatmRepository
    lateinit var paymentUtil: PaymentUtil
    /**
     * Holds the payment result from the most recent 200 reply, whether it was null or not, so that
     * manageConfirmButtonInPaymentError can hand it to paymentUtil again.
     */
    private var activationModel: ActivationModel? = null
    /**
     * Assigned only by onSuccessAdsBanner; setIdAds checks isInitialized before reading it.
     */
    private lateinit var structAdsData: AdsBannerModel

    private val showError = MutableLiveData<ErrorEvent>()
    fun getShowError() = showError
    private val showLoading = MutableLiveData<Boolean>()
    fun getShowLoading() = showLoading
    private val showInternetError = MutableLiveData<Boolean>()
    fun getShowInternetError() = showInternetError
    private val showPaymentError = MutableLiveData<String>()
    fun getShowPaymentError() = showPaymentError
    private val telralorListLiveData = MutableLiveData<ArrayList<KhatmModel>>()
    fun getTelralorListLiveData() = telralorListLiveData
    /**
     * Posted true by resetList so that observers know the list has restarted from offset 0.
     */
    private val restListLiveData = MutableLiveData<Boolean>()
    fun getRestListLiveData() = restListLiveData
    private val notifyItemDataSetChanged = MutableLiveData<ItemChangedEvent>()
    fun getNotifyItemDataSetChanged() = notifyItemDataSetChanged
    private val adsData = MutableLiveData<AdsBannerModel>()
    fun getAdsData() = adsData
    private val openPArticipateBottomSheet = MutableLiveData<ParticipateKhatmDataModel>()
    fun getOpenPArticipateBottomSheet() = openPArticipateBottomSheet


    /**
     * This same list instance is posted to telralorListLiveData, so observers see later changes to
     * it.
     */
    private val telralorList = arrayListOf<KhatmModel>()
    fun getTelralorList() = telralorList
    private val KEY_ID = "id"
    private val KEY_TITLE = "title"
    /**
     * Offset of the page being loaded. The value 0 decides whether manageResponse replaces or
     * appends rows and whether an empty first page reports its error.
     */
    private var currentOffset = 0


    /**
     * Returns the local like state as 1 or 0 because KhatmModel.isLiked is stored as an Int.
     */
    private fun checkLikeStatus(telralorId: Int): Int = if (repository.isLiked(telralorId)) 1 else 0

    private fun clearList() {

        telralorList.clear()
        telralorListLiveData.postValue(telralorList)

    }

    /**
     * The reply is split on "##": index 1 is a status and index 2 is either a "%%"-prefixed marker
     * or a "~~" record. For example, "##%%##5~~12~~d~~3~~7##" splits into "", "%%" and the record,
     * because the trailing empty piece is dropped. Fewer than three pieces throws an index
     * exception.
     */
    private fun manageTelralorParticipateInfo(response: String) {

        val substring = response.split("##").dropLastWhile { it.isEmpty() }.toTypedArray()

        // The trim lambda strips spaces and every control character at or below the space code,
        // not only whitespace.
        val participateSuccess = substring[1].trim { it <= ' ' }
        val substring1 = substring[2].trim { it <= ' ' }
        if (!substring1.startsWith("%%")) {

            val split = substring1.split("~~").dropLastWhile { it.isEmpty() }.toTypedArray()

            // Record fields are telralor id, page id, date, end hafteh id and end hezb id; a
            // non-numeric number field throws NumberFormatException, which is not caught here.
            val telralorId = split[0].trim { it <= ' ' }.toInt()
            val pageId = split[1].trim { it <= ' ' }.toInt()
            val date = split[2].trim { it <= ' ' }
            val endHaftehId = split[3].trim { it <= ' ' }.toInt()
            val endHezbId = split[4].trim { it <= ' ' }.toInt()

            // The end ids go back to the repository as strings, and endHezbId is passed a second
            // time as an Int.
            repository.participate(telralorId, pageId, date, endHaftehId.toString(), endHezbId.toString(), endHezbId)

        }

        // A status with a "%%" prefix means success, and any other text is the error message. On
        // an error the list is reset and reloaded. resetList changes nothing offline, so the
        // reload then uses the old offset and getTelralorListData reports the internet error.
        if (!participateSuccess.startsWith("%%")) {
            showError.postValue(ErrorEvent(ErrorType.PARTICIPATE_TELRALOR_SERVER_ERROR, participateSuccess))
            resetList()
            getTelralorListData(currentOffset)
        }

    }

    private fun getUserHasInfo() = repository.userHasInfo()


    //----------------------- repository (service) response
    private fun manageResponse(response: String) {
        Log.d("TAG", "lobloblob: ")


        val split = response.split("##".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val getTelralorSuccess = split[1]
        val body = split[2]

        if (body.startsWith("%%")) {

            if (!getTelralorSuccess.startsWith("%%") && currentOffset == 0) {
                showError.postValue(ErrorEvent(ErrorType.GET_TELRALOR_LIST_ERROR, getTelralorSuccess))
            }

        } else {

            // The first page replaces the list and later pages append to it.
            if (currentOffset == 0)
                resetList()

            // Each row needs eight "~~" fields: id, title, start date, end date, read count,
            // participant count, page count and type. For example, "7~~Name~~a~~b~~10~~3~~604~~1"
            // gives id 7, readCount 10, participantCount 3, pageCount 604 and type 1. A missing or
            // non-numeric field throws.
            for (i in 2 until split.size) {

                val row = split[i]
                val split1 = row.split("~~").dropLastWhile { it.isEmpty() }.toTypedArray()

                var telralorModel = KhatmModel()
                telralorModel.id = split1[0].toInt()
                telralorModel.title = split1[1]
                telralorModel.startDate = split1[2]
                telralorModel.endDate = split1[3]
                telralorModel.readCount = split1[4].toInt()
                telralorModel.participantCount = split1[5].toInt()
                telralorModel.pageCount = split1[6].toInt()
                // toByte keeps only the low 8 bits, so a type of 300 would be stored as 44.
                telralorModel.type = split1[7].toInt().toByte()
                telralorModel.isLiked = checkLikeStatus(telralorModel.id)

                // The local copy of each telralor is kept in step with the server's participant
                // count.
                repository.updateLocalTelralor(telralorModel.id, telralorModel.participantCount)
                telralorList.add(telralorModel)
                Log.d("TAG", "manageResponse: ${telralorModel.title} index $i")
            }

            // setIdAds runs before the post so that observers receive the list with the ad row
            // already in place.
            if (telralorList.size > 0) {
                setIdAds()
                telralorListLiveData.postValue(telralorList)
            }
        }
    }

    // ---------------------  response
    private fun onSuccess(code: Int, body: String?) {
        when (code) {

            200 -> {

                body?.let { serviceResponse ->

                    Log.d("TAG", "onSuccess: ")
                    activationModel = paymentUtil.parse(serviceResponse)
                    if (activationModel != null) {

                        if (activationModel!!.message.startsWith("%%")) {

                            paymentUtil.handle(activationModel)

                        } else {

                            showPaymentError.postValue(activationModel!!.message)
                        }

                    } else {

                        // The header check reads the first two characters, so a shorter body is
                        // reported as a generic error.
                        if (serviceResponse.length < 2) {

                            showError.postValue(
                                ErrorEvent(
                                    ErrorType.GET_TELRALOR_LIST_ERROR,
                                    getApplication<MyApplication>().resources.getString(R.string.ERROR)
                                )
                            )

                        } else {

                            val header = serviceResponse.substring(0, 2)

                            if (header.startsWith("##")) {

                                manageResponse(serviceResponse)

                            } else {

                                showError.postValue(
                                    ErrorEvent(
                                        ErrorType.GET_TELRALOR_LIST_ERROR,
                                        getApplication<MyApplication>().resources.getString(R.string.ERROR)
                                    )
                                )
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Parses the ad banner JSON with Gson. A parse failure is only printed, so the previous
     * structAdsData and adsData stay as they were.
     */
    private fun onSuccessAdsBanner(code: Int, body: String?) {

        when (code) {

            200 -> {
                body?.let { json ->

                    val gson = Gson()
                    try {

                        structAdsData = gson.fromJson(json, AdsBannerModel::class.java)
                        // Lets a list that was loaded before the ads arrived gain its ad row now.
                        setIdAds()
                        adsData.postValue(structAdsData)


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Uses the same payment-first check as onSuccess but reports PARTICIPATE errors, and it
     * accepts both "##" and "@@" headers.
     */
    private fun onSuccessGetCountPage(code: Int, body: String) {

        when (code) {

            200 -> {

                activationModel = paymentUtil.parse(body)

                if (activationModel != null) {

                    if (activationModel!!.message.startsWith("%%")) {
                        paymentUtil.handle(activationModel)

                    } else {

                        showPaymentError.postValue(activationModel!!.message)

                    }

                } else {


                    if (body.length < 2) {

                        showError.postValue(
                            ErrorEvent(
                                ErrorType.PARTICIPATE_TELRALOR_SERVER_ERROR,
                                getApplication<MyApplication>().resources.getString(R.string.ERROR)
                            )
                        )

                    } else {

                        val header = body.substring(0, 2)

                        if (header.startsWith("##") || header.startsWith("@@")) {


                            // This branch is reached for a "##" or "@@" header; getUserHasInfo()
                            // picks the layout, where 2 expects "@@"-separated sections and 1
                            // passes the whole body to manageTelralorParticipateInfo.
                            if (header.startsWith("@@") && getUserHasInfo().toInt() == 2) {

                                // In the "@@" layout, a "%%"-prefixed section 1 means section 2 is
                                // an error message unless it also starts with "%%". A section 1
                                // without that prefix sends section 2 to
                                // manageTelralorParticipateInfo, which splits that section again
                                // on "##".
                                val split1 = body.split("@@").dropLastWhile { it.isEmpty() }.toTypedArray()

                                if (split1[1].startsWith("%%")) {

                                    val participateError = split1[2]
                                    if (!participateError.startsWith("%%")) {
                                        showError.postValue(ErrorEvent(ErrorType.PARTICIPATE_TELRALOR_SERVER_ERROR, participateError))
                                    }
                                } else {
                                    manageTelralorParticipateInfo(split1[2])
                                }
                            } else if (header == "##" && getUserHasInfo().toInt() == 1) {
                                manageTelralorParticipateInfo(body)
                            }
                        } else {

                            showError.postValue(
                                ErrorEvent(
                                    ErrorType.PARTICIPATE_TELRALOR_SERVER_ERROR,
                                    getApplication<MyApplication>().resources.getString(R.string.ERROR)
                                )
                            )

                        }
                    }
                }
            }
        }
    }


    // ------------------------  functions
    private fun resetList() {
        // Offline, neither the list nor currentOffset changes and no reset is signalled.
        if (NetworkUtils.isConnected(getApplication())) {

            currentOffset = 0
            clearList()
            restListLiveData.postValue(true)
        }
    }

    /**
     * Works only when ad data with a non-empty urlAd is present. It then inserts a placeholder row
     * with id -1000 at index 1 unless one is already there. For a list of 5 whose index 1 holds id
     * 7, the placeholder goes in at index 1, id 7 moves to index 2 and the size becomes 6. With a
     * single item, the placeholder is appended after it, and an empty list gets nothing.
     */
    private fun setIdAds() {

        if (this::structAdsData.isInitialized && structAdsData.urlAd != null && structAdsData.urlAd.isNotEmpty()) {

            // an item with id -1000 is the ad banner row, kept at position 1
            if (telralorList.size == 1 && telralorList[0].id != -1000) {
                val telralorModel = KhatmModel()
                telralorModel.id = -1000

                telralorList.add(1, telralorModel)
                telralorListLiveData.postValue(telralorList)

            } else if (telralorList.size >= 2 && telralorList[1].id != -1000) {

                val telralorModel = KhatmModel()
                telralorModel.id = -1000

                telralorList.add(1, telralorModel)
                telralorListLiveData.postValue(telralorList)
            }
        }
    }

    private fun notifyItemChanged(telralorId: Int, likeCount: Int) {

        notifyItemDataSetChanged.postValue(ItemChangedEvent(likeCount, telralorId))

    }

    // ------------------------  call repository (service)
    fun callTelralorLikeApi(telralorId: Int, isLiked: Boolean) {

        if (NetworkUtils.isConnected(getApplication())) {
            showLoading.value = true

            CoroutineScope(Dispatchers.IO).launch {

                when (val response = repository.likeTelralor(telralorId, if (isLiked) 0 else 1)) {
                    is ApiResult.ApiResultSuccess -> {

                        // data!! throws NullPointerException inside the coroutine if a successful
                        // result carries no body.
                        onSuccessLikeTelralor(response.code, response.data!!, telralorId)

                    }

                    is ApiResult.ApiError -> {
                        showError.postValue(ErrorEvent(ErrorType.LIKE_TELRALOR_SERVER_ERROR, response.message))
                    }

                }
                showLoading.postValue(false)
            }

        } else {

            showInternetError.value = true

        }


    }

    /**
     * Ad errors are ignored. The call locks on telralorList, as list loading does, because
     * setIdAds inserts into that list.
     */
    fun getAds() {

        CoroutineScope(Dispatchers.IO).launch {

            when (val response = repository.getAds()) {
                is ApiResult.ApiResultSuccess -> {
                    synchronized(telralorList) {
                        onSuccessAdsBanner(response.code, response.data)
                    }
                }

                is ApiResult.ApiError -> {
                }
            }

        }


    }

    /**
     * The first argument is fixed at "1" and the offset is sent as text. currentOffset is set
     * again inside the lock, so onSuccess reads this request's offset even if another load changed
     * it while the request was running.
     */
    fun getTelralorListData(offset: Int) {
        Log.d("TAG", "getTelralorListData: $offset")

        if (NetworkUtils.isConnected(getApplication())) {

            showLoading.postValue(true)

            viewModelScope.launch(Dispatchers.IO) {

                currentOffset = offset

                when (val response = repository.getTelralorList("1", offset.toString())) {
                    is ApiResult.ApiResultSuccess -> {
                        synchronized(telralorList) {
                            currentOffset = offset
                            onSuccess(response.code, response.data)
                        }
                    }

                    is ApiResult.ApiError -> {
                        showError.postValue(ErrorEvent(ErrorType.GET_TELRALOR_LIST_ERROR, response.message))
                    }

                }
                showLoading.postValue(false)
            }

        } else {

            showInternetError.postValue(true)
        }

    }

    /**
     * The URL's query must contain id and title. For example, "?id=12&title=Abc" opens the sheet
     * with 12 and "Abc". A missing key, a non-numeric id or a malformed URL throws, and the
     * exception is only printed. The value is set directly, so this must run on the main thread.
     */
    fun manageBundleData(url: String) {

        try {

            val splitQuery = splitQuery(URL(url))
            val id = splitQuery[KEY_ID]!!.toInt()
            val title = splitQuery[KEY_TITLE]!!
            openPArticipateBottomSheet.value = ParticipateKhatmDataModel(id, title)

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    /**
     * Replays the last parsed payment result, for example when the user confirms the payment error
     * dialog.
     */
    fun manageConfirmButtonInPaymentError() {
        if (this::paymentUtil.isInitialized && activationModel != null) {
            paymentUtil.handle(activationModel)
        }
    }

    /**
     * Posts loading and internet state with value, so this must be called on the main thread, and
     * the reply goes to onSuccessGetCountPage.
     */
    fun sendParticipatePageCount(pageId: Int, count: Int) {

        if (NetworkUtils.isConnected(getApplication())) {

            showLoading.value = true
            CoroutineScope(Dispatchers.IO).launch {

                when (val response = repository.participatePageCount(pageId, count)) {

                    is ApiResult.ApiResultSuccess -> {
                        onSuccessGetCountPage(response.code, response.data!!)
                    }

                    is ApiResult.ApiError -> {
                        showError.postValue(ErrorEvent(ErrorType.PARTICIPATE_TELRALOR_SERVER_ERROR, response.message))
                    }

                }

                showLoading.postValue(false)
            }
        } else {

            showInternetError.value = true

        }
    }

    /**
     * For code 200 the body is checked for a payment result and a "##" header, and it returns
     * early on either. Any other code skips those checks and goes straight to toggling the like
     * and parsing the count.
     */
    private fun onSuccessLikeTelralor(code: Int, body: String, telralorId: Int) {

        when (code) {

            200 -> {

                activationModel = paymentUtil.parse(body)

                if (activationModel != null) {

                    if (activationModel!!.message.startsWith("%%")) {

                        paymentUtil.handle(activationModel)

                    } else {

                        showPaymentError.postValue(activationModel!!.message)
                    }
                    return

                } else {

                    if (body.length < 2) {

                        showError.postValue(
                            ErrorEvent(
                                ErrorType.LIKE_TELRALOR_SERVER_ERROR,
                                getApplication<MyApplication>().resources.getString(R.string.ERROR)
                            )
                        )
                        return

                    } else {

                        val header = body.substring(0, 2)

                        if (!header.startsWith("##")) {

                            showError.postValue(
                                ErrorEvent(
                                    ErrorType.LIKE_TELRALOR_SERVER_ERROR,
                                    getApplication<MyApplication>().resources.getString(R.string.ERROR)
                                )
                            )
                            return
                        }

                    }
                }


            }
        }


        // The local liked set is flipped before the new count is read, so it changes even if the
        // count then fails to parse.
        if (!repository.isLiked(telralorId)) {
            // add because we dont have
            repository.likedKhatms.add(telralorId)

        } else {
            repository.likedKhatms.remove(telralorId)

        }


        // Index 1 holds the new like count. For example, "##12##" splits into "" and "12", giving
        // 12. A non-numeric count throws NumberFormatException.
        val split = body.split("##").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (split.isNotEmpty()) {
            val likeSuccess = split[1].trim { it <= ' ' }
            val likeCount = likeSuccess.toInt()

            notifyItemChanged(telralorId, likeCount)


        }

    }

    /**
     * Each pair is split at its first "=", and both the key and the value are URL-decoded, so
     * "title=A%20B" gives "A B". The URL needs a query in which every pair contains "=". A
     * repeated key keeps its first position in the map but takes the later value.
     */
    @Throws(UnsupportedEncodingException::class)
    fun splitQuery(url: URL): Map<String, String> {

        val query_pairs = LinkedHashMap<String, String>()

        val query = url.query

        val pairs = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (pair in pairs) {
            val idx = pair.indexOf("=")
            query_pairs[URLDecoder.decode(pair.substring(0, idx), "UTF-8")] = URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
        }
        return query_pairs
    }
}
