/*
 * Defines the Room table SureTitle. Each row holds a title, a search title, a description and a
 * language key, plus a sourceId stored in column SureIdFK, and Room generates TitleId
 * automatically.
 */
package app.sure.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SureTitle")
data class SureTitleEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "TitleId") val id: Int,

    @ColumnInfo(name = "SureIdFK") val sourceId: Int,

    @ColumnInfo(name = "Title")val title: String,

    @ColumnInfo(name = "SearchTitle")val searchTitle: String,

    @ColumnInfo(name = "Description")val description: String,

    @ColumnInfo(name = "LanguageNameFk")val languageNameFk: String
)
