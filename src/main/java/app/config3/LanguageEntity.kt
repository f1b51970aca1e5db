/*
 * Room entity for the Languages table, where IsRTL and IsSupportFaNumber are flags stored as Int.
 */
package app.config3

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Name is the primary key, so Id is an ordinary column with no uniqueness enforced.
 */
@Entity(tableName = "Languages")
data class LanguageEntity(
    @ColumnInfo(name = "Id")
    val id: Int,
    @PrimaryKey
    @ColumnInfo(name = "Name")
    val name: String,
    @ColumnInfo(name = "IsRTL")
    val isRTL: Int,
    @ColumnInfo(name = "Title")
    val title: String,
    @ColumnInfo(name = "IsSupportFaNumber")
    val isSupportFaNumber: Int
)
