/*
 * Sealed set of one-shot commands for the UI. Each subclass carries only the values its handler
 * needs, and a when over DratalorAction must cover every case or use else.
 */
package dratalor.ui

import app.storage.ContentItem

sealed class DratalorAction {
    /**
     * aye defaults to 1. Because personalSureNos is an IntArray, the generated equals and hashCode
     * compare it by reference, not by content.
     */
    data class NavigateToQuran(
        val sureNo: Int,
        val aye: Int = 1,
        val isPlay: Boolean,
        val isPersonalMode: Boolean,
        val personalSureNos: IntArray?
    ) : DratalorAction()

    data class NavigateToTranslate(val sureNo: Int, val aye: Int = 1) : DratalorAction()

    data class NavigateToTafsir(val sureNo: Int, val aye: Int = 1, val maxAye: Int) : DratalorAction()

    data class NavigateToTozihat(val sureNo: Int) : DratalorAction()

    data class NavigateToDownload(
        val contentId: Int,
        val sureNo: Int
    ) : DratalorAction()

    data class NavigateToDictionary(val sureNo: Int) : DratalorAction()

    data class ShowToast(val message: String) : DratalorAction()

    data class CreateShortcut(
        val sureNo: Int,
        val sureName: String
    ) : DratalorAction()

    data class ShowSnackBarMessage(val message: String) : DratalorAction()
    /**
     * A single shared instance with no data, standing for no action.
     */
    object NoOp : DratalorAction()

    // <editor-fold defaultstate="collapsed" desc="qari">
    data class ShowOtherQariDialog(
        val qariList: List<ContentItem>,
        val orderPositions: List<Int>,
        val currentContent: ContentItem,
        val sureSelected: Int
    ) : DratalorAction()
    // </editor-fold>
}
