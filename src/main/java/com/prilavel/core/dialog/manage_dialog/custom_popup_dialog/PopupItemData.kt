/*
 * Holds one popup row: label, value string, optional icon and selected flag.
 */
package com.prilavel.core.dialog.manage_dialog.custom_popup_dialog

data class PopupItemData(
    val icon: String? = null,
    val text: String,
    val value: String,
    val isSelected: Boolean = false
)
