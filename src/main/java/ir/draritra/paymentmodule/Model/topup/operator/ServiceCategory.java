package ir.draritra.paymentmodule.Model.topup.operator;

import d.b_2;

import java.util.ArrayList;

/**
 * Only services is public. toTopupItems reads it from the first category alone.
 */
public final class ServiceCategory {
    @b_2(a = "ServiceCategoryCode")
    private int serviceCategoryCode;
    @b_2(a = "ServiceCategoryName")
    private String serviceCategoryName;
    @b_2(a = "Services")
    public ArrayList<TopupService> services;

}
