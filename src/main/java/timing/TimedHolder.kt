package timing

/**
 * Payload of a PaymentWrapper of type 3: remembers when it was made, so its holder can tell how
 * old it is.
 */
class TimedHolder {
    val createdAt: Long = System.currentTimeMillis()

    fun ageMillis(): Long = System.currentTimeMillis() - createdAt
}
