/*
 * Keeps the ten purchase fields as set by the constructors, exposes each through a getter, and
 * turns them into the request the payment server is asked with. The shorter constructor only
 * reorders its arguments into the full one, leaving the package name null.
 */
package com.prilavel.payment.pay.util.iabhelper;

import com.prilavel.payment.consumeproduct.data.datasources.remote.api.request.ProductsInfoRequest;

import java.io.Serializable;

/**
 * The app's copy of one store purchase, filled field by field from the store client's purchase
 * (see com.prilavel.payment.util.toAppPurchase) and handed between the payment screens.
 */
public class Purchase implements Serializable {

    String mItemType;
    String mOrderId;
    String mPackageName;
    String mSku;
    long mPurchaseTime;
    int mPurchaseState;
    /**
     * Public and not final, unlike the other fields, so code outside this package can overwrite it
     * after construction.
     */
    public String mDeveloperPayload;
    String mToken;
    String mOriginalJson;
    String mSignature;

    public Purchase(String itemType, String orderId, String packageName, String sku, long purchaseTime,
                    int purchaseState, String developerPayload, String token, String originalJson,
                    String signature) {
        this.mItemType = itemType;
        this.mOrderId = orderId;
        this.mPackageName = packageName;
        this.mSku = sku;
        this.mPurchaseTime = purchaseTime;
        this.mPurchaseState = purchaseState;
        this.mDeveloperPayload = developerPayload;
        this.mToken = token;
        this.mOriginalJson = originalJson;
        this.mSignature = signature;
    }

    /** Rebuilt from the purchase details the payment server kept (no package name). */
    public Purchase(String orderId, String sku, long purchaseTime, int purchaseState, String developerPayload,
                    String token, String signature, String originalJson, String itemType) {
        // This constructor takes signature before originalJson and itemType last, and this call
        // maps them back. Swapping two String arguments at a call site therefore compiles but
        // mixes the fields.
        this(itemType, orderId, null, sku, purchaseTime, purchaseState, developerPayload, token,
                originalJson, signature);
    }

    /** The form in which the payment server is asked about this purchase. */
    public ProductsInfoRequest toProductsInfoRequest() {
        // Null strings become empty. The time is sent as decimal text, so 1234567890123 is sent as
        // "1234567890123". The package name and developer payload are not included.
        return new ProductsInfoRequest(nonNull(mOrderId), nonNull(mSku), mPurchaseState,
                Long.toString(mPurchaseTime), nonNull(mToken), nonNull(mSignature),
                nonNull(mOriginalJson), nonNull(mItemType));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getOrderId() {
        return mOrderId;
    }

    /**
     * Returns null for purchases built with the second constructor.
     */
    public String getPackageName() {
        return mPackageName;
    }

    public String getSku() {
        return mSku;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getToken() {
        return mToken;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    @Override
    public String toString() {
        // Only the type and raw JSON are printed; a null JSON shows as the text null.
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}
