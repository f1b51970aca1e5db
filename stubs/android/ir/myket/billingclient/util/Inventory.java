package ir.myket.billingclient.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN (Myket billing client): what the store says the user owns. a: sku -> product details
 * (raw JSON holder), b: sku -> Purchase.
 */
public class Inventory {
    public Map a = new HashMap();
    public Map<String, Purchase> b = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return b.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return b.containsKey(sku);
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(b.values());
    }

    public List<String> getAllOwnedSkus() {
        return new ArrayList<>(b.keySet());
    }
}
