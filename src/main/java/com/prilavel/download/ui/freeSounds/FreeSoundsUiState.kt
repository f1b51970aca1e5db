/*
 * Screen state pairing optional reciter details with its list of free sounds.
 */
package com.prilavel.download.ui.freeSounds

data class FreeSoundsUiState(
    val qariInfo: QariInfo? = null,
    val freeSounds: List<FreeSound> = emptyList(),
)
