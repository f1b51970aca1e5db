package ir.myket.billingclient.util;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the Myket store's in-app billing service connection (the real one binds to the
 * Myket app, which is not on the device). This store sells nothing: setup succeeds, the user owns
 * nothing, and every purchase comes back cancelled (response 1). Only test code may switch
 * purchases on ({@link #setTestPurchasesAllowed}) and give the store a signer
 * ({@link #setTestSigner}); purchases it then reports still have to pass the app's signature check.
 *
 * Obfuscated member names kept from the client: b = setup done, a = consume, c/d = end/start of an
 * async operation, e = owned purchases, f = response code of a bundle, g = buy, h = sku details,
 * i = billing supported.
 */
public class IAB {

    /** Signs purchase data the way the store would; only tests provide one. */
    public interface Signer {
        String sign(String data);
    }

    private static boolean testPurchasesAllowed = false;
    private static Signer testSigner = null;
    /** token -> purchase the store has sold and not yet seen consumed */
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>();

    public boolean b = false;
    private final Context context;
    private String asyncOperation = "";
    private boolean asyncInProgress = false;

    public IAB(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void setTestPurchasesAllowed(boolean allowed) {
        testPurchasesAllowed = allowed;
    }

    public static synchronized void setTestSigner(Signer signer) {
        testSigner = signer;
    }

    public static synchronized void clearOwnedPurchases() {
        OWNED.clear();
    }

    /** isBillingSupported: 0 when the store answers. */
    public int i(String packageName) {
        return 0;
    }

    public void d(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation(" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    public void c() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    public int f(Bundle bundle) {
        if (bundle == null) return 6;
        Object o = bundle.get("RESPONSE_CODE");
        if (o == null) return 0;
        if (o instanceof Integer) return (Integer) o;
        if (o instanceof Long) return (int) ((Long) o).longValue();
        return 6;
    }

    /** getPurchases: every purchase the store still holds for this package, in one page. */
    public Bundle e(String packageName, String continueToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        synchronized (IAB.class) {
            for (Purchase p : OWNED.values()) {
                if (packageName.equals(p.c)) {
                    skus.add(p.d);
                    data.add(p.i);
                    signatures.add(p.j);
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    /** getSkuDetails: a plain description of each requested product. */
    public Bundle h(String packageName, Bundle querySkus) {
        ArrayList<String> details = new ArrayList<>();
        ArrayList<String> skus = querySkus.getStringArrayList("ITEM_ID_LIST");
        if (skus != null) {
            for (String sku : skus) {
                try {
                    JSONObject o = new JSONObject();
                    o.put("productId", sku);
                    o.put("type", "inapp");
                    o.put("price", "");
                    o.put("title", sku);
                    o.put("description", "");
                    details.add(o.toString());
                } catch (JSONException ignored) {
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    /**
     * getBuyIntent, answered at once: cancelled (1) unless a test allowed purchases; then the store
     * records the purchase and returns its data and signature.
     */
    public Bundle g(String packageName, String sku, String itemType, String developerPayload) {
        Bundle bundle = new Bundle();
        synchronized (IAB.class) {
            if (!testPurchasesAllowed) {
                bundle.putInt("RESPONSE_CODE", 1);
                return bundle;
            }
            try {
                String token = UUID.randomUUID().toString();
                JSONObject o = new JSONObject();
                o.put("orderId", "stand-in." + token.substring(0, 8));
                o.put("packageName", packageName);
                o.put("productId", sku);
                o.put("purchaseTime", System.currentTimeMillis());
                o.put("purchaseState", 0);
                o.put("developerPayload", developerPayload == null ? "" : developerPayload);
                o.put("token", token);
                String json = o.toString();
                String signature = testSigner == null ? "" : testSigner.sign(json);
                OWNED.put(token, new Purchase(itemType, json, signature));
                bundle.putInt("RESPONSE_CODE", 0);
                bundle.putString("INAPP_PURCHASE_DATA", json);
                bundle.putString("INAPP_DATA_SIGNATURE", signature);
            } catch (JSONException e) {
                bundle.putInt("RESPONSE_CODE", 6);
            }
        }
        return bundle;
    }

    /** consumePurchase: the store forgets the purchase; one it does not hold cannot be consumed. */
    public void a(Context context, Purchase purchase) throws IabException {
        String token = purchase.h;
        if (token == null || token.isEmpty()) {
            throw new IabException(-1007, "PurchaseInfo is missing token for sku: " + purchase.d + " " + purchase);
        }
        synchronized (IAB.class) {
            if (OWNED.remove(token) == null) {
                throw new IabException(8, "Error consuming sku " + purchase.d);
            }
        }
    }

    public void dispose() {
        b = false;
    }
}
