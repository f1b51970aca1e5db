package participate

/**
 * Told the page count chosen in ParticipateTelralorBottomSheet for a group telralor.
 */
interface ParticipatePageListener {
    fun onSelectParticipatePageCount(telralorId: Int, pageCount: Int)
}
