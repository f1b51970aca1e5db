/*
 * Keeps a local history of group telralor records in step with a server and exposes the results to
 * the screen through LiveData. getRecovery fetches the full history when the user is logged in and
 * online. onSuccess parses the "##"-delimited reply into records saved through
 * HistoryDatabaseHelper, reloads the local list, then calls getReadCount. getReadCount sends the
 * loaded IDs, and manageResponseGetReadCount writes the returned counts back and reloads the list
 * again. telralorList is the shared state linking these steps, and getReadCount does nothing until
 * getAllArchivedGroupTelralor has filled it.
 */
package com.prilavel.telralor.ui.group.archiveGroupTelralor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import payment.auth.PaymentAuthChecker
import com.prilavel.hablolmatin.R
import com.prilavel.core.ConsumableValue
import com.prilavel.telralor.data.model.archiveGroupTelralor.TelralorReadCountModel
import com.prilavel.telralor.data.model.telralorPages.ParticipateTelralorDetails
import com.prilavel.payment.main.data.model.ActivationModel
import com.prilavel.payment.pay.util.PaymentUtil
import app.config4.NetworkUtil
import app.telralor.data.HistoryDatabaseHelper
import app.chart.TelralorModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ApiCaller
import app.network.ApiResult
import app.animation.JozoHezbManager
import app.quran.pagemodel.OpenQuranPageModel
import telralor.data.AllTelralorHistoryRequest
import telralor.data.GroupTelralorRepository
import telralor.data.ReadCountRequest

class ArchiveGroupTelralorViewModel(
    val mApplication: Application,
    private val checkIsUserLoginUseCase: PaymentAuthChecker,
    private val repository: GroupTelralorRepository,
    private val paymentUtil: PaymentUtil
) :
    AndroidViewModel(mApplication) {
    private val _allTelralorHistoryData = MutableLiveData<ArrayList<TelralorModel>>()
    private val _openQuranPageLiveData =
        MutableLiveData<ConsumableValue<OpenQuranPageModel>>()
    private val _showLoading = MutableLiveData<Boolean>()
    private val _showInternetError = MutableLiveData<Boolean>()
    private val _showPaymentError = MutableLiveData<String>()
    private val _showError = MutableLiveData<String>()
    private val _showLoginView = MutableLiveData<Boolean>()
    /**
     * Each read of this property has a side effect: it posts the current login result to
     * _showLoginView, so every call that checks login also updates the login view.
     */
    private val isUserLogin: Boolean
        get() {
            val isUserLogin: Boolean =
                checkIsUserLoginUseCase.isPaymentAuthenticated()
            this.showShouldLoginView(isUserLogin)
            return isUserLogin
        }

    /**
     * Set from each successful recovery reply, and null when that reply is not a payment response.
     * It is kept so manageConfirmButtonInPaymentError can act on it later.
     */
    private var activationModel: ActivationModel? = null

    /**
     * Holds the last list read from the local database. It stays null until
     * getAllArchivedGroupTelralor runs for a logged-in user.
     */
    private var telralorList: ArrayList<TelralorModel>? = null
    /**
     * Only a 200 code with a non-null body is handled; anything else is dropped without any error
     * being posted. After all counts are written, the list is reloaded so observers see the new
     * counts.
     */
    private fun manageResponseGetReadCount(code: Int, data: ArrayList<TelralorReadCountModel>?) {
        if (code == 200 && data != null) {
            for (model in data) {
                HistoryDatabaseHelper.updateReadCount(
                    model.id,
                    model.count.toInt()
                )
            }
            getAllArchivedGroupTelralor()
        }
    }

    private fun onSuccess(code: Int, data: String?) {
        if (code == 200 && data != null) {
            // A payment response takes priority over parsing. A message containing "%%" triggers
            // the payment action at once; any other message is shown as a payment error. In both
            // cases parsing stops.
            activationModel = paymentUtil.isResponseForpayment(data!!)
            if (activationModel != null) {
                if (activationModel!!.message.contains("%%"))
                    paymentUtil.doAction(activationModel)
                else _showPaymentError.postValue(activationModel!!.message)
                return
            }
            // At least two characters are needed to read the "##" prefix. A body without that
            // prefix posts nothing at all.
            if (data!!.length < 2) {
                _showError.postValue(mApplication.getResources().getString(R.string.error_connect))
                return
            }
            val value = data.substring(0, 2)
            if (value.equals("##", ignoreCase = true)) {
                val userPermission: String
                // For example, "##ok%%##5~~3~~msg~~10~~12" splits into "", "ok%%" and
                // "5~~3~~msg~~10~~12". Index 0 is the empty text before the leading marker, index
                // 1 is the permission message, and records start at index 2.
                val parts = data.split("##".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                userPermission = parts[1].trim { it <= ' ' }
                for (i in 2 until parts.size) {
                    val item: String = parts[i].trim { it <= ' ' }
                    // Items containing "%%" are not records, so they are skipped.
                    if (item.contains("%%")) continue
                    val fields = item.split("~~".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    // Each record needs five "~~"-separated fields: id, count, message, start page
                    // and end page. A missing field or a non-numeric value throws. For example,
                    // "5~~3~~msg~~10~~12" gives id 5, count 3 and pages 10 to 12.
                    val id = fields[0].trim { it <= ' ' }.toInt()
                    val count = fields[1].trim { it <= ' ' }.toInt()
                    val message = fields[2].trim { it <= ' ' }
                    val startPage = fields[3].trim { it <= ' ' }.toInt()
                    val endPage = fields[4].trim { it <= ' ' }.toInt()
                    val model = ParticipateTelralorDetails(
                        id,
                        count,
                        message,
                        startPage,
                        endPage
                    )
                    HistoryDatabaseHelper.saveHistory(
                        model,
                        endPage
                    )
                }

                // This must run before getReadCount, which returns early while telralorList is still
                // null.
                getAllArchivedGroupTelralor()
                getReadCount()
                // The permission text is shown to the user unless it contains "%%".
                if (!userPermission.contains("%%")) _showError.postValue(
                    userPermission
                )
            }
        } else {
            // A non-200 code or a null body ends up here as a connection error.
            _showError.postValue(mApplication.getResources().getString(R.string.error_connect))
        }
    }

    private fun showShouldLoginView(shouldShow: Boolean) {
        _showLoginView.postValue(shouldShow)
    }

    /**
     * Loads only for a logged-in user, and stores the result in telralorList so getReadCount has
     * IDs to send.
     */
    fun getAllArchivedGroupTelralor() {
        if (isUserLogin) {
            val finalList: ArrayList<TelralorModel> =
                HistoryDatabaseHelper.getAllHistory()
            telralorList = finalList
            _allTelralorHistoryData.postValue(finalList)
        }
    }

    fun getAllTelralorHistoryData(): LiveData<ArrayList<TelralorModel>> {
        return _allTelralorHistoryData
    }

    fun getOpenQuranPageLiveData(): LiveData<ConsumableValue<OpenQuranPageModel>> {
        return _openQuranPageLiveData
    }

    /**
     * Sends the IDs as the list's text form, so IDs 3 and 7 become "[3, 7]". An empty list sends
     * nothing and posts no error.
     */
    fun getReadCount() {
        if (telralorList == null) {
            return
        }
        val mExistId = ArrayList<Int>()
        for (model in telralorList!!) {
            mExistId.add(
                model.idTelralor
            )
        }

        if (!mExistId.isEmpty()) {
            if (NetworkUtil.isNetworkAvailable(mApplication)) {
                // create parameter for request
                val mExistIdStr = mExistId.toString()

                // calling api
                CoroutineScope(Dispatchers.IO).launch {
                    val response = ApiCaller.callApi(ReadCountRequest(repository, mExistIdStr))
                    when (response) {
                        is ApiResult.Error -> {
                            _showError.postValue(response.errorMessage)
                        }
                        is ApiResult.Success -> {
                            manageResponseGetReadCount(
                                response.code,
                                response.data
                            )
                        }
                    }
                }
            } else {
                _showInternetError.postValue(true)
            }
        }
    }

    /**
     * Checks login before checking the network, so a logged-out user sees the login view rather
     * than an internet error.
     */
    fun getRecovery() {
        if (!isUserLogin) return

        if (NetworkUtil.isNetworkAvailable(mApplication)) {
            CoroutineScope(Dispatchers.IO).launch {
                // The loading flag wraps both the error and success branches, so it is cleared
                // whatever the reply.
                _showLoading.postValue(true)
                val response = ApiCaller.callApi(AllTelralorHistoryRequest(repository))
                when (response) {
                    is ApiResult.Error -> {
                        _showError.postValue(response.errorMessage)
                    }
                    is ApiResult.Success -> {
                        onSuccess(response.code, response.data)
                    }
                }
                _showLoading.postValue(false)
            }
        } else {
            // setValue acts on the calling thread, so this offline branch must be reached from the
            // main thread.
            _showInternetError.setValue(true)
        }
    }

    fun getShowError(): LiveData<String> {
        return _showError
    }

    fun getShowInternetError(): LiveData<Boolean> {
        return _showInternetError
    }

    fun getShowLoading(): LiveData<Boolean> {
        return _showLoading
    }

    fun getShowLoginView(): LiveData<Boolean> {
        return _showLoginView
    }

    fun getShowPaymentError(): LiveData<String> {
        return _showPaymentError
    }

    /**
     * Repeats the payment action saved from the last recovery reply. It does nothing if no payment
     * reply has been received.
     */
    fun manageConfirmButtonInPaymentError() {
        activationModel?.let {
            paymentUtil.doAction(it)
        }
    }

    /**
     * Throws if no stored record has this id. The start position comes from the start page, and
     * the end position comes from the page after the end page. For example, pages 10 to 12 use the
     * positions of pages 10 and 13.
     */
    fun openQuranPage(id: Int) {
        val selectedHistory: TelralorModel =
            HistoryDatabaseHelper.getHistoryById(id)!!
        val startPage: Int = selectedHistory.starPage.toInt()
        val endPage: Int = selectedHistory.endPage.toInt()
        val startPosList: IntArray =
            JozoHezbManager.getPageStartPosition(startPage)
        // Stays at -1, -1 when the end page is 604 or higher.
        var endPosList = intArrayOf(-1, -1)
        // 604 is the last page of the Quran, so there is no following page
        if (endPage < 604) {
            endPosList =
                JozoHezbManager.getPageStartPosition(endPage + 1)
        }
        // The first elements of both position arrays fill the first two fields, and the second
        // elements fill the last two. Wrapping the model in ConsumableValue lets observers handle
        // it once.
        _openQuranPageLiveData.setValue(

            ConsumableValue(
                OpenQuranPageModel(
                    startPosList[0],
                    endPosList[0],
                    startPosList[1],
                    endPosList[1]
                )
            )
        )
    }

    /**
     * Writes status 1 for read and 0 for unread directly to the row with this id.
     */
    fun updateItemReadStatus(itemId: Int, isRead: Boolean) {
        val query =
            "UPDATE TABALE_HISTORY SET  status=" + (if (isRead) 1 else 0) + "  WHERE  id=" + itemId + " ;"
        HistoryDatabaseHelper.getDatabase()!!.execSQL(query)
    }
}
