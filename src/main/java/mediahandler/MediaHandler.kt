package mediahandler

/**
 * Lets the media tab hide and show the host's bottom navigation while its page scrolls
 * (HomeActivity implements it).
 */
interface MediaHandler {
    fun onHide()
    fun onShow()
}
