/*
 * Keeps the archived telralor records from the repository's history table in LiveData, refreshes
 * their read counts from the server and recovers records from a server response string.
 * getAllArchivedGroupTelralor fills telralorList, which getReadCount then reads to build its
 * request, so a load has to come first. Network calls run on Dispatchers.IO and report back
 * through postValue, while the no-network paths use setValue. The owner must assign repository and
 * paymentUtil before any call. openQuranPage converts a stored record's start and end pages into a
 * TelralorQuranPosition.
 */
package com.prilavel.telralor.group.archiveGroupTelralor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.base.mvvm.BaseViewModel
import com.prilavel.telralor.model.TelralorModel
import com.prilavel.telralor.model.TelralorQuranPosition
import com.prilavel.telralor.model.TelralorReadCount
import com.prilavel.telralor.repository.TelralorRepository
import com.prilavel.telralor.repository.ReadCountRequest
import com.prilavel.telralor.repository.RecoveryRequest
import com.prilavel.network.ApiResult
import com.prilavel.network.SafeApiCall
import com.prilavel.payment.ActivationModel
import com.prilavel.payment.PaymentUtil
import app.animation.JozoHezbManager
import com.prilavel.util.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

class ArchiveGroupTelralorViewModel(context: Application) : BaseViewModel<TelralorRepository>(context) {

    /**
     * Set by onSuccess when the recovery body parses as an activation, and reused by
     * manageConfirmButtonInPaymentError when the user confirms the payment error.
     */
    private var activationModel: ActivationModel? = null
    /**
     * Holds whatever getAllArchivedGroupTelralor last loaded, and getReadCount takes its request
     * ids from here.
     */
    private var telralorList: ArrayList<TelralorModel>? = null
    lateinit var paymentUtil: PaymentUtil
    lateinit var repository: TelralorRepository

    val allTelralorHistoryData = MutableLiveData<ArrayList<TelralorModel>>()
    val openQuranPageLiveData = MutableLiveData<TelralorQuranPosition>()
    val showLoading = MutableLiveData<Boolean>()
    val showInternetError = MutableLiveData<Boolean>()
    val showPaymentError = MutableLiveData<String>()
    val showError = MutableLiveData<String>()

    /**
     * postValue lets this run from the IO coroutines in manageResponseGetReadCount and onSuccess
     * as well as from the main thread.
     */
    fun getAllArchivedGroupTelralor() {
        telralorList = repository.telralorHistoryTable.all
        allTelralorHistoryData.postValue(telralorList)
    }

    fun getReadCount() {
        // This does nothing until getAllArchivedGroupTelralor has filled telralorList. An empty list
        // sends no request.
        if (telralorList != null) {
            val telralorIds = ArrayList<Int>()
            for (item in telralorList!!)
                telralorIds.add(item.id)

            if (telralorIds.isNotEmpty())
                // The no-network branch uses setValue, so this method has to be called on the main
                // thread.
                if (NetworkUtils.isNetworkAvailable(getApplication<Application>())) {

                    // The keys are the list's toString form, so ids 3 and 7 give "[3, 7]".
                    val entryKeys = telralorIds.toString()

                    CoroutineScope(Dispatchers.IO).launch {

                        val readCountRequest = ReadCountRequest(repository, entryKeys)
                        val result = SafeApiCall.safeApiCall(readCountRequest)
                        when (result) {
                            is ApiResult.ApiResultSuccess -> manageResponseGetReadCount(
                                result.code,
                                result.data
                            )

                            is ApiResult.ApiError -> showError.postValue(result.message)
                        }
                    }
                } else
                    showInternetError.value = true
        }
    }

    private fun manageResponseGetReadCount(
        code: Int,
        data: ArrayList<TelralorReadCount>?
    ) {
        // A non-200 code or null data is dropped without posting any error.
        if (code == HttpURLConnection.HTTP_OK && data != null) {
            for (item in data)
                repository.updateReadCount(item.telralorId, item.readCount.toInt())

            // Reloading sends the updated counts to observers of allTelralorHistoryData.
            this.getAllArchivedGroupTelralor()
        }
    }

    fun getRecovery() {
        if (NetworkUtils.isNetworkAvailable(getApplication<Application>())) {
            CoroutineScope(Dispatchers.IO).launch {
                showLoading.postValue(true)

                val request = RecoveryRequest(repository, "5")
                when (val result = SafeApiCall.safeApiCall(request)) {
                    is ApiResult.ApiResultSuccess -> onSuccess(result.code, result.data)
                    is ApiResult.ApiError -> showError.postValue(result.message)
                }

                // Runs after either result branch, so the loading indicator is cleared on success
                // and on error alike.
                showLoading.postValue(false)
            }
        } else
            showInternetError.value = true
    }

    private fun onSuccess(code: Int, body: String?) {
        if (code == HttpURLConnection.HTTP_OK && body != null) {
            // A parsed activation takes precedence, and the "##" list format is tried only when
            // parseActivation returns null.
            activationModel = paymentUtil.parseActivation(body)
            if (activationModel != null) {
                // Text holding "%%" confirms the payment at once, and any other text is shown as a
                // payment error that manageConfirmButtonInPaymentError can confirm later.
                if (activationModel!!.text.contains("%%"))
                    paymentUtil.confirmPayment(activationModel!!)
                else
                    showPaymentError.postValue(activationModel!!.text)
            } else {
                // Guards the two-character prefix read below, since a shorter body has no prefix
                // to read.
                if (body.length < 2) {
                    showError.postValue(getApplication<MyApplication>().resources.getString(R.string.errorManageServer))
                    return
                }

                // Only a body starting with "##" is handled, and any other prefix ends the method
                // with nothing posted. For example, "##Done%%##12~~3~~ab~~1~~5" splits into "",
                // "Done%%" and "12~~3~~ab~~1~~5": index 0 is the empty text before the first "##",
                // index 1 is the main message and items start at index 2.
                val groupType = body.substring(0, 2)
                if (groupType.contains("##")) {

                    // items are separated by "##", the fields of each item by "~~"
                    val listItem = body.split("##".toRegex())
                        .dropLastWhile { it.isEmpty() }

                    val mainMsg = listItem[1].trim { it <= ' ' }

                    var msg: String
                    for (i in 2 until listItem.size) {
                        msg = listItem[i].trim { it <= ' ' }
                        // Items marked with "%%" are skipped rather than parsed as a telralor.
                        if (msg.contains("%%"))
                            continue

                        // Fields in order are telralor id, visits count, rejoin id, start page and
                        // current page. The ids and pages must parse as Int.
                        val valueItem = msg.split("~~".toRegex())
                            .dropLastWhile { it.isEmpty() }

                        val telralorId = valueItem[0].trim { it <= ' ' }.toInt()
                        val visitsCount = valueItem[1].trim { it <= ' ' }.toInt()
                        val rejoinId = valueItem[2].trim { it <= ' ' }
                        val startPage = valueItem[3].trim { it <= ' ' }.toInt()
                        val currentPage = valueItem[4].trim { it <= ' ' }.toInt()

                        // Start and current page go in as strings, and current page also goes in
                        // as an Int.
                        repository.saveTelralorPosition(
                            telralorId, visitsCount, rejoinId, "$startPage",
                            "$currentPage", currentPage
                        )
                    }

                    // Reload first, because getReadCount reads the ids from the refreshed
                    // telralorList.
                    this.getAllArchivedGroupTelralor()
                    this.getReadCount()

                    // A main message containing "%%" is not shown, as with "Done%%" in the example
                    // above.
                    if (!mainMsg.contains("%%"))
                        showError.postValue(mainMsg)

                }
            }
        } else
            showError.postValue(getApplication<MyApplication>().resources.getString(R.string.errorManageServer))
    }

    /**
     * Does nothing if paymentUtil was never assigned or no activation has been parsed yet.
     */
    fun manageConfirmButtonInPaymentError(){
        if (::paymentUtil.isInitialized)
            if (activationModel != null)
                paymentUtil.confirmPayment(activationModel!!)
    }

    fun openQuranPage(telralorId: Int) {
        val model = repository.telralorHistoryTable.getHistory(telralorId)
        // starPage and endPage are stored as strings and must parse as Int.
        val topPageOriginal = model.starPage.toInt()
        val buttonPageOriginal = model.endPage.toInt()
        val topPage = JozoHezbManager.getInstance().getPagePosition(topPageOriginal)
        var buttonPage = intArrayOf(-1, -1)
        // The bottom position comes from the page after the end page, so end page 20 looks up 21.
        // From 604 upward the bottom position stays -1, -1.
        if (buttonPageOriginal < 604)
            buttonPage = JozoHezbManager.getInstance().getPagePosition(buttonPageOriginal + 1)

        // Each getPagePosition result is read at indexes 0 and 1, and the two results are
        // interleaved as top[0], bottom[0], top[1], bottom[1].
        val quranPosition = TelralorQuranPosition(topPage[0], buttonPage[0], topPage[1], buttonPage[1])

        openQuranPageLiveData.value = quranPosition
    }

    fun updateItemReadStatus(telralorId: Int, readStatus: Boolean){
        // true is stored as 1 and false as 0 in the status column of the row with this id.
        val convertBool = if (readStatus) 1 else 0
        val query = "UPDATE TABALE_HISTORY" +
                " SET  status=" + convertBool +
                "  WHERE  id=" + telralorId + " ;"
        // The query runs directly on the table's writable database, and allTelralorHistoryData is
        // not reloaded, so observers see the change only after the next
        // getAllArchivedGroupTelralor.
        repository.telralorHistoryTable.writableDatabase.execSQL(query)
    }
}
