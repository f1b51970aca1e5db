/*
 * Immutable screen state; every field has a default, so JalleDexUiState() gives an empty,
 * non-loading list with empty search text.
 */
package dratalor.ui

import app.ixvedex.SureListItem

data class JalleDexUiState(
    val surahList: List<SureListItem> = emptyList(),
    val tabMode: Int = 0,
    val jhnType: Int = 1,
    val orderType: Int = 1,
    val orderSort: Int = 1,
    val searchText: String = "",
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val isOnlyPersonalMode: Boolean = false
)
