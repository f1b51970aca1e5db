/*
 * Loads a paged list of telralor records from a server that answers in delimited text, turns each
 * record into a TelralorModel and publishes it through LiveData. It also sends like toggles and
 * participate page counts. The public methods launch coroutines on a private IO scope, and list
 * loads and participate sends share one Mutex so their response handling never overlaps. A 200
 * response with a body first goes to paymentUtil.parseActivation, and a non-null result stops any
 * further parsing. paymentUtil and repository are lateinit and must be set before any public call,
 * and onCleared cancels the scope.
 */
package com.prilavel.telralor.group.suggestNewTelralor.mySuggestionTelralorList

import com.prilavel.hablolmatin.R

import a8.GetTelralorListCall
import a8.TelralorRepository
import a8.LikeTelralorCall
import a8.ParticipatePageCountCall
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import cb.PaymentUtil
import com.MyApplication
import com.prilavel.base.mvvm.BaseViewModel
import f7.ApiResult.ApiError
import f7.ApiResult.ApiResultSuccess
import f7.SafeApiCall
import j8.ErrorEvent
import j8.ErrorType
import j8.ItemChangedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import m8.TelralorModel
import s5.NetworkUtils
import va.ActivationModel

class MySuggestionTelralorListViewModel(application: Application) :
    BaseViewModel<TelralorRepository>(application) {

    lateinit var paymentUtil: PaymentUtil
    /**
     * Last parsed activation, kept so manageConfirmButtonInPaymentError can apply it again after a
     * payment error is shown.
     */
    private var activationModel: ActivationModel? = null
    /**
     * Offset of the latest list request. manageResponse treats 0 as the first page: it clears the
     * list before adding rows, and it shows an empty-page error only there.
     */
    private var currentOffset = 0
    lateinit var repository: TelralorRepository
    val showError = MutableLiveData<ErrorEvent>()
    val showLoading = MutableLiveData<Boolean>()
    val showInternetError = MutableLiveData<Boolean>()
    val showPaymentError = MutableLiveData<String>()
    val telralorListLiveData = MutableLiveData<ArrayList<TelralorModel>>()
    /**
     * Posted true each time resetList clears the list, so observers can drop what they show.
     */
    val restListLiveData = MutableLiveData<Boolean>()
    /**
     * Carries the new count and the telralor id after a like response.
     */
    val notifyItemDataSetChanged = MutableLiveData<ItemChangedEvent>()
    /**
     * Rows gathered across all loaded pages. Observers only ever get copies of it through
     * telralorListLiveData.
     */
    val telralorList = ArrayList<TelralorModel>()
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * withLock is not reentrant. The reload that manageTelralorParticipateInfo starts from inside
     * the lock runs in a new coroutine, so it waits for the current holder to finish instead of
     * deadlocking.
     */
    private val listMutex = Mutex()

    private fun clearList() {
        telralorList.clear()
        telralorListLiveData.postValue(ArrayList(telralorList))
    }

    /**
     * Index 1 of the "##" split is error text and index 2 is one participate record, with "%%"
     * meaning none. Example: "##%%##5~~10~~x~~3~~20" splits to ["", "%%", "5~~10~~x~~3~~20"], so
     * no error is shown and telralor 5 is saved with start page 10, row 3 and count 20.
     */
    private fun manageTelralorParticipateInfo(result: String) {
        val subResult = result.split("##".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val errorString = subResult[1].trim { it <= ' ' }
        val participateData = subResult[2].trim { it <= ' ' }

        if (participateData != "%%") {
            // Record fields in order: telralor id, start page, eslamName, row number, count. toInt
            // throws on text that is not numeric.
            val participateItems = participateData.split("~~".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val telralorId = participateItems[0].trim { it <= ' ' }.toInt()
            val startPage = participateItems[1].trim { it <= ' ' }.toInt()
            val eslamName = participateItems[2].trim { it <= ' ' }
            val rowNumber = participateItems[3].trim { it <= ' ' }.toInt()
            val count = participateItems[4].trim { it <= ' ' }.toInt()

            // Row number and count go in as strings, and count goes in again as an Int.
            repository.participateTelralor(telralorId, startPage, eslamName, rowNumber.toString() + "", count.toString() + "", count)
        }

        // A server error rebuilds the list. With a network, resetList sets the offset to 0, so the
        // reload starts at the first page. Without one, the current offset is reloaded.
        if (errorString != "%%") {
            showError.postValue(ErrorEvent(ErrorType.PARTICIPATE_TELRALOR_SERVER_ERROR, errorString))
            resetList()
            getTelralorListData(currentOffset)
        }
    }

    private fun manageResponse(result: String) {
        Log.d("TAG", "lobloblob: ")
        // Same "##" layout: index 1 is the error text, and from index 2 on there is one "~~"
        // record per telralor. "%%" at index 2 means no records.
        val resItem = result.split("##".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val errorString = resItem[1]
        val rest = resItem[2]

        // Later pages that come back empty end quietly, so running past the last page shows no
        // error.
        if (rest == "%%") {
            if (errorString != "%%") {
                if (currentOffset == 0) {
                    showError.postValue(ErrorEvent(ErrorType.GET_TELRALOR_LIST_ERROR, errorString))
                }
            }
        } else {

            if (currentOffset == 0) {
                resetList()
            }

            // Each record needs 8 "~~" fields: id, name, row number, eslamName, part number, start
            // page, count and status. Numeric fields go through toInt, which throws on text that
            // is not a number.
            for (i in 2 until resItem.size) {
                val subResult = resItem[i].split("~~".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val telralorModel = TelralorModel()
                telralorModel.kId = subResult[0].toInt()
                telralorModel.name = subResult[1]
                telralorModel.rowNumber = subResult[2]
                telralorModel.eslamName = subResult[3]
                telralorModel.partNumber = subResult[4].toInt()
                telralorModel.startPage = subResult[5].toInt()
                telralorModel.count = subResult[6].toInt()
                telralorModel.kStatus = subResult[7].toInt().toByte()
                // Looks up the like flag in the repository's liked set, so rows keep likes already
                // known on the device.
                telralorModel.likeStatus = checkLikeStatus(telralorModel.kId)
                // Stores the id and start page in the repository as each row is parsed.
                repository.saveTelralor(telralorModel.kId, telralorModel.startPage)
                telralorList.add(telralorModel)
                Log.d("TAG", "manageResponse: " + telralorModel.name + " index " + i)
            }

            // A copy of the list is posted every time, so observers hold a snapshot that
            // later adds and clears do not change.
            if (telralorList.isNotEmpty())
                telralorListLiveData.postValue(ArrayList(telralorList))
        }
    }

    /**
     * A non-200 code or a null body is dropped with no error shown.
     */
    private fun onSuccess(responseCode: Int, result: String?) {
        if (responseCode == 200 && result != null) {
            Log.d("TAG", "onSuccess: ")
            activationModel = paymentUtil.parseActivation(result)
            if (activationModel != null) {
                if (activationModel!!.msg == "%%")
                    paymentUtil.handleActivation(activationModel)
                else showPaymentError.postValue(activationModel!!.msg)

                return
            }

            // A body under two characters cannot hold the two-character prefix that the next step
            // reads.
            if (result.length < 2) {
                val err = getApplication<MyApplication>().resources.getString(R.string.ERROR)
                showError.postValue(ErrorEvent(ErrorType.GET_TELRALOR_LIST_ERROR, err))
                return
            }

            // This local shadows the HTTP code parameter. Only "##" counts as a list payload.
            val responseCode = result.substring(0, 2)

            if (responseCode == "##") {
                //success

                manageResponse(result)

            } else {
                val err = getApplication<MyApplication>().resources.getString(R.string.ERROR)
                showError.postValue(ErrorEvent(ErrorType.GET_TELRALOR_LIST_ERROR, err))
            }
        }
    }

    /**
     * Accepts a "##" or "@@" prefix. The branch taken depends on the prefix and on the
     * repository's user-info status byte, and any other combination does nothing.
     */
    private fun onSuccessGetCountPage(responseCode: Int, result: String) {
        if (responseCode == 200) {
            activationModel = paymentUtil.parseActivation(result)
            if (activationModel != null) {
                if (activationModel!!.msg == "%%")
                    paymentUtil.handleActivation(activationModel)
                else showPaymentError.postValue(activationModel!!.msg)

                return
            }

            if (result.length < 2) {
                val err = getApplication<MyApplication>().resources.getString(R.string.ERROR)
                showError.postValue(ErrorEvent(ErrorType.PARTICIPATE_TELRALOR_SERVER_ERROR, err))
                return
            }

            val responseCode = result.substring(0, 2)
            if (responseCode != "##" && responseCode != "@@") {
                val err = getApplication<MyApplication>().resources.getString(R.string.ERROR)
                showError.postValue(ErrorEvent(ErrorType.PARTICIPATE_TELRALOR_SERVER_ERROR, err))
                return
            }

            // Example: "@@%%@@msg" splits to ["", "%%", "msg"], so "msg" is shown as the error.
            // When index 1 is not "%%", index 2 goes whole to manageTelralorParticipateInfo, which
            // splits it again on "##".
            if (responseCode == "@@" && getUserHasInfo() == 2.toByte()) {
                val dataSplit = result.split("@@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (dataSplit[1] == "%%") {
                    val errorString = dataSplit[2]
                    if (errorString != "%%") {
                        showError.postValue(ErrorEvent(ErrorType.PARTICIPATE_TELRALOR_SERVER_ERROR, errorString))
                    }
                } else {
                    manageTelralorParticipateInfo(dataSplit[2])
                }

            } else if (responseCode.compareTo("##") == 0 && getUserHasInfo() == 1.toByte()) {
                //simple
                manageTelralorParticipateInfo(result)
            }
        }
    }

    private fun onSuccessLikeTelralor(responseCode: Int, result: String, telralorId: Int) {
        if (responseCode == 200) {
            activationModel = paymentUtil.parseActivation(result)
            if (activationModel != null) {
                if (activationModel!!.msg == "%%")
                    paymentUtil.handleActivation(activationModel)
                else showPaymentError.postValue(activationModel!!.msg)

                return
            }

            if (result.length < 2) {
                val err = getApplication<MyApplication>().resources.getString(R.string.ERROR)
                showError.postValue(ErrorEvent(ErrorType.LIKE_TELRALOR_SERVER_ERROR, err))
                return
            }

            val responseCode = result.substring(0, 2)
            if (responseCode == "##") {
                //success
            } else {
                val err = getApplication<MyApplication>().resources.getString(R.string.ERROR)
                showError.postValue(ErrorEvent(ErrorType.LIKE_TELRALOR_SERVER_ERROR, err))
                return
            }
        }

        // Flips the liked set from its current repository state, not from the isLiked value the
        // request was sent with.
        if (!repository.isLiked(telralorId)) {
            repository.likedKhatms.add(telralorId)
        } else
            repository.likedKhatms.remove(telralorId)

        // The new like count is the text after the first "##". Example: "##12" splits to ["",
        // "12"], so 12 is posted for this telralor.
        val dataLoobSplit = result.split("##".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (dataLoobSplit.isNotEmpty()) {
            val currentCnt = dataLoobSplit[1].trim { it <= ' ' }.toInt()
            notifyItemChanged(telralorId, currentCnt)
        }
    }

    /**
     * Without a network nothing changes, and the list and offset are kept.
     */
    private fun resetList() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            currentOffset = 0
            clearList()
            restListLiveData.postValue(true)
        }
    }

    /**
     * Sends 0 to unlike an item already liked and 1 to like it. The showLoading.value write must
     * run on the main thread. This call does not take listMutex, so it can overlap a list load.
     */
    fun callTelralorLikeApi(telralorId: Int, isLiked: Boolean) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            showLoading.value = true

            // Each call starts work in the view model's IO-dispatcher scope.
            val scope = ioScope
            scope.launch {

                // Maps the current liked flag to the flag the like request sends.
                val like = if (isLiked) 0 else 1
                val call = LikeTelralorCall(repository, telralorId, like, null)
                when (val response = SafeApiCall.execute(call)) {
                    is ApiError -> {
                        showError.postValue(ErrorEvent(ErrorType.LIKE_TELRALOR_SERVER_ERROR, response.message))
                    }
                    is ApiResultSuccess -> {
                        onSuccessLikeTelralor(response.code, response.body!! as String, telralorId)
                    }
                }

                showLoading.postValue(false)
            }
        } else
            showInternetError.value = true
    }

    /**
     * Uses postValue only, so it is safe to call from the IO coroutine that
     * manageTelralorParticipateInfo runs on.
     */
    fun getTelralorListData(offset: Int) {
        Log.d("TAG", "getTelralorListData: $offset")
        if (NetworkUtils.isNetworkAvailable(getApplication())) {

            showLoading.postValue(true)

            val scope = ioScope
            scope.launch { listMutex.withLock {

                // The offset is set inside the lock, so manageResponse reads the offset of the
                // request whose response it is parsing.
                currentOffset = offset
                val call = GetTelralorListCall(repository, "7", offset.toString(), null)
                when (val response = SafeApiCall.execute(call)) {
                    is ApiError -> {
                        showError.postValue(ErrorEvent(ErrorType.GET_TELRALOR_LIST_ERROR, response.message))
                    }
                    is ApiResultSuccess -> {
                        onSuccess(response.code, response.body as String?)
                    }
                }

                showLoading.postValue(false)
            } }
        } else
            showInternetError.postValue(true)
    }

    /**
     * Runs after the user confirms a payment error dialog. It does nothing before paymentUtil is
     * set or before any activation has been parsed.
     */
    fun manageConfirmButtonInPaymentError() {
        if (this::paymentUtil.isInitialized && null != activationModel) {
            paymentUtil.handleActivation(activationModel)
        }
    }

    /**
     * Must be called on the main thread because of the showLoading.value write. It waits on the
     * same lock as list loads.
     */
    fun sendParticipatePageCount(telralorIdInt: Int, pageNumber: Int) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            showLoading.value = true
            val scope = ioScope
            scope.launch { listMutex.withLock {
                val call = ParticipatePageCountCall(repository, telralorIdInt, pageNumber, null)
                when (val response = SafeApiCall.execute(call)) {
                    is ApiError -> {
                        showError.postValue(ErrorEvent(ErrorType.PARTICIPATE_TELRALOR_SERVER_ERROR, response.message))
                    }
                    is ApiResultSuccess -> {
                        onSuccessGetCountPage(response.code, response.body!! as String)

                    }
                }
                showLoading.postValue(false)
            } }

        } else showInternetError.value = true
    }

    /**
     * Returns 1 if liked and 0 otherwise, matching TelralorModel.likeStatus.
     */
    private fun checkLikeStatus(like_id: Int): Int {
        return if (repository.isLiked(like_id)) {
            1
        } else {
            0
        }
    }

    /**
     * onSuccessGetCountPage acts only on values 1 and 2 of this status byte.
     */
    private fun getUserHasInfo(): Byte {
        return repository.userHasInfoStatus()
    }

    private fun notifyItemChanged(telralorId: Int, currentCnt: Int) {
        notifyItemDataSetChanged.postValue(ItemChangedEvent(currentCnt, telralorId))
    }

    /**
     * Cancelling the scope stops running requests and any coroutines still waiting on listMutex.
     */
    override fun onCleared() {
        ioScope.cancel()
        super.onCleared()
    }

}
