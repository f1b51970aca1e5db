package ir.draritra.paymentmodule.Model.topup.operator;

import d.b_2;

import java.util.ArrayList;

/**
 * name is package-private, so toTopupItems can read it from within this package.
 */
public final class TopupOperator {

    @b_2(a = "Name")
    String name;
    @b_2(a = "OperatorCode")
    public int operatorCode;
    @b_2(a = "ServiceCategories")
    public ArrayList<ServiceCategory> serviceCategories;

}
