package ir.draritra.paymentmodule.Model.topup;

import d.b_2;

import ir.draritra.paymentmodule.Model.ChargeItem;
import ir.draritra.paymentmodule.Model.response.BaseResponse;

import java.util.List;

public final class ChargeCatalogResponse extends BaseResponse {

    @b_2(a = "Cataloges")
    public List<ChargeItem> cataloges;

}
