/*
 * Holds one sound entry: sura and reciter ids, size text, download state.
 */
package com.prilavel.download.ui.freeSounds

data class FreeSound(
    val suraId: Int,
    val qaruId: Int,
    val size: String?,
    val isDownloaded: Boolean,
)
