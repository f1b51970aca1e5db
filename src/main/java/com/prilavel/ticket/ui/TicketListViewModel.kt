/*
 * Loads the ticket list for the screen and exposes it as one LiveData of UI-state snapshots.
 * getTicketList posts a loading state and waits briefly. It then checks connectivity and login
 * before asking the repository. Each outcome is turned by a private builder into a fresh
 * TicketsUiState that replaces the previous one whole. Since states are never merged, any field a
 * builder leaves unset falls back to its default.
 */
package com.prilavel.ticket.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prilavel.hablolmatin.R
import com.prilavel.payment.main.util.checkuid.PaymentManager
import com.prilavel.ticket.data.model.TicketModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.ApiResult
import repository.TicketRepository
import item.status.ItemStatus
import kotlin.time.Duration.Companion.milliseconds

/**
 * Reads connectivity through the application-wide context, not the ViewModel's own; a missing
 * ConnectivityManager and no active network both count as offline.
 */
private fun hasInternetConnection(): Boolean {
    val manager = com.prilavel.MyApplication.getAppContext()
        .getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager?
    return manager?.activeNetworkInfo?.isConnected == true
}

class TicketListViewModel(application: Application, private val ticketRepository: TicketRepository) :
    AndroidViewModel(application) {

    /**
     * Every builder creates a new instance, so hasOpenTicket stays true and tickets stays null
     * unless a success with a non-null list sets them.
     */
    data class TicketsUiState(
        val tickets: List<TicketModel>? = null,
        val isLoading: Boolean = false,
        val hasOpenTicket: Boolean = true,
        val errorModel: ErrorModel? = null
    )

    data class ErrorModel(val errorMessage: String)

    private val _ticketList = MutableLiveData<TicketsUiState>()
    val ticketList: LiveData<TicketsUiState>
        get() = _ticketList

    private val paymentManager = PaymentManager(application.applicationContext)

    private fun hasOpenTicket(tickets: List<TicketModel>): Boolean {
        // True if at least one ticket's status equals the OPEN value; an empty list gives false.
        return tickets.any { it.status == ItemStatus.OPEN.value }
    }

    private fun setTicketListError(errorResult: ApiResult.Error): TicketsUiState {
        val errorMessage = ErrorModel(errorResult.errorMessage)
        return TicketsUiState(errorModel = errorMessage)
    }

    private fun unexpectedErrorUiState(): TicketsUiState {
        val applicationContext = getApplication<Application>().applicationContext
        return TicketsUiState(errorModel = ErrorModel(applicationContext.getString(R.string.un_expected_error)))
    }

    /**
     * A success result whose payload is null is shown as the generic unexpected-error state, not
     * as an empty list.
     */
    private fun setTicketListSuccess(tickets: List<TicketModel>?): TicketsUiState {
        if (tickets != null) {
            return TicketsUiState(
                tickets = tickets, hasOpenTicket = hasOpenTicket(tickets)
            )
        }

        return unexpectedErrorUiState()
    }

    private fun notAuthenticatedUiState(): TicketsUiState {
        return TicketsUiState(isLoading = false)
    }

    fun getTicketList() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this coroutine runs on Dispatchers.IO; LiveData hands
            // the value to observers on the main thread, and if several posts arrive before that,
            // only the last is delivered.
            _ticketList.postValue(TicketsUiState(isLoading = true))

            delay(250L.milliseconds)

            // No connection maps to the generic unexpected-error message, while a logged-out user
            // gets a state with no list and no error.
            if (hasInternetConnection())
                if (isUserLogin()) {
                    val result = ticketRepository.getTicketList()

                    val uiState =
                        when (result) {
                            is ApiResult.Success -> {
                                setTicketListSuccess(result.data)
                            }
                            is ApiResult.Error -> {
                                setTicketListError(result)
                            }
                            else -> {
                                // Any ApiResult other than Success or Error leaves the screen in
                                // the loading state.
                                TicketsUiState(isLoading = true)
                            }
                        }

                    _ticketList.postValue(uiState)
                } else {
                    val uiState = notAuthenticatedUiState()
                    _ticketList.postValue(uiState)
                }
            else {
                val uiState = unexpectedErrorUiState()
                _ticketList.postValue(uiState)
            }
        }
    }

    fun isUserLogin(): Boolean = paymentManager.hasAuthenticated()

}
