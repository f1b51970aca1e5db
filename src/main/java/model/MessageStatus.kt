package model

/** Delivery state of a message the user sends on a ticket. */
enum class MessageStatus {
    Sending,
    Sent,
    Resend,
    TicketClosed
}
