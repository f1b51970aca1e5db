/*
 * Runs the ticket chat screen: it loads one ticket's history and sends or resends the user's
 * messages. handleBundle takes the ticket id and the initial closed flag, then loads the messages
 * through the repository. The history is turned into ChatMessage items and published as one list
 * on lastMessages. sendNewMessage and resendMessage publish each message once as Sending and again
 * when the send finishes, through updateMessageStatus on newMessages. ticketId, isTicketClosed,
 * isInEditMode and maximumFileSize are shared by these paths, so handleBundle must run before any
 * send, or the id sent is "-1".
 */
package com.prilavel.ticket.ui.ticketchatscreen

import android.app.Application
import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.core.ConsumableValue
import com.prilavel.ticket.models.ticket_messages_models.TicketMessagesResponseModelItem
import app.network.ApiResult
import chat.ChatMessage
import app.config4.NetworkUtil
import app.coords.IntTriple
import app.model3.StringPair
import app.event.bus.EventBus
import app.ui.extensions.ifNotEmpty
import kotlinx.coroutines.launch
import model.FileType
import model.MessageStatus
import repository.TicketRepository
import item.status.ItemStatus
import ticket.message.TicketMessageSender
import java.io.File
import java.util.Calendar
import java.util.TimeZone

class TicketChatViewModel(
    application: Application,
    private val ticketRepository: TicketRepository,
    private val sendTicketMessageUseCase: TicketMessageSender
) : AndroidViewModel(application) {
    /**
     * Carries one message at a time, each time its send status changes, so the screen can update
     * that entry without reloading the whole list.
     */
    private val _newMessages = MutableLiveData<ChatMessage>()
    /**
     * Holds the full history from the last successful load and is replaced as a whole each time,
     * not appended to.
     */
    private val _lastMessages = MutableLiveData<List<ChatMessage>>()

    private val _isLoading = MutableLiveData<Boolean>()

    private val _errorMessage = MutableLiveData<ConsumableValue<String>>()
    val errorMessage: LiveData<ConsumableValue<String>> get() = _errorMessage

    private val _ticketClosed = MutableLiveData<Boolean>()
    private val _updateList = MutableLiveData<Boolean>()

    val lastMessages: LiveData<List<ChatMessage>> get() = _lastMessages
    val newMessages: LiveData<ChatMessage> get() = _newMessages

    val ticketClosed: LiveData<Boolean> get() = _ticketClosed
    val updateList: LiveData<Boolean> get() = _updateList

    val isLoading : LiveData<Boolean> get() = _isLoading

    /**
     * resendMessage sets this true and sendNewMessage sets it false before sending. Every outcome
     * of sendNewMessage sets it back to true, so it reads false only while a new send is in
     * flight.
     */
    var isInEditMode = false
        private set
    /**
     * Stays 0 until a successful load stores the server's fileSizeLimitation through
     * saveFileSizeLimitation.
     */
    var maximumFileSize: Int = 0
        private set

    /**
     * Starts from the bundle, is overwritten with the server status after each load, and is forced
     * to true when a send reports the ticket closed.
     */
    var isTicketClosed: Boolean = false
        private set

    /**
     * -1 marks that no ticket id has been received; handleBundle will not load messages while it
     * holds that value.
     */
    private var ticketId: Int = -1

    /**
     * Reads the keys "ticketStatus" and "ticketId". If the id is missing, it shows the load error
     * instead of requesting messages.
     */
    fun handleBundle(bundle: Bundle) {
        isTicketClosed = bundle.getBoolean("ticketStatus", false)

        ticketId = bundle.getInt("ticketId", -1)

        if (ticketId != -1)
            getMessagesById(ticketId)
        else showErrorMessage(getApplication<Application>().getString(R.string.got_error_while_retrieving_tickets_messages))
    }

    /**
     * Writes the limit to the repository's preferences under "file_size_limitation" before
     * updating maximumFileSize in the same coroutine.
     */
    private fun saveFileSizeLimitation(fileSize: Int) = viewModelScope.launch {
        val preferenceHolder = ticketRepository.getPreferenceHolder()
        preferenceHolder.preferences.edit {
            putInt("file_size_limitation", fileSize)
        }
        maximumFileSize = fileSize
    }

    /**
     * Must run before isTicketClosed is overwritten, because it compares the old flag with the
     * server status. For example, if the bundle said open and the server says CLOSED, the flags
     * differ and a ("ticket", "update") pair is registered on the EventBus.
     */
    private fun checkTicketStatus(ticketStatus: String?) {
        val isCurrentTicketClosed = ItemStatus.CLOSED.value == ticketStatus

        if (isTicketClosed != isCurrentTicketClosed) EventBus.getInstance()
            .register(StringPair("ticket", "update"))
    }

    // Start of the given day in the GMT+3:30 time zone
    private fun getTimeStamp(date: IntTriple): Calendar {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+3:30"))
        // The first field is used as the year and the second is shifted down by one, because
        // Calendar months count from zero: a month value of 5 becomes index 4.
        calendar.set(date.first, date.second - 1, date.third, 0, 0, 0)
        // set does not clear the milliseconds that getInstance took from the current time. Without
        // this step, two messages from the same day could get different timestamps.
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    /**
     * Maps each server message in list order. A message with no files becomes one text entry. A
     * message with files becomes one file entry per file, and its text is not included. Types
     * other than the two handled strings are dropped.
     */
    private fun manageTicketMessages(messages: List<TicketMessagesResponseModelItem>) =
        viewModelScope.launch {
            val newMessages = mutableListOf<ChatMessage>()

            messages.forEach { message ->
                when (message.type) {
                    "user_message" -> {
                        // The text entry is built only when the message has no attachments, so a
                        // message with files shows only its files.
                        if (message.files.isEmpty()) newMessages.add(
                            message.run {
                                ChatMessage.UserTextMessage(
                                    timestamp = getTimeStamp(createdAtDate).timeInMillis,
                                    text = text,
                                    status = MessageStatus.Sent,
                                    formattedTime = formattedTime
                                )
                            }
                        )
                        message.files.ifNotEmpty { files ->
                            val thisMessage = message
                            // A message with three files yields three entries, all with the same
                            // day-start timestamp and the same formattedTime. The url string is
                            // wrapped in a File without reading anything from it.
                            files.forEach { file ->
                                newMessages.add(
                                    ChatMessage.UserFileMessage(
                                        timestamp = getTimeStamp(
                                            thisMessage.createdAtDate
                                        ).timeInMillis, file = File(file.url),
                                        status = MessageStatus.Sent,
                                        formattedTime = thisMessage.formattedTime
                                    )
                                )
                            }
                        }
                    }

                    "supporter_response" -> {
                        // Support responses follow the same rule: text only when there are no
                        // files.
                        if (message.files.isEmpty()) newMessages.add(
                            message.run {
                                ChatMessage.SupportTextMessage(
                                    timestamp = getTimeStamp(createdAtDate).timeInMillis,
                                    text = text,
                                    status = MessageStatus.Sent,
                                    formattedTime = formattedTime
                                )
                            }
                        )
                        message.files.ifNotEmpty { files ->
                            val thisMessage = message
                            files.forEach { file ->
                                newMessages.add(
                                    ChatMessage.SupportFileMessage(
                                        timestamp = getTimeStamp(
                                            thisMessage.createdAtDate
                                        ).timeInMillis,
                                        file = File(file.url),
                                        status = MessageStatus.Sent,
                                        formattedTime = thisMessage.formattedTime
                                    )
                                )
                            }

                        }
                    }
                }
            }

            // The list is published once, after every message is converted, so observers never see
            // a partial history.
            _lastMessages.value = newMessages
        }

    /**
     * Sets the loading flag and clears it again on every branch. A success with null data is shown
     * as the generic load error.
     */
    private fun getMessagesById(ticketId: Int) = viewModelScope.launch {
        _isLoading.value = true
        when (val response = ticketRepository.getMessagesById(ticketId = ticketId)) {
            is ApiResult.Success -> {
                response.data?.let { messagesResponse ->
                    saveFileSizeLimitation(messagesResponse.fileSizeLimitation)
                    // checkTicketStatus needs the previous flag, so it has to run before the
                    // assignment on the next line.
                    checkTicketStatus(messagesResponse.status)
                    isTicketClosed = messagesResponse.status == ItemStatus.CLOSED.value
                    // The conversion runs in its own coroutine, so the list is set in a separate
                    // job from this one.
                    manageTicketMessages(messagesResponse.listOfMessages)
                    _isLoading.value = false
                } ?: run {
                    _isLoading.value = false
                    showErrorMessage(getApplication<Application>().getString(R.string.got_error_while_retrieving_tickets_messages))
                }
            }

            is ApiResult.Error -> {
                _isLoading.value = false
                // A null error message from the server becomes an empty string, not the generic
                // load error.
                _errorMessage.value = ConsumableValue(response.errorMessage ?: "")
            }
        }
    }

    /**
     * Publishes a Sending copy, waits for the sender, then publishes Resend, TicketClosed or Sent.
     * A file message with no file gets no status updates but is still passed to the sender, and so
     * is any other message type.
     */
    fun resendMessage(message: ChatMessage, file: File? = null) = viewModelScope.launch {
        isInEditMode = true
        when (message) {
            is ChatMessage.UserTextMessage -> {
                updateMessageStatus(
                    message.copy(status = MessageStatus.Sending),
                    file = file
                )
            }

            is ChatMessage.UserFileMessage -> file?.let {
                updateMessageStatus(
                    message.copy(
                        fileType = getFileType(it),
                        file = it,
                        filePath = it.path,
                        status = MessageStatus.Sending
                    ), file = it
                )
            }

            else -> {

            }
        }
        // The sender receives the original message argument, not the Sending copy published above.
        when (val messageResult =
            sendTicketMessageUseCase.sendMessage(
                message = message,
                ticketId = ticketId.toString(),
                file = file
            )) {
            // A null result is treated as a failed send. The connectivity check here only shows an
            // error; the message is still marked Resend.
            null -> {
                checkInternetConnection()
                when (message) {
                    is ChatMessage.UserTextMessage -> {
                        updateMessageStatus(message.copy(status = MessageStatus.Resend), file)
                    }

                    is ChatMessage.UserFileMessage -> file?.let {
                        updateMessageStatus(
                            message.copy(
                                fileType = getFileType(it),
                                file = it,
                                filePath = it.path,
                                status = MessageStatus.Resend
                            ),
                            it
                        )
                    }

                    else -> {

                    }
                }
            }

            else -> {
                val status = when (messageResult) {
                    -1 -> {
                        onTicketClosed()
                        MessageStatus.TicketClosed
                    }

                    else -> {
                        MessageStatus.Sent
                    }
                }
                when (message) {
                    is ChatMessage.UserTextMessage -> {
                        updateMessageStatus(message.copy(status = status), file)
                    }

                    is ChatMessage.UserFileMessage -> file?.let {
                        updateMessageStatus(
                            message.copy(
                                fileType = getFileType(it),
                                file = it,
                                filePath = it.path,
                                status = status
                            ), file = it
                        )
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Same flow as resendMessage, except that edit mode starts false and becomes true after any
     * result. The connectivity check runs before sending, and only when the incoming message is
     * already marked Sending. A failed send (null) skips that check.
     */
    fun sendNewMessage(message: ChatMessage, file: File? = null) = viewModelScope.launch {
        isInEditMode = false
        if (message.status == MessageStatus.Sending) {
            checkInternetConnection()
        }
        when (message) {
            is ChatMessage.UserTextMessage -> {
                updateMessageStatus(
                    message.copy(status = MessageStatus.Sending),
                    file
                )
            }

            is ChatMessage.UserFileMessage -> file?.let {
                // Inside let, file is known to be non-null, so passing file or it gives the same
                // value.
                updateMessageStatus(
                    message.copy(
                        fileType = getFileType(it),
                        file = it,
                        filePath = it.path,
                        status = MessageStatus.Sending
                    ),
                    file
                )
            }

            else -> {

            }
        }

        when (val result =
            sendTicketMessageUseCase.sendMessage(
                message = message,
                ticketId = ticketId.toString(),
                file = file
            )) {
            null -> {
                isInEditMode = true
                when (message) {
                    is ChatMessage.UserTextMessage -> {
                        updateMessageStatus(message.copy(status = MessageStatus.Resend), file)
                    }

                    is ChatMessage.UserFileMessage -> {
                        file?.let {
                            updateMessageStatus(
                                message.copy(
                                    fileType = getFileType(it),
                                    file = it,
                                    filePath = it.path,
                                    status = MessageStatus.Resend
                                ), it
                            )
                        }
                    }

                    else -> {

                    }
                }
            }

            -1 -> {
                // The closed state is published before the message is marked TicketClosed.
                onTicketClosed()
                isInEditMode = true
                when (message) {
                    is ChatMessage.UserTextMessage -> {
                        updateMessageStatus(message.copy(status = MessageStatus.TicketClosed), file)
                    }

                    is ChatMessage.UserFileMessage -> {
                        file?.let {
                            updateMessageStatus(
                                message.copy(
                                    fileType = getFileType(it),
                                    file = it,
                                    filePath = it.path,
                                    status = MessageStatus.TicketClosed
                                ),
                                it
                            )
                        }
                    }

                    else -> {

                    }
                }
            }

            else -> {
                isInEditMode = true
                when (message) {
                    is ChatMessage.UserTextMessage -> {
                        updateMessageStatus(message.copy(status = MessageStatus.Sent), file)
                    }

                    is ChatMessage.UserFileMessage -> {
                        file?.let {
                            updateMessageStatus(
                                message.copy(
                                    fileType = getFileType(it),
                                    file = it,
                                    filePath = it.path,
                                    status = MessageStatus.Sent
                                ), it
                            )
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Uses postValue, unlike the other setters here, so observers receive the closed flag on a
     * later main-thread pass rather than immediately.
     */
    private fun onTicketClosed() {
        isTicketClosed = true
        _ticketClosed.postValue(true)
    }

    /**
     * Sets the error from a new coroutine in viewModelScope, so the assignment happens inside that
     * coroutine rather than directly in the caller.
     */
    private fun showErrorMessage(errorMessage: String) = viewModelScope.launch {
        _errorMessage.value = ConsumableValue(errorMessage)
    }

    /**
     * Only reports the missing connection; it never stops a send that is already under way.
     */
    private fun checkInternetConnection() {
        if (!NetworkUtil.isOnline(getApplication<Application>().applicationContext)) {
            val errorMessage =
                MyApplication.getAppContext().getString(R.string.no_internet_connection_header)
            showErrorMessage(errorMessage)
        }
    }

    // Picks the type from the file extension; unknown extensions fall back to png
    private fun getFileType(file: File): FileType =
        when (file.path.substring(file.path.lastIndexOf(".") + 1)) {
            "gif" -> FileType.gif
            "jpg" -> FileType.jpg
            "mkv" -> FileType.mkv
            "mp4" -> FileType.mp4
            "png" -> FileType.png
            "rar" -> FileType.rar
            "zip" -> FileType.zip
            "jpeg" -> FileType.jpeg
            else -> FileType.png
        }

    /**
     * A file message is published only with a non-null file, and its type and path are taken from
     * that file again. getFileType matches the extension after the last dot: "a.JPG" gives "JPG",
     * which matches no lowercase case, and a path with no dot uses the whole path; both fall back
     * to png. Any other message type is never published.
     */
    private fun updateMessageStatus(
        message: ChatMessage,
        file: File? = null
    ) = viewModelScope.launch {
        when (message) {
            is ChatMessage.UserFileMessage -> {
                file?.let {
                    _newMessages.value = message.copy(
                        file = it,
                        fileType = getFileType(it),
                        filePath = it.path
                    )
                }
            }

            is ChatMessage.UserTextMessage -> {
                // Blank text is never published; for example, a message of "   " shows neither
                // Sending nor Sent.
                if (message.text.isNotEmpty() && message.text.isNotBlank()) _newMessages.value =
                    message
            }

            else -> {

            }
        }
    }
}
