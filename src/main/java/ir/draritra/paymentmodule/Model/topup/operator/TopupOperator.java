/*
 * Gson-mapped topup operator with a name, a numeric operator code and its service categories. The
 * name is package-private so TopupOperatorsResponse can read it.
 */
package ir.draritra.paymentmodule.Model.topup.operator;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class TopupOperator {

    @SerializedName("Name")
    String name;
    @SerializedName("OperatorCode")
    public int operatorCode;
    @SerializedName("ServiceCategories")
    public ArrayList<ServiceCategory> serviceCategories;

}
