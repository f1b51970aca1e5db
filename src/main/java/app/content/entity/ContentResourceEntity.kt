/*
 * Room entity mapped to the ContentResource table; each row holds a resource's type, version and
 * new version, size and identifiers.
 */
package app.content.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ContentResource")
data class ContentResourceEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Id")
    val id: Int,

    @ColumnInfo(name = "Type")
    val type: Int,

    @ColumnInfo(name = "Version")
    val version: Int,

    @ColumnInfo(name = "NewVersion")
    val newVersion: Int,

    @ColumnInfo(name = "FileSize")
    val fileSize: Int,

    @ColumnInfo(name = "NameId")
    val nameId: String,

    @ColumnInfo(name = "ContentId")
    val contentId: Int,

    @ColumnInfo(name = "TranslationDirection")
    val translationDirection: Int,
)
