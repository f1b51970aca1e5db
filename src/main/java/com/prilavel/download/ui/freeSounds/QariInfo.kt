/*
 * Identifies a reciter by id and name, plus an image resource int.
 */
package com.prilavel.download.ui.freeSounds

data class QariInfo(
    val id: Int,
    val name: String,
    val image: Int,
)
