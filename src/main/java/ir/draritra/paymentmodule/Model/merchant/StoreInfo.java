package ir.draritra.paymentmodule.Model.merchant;

import d.b_2;

/**
 * isValid is a primitive boolean, so it defaults to false.
 */
public final class StoreInfo {

    @b_2(a = "IsValid")
    public boolean isValid;
    @b_2(a = "StoreName")
    public String storeName;
    @b_2(a = "StoreLogo")
    public String storeLogo;

}
