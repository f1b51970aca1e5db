/*
 * Room entity for the InternalProvince table, holding NameFa and NameEn names, a ProvinceId and a
 * ProvinceCenterId.
 */
package app.db3

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Id is generated by Room on insert when 0, and it is separate from the ProvinceId column.
 */
@Entity(tableName = "InternalProvince")
data class InternalProvinceEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Id")
    val id: Int,
    @ColumnInfo(name = "NameFa")
    val nameFa: String,
    @ColumnInfo(name = "ProvinceId")
    val provinceId: Int,
    @ColumnInfo(name = "ProvinceCenterId")
    val provinceCenterId: Int,
    @ColumnInfo(name = "NameEn")
    val nameEn: String,
)
