/*
 * Wraps an in-app billing connection for one-time "inapp" items. startSetup creates the IAB object
 * and marks it ready. consume, queryInventory, the async calls and the purchase flow each first
 * check that the helper is neither disposed nor unready, and throw IllegalStateException
 * otherwise. An inventory query pages through owned purchases, keeps those whose signature
 * verifies against publicKey, then asks for details of the owned item ids. Consumption and
 * inventory refresh run on new threads and post results to a Handler made on the caller's thread;
 * the purchase flow runs synchronously, and dispose ends all use.
 */
package app.billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import app.util.TaskHolder;

import ir.myket.billingclient.util.IAB;
import ir.myket.billingclient.util.IabException;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Inventory;
import ir.myket.billingclient.util.Purchase;
import ir.myket.billingclient.util.Security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.CoreUtils;

public final class BillingHelper {
    /**
     * Always the application context, taken in the constructor, so the helper never holds on to
     * the Activity or other context it was built with.
     */
    public Context context;
    public final CoreUtils logger = new CoreUtils();


    /**
     * Key that purchase signatures must verify against in queryPurchases and launchPurchaseFlow.
     */
    public String publicKey = null;
    /**
     * Set by dispose; checkNotDisposed then refuses work, and background tasks that finish
     * afterwards skip their callbacks.
     */
    public boolean disposed = false;
    /**
     * Null until startSetup and again after dispose; its b flag is what startSetup and
     * checkSetupDone test for readiness.
     */
    public IAB iab;

    public BillingHelper(Context context) {
        super();
        this.context = context.getApplicationContext();
        publicKey = "MIGeMA0GCSqGSIb3DQEBAQUAA4GMADCBiAKBgLbSep+39e8Na7Dgb7Q9WaFmVp2xxgh7wF1gh//rB+Wh1TqUcL3MDt788GNcosieQxgIaG7dpgjSlyCBVwGiMfuQ6fTXgN0sXOkNB+DUnLEOcju4b/QSS/nuHB8NGxYdLTKO3B+ZITs92RcmXYt8qs5rjWVwoVc2zDDlcRL1uu8bAgMBAAE=";

    }


    /**
     * Turns a response code into a "code:text" string: the helper list for codes at or below
     * -1000, the service list for 0 through 8, and a numbered Unknown text for anything else, e.g.
     * 9 gives "9:Unknown".
     */
    public static String getResponseDescription(int response) {
        String[] iab_msgs = "0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned".split("/");
        String[] iabhelper_msgs = "0:OK/-1001:Remote exception during initialization/-1002:Bad response received/-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/-1009:Subscriptions not available/-1010:Invalid consumption attempt".split("/");
        if (response <= -1000) {
            // The index is the distance below -1000: -1003 gives 3, "-1003:Purchase signature
            // verification failed"; -1000 itself gives 0, "0:OK"; -1011 falls past the eleven
            // entries into the Unknown IAB Helper Error text.
            int index = -1000 - response;
            if (index >= 0 && index < iabhelper_msgs.length)
                return iabhelper_msgs[index];
            else
                return String.valueOf(response) + ":Unknown IAB Helper Error";
        } else if (response >= 0 && response < iab_msgs.length)
            return iab_msgs[response];
        else
            return String.valueOf(response) + ":Unknown";
    }

    public final void checkNotDisposed() {
        if (this.disposed)
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    /**
     * Only a zero response in startSetup sets iab.b, so this throws both before setup and after a
     * failed setup; the operation name goes into the log line and the exception message.
     */
    public final void checkSetupDone(String operation) {
        if (iab == null || !iab.b) {
            CoreUtils.logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: ".concat(operation));
        }
    }

    /**
     * Runs on the calling thread; a purchase whose a field is not "inapp" raises IabException
     * -1010 before iab.a is reached.
     */
    public final void consume(Purchase itemInfo) throws IabException {
        checkNotDisposed();
        checkSetupDone("consume");
        if (!itemInfo.a.equals("inapp"))
            throw new IabException(-1010, "Items of type '" + itemInfo.a + "' can't be consumed.");

        iab.a(context, itemInfo);
    }

    /**
     * Wraps the single purchase in a list for ConsumeTask; the Handler is created here so the
     * listener runs on this thread's Looper, which must exist or new Handler() throws.
     */
    public final void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("consume");
        ArrayList purchases = new ArrayList();
        purchases.add(purchase);
        consumeAsyncInternal(purchases, listener, new Handler());
    }

    private void consumeAsyncInternal(ArrayList purchases, OnConsumeFinishedListener listener, Handler handler) {
        // Paired with the iab.c() call ConsumeTask makes after its loop.
        iab.d("consume");
        Thread t = new Thread(new ConsumeTask(this, purchases, listener, handler));
        t.start();
    }

    /**
     * Reads the "market_bind_address" manifest meta-data: empty when the app has no meta-data or
     * the package lookup fails, null when meta-data exists but lacks the key.
     */
    public final String getMarketBindAddress() {
        String bindAddress = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null)
                bindAddress = info.metaData.getString("market_bind_address");
        } catch (PackageManager.NameNotFoundException e) {
            // not going to get the bind address from the manifest.
        }
        return bindAddress;
    }

    /**
     * Same lookup and same empty or null cases as getMarketBindAddress, for the "market_id" entry.
     */
    public final String getMarketId() {
        String marketId = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null)
                marketId = info.metaData.getString("market_id");
        } catch (PackageManager.NameNotFoundException e) {
            // not going to get the market ID from the manifest.
        }
        return marketId;
    }

    /**
     * Owned purchases are queried before SKU details, because details are requested for owned
     * items. Any nonzero code becomes a IabException with that code. RemoteException maps to -1001 and JSON
     * errors to -1002.
     */
    public final Inventory queryInventory() throws IabException {

        checkNotDisposed();
        checkSetupDone("queryInventory");
        try {
            // A fresh Inventory per call; queryPurchases fills map b and querySkuDetails then
            // fills map a from it.
            Inventory inventory = new Inventory();
            inventory.a = new HashMap();
            inventory.b = new HashMap();

            int r = queryPurchases(inventory);
            if (r != 0)
                throw new IabException(r, "Error refreshing inventory (querying owned items).");

            r = querySkuDetails(inventory);
            if (r != 0)
                throw new IabException(r, "Error refreshing inventory (querying prices of items).");

            return inventory;
        } catch (RemoteException e) {
            throw new IabException(-1001, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(-1002, "Error parsing JSON response while refreshing inventory.", e);

        }
    }


    /**
     * Requests pages with the previous page's continuation token, null for the first, until the
     * token comes back empty. Each entry whose signature verifies goes into inv.b under its d
     * field, so a repeated key replaces the earlier entry. A failed entry is skipped but makes the
     * result -1003 while valid ones stay: three items with one failing leave two entries and
     * return -1003, which queryInventory turns into an exception.
     */
    public final int queryPurchases(Inventory inv) throws JSONException, RemoteException {

        context.getPackageName();
        boolean verificationFailed = false;
        String continueToken = null;

        do {
            Bundle ownedItems = iab.e(context.getPackageName(), continueToken);
            int response = iab.f(ownedItems);
            // A nonzero page response returns at once, leaving entries from earlier pages in inv.
            if (response != 0) {
                getResponseDescription(response);
                return response;
            }
            // The three lists are read by the same index, driven by the data list's size, so the
            // item and signature lists must be at least as long.
            if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST") || !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") || !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                CoreUtils.logError("Bundle returned from getPurchases() doesn't contain required fields.");
                return -1002;
            }

            ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            for (int i = 0; i < purchaseDataList.size(); ++i) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                String sku = ownedSkus.get(i);
                if (Security.verifyPurchase(publicKey, purchaseData, signature)) {
                    Purchase info = new Purchase("inapp", purchaseData, signature);
                    // An empty token is only logged; the purchase is still stored.
                    if (TextUtils.isEmpty(info.h))

                        CoreUtils.logWarning("BUG: empty/null token!");

                    inv.b.put(info.d, info);
                } else {
                    CoreUtils.logWarning("Purchase signature verification **FAILED**. Not adding item.");
                    verificationFailed = true;
                }
            }
            // A null or empty token ends the loop.
            continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");

        } while (!TextUtils.isEmpty(continueToken));

        return verificationFailed ? -1003 : 0;
    }

    /**
     * Collects the d field of every "inapp" purchase already in inv.b and asks for all their
     * details in one bundle; with no owned items nothing is requested and 0 is returned. Each
     * returned string is parsed as JSON, a malformed one throwing JSONException, and stored in
     * inv.a under its "productId" as a type-2 TaskHolder holding the raw string.
     */
    public final int querySkuDetails(Inventory inv) throws RemoteException, JSONException {

        ArrayList<String> skuList = new ArrayList<>();
        ArrayList<String> inappSkus = new ArrayList<>();

        Iterator iterator = inv.b.values().iterator();

        while (iterator.hasNext()) {
            Purchase purchase = (Purchase) iterator.next();
            if (purchase.a.equals("inapp")) {
                inappSkus.add(purchase.d);
            }
        }

        skuList.addAll(inappSkus);

        if (skuList.size() != 0) {
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
            Bundle skuDetails = iab.h(context.getPackageName(), querySkus);

            // Without DETAILS_LIST the bundle's response code explains the failure; a zero code
            // there still counts as a bad response, -1002.
            if (!skuDetails.containsKey("DETAILS_LIST")) {
                int response = iab.f(skuDetails);
                if (response != 0) {
                    getResponseDescription(response);
                    return response;
                }
                CoreUtils.logError("getSkuDetails() returned a bundle with neither an error nor a detail list.");
                return -1002;
            }

            ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

            iterator = responseList.iterator();

            while (iterator.hasNext()) {
                String thisResponse = (String) iterator.next();
                TaskHolder d = new TaskHolder(2);
                d.value = thisResponse;
                JSONObject o = new JSONObject(thisResponse);
                String sku = o.optString("productId");
                String type = o.optString("type");
                String price = o.optString("price");
                String title = o.optString("title");
                String description = o.optString("description");
                d.toString();

                inv.a.put(sku, d);
            }
        }

        return 0;
    }


    /** Called when setup finishes, with its result. */
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    /** Called when an inventory query finishes; inventory is null on failure. */
    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    /** Called when a purchase flow finishes; purchase is null when nothing was bought. */
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    /** Called when a consumption finishes. */
    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * Connects to the store and checks that in-app billing is supported; the listener gets the
     * outcome on the calling thread.
     */
    public final void startSetup(OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (iab != null && iab.b)
            throw new IllegalStateException("IAB helper is already set up.");
        // A new IAB replaces any earlier unready one, and b is set only after a zero response from
        // i, so after a failed setup startSetup can be called again.
        iab = new IAB(context);
        int response = iab.i(context.getPackageName());
        if (response != 0) {
            if (listener != null)
                listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
            return;
        }
        iab.b = true;
        if (listener != null)
            listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    /**
     * Queries the inventory on a worker thread and reports on the calling thread's Looper (call it
     * from the main thread).
     */
    public final void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        iab.d("refresh inventory");
        // Made on the calling thread so the result is posted back there; new Handler() throws if
        // that thread has no Looper.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result = new IabResult(0, "Inventory refresh successful.");
                Inventory inventory = null;
                try {
                    inventory = queryInventory();
                } catch (IabException ex) {
                    // On failure the inventory stays null and the exception's result is reported
                    // instead.
                    result = ex.a;
                }
                // Runs whether or not the query failed, pairing with the iab.d call above.
                iab.c();
                // If dispose ran while the query was in flight, nothing is posted.
                if (!disposed && listener != null) {
                    final IabResult finalResult = result;
                    final Inventory finalInventory = inventory;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onQueryInventoryFinished(finalResult, finalInventory);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Asks the store to sell sku. The store's answer is checked against the embedded public key
     * before the purchase is reported as bought (-1003 otherwise).
     */
    public final void launchPurchaseFlow(Activity activity, String sku, OnIabPurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        iab.d("launchPurchaseFlow");
        IabResult result;
        Purchase purchase = null;
        // The whole exchange runs on the calling thread, and the listener is called before this
        // method returns.
        Bundle buyBundle = iab.g(context.getPackageName(), sku, "inapp", extraData);
        int response = iab.f(buyBundle);
        if (response != 0) {
            CoreUtils.logError("Unable to buy item, Error response: " + getResponseDescription(response));
            result = new IabResult(response, "Unable to buy item");
        } else {
            String purchaseData = buyBundle.getString("INAPP_PURCHASE_DATA");
            String dataSignature = buyBundle.getString("INAPP_DATA_SIGNATURE");
            // A zero response lacking either string is reported as -1008 with no purchase.
            if (purchaseData == null || dataSignature == null) {
                result = new IabResult(-1008, "IAB returned null purchaseData or dataSignature");
            } else {
                try {
                    // The Purchase is built before verification, so a bad signature still hands
                    // the parsed purchase to the listener together with -1003.
                    purchase = new Purchase("inapp", purchaseData, dataSignature);
                    if (!Security.verifyPurchase(publicKey, purchaseData, dataSignature)) {
                        CoreUtils.logError("Purchase signature verification FAILED for sku " + sku);
                        result = new IabResult(-1003, "Signature verification failed for sku " + sku);
                    } else {
                        result = new IabResult(0, "Success");
                    }
                } catch (IllegalArgumentException e) {
                    purchase = null;
                    result = new IabResult(-1002, "Failed to parse purchase data.");
                }
            }
        }
        // Reached from each of the result branches above, pairing with the iab.d call at the
        // start.
        iab.c();
        if (listener != null)
            listener.onIabPurchaseFinished(result, purchase);
    }

    /** Releases the store connection; the helper cannot be used afterwards. */
    public final void dispose() {
        // Can be called before setup or more than once, since a null iab is skipped; afterwards
        // each checked operation throws.
        if (iab != null)
            iab.dispose();
        iab = null;
        disposed = true;
    }

}
