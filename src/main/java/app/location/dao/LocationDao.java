/*
 * Declares Room read queries over InternalCounty and InternalProvince: lists filtered by a
 * substring of NameFa or NameEn and sorted by that column, and single-row lookups by an exact name
 * in either column.
 */
package app.location.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.ArrayList;

import app.db3.InternalCountyEntity;
import app.db3.InternalProvinceEntity;

@Dao
public interface LocationDao {

    /**
     * An empty cityName passes the COALESCE test and lists every county in the province; otherwise
     * LIKE matches it anywhere in NameFa. Counties with no matching city row drop out, since their
     * NULL ProvinceIdFk never equals provinceId.
     */
    @Query("Select InternalCounty.* from InternalCounty Left join InternalCity On InternalCounty.InternalCityIdFk=InternalCity.CityId where :provinceId = InternalCity.ProvinceIdFk And (COALESCE(:cityName, '') = '' OR InternalCounty.NameFa LIKE '%' || :cityName || '%') order by InternalCounty.NameFa COLLATE UNICODE")
    ArrayList<InternalCountyEntity> searchCountiesInProvinceFa(int provinceId, String cityName);

    @Query("Select InternalCounty.* from InternalCounty Left join InternalCity On InternalCounty.InternalCityIdFk=InternalCity.CityId where :provinceId = InternalCity.ProvinceIdFk And (COALESCE(:cityName, '') = '' OR InternalCounty.NameEn LIKE '%' || :cityName || '%') order by InternalCounty.NameEn COLLATE UNICODE")
    ArrayList<InternalCountyEntity> searchCountiesInProvinceEn(int provinceId, String cityName);

    /**
     * Exact match against either column; with several matches only one row is returned, and no
     * match gives null.
     */
    @Query("Select InternalCounty.* from InternalCounty where (InternalCounty.NameEn = :cityName  OR InternalCounty.NameFa =:cityName )")
    InternalCountyEntity findCountyByName(String cityName);

    @Query("Select InternalProvince.* from InternalProvince where  (COALESCE(:provinceName, '') = '' OR InternalProvince.NameFa LIKE '%' || :provinceName || '%') order by InternalProvince.NameFa COLLATE UNICODE")
    ArrayList<InternalProvinceEntity> searchProvincesFa(String provinceName);

    @Query("Select InternalProvince.* from InternalProvince where (COALESCE(:provinceName, '') = '' OR InternalProvince.NameEn LIKE '%' || :provinceName || '%') order by InternalProvince.NameEn COLLATE UNICODE")
    ArrayList<InternalProvinceEntity> searchProvincesEn(String provinceName);

    @Query("Select InternalProvince.* from InternalProvince where ( InternalProvince.NameEn=:provinceName  OR InternalProvince.NameFa = :provinceName ) ")
    InternalProvinceEntity findProvinceByName(String provinceName);

}
