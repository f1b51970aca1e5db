/*
 * Loads the user's favorite telralors from a server in pages of up to twenty ids, taken from the
 * local favorite table. It parses the server's "##"/"~~"-delimited text replies into TelralorModel
 * objects and exposes them, along with every status event, through LiveData. Participation and
 * like requests go through the same repository, and each successful reply is first offered to
 * paymentUtil, which may turn it into a payment action. repository and paymentUtil must be
 * assigned, and getAllFavoriteTelralorId must run before paging starts. currentOffset,
 * telralorList and activationModel are shared between the main thread and IO coroutines.
 */
package com.prilavel.telralor.ui.favoriteTelralor

import android.app.Application
import android.database.Cursor
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.prilavel.hablolmatin.R
import com.prilavel.core.ConsumableValue
import com.prilavel.telralor.data.model.telralorPages.TelralorPagesResponse
import com.prilavel.payment.main.data.model.ActivationModel
import com.prilavel.payment.pay.util.PaymentUtil
import telralor.data.TelralorFavoriteTable
import app.telralor.TelralorError
import app.telralor.TelralorErrorModel
import app.telralor.LikeTelralorModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chart.TelralorModel
import app.network.ApiResult
import app.config4.NetworkUtil
import java.util.ArrayList

@Suppress("BlockingMethodInNonBlockingContext")
class FavoriteTelralorListViewModel(val myApplication : Application) : AndroidViewModel(myApplication) {

    /**
     * Must be assigned before any method runs; it supplies both local database access and the
     * requests that return ApiResult.
     */
    lateinit var repository : TelralorFavoriteTable
    /**
     * Only manageConfirmButtonInPaymentError checks isInitialized; every other use assumes it is
     * set.
     */
    lateinit var paymentUtil : PaymentUtil

    /**
     * Set through value on the caller's thread when a request starts, and posted false from the IO
     * coroutine when it ends, whatever the result.
     */
    val showLoading = MutableLiveData<Boolean>()
    val showInternetError = MutableLiveData<ConsumableValue<Boolean>>()
    val showPaymentError = MutableLiveData<ConsumableValue<String>>()
    val showError = MutableLiveData<ConsumableValue<TelralorErrorModel>>()
    val showMessage = MutableLiveData<ConsumableValue<String>>()
    val telralorListLiveData = MutableLiveData<ArrayList<TelralorModel>>()
    /**
     * Posted true each time resetList empties the list and moves back to offset 0.
     */
    val restListLiveData = MutableLiveData<Boolean>()
    /**
     * Carries the like count parsed from a like reply together with the telralor id.
     */
    val notifyItemDataSetChanged = MutableLiveData<LikeTelralorModel>()

    /**
     * Last payment model returned by paymentUtil for a list or like reply; kept so
     * manageConfirmButtonInPaymentError can repeat its action.
     */
    private var activationModel : ActivationModel? = null
    /**
     * Copies of this list are posted to telralorListLiveData. It is mutated from IO coroutines under its own lock.
     */
    val telralorList = ArrayList<TelralorModel>()
    /**
     * Index in allFavoriteTelralorIds of the first id of the page being loaded; 0 marks the first
     * page, whose reply replaces the list instead of extending it.
     */
    private var currentOffset = 0
    /**
     * Ids with favor=1 in the local table, in query order; replaced as a whole by
     * getAllFavoriteTelralorId and shrunk by updateTelralorIdsList.
     */
    private lateinit var allFavoriteTelralorIds : ArrayList<Int>


    /**
     * Must be called on the main thread because it sets showLoading.value directly; the request
     * itself runs on an IO coroutine. Without a network only the internet error is raised.
     */
    fun sendParticipatePageCount(telralorId : Int, pageCount : Int) {
        if (NetworkUtil.isNetworkAvailable(myApplication)) {
            showLoading.value = true
            CoroutineScope(Dispatchers.IO).launch {
                val result = repository.sendParticipatePageCount(telralorId, pageCount)
                when (result) {
                    is ApiResult.Success -> {
                        manageTelralorParticipateInfo(result.data!!)
                    }

                    is ApiResult.Error -> {
                        showError.postValue(
                            ConsumableValue(
                                TelralorErrorModel(
                                    TelralorError.PARTICIPATE_TELRALOR_SERVER_ERROR,
                                    result.errorMessage
                                )))
                    }
                }
                showLoading.postValue(false)
            }
        } else
            showInternetError.value = ConsumableValue(true)
    }

    /**
     * Any message in the reply is shown and triggers a full reload: resetList sets currentOffset
     * to 0 when a network is available, so getFavoriteTelralor fetches the first page again.
     */
    private fun manageTelralorParticipateInfo(response : TelralorPagesResponse) {
        // Saving telralor into history
        response.participateTelralorDetails?.let {
            // History is saved only when the reply names an end page.
            if (it.endPage != null) repository.saveHistory(it, it.endPage!!)
        }

        response.message?.let {
            showMessage.postValue(ConsumableValue(it))
            resetList()
            getFavoriteTelralor(currentOffset)
        }
    }

    /**
     * Without a network nothing is cleared and the offset is kept, so the shown list stays as it
     * was.
     */
    private fun resetList() {
        if (NetworkUtil.isNetworkAvailable(myApplication)) {
            currentOffset = 0
            clearList()
            restListLiveData.postValue(true)
        }
    }

    /**
     * Posts a copy, so observers never hold the instance the IO coroutines mutate.
     */
    private fun clearList() {
        synchronized(telralorList) {
            telralorList.clear()
            telralorListLiveData.postValue(ArrayList(telralorList))
        }
    }

    /**
     * Runs a synchronous query on the calling thread and builds a fresh id list from the
     * telralorId column of each favorite row. No rows yield an empty list, which
     * getFavoriteTelralor turns into an empty posted list.
     */
    fun getAllFavoriteTelralorId() {
        val cursor : Cursor = repository.getDatabase().rawQuery("Select * from TelralorFavorite where favor=1", null)
        cursor.moveToFirst()
        val ids = IntArray(cursor.count)
        for (i in ids.indices) {
            ids[i] = cursor.getInt(cursor.getColumnIndexOrThrow("telralorId"))
            cursor.moveToNext()
        }
        cursor.close()
        allFavoriteTelralorIds = ArrayList<Int>()
        ids.toCollection(
            allFavoriteTelralorIds
        )
    }

    /**
     * The outer coroutine posts the loading flag and the inner one makes the request; both run on
     * IO, and showLoading is cleared after either a success or an error.
     */
    fun getFavoriteTelralor(offset : Int) {
        if (NetworkUtil.isNetworkAvailable(myApplication)) {
            // allFavoriteTelralorIds is lateinit, so getAllFavoriteTelralorId must run before any call
            // here. An offset past the end with offset > 0 does nothing, which ends paging.
            if (offset < allFavoriteTelralorIds.size) {
                currentOffset = offset
                CoroutineScope(Dispatchers.IO).launch {
                    showLoading.postValue(true)
                    CoroutineScope(Dispatchers.IO).launch {
                        // getFavoriteTelralorByOffset reads currentOffset here on the IO thread,
                        // after it was set above.
                        val result = repository.getFavoriteTelralorList(getFavoriteTelralorByOffset())
                        when (result) {
                            is ApiResult.Success -> {
                                onSuccess(result.code, result.data!!)
                            }

                            is ApiResult.Error -> {
                                showError.postValue(
                                    ConsumableValue(
                                        TelralorErrorModel(
                                            TelralorError.GET_TELRALOR_LIST_ERROR,
                                            result.errorMessage
                                        )))
                            }
                        }
                        showLoading.postValue(false)
                    }
                }
            }
            else if (offset == 0){
                // This uses postValue, so this path may run on any thread.
                // It posts an empty list when there are no favorites.
                telralorListLiveData.postValue(ArrayList())
            }
        } else showInternetError.postValue(ConsumableValue(true))
    }

    /**
     * Builds a "~"-joined string of at most twenty ids starting at currentOffset: the loop takes
     * up to nineteen, and the last is appended without a separator. With ids [5, 8, 9] and offset
     * 0, the loop adds "5~8~" and stops at i = 2, giving "5~8~9". With 30 ids it stops at i = 19
     * and sends ids 0 to 19.
     */
    private fun getFavoriteTelralorByOffset() : String {
        val max = currentOffset + 19
        if (allFavoriteTelralorIds.isNotEmpty())
        {
            var i : Int
            var s = ""
            i = currentOffset
            // The last id of the page is appended after the loop, so the loop stops before it
            while (i < max && i < allFavoriteTelralorIds.size - 1) {
                if (i <= allFavoriteTelralorIds.size - 1) {
                    s += allFavoriteTelralorIds[i]
                    s += "~"
                } else {
                    i--
                    break
                }
                i++
            }
            // The loop may end one past the last id
            if (i > allFavoriteTelralorIds.size - 1) i = allFavoriteTelralorIds.size - 1
            s += allFavoriteTelralorIds[i]
            return s
        }
        return ""
    }

    /**
     * Only a 200 reply with a body is handled; anything else raises no event beyond the caller
     * clearing the loading flag.
     */
    private fun onSuccess(code : Int, response : String?) {
        if (code == 200 && response != null) {
            Log.d("TAG", "onSuccess: ")
            // A reply that paymentUtil recognizes as a payment reply is not treated as a list. A
            // message containing "%%" runs the payment action, any other message is shown as a
            // payment error, and the method returns.
            activationModel = paymentUtil.isResponseForpayment(response)
            activationModel?.let {
                if (activationModel!!.message.contains("%%"))
                    paymentUtil.doAction(activationModel!!)
                else showPaymentError.postValue(ConsumableValue(activationModel!!.message))
                return
            }
            // A list reply must start with "##"; a shorter or differently prefixed body is
            // reported as a connection error.
            if (response.length >= 2) {
                val type = response.substring(0, 2)
                if (type.equals("##", ignoreCase = true))
                    manageResponse(response)
                else
                    showError.postValue(
                        ConsumableValue(
                            TelralorErrorModel(TelralorError.GET_TELRALOR_LIST_ERROR, myApplication.resources.getString(R.string.server_conn_error))))
            } else
                showError.postValue(
                    ConsumableValue(
                        TelralorErrorModel(TelralorError.GET_TELRALOR_LIST_ERROR, myApplication.resources.getString(R.string.server_conn_error))))
        }
    }

    private fun manageResponse(response : String) {
        Log.d("TAG", "lobloblob: ")
        // The response starts with "##", so element 0 is empty and element 1 carries the header or
        // message. Telralor records start at index 2.
        val telralorListStr : Array<String> = response.split("##".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // A "%%" in the first record marks a reply without telralors. Its text in element 1 is
        // shown only for the first page and only when it has no "%%" itself, so an empty later
        // page ends quietly.
        if (!telralorListStr[2].contains("%%"))
        {
            // The first page replaces whatever is shown; later pages are appended to telralorList.
            if (currentOffset == 0) resetList()
            // For "##msg##7~~T~~s~~e~~40~~12~~3~~1" the split gives ["", "msg",
            // "7~~T~~s~~e~~40~~12~~3~~1"], so one model is built with id 7, totalCount 40,
            // readCount 12, pageCount 3 and status 1.
            for (i in 2 until telralorListStr.size) {
                // Fields are "~~"-separated in a fixed order: id, title, start date, end date,
                // total, read count, page count, status.
                val attr : Array<String> = telralorListStr[i].split("~~".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val telralorModel = TelralorModel()
                telralorModel.id = attr[0].toInt()
                telralorModel.title = attr[1]
                telralorModel.startDate = attr[2]
                telralorModel.endDate = attr[3]
                telralorModel.totalCount = attr[4].toInt()
                telralorModel.readCount = attr[5].toInt()
                telralorModel.pageCount = attr[6].toInt()
                telralorModel.status = attr[7].toInt().toByte()
                // likeStatus comes from the local like table, not from the reply, and the reply's
                // read count is written back to the local table.
                telralorModel.likeStatus = checkLikeStatus(telralorModel.id)
                repository.updateReadCount(telralorModel.id, telralorModel.readCount)

                synchronized(telralorList) { telralorList.add(telralorModel) }
                Log.d("TAG", "manageResponse: " + telralorModel.title + " index " + i)
            }
            // Only a non-empty list is posted, as a copy taken under the lock.
            synchronized(telralorList) {
                if(telralorList.size>0){
                    telralorListLiveData.postValue(ArrayList(telralorList))
                }
            }
        }
        else if (!telralorListStr[1].contains("%%") && currentOffset == 0) showError.postValue(
            ConsumableValue(
                TelralorErrorModel(
                    TelralorError.GET_TELRALOR_LIST_ERROR,
                    telralorListStr[1]
                )))
}

/**
 * Maps the local like flag to the 1/0 value stored in likeStatus.
 */
private fun checkLikeStatus(telralorId : Int) : Int {
    val isLike = repository.isLiked(telralorId)
    return if (isLike) 1 else 0
}

/**
 * Repeats the payment action of the last payment reply; does nothing before any payment reply or
 * before paymentUtil is set.
 */
fun manageConfirmButtonInPaymentError() {
    if (::paymentUtil.isInitialized && activationModel != null)
        paymentUtil.doAction(activationModel!!)
}

/**
 * Must be called on the main thread because of showLoading.value. liked is the current state, and
 * the request asks the server for the opposite.
 */
fun callTelralorLikeApi(telralorId : Int, liked : Boolean) {
    if (NetworkUtil.isNetworkAvailable(myApplication)) {
        showLoading.value = true
        // The status is the new state to send: 1 likes a telralor that is not liked yet, 0 unlikes
        // it.
        val status = if (!liked) 1 else 0

        CoroutineScope(Dispatchers.IO).launch {
            val result = repository.likeTelralor(telralorId, status)
            when (result) {
                is ApiResult.Success -> {
                    onSuccessLikeTelralor(result.code, result.data!!, telralorId)
                }

                is ApiResult.Error -> showError.postValue(
                    ConsumableValue(
                        TelralorErrorModel(
                            TelralorError.LIKE_TELRALOR_SERVER_ERROR,
                            result.errorMessage
                        )))
            }
            showLoading.postValue(false)
        }
    } else
        showInternetError.value = ConsumableValue(true)
}

/**
 * Ignores non-200 replies. Payment replies are handled as in onSuccess, and a body not starting
 * with "##" is a connection error. Only a valid reply toggles the local like row, based on the
 * local state rather than on the status that was sent.
 */
private fun onSuccessLikeTelralor(code : Int, response : String, telralorId : Int) {
    if (code == 200) {
        activationModel = paymentUtil.isResponseForpayment(response)
        activationModel?.let {
            if (activationModel!!.message.contains("%%"))
                paymentUtil.doAction(activationModel!!)
            else showPaymentError.postValue(ConsumableValue(activationModel!!.message))
            return
        }
        if (response.length >= 2) {
            val type = response.substring(0, 2)
            if (!type.equals("##", ignoreCase = true)) {
                showError.postValue(
                    ConsumableValue(
                        TelralorErrorModel(
                            TelralorError.LIKE_TELRALOR_SERVER_ERROR,
                            myApplication.resources.getString(R.string.server_conn_error)
                        )
                    )
                )
                return
            }
        } else {
            showError.postValue(
                ConsumableValue(
                    TelralorErrorModel(
                        TelralorError.LIKE_TELRALOR_SERVER_ERROR,
                        myApplication.resources.getString(R.string.server_conn_error)
                    )
                )
            )
            return
        }
    } else return

    val isLike = repository.isLiked(telralorId)
    if (!isLike) repository.addLike(telralorId)
    else repository.removeLike(telralorId)

    val telralorInfoArray = response.split("##".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    if (telralorInfoArray.isEmpty()) return

    // Element 1 holds the new like count. The loop below trims characters up to ' ' from both
    // ends, and the rest is parsed as an Int: for "##  42\n" the split gives ["", "  42\n"] and
    // the count is 42.
    val telralorLikeInfoArray = telralorInfoArray[1] as String
    var trimStart = 0
    var trimEnd = telralorLikeInfoArray.length - 1
    var isStart = false
    // Phase one moves trimStart forward past blanks. At the first other character isStart flips,
    // and phase two moves trimEnd back. An all-blank string ends with trimStart past trimEnd and
    // an empty substring.
    while (trimStart <= trimEnd) {
        val charToCompare = if (!isStart) telralorLikeInfoArray[trimStart] else telralorLikeInfoArray[trimEnd]
        val match = charToCompare <= ' '
        if (!isStart) {
            if (!match) isStart = true else trimStart++
        } else {
            if (!match) break
            else trimEnd--
        }
    }

    notifyItemChanged(telralorId, telralorLikeInfoArray.subSequence(trimStart, trimEnd + 1).toString().toInt())
}

private fun notifyItemChanged(telralorId : Int, likeCount : Int) {
    notifyItemDataSetChanged.postValue(LikeTelralorModel(likeCount, telralorId))
}

/**
 * Returns true when the id was in the favorite id list and has been removed, false otherwise;
 * later page requests then see the shorter list.
 */
fun updateTelralorIdsList(telralorId : Int) : Boolean {
    for (intValue in allFavoriteTelralorIds)
        if (intValue == telralorId) {
            // Returning right after the removal keeps the for loop from advancing over a modified
            // list. Only the first matching id is removed.
            allFavoriteTelralorIds.remove(intValue)
            return true
        }
    return false
}
}
