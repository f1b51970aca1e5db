/*
 * Copies the fields of a billing Purchase one to one into a PurchaseModel, turning the purchase
 * time into text.
 */
package com.prilavel.payment.pay.util;

import com.prilavel.payment.pay.data.model.PurchaseModel;
import com.prilavel.payment.pay.util.iabhelper.Purchase;

public class PurchaseMapper {

    /**
     * Returns null for a null purchase, and the model allocated on the line above is then
     * discarded.
     */
    public PurchaseModel getPurchaseStruct(Purchase info) {
        PurchaseModel purchaseStruct = new PurchaseModel();
        if (info == null) {
            return null;
        } else {
            purchaseStruct.orderid = info.getOrderId();
            purchaseStruct.productId = info.getSku();
            purchaseStruct.signature = info.getSignature();
            // The purchase time becomes its decimal string, e.g. 12345 gives "12345".
            purchaseStruct.time = Long.toString(info.getPurchaseTime());
            purchaseStruct.token = info.getToken();
            purchaseStruct.status = info.getPurchaseState();
            purchaseStruct.payload = info.getDeveloperPayload();
            purchaseStruct.itemType = info.getItemType();
            purchaseStruct.originalJson = info.getOriginalJson();
        }
        return purchaseStruct;
    }
}
