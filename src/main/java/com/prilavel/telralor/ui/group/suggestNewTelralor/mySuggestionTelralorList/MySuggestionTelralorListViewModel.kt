/*
 * Lists the current user's suggested telralors page by page, lets the user join one with a page
 * count, and likes or unlikes one, all through LiveData that the screen observes. Each public call
 * checks the network (and login for the list and join calls), raises showLoading, runs an
 * ApiCaller request on an IO coroutine and posts the outcome. Replies to list and like calls are
 * first tested by PaymentUtil for a payment message, then parsed as "##"-separated rows.
 * telralorList and currentOffset are shared between coroutines and are changed under a lock on
 * telralorList. A join reply that carries a message clears the list and reloads it.
 */
package com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList

import com.prilavel.hablolmatin.R

import app.telralor.data.TelralorUtils
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prilavel.core.ConsumableValue
import com.prilavel.telralor.data.model.telralorPages.TelralorPagesResponse
import com.prilavel.payment.main.data.model.ActivationModel
import com.prilavel.payment.pay.util.PaymentUtil

import app.telralor.data.HistoryDatabaseHelper
import app.chart.TelralorModel
import app.telralor.TelralorError
import app.telralor.TelralorErrorModel
import app.telralor.LikeTelralorModel
import telralor.data.AllKhatmsListRequest
import telralor.data.GroupTelralorRepository
import telralor.data.GroupLikeStatusRequest
import telralor.data.GroupParticipateRequest
import payment.auth.PaymentAuthChecker
import app.network.ApiCaller
import app.network.ApiResult
import app.config4.NetworkUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.net.HttpURLConnection

/**
 * The repository is passed into every request object, paymentUtil reads and acts on payment
 * replies, and loginUseCase decides whether the list and join calls may run.
 */
class MySuggestionTelralorListViewModel(application: Application, private val repository: GroupTelralorRepository, private val paymentUtil: PaymentUtil, private val loginUseCase: PaymentAuthChecker) :


    AndroidViewModel(application) {

    /**
     * The four error streams wrap their payloads in ConsumableValue, unlike showLoading and the
     * list data, which carry plain values.
     */
    private val _showError = MutableLiveData<ConsumableValue<TelralorErrorModel>>()
    private val _showLoading = MutableLiveData<Boolean>()
    private val _showInternetError = MutableLiveData<ConsumableValue<Boolean>>()
    private val _showPaymentError = MutableLiveData<ConsumableValue<String>>()

    private val _telralorListLiveData = MutableLiveData<ArrayList<TelralorModel>>()
    /**
     * Posted true by resetList each time it clears the list while the network is available.
     */
    private val _restListLiveData = MutableLiveData<Boolean>()
    /**
     * Carries the new like count and the id of the telralor it belongs to, after a successful like
     * call.
     */
    private val _notifyItemDataSetChanged = MutableLiveData<LikeTelralorModel>()
    /**
     * Posted with the plain result of the auth check every time isUserLogin runs, so it holds true
     * when the user is logged in.
     */
    private val _showLoginView = MutableLiveData<Boolean>()
    private val _showLoginDialog = MutableLiveData<ConsumableValue<Boolean>>()
    /**
     * Start offset of the last list request that succeeded. 0 marks the first page: manageResponse
     * then replaces the list rather than appending to it.
     */
    private var currentOffset: Int = 0
    /**
     * Last payment model parsed from a list or like reply. It is null when the last HTTP 200 reply
     * was not a payment reply, and manageConfirmButtonInPaymentError reuses it.
     */
    private var activationModel: ActivationModel? = null
    /**
     * Loaded pages accumulate here. Copies of this list are posted to telralorListLiveData.
     */
    private val telralorList = ArrayList<TelralorModel>()


    val telralorListLiveData: LiveData<ArrayList<TelralorModel>> = _telralorListLiveData
    val showError: LiveData<ConsumableValue<TelralorErrorModel>> = _showError
    val showInternetError: LiveData<ConsumableValue<Boolean>> = _showInternetError
    val showPaymentError: LiveData<ConsumableValue<String>> = _showPaymentError
    val showLoading: LiveData<Boolean> = _showLoading
    val restListLiveData: LiveData<Boolean> = _restListLiveData
    val notifyItemDataSetChanged: LiveData<LikeTelralorModel> = _notifyItemDataSetChanged
    val showLoginView: LiveData<Boolean> = _showLoginView
    val showLoginDialog: LiveData<ConsumableValue<Boolean>> = _showLoginDialog

    /**
     * Without login this only shows the login dialog. Offline, it only raises the internet error.
     * Otherwise it sends the join request and passes a successful reply to
     * manageTelralorParticipateInfo.
     */
    fun sendParticipatePageCount(telralorId: Int, participatePage: Int) {
        if (isUserLogin()) {
            if (NetworkUtil.isNetworkAvailable(getApplication())) {
                // Set directly on the calling thread. The coroutine posts false after either
                // result.
                _showLoading.value = true
                CoroutineScope(Dispatchers.IO).launch {
                    val response = ApiCaller.callApi(
                        GroupParticipateRequest(
                            repository,
                            telralorId,
                            participatePage
                        )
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
                            // A successful join reply is cast to TelralorPagesResponse. Any other
                            // type throws here.
                            manageTelralorParticipateInfo(response.data as TelralorPagesResponse)
                        }
                    }
                    _showLoading.postValue(false)
                }
            } else {
                _showInternetError.value = ConsumableValue(true)
            }
        } else {
            // A logged-out user gets the login dialog. getTelralorListData does nothing in that case.
            _showLoginDialog.value = ConsumableValue(true)
        }
    }

    /**
     * Retrieves the list of khatms from the API with pagination support.
     *
     * @param start - Pagination's start point that can sets by client.
     */

    fun getTelralorListData(start: Int) {
        // isUserLogin also posts showLoginView as a side effect, whatever the outcome.
        if (isUserLogin()) {
            if (NetworkUtil.isNetworkAvailable(getApplication())) {
                // postValue is used here because this method is also called from the IO coroutine
                // in manageTelralorParticipateInfo.
                _showLoading.postValue(true)
                CoroutineScope(Dispatchers.IO).launch {
                    // The request gets two string arguments, the second being start converted to
                    // text.
                    val requestOffset = AllKhatmsListRequest(
                        repository,
                        "7", start.toString()
                    )
                    val response = ApiCaller.callApi(requestOffset)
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
                            // This is recorded with the reply so manageResponse can tell the first page
                            // (offset 0) from later ones.
                            synchronized(telralorList) {
                                currentOffset = start
                                // onSuccess, and through it manageResponse, runs while the lock is
                                // held, so appending rows cannot interleave with resetList.
                                onSuccess(response.code, response.data as String?)
                            }
                        }
                    }
                    _showLoading.postValue(false)
                }
            } else {
                // postValue again, because this branch can also be reached from the IO coroutine.
                _showInternetError.postValue(ConsumableValue(true))
            }
        }
    }

    /**
     * Saves the joined telralor to history using its end page. When the reply carries a message,
     * it shows that message as a join error and reloads the list from the start.
     */
    private fun manageTelralorParticipateInfo(response: TelralorPagesResponse) {
        response.participateTelralorDetails?.let {
            // endPage!! throws if the details arrive without an end page.
            HistoryDatabaseHelper.saveHistory(
                it,
                it.endPage!!
            )
        }
        response.message?.let {
            _showError.postValue(
                ConsumableValue(
                    TelralorErrorModel(
                        TelralorError.PARTICIPATE_TELRALOR_SERVER_ERROR,
                        it
                    )
                )
            )
            resetList()
            // resetList has just set currentOffset to 0 when online, so this reload fetches the
            // first page. Offline, resetList does nothing, and this call posts the internet error
            // instead.
            getTelralorListData(currentOffset)
        }
    }

    /**
     * Only HTTP 200 is handled. Any other code ends here with no error and no list change.
     */
    private fun onSuccess(code: Int, response: String?) {
        when (code) {
            HttpURLConnection.HTTP_OK -> {
                response?.let {
                    // A payment reply is checked first and takes precedence over list parsing.
                    activationModel = paymentUtil.isResponseForpayment(response)
                    if (activationModel != null) {
                        // A payment message containing "%%" is acted on at once. Any other payment
                        // message is shown to the user, whose confirmation later runs doAction
                        // through manageConfirmButtonInPaymentError.
                        if (activationModel?.message?.contains("%%") == true
                        ) {
                            paymentUtil.doAction(activationModel)
                        } else {
                            _showPaymentError.postValue(
                                ConsumableValue(
                                    activationModel!!.message
                                )
                            )
                        }
                    } else {
                        // Guards substring(0, 2) below, which would throw on a reply shorter than
                        // two characters.
                        if (response.length < 2) {
                            _showError.postValue(
                                ConsumableValue(
                                    TelralorErrorModel(
                                        TelralorError.GET_TELRALOR_LIST_ERROR,
                                        getApplication<Application>().resources.getString(R.string.unknownError)
                                    )
                                )
                            )
                            return
                        }
                        // A reply that does not begin with "##" is treated as unknown and not
                        // parsed.
                        if (!response.substring(0, 2)
                                .equals("##", ignoreCase = true)
                        ) {
                            _showError.postValue(
                                ConsumableValue(
                                    TelralorErrorModel(
                                        TelralorError.GET_TELRALOR_LIST_ERROR,
                                        getApplication<Application>().resources.getString(R.string.unknownError)
                                    )
                                )
                            )
                            return
                        }
                        manageResponse(it)
                    }
                }
            }
        }
    }

    /**
     * Turns a "##"-prefixed reply into TelralorModel rows appended to telralorList, or shows the
     * server's message when the reply is an error.
     */
    private fun manageResponse(response: String) {
        // The reply starts with "##", so after splitting and dropping trailing empties rows[0] is
        // empty, rows[1] is the message and rows[2] onward are telralor rows. For example,
        // "##ok##5~~A~~...##" gives ["", "ok", "5~~A~~..."].
        val rows = response.split("##".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val errorMessage = rows[1]
        //message error
        if (rows.size > 2 && rows[2].contains("%%")) {
            if (!errorMessage.contains("%%") && currentOffset == 0) {
                _showError.postValue(
                    ConsumableValue(
                        TelralorErrorModel(
                            TelralorError.GET_TELRALOR_LIST_ERROR,
                            errorMessage
                        )
                    )
                )
            }
        } else {
            // For the first page, any earlier content is dropped, so a reload replaces the list
            // instead of duplicating it.
            if (currentOffset == 0) {
                resetList()
            }

            for (i in 2 until rows.size) {
                val row = rows[i]
                // Each row needs eight "~~" fields. For example, "12~~Name~~s~~e~~604~~30~~5~~1"
                // gives id 12, page count 604, read count 30, 5 participants and state 1. Fewer
                // fields throw an index error, and non-numeric numbers throw
                // NumberFormatException.
                val columns = row.split("~~".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val telralorModel = TelralorModel().apply {
                    telralorId = columns[0].toInt()
                    name = columns[1]
                    startDate = columns[2]
                    endDate = columns[3]
                    pageCount = columns[4].toInt()
                    readCount = columns[5].toInt()
                    participantCount = columns[6].toInt()
                    // toByte keeps only the low 8 bits, so a state of 300 would become 44.
                    state = columns[7].toInt().toByte()
                    // Like status comes from the locally stored likes, not from the server row: 1
                    // if liked, 0 otherwise.
                    likeStatus = checkLikeStatus(telralorId)
                }
                // This keeps the locally stored read count of this telralor in step with the server.
                HistoryDatabaseHelper.updateReadCount(telralorModel.telralorId, telralorModel.readCount)

                telralorList.add(telralorModel)
            }
            // An empty result posts nothing, so observers keep their last list.
            if (telralorList.size > 0) {
                // A copy is posted so that later appends on the IO thread do not change what
                // observers already hold.
                _telralorListLiveData.postValue(ArrayList(telralorList))
            }
        }
    }

    /**
     * Does nothing while offline. Online, it zeroes currentOffset and empties the list under the
     * same lock getTelralorListData uses, then signals the reset.
     */
    private fun resetList() {
        if (NetworkUtil.isNetworkAvailable(getApplication())) {
            synchronized(telralorList) {
                currentOffset = 0
                clearList()
            }
            _restListLiveData.postValue(true)
        }
    }

    private fun clearList() {
        telralorList.clear()
        // A copy of the list is posted, now emptied.
        _telralorListLiveData.postValue(ArrayList(telralorList))
    }

    /**
     * Unlike the list and join calls, this has no login check. isLiked is the current state, so
     * the request sends 0 to unlike and 1 to like.
     */
    fun callTelralorLikeApi(telralorId: Int, isLiked: Boolean) {
        if (NetworkUtil.isNetworkAvailable(getApplication())) {
            _showLoading.value = true
            CoroutineScope(Dispatchers.IO).launch {
                val status = if (isLiked) 0 else 1
                val response = ApiCaller.callApi(
                    GroupLikeStatusRequest(
                        repository,
                        telralorId,
                        status
                    )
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
                        // The reply body is cast to a non-null String before it is handled.
                        onSuccessLikeTelralor(response.code, response.data as String, telralorId)
                    }
                }
                _showLoading.postValue(false)
            }
        } else {
            _showInternetError.value = ConsumableValue(true)
        }
    }

    /**
     * For an HTTP 200 reply, a payment reply or a reply not starting with "##" returns early. Any
     * other reply, including one with a different status code, reaches the local like flip and the
     * count parse below.
     */
    private fun onSuccessLikeTelralor(code: Int, response: String, telralorId: Int) {
        if (code == HttpURLConnection.HTTP_OK) {
            activationModel = paymentUtil.isResponseForpayment(response)
            if (activationModel != null) {
                if (activationModel?.message?.contains("%%") == true
                ) {
                    paymentUtil.doAction(activationModel)
                    return
                } else {
                    _showPaymentError.postValue(
                        ConsumableValue(
                            activationModel!!.message
                        )
                    )
                    return
                }
            } else {
                if (response.length < 2) {
                    _showError.postValue(
                        ConsumableValue(
                            TelralorErrorModel(
                                TelralorError.LIKE_TELRALOR_SERVER_ERROR,
                                getApplication<Application>().resources.getString(R.string.unknownError)
                            )
                        )
                    )
                    return
                }
                if (!response.substring(0, 2)
                        .equals("##", ignoreCase = true)
                ) {
                    _showError.postValue(
                        ConsumableValue(
                            TelralorErrorModel(
                                TelralorError.LIKE_TELRALOR_SERVER_ERROR,
                                getApplication<Application>().resources.getString(R.string.unknownError)
                            )
                        )
                    )
                    return
                }
            }
        }
        // Flips the locally stored like: a liked telralor loses its like, and any other is
        // toggled.
        if (TelralorUtils.isLiked(telralorId)) {
            TelralorUtils.removeLike(telralorId)
        } else {
            TelralorUtils.toggleLike(telralorId)
        }
        // For example, "##14##" splits into ["", "14"], so the new count is 14.
        val rows = response.split("##".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // With fewer than two parts, no notification is posted, although the local like has
        // already been flipped above.
        if (rows.size < 2) {
            return
        }
        // Characters up to and including space are trimmed before toInt, which throws if the rest
        // is not a number.
        val count = rows[1].trim { it <= ' ' }
        notifyItemChanged(telralorId, count.toInt())
    }

    private fun notifyItemChanged(telralorId: Int, likeCount: Int) {
        _notifyItemDataSetChanged.postValue(LikeTelralorModel(likeCount, telralorId))
    }

    /**
     * Reuses the payment model from the last list or like reply. It does nothing if that reply was
     * not a payment reply.
     */
    fun manageConfirmButtonInPaymentError() {
        activationModel?.let {
            paymentUtil.doAction(it)
        }
    }

    private fun isUserLogin(): Boolean {
        val isUserLogin = loginUseCase.isPaymentAuthenticated()
        showShouldLoginView(isUserLogin)
        return isUserLogin
    }

    private fun showShouldLoginView(show: Boolean) {
        _showLoginView.postValue(show)
    }

    /**
     * Converts the local like state into the 1 or 0 stored in likeStatus.
     */
    private fun checkLikeStatus(telralorId: Int): Int {
        return if (TelralorUtils.isLiked(telralorId)) 1 else 0
    }
}
