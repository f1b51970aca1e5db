/*
 * Holds the state of a new-ticket form and sends it to the server. On creation it fetches ticket
 * settings and caches the subjects, types and file size limit in preferences. Each form handler
 * copies the current NewTicketUiState with only its own fields changed. sendTicket reads that
 * state, saves the name, builds a multipart body on the IO dispatcher and posts the outcome to
 * sendTicketUiState. getUserInfo fills in the name and phone number, preferring the profile name.
 */
package com.prilavel.ticket.ui.sendticket

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ApiCaller
import app.network.ApiResult
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ticket.sendTicket
import ticket.getTicketSetting
import repository.TicketRepository

class NewTicketViewModel(
    application: Application,
    private val ticketRepository: TicketRepository,
) : AndroidViewModel(application) {
    /**
     * Positions and ids start at 0, while currentSelectedType and currentSelectedSubject start at
     * -1 until a selection handler runs. Each selection handler then sets the position and its
     * matching current field to the same value.
     */
    data class NewTicketUiState(
        val userName: String = "",
        val phoneNumber: String = "",
        val isProfileUserName: Boolean = false,
        val subjectPosition: Int = 0,
        val selectedSubjectId: Int = 0,
        val typePosition: Int = 0,
        val selectedTypeId: Int = 0,
        val selectedFile: File? = null,
        val currentSelectedType: Int = -1,
        val currentSelectedSubject: Int = -1,
        val subjectName: String = "",
        val typeName: String = ""
    )

    /**
     * isSuccessful defaults to true, so the loading state and the no-data and fallback results all
     * carry true with no errorMessage. Only the Error branch sets it to false, and id stays -1
     * unless the server returns data.
     */
    data class SendTicketUiStateModel(
        val isLoading: Boolean = false,
        val isSuccessful: Boolean = true,
        val errorMessage: String? = null,
        val id: Int = -1
    )

    private val _uiState = MutableLiveData(NewTicketUiState())

    val uiState: LiveData<NewTicketUiState>
        get() = _uiState

    /**
     * Starts with no value, so observers get nothing until the first sendTicket call.
     */
    private val _sendTicketUiState: MutableLiveData<SendTicketUiStateModel> = MutableLiveData()
    val sendTicketUiState: LiveData<SendTicketUiStateModel>
        get() = _sendTicketUiState

    init {
        getTicketSetting()
    }

    private fun getTicketSetting() {
        viewModelScope.launch {
            // Only a Success with non-null data writes to preferences, so a failure leaves any
            // previously cached settings in place.
            val output = ApiCaller.callApi { getTicketSetting(ticketRepository) }
            if (output is ApiResult.Success) {
                val data = output.data
                if (data != null) {
                    // Subjects and types are stored as Gson JSON strings. Each of the three
                    // editors is applied separately, so the writes are not atomic as a group.
                    val editorSubject = ticketRepository.getAppPreferences().preferences.edit()
                    editorSubject.putString("ticket_subject", Gson().toJson(data.subjects))
                    editorSubject.apply()
                    val editorType = ticketRepository.getAppPreferences().preferences.edit()
                    editorType.putString("ticket_type", Gson().toJson(data.types))
                    editorType.apply()
                    val editorLimit = ticketRepository.getAppPreferences().preferences.edit()
                    editorLimit.putInt("file_size_limitation", data.fileSizeLimitation)
                    editorLimit.apply()
                }
            }
        }
    }

    fun getUserInfo() {
        val appPref = ticketRepository.getAppPreferences()
        // Prefer the profile name; otherwise fall back to the name last used for a ticket
        val profileName = appPref.userInfo.userName ?: ""
        // For example, a profile name of "  " trims to empty, so the name saved by the last
        // sendTicket is used and isProfileUserName is false.
        val userName = if (profileName.trim().isNotEmpty()) profileName
        else appPref.preferences.getString("ticket_user_name", "") ?: ""

        val phoneNumber = appPref.mobile
        val isProfileUserName = profileName.trim().isNotEmpty()

        val current = _uiState.value ?: NewTicketUiState()
        // postValue queues the update, and the copy is built from the value read at this moment.
        _uiState.postValue(
            current.copy(
                userName = userName,
                phoneNumber = phoneNumber,
                isProfileUserName = isProfileUserName
            )
        )
    }

    fun sendTicket(text: String) {
        // If the form state is null, the method returns before showing any loading state.
        val ticketUiState = _uiState.value ?: return
        // This uses .value, so it must be called on the main thread; the coroutine below switches
        // to postValue because it runs on IO.
        _sendTicketUiState.value = SendTicketUiStateModel(isLoading = true)
        val editor = ticketRepository.getAppPreferences().preferences.edit()
        // The name is saved before the request, whatever the result, so getUserInfo can fall back
        // to it later.
        editor.putString("ticket_user_name", ticketUiState.userName)
        editor.apply()
        viewModelScope.launch(Dispatchers.IO) {
            val ticketModel = makeSendTicketModel(
                fullName = ticketUiState.userName,
                subjectId = ticketUiState.selectedSubjectId,
                typeId = ticketUiState.selectedTypeId,
                text = text,
                file = ticketUiState.selectedFile
            )
            // A Success without data, or a result that is neither Success nor Error, ends loading
            // with the default isSuccessful true and id -1.
            val output = ApiCaller.callApi { sendTicket(ticketRepository, ticketModel) }
            if (output is ApiResult.Success) {
                val data = output.data
                if (data != null) {
                    _sendTicketUiState.postValue(SendTicketUiStateModel(isLoading = false, isSuccessful = true, id = data.id))
                } else {
                    _sendTicketUiState.postValue(SendTicketUiStateModel(isLoading = false))
                }
            } else if (output is ApiResult.Error) {
                _sendTicketUiState.postValue(
                    SendTicketUiStateModel(
                        isLoading = false,
                        errorMessage = output.errorMessage,
                        isSuccessful = false
                    )
                )
            } else {
                _sendTicketUiState.postValue(SendTicketUiStateModel(isLoading = false))
            }
        }
    }

    fun makeSendTicketModel(
        fullName: String,
        subjectId: Int,
        typeId: Int,
        text: String,
        file: File?
    ): MultipartBody {
        // The ids are sent as decimal strings, so with no subject chosen, subjectId 0 is sent as
        // "0".
        val requestBody = MultipartBody.Builder()
        requestBody.setType(MultipartBody.FORM)
        requestBody.addFormDataPart("fullname", fullName)
        requestBody.addFormDataPart("text", text)
        requestBody.addFormDataPart("subjectId", subjectId.toString())
        requestBody.addFormDataPart("typeId", typeId.toString())
        if (file != null) {
            // The file part is labelled with the multipart form type and file.name as its
            // filename, and it is left out when no file is selected.
            requestBody.addPart(MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(MultipartBody.FORM)))
        }
        return requestBody.build()
    }

    fun onNameChanged(name: String) {
        val current = _uiState.value ?: NewTicketUiState()
        // Skipping an unchanged name avoids sending the same state to observers again.
        if (current.userName != name) {
            _uiState.value = current.copy(userName = name)
        }
    }

    fun onSubjectSelected(subjectPosition: Int, selectedSubjectId: Int, subjectName: String) {
        val current = _uiState.value ?: NewTicketUiState()
        _uiState.value = current.copy(
            subjectPosition = subjectPosition,
            selectedSubjectId = selectedSubjectId,
            currentSelectedSubject = subjectPosition,
            subjectName = subjectName
        )
    }

    fun onTypeSelected(typePosition: Int, selectedTypeId: Int, typeName: String) {
        val current = _uiState.value ?: NewTicketUiState()
        _uiState.value = current.copy(
            typePosition = typePosition,
            selectedTypeId = selectedTypeId,
            currentSelectedType = typePosition,
            typeName = typeName
        )
    }

    fun onFileSelected(file: File?) {
        val current = _uiState.value ?: NewTicketUiState()
        // Passing null clears a previously chosen file.
        _uiState.value = current.copy(selectedFile = file)
    }

    fun getSizeLimitation(): Int {
        // Returns 3 when getTicketSetting has not yet stored a limit.
        return ticketRepository.getAppPreferences().preferences.getInt("file_size_limitation", 3)
    }
}
