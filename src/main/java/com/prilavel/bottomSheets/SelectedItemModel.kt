package com.prilavel.bottomSheets

/** The row the user picked in a ListBottomSheetFragment: its position and text. */
data class SelectedItemModel(
    val index: Int,
    val value: String
)
