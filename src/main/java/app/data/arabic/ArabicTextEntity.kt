/*
 * Room row for arabicVerseTable; Room assigns id through autoGenerate, and only page_number and
 * hizb_number may be null.
 */
package app.data.arabic

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "arabicVerseTable")
data class ArabicTextEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val verseID: Int,
    val sura: Int,
    val aya: Int,
    val page: Int,
    val page_number: Int?,
    val hizb: Int,
    val hizb_number: Int?,
    val juz: Int,
    val verse: String,
    val search_text: String,
)
