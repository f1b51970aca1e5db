/*
 * Room entity for the ContentResourceTitle table: each row stores a title and description under a
 * caller-supplied TitleId, plus source and language columns for which the entity declares no
 * foreign-key constraints.
 */
package app.content.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ContentResourceTitle")
data class ContentResourceTitleEntity constructor(
    @PrimaryKey
    @ColumnInfo(name = "TitleId")
    val id: Int,

    @ColumnInfo(name = "SourceIdFK")
    val sourceIdFK: Int,

    @ColumnInfo(name = "Title")
    val title: String,

    @ColumnInfo(name = "Description")
    val description: String,

    @ColumnInfo(name = "LanguageNameFK")
    val languageIdFK: String,
)
