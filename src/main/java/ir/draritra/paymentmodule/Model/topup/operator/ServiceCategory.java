/*
 * Gson-mapped operator service category. Only its services list is public, and
 * TopupOperatorsResponse reads it only from each operator's first category.
 */
package ir.draritra.paymentmodule.Model.topup.operator;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ServiceCategory {
    @SerializedName("ServiceCategoryCode")
    private int serviceCategoryCode;
    @SerializedName("ServiceCategoryName")
    private String serviceCategoryName;
    @SerializedName("Services")
    public ArrayList<TopupService> services;

}
