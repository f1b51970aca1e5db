package state

import app.ixvedex.QariUiModel

/**
 * State of the reciter picker (jalledex SelectQariBottomSheet): the reciters to list, empty until
 * SelectQariBottomSheetViewModel.getAllQari has built them.
 */
data class SelectQariUiState(
    val qariList: ArrayList<QariUiModel> = arrayListOf()
)
