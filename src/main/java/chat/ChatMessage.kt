package chat

import model.FileType
import model.MessageStatus
import java.io.File

/**
 * One bubble of a ticket conversation: the user's or the support team's text or file. timestamp
 * orders the list and identifies a message while its status changes (Sending, Sent, Resend,
 * TicketClosed); formattedTime is the "date - time" text shown under it.
 */
sealed class ChatMessage {
    abstract val timestamp: Long
    abstract val text: String
    abstract val status: MessageStatus
    abstract val formattedTime: String

    val id: Long get() = timestamp
    val message: String get() = text
    val date: String get() = formattedTime

    data class UserTextMessage(
        override val timestamp: Long,
        override val text: String,
        override val status: MessageStatus,
        override val formattedTime: String
    ) : ChatMessage()

    data class SupportTextMessage(
        override val timestamp: Long,
        override val text: String,
        override val status: MessageStatus,
        override val formattedTime: String
    ) : ChatMessage()

    data class UserFileMessage(
        override val timestamp: Long,
        val file: File?,
        override val status: MessageStatus,
        override val formattedTime: String,
        val fileType: FileType? = null,
        val filePath: String = file?.path ?: "",
        override val text: String = ""
    ) : ChatMessage() {
        constructor(
            timestamp: Long,
            fileType: FileType,
            file: File?,
            uri: String,
            status: MessageStatus,
            dateTime: String,
            text: String
        ) : this(timestamp, file, status, dateTime, fileType, uri, text)
    }

    data class SupportFileMessage(
        override val timestamp: Long,
        val file: File,
        override val status: MessageStatus,
        override val formattedTime: String,
        override val text: String = ""
    ) : ChatMessage() {
        val filePath: File get() = file
    }
}
