package seekbar

import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment

/**
 * Listener of the search progress dialog (SearchSeekBarDialog): a search option or position
 * picked, or the search cancelled. The dialog reports a cancel through cancelSearch, which is
 * onCancel here.
 */
interface OnSearchListener : SearchTarjomeTafsirFragment.SearchCancelListener {
    fun onSearch(option: String)

    fun onPos(pos: String)

    fun onCancel()

    override fun cancelSearch() = onCancel()
}
