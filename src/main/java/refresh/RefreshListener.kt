package refresh

/**
 * Asked to reload its list after an item changed.
 */
interface RefreshListener {
    fun onRefresh()
}
