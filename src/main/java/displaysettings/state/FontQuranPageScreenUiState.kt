/*
 * Pairs page ayah data with optional display settings and a page-mode flag.
 */
package displaysettings.state

import model.FontQuranAyaModel

data class FontQuranPageScreenUiState(
    val guranData: List<FontQuranAyaModel> = listOf(),
    val displaySettingUiState: DisplaySettingUiState? = null,
    val isPageModeChange: Boolean = false
)
