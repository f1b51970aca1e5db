package ir.myket.billingclient.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN (Myket billing client): one purchase as the store reports it, parsed from its JSON.
 * Fields: a item type, b order id, c package name, d sku, e purchase time, f purchase state,
 * g developer payload, h token, i original JSON, j signature.
 */
public class Purchase {
    public String a;
    public String b;
    public String c;
    public String d;
    public long e;
    public int f;
    public String g;
    public String h;
    public String i;
    public String j;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) {
        this.a = itemType;
        this.i = jsonPurchaseInfo;
        this.j = signature;
        try {
            JSONObject o = new JSONObject(jsonPurchaseInfo);
            this.b = o.optString("orderId");
            this.c = o.optString("packageName");
            this.d = o.optString("productId");
            this.e = o.optLong("purchaseTime");
            this.f = o.optInt("purchaseState");
            this.g = o.optString("developerPayload");
            this.h = o.optString("token", o.optString("purchaseToken"));
        } catch (JSONException ex) {
            throw new IllegalArgumentException("bad purchase JSON", ex);
        }
    }

    public Purchase(String itemType, String orderId, String packageName, String sku, long purchaseTime,
                    int purchaseState, String developerPayload, String token, String originalJson,
                    String signature) {
        this.a = itemType;
        this.b = orderId;
        this.c = packageName;
        this.d = sku;
        this.e = purchaseTime;
        this.f = purchaseState;
        this.g = developerPayload;
        this.h = token;
        this.i = originalJson;
        this.j = signature;
    }

    public String getItemType() { return a; }
    public String getOrderId() { return b; }
    public String getPackageName() { return c; }
    public String getSku() { return d; }
    public long getPurchaseTime() { return e; }
    public int getPurchaseState() { return f; }
    public String getDeveloperPayload() { return g; }
    public String getToken() { return h; }
    public String getOriginalJson() { return i; }
    public String getSignature() { return j; }
}
