/*
 * Room entity for the InternalCounty table, with NameFa and NameEn names, a city link through
 * InternalCityIdFK, and a separate CountyId.
 */
package app.db3

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates Id on insert when it is 0, and Longitude and Latitude are Strings that must be
 * parsed before numeric use.
 */
@Entity(tableName = "InternalCounty")
data class InternalCountyEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Id")
    val id: Int,
    @ColumnInfo(name = "NameFa")
    val nameFa: String,
    @ColumnInfo(name = "InternalCityIdFK")
    val internalCityIdFk: Int,
    @ColumnInfo(name = "CountyId")
    val countyId: Int,
    @ColumnInfo(name = "Longitude")
    val longitude: String,
    @ColumnInfo(name = "Latitude")
    val latitude: String,
    @ColumnInfo(name = "NameEn")
    val nameEn: String,
)
