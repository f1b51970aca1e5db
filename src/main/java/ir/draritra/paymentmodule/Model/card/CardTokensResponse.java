package ir.draritra.paymentmodule.Model.card;

import d.b_2;

import ir.draritra.paymentmodule.Model.response.BaseResponse;

import java.util.ArrayList;

public final class CardTokensResponse extends BaseResponse {

    @b_2(a = "Succssed")
    public boolean succeeded;
    @b_2(a = "CardTokens")
    public ArrayList<CardInfo> cardTokens;

}
