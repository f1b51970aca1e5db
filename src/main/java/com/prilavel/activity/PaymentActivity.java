/*
 * Hosts the payment flow. setupView hands the launch intent to PaymentViewModel and then shows
 * each fragment its LiveData emits, finishing when it emits null. Fragments start purchases
 * through launchPurchase or launchMarketPurchase, which store the IabHelper. onActivityResult then
 * uses that helper to parse the result, verify the signature and report an IabResult to the
 * helper's purchase listener. A back press either sends the user to the home screen, when the view
 * model needs authentication, or is first offered to web and auth fragments. A finished profile
 * moves on to the permission activity.
 */
package com.prilavel.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import c5.FragmentSwitcher;

import com.google.android.material.R;
import com.prilavel.payment.login.ui.AuthFragment;
import com.prilavel.payment.main.ui.PaymentViewModel;
import com.prilavel.payment.pay.ui.subscription.SubscriptionPaymentFragment;
import com.prilavel.payment.webview.ui.WebViewFragment;

import e9.PurchaseLauncher;

import java.util.List;

import org.json.JSONException;

import p6.IabHelper;
import p6.IabResult;
import p6.Purchase;

import u9.ProfileListener;

import z.Security;

public class PaymentActivity extends Hilt_PaymentActivity<PaymentViewModel> implements PurchaseLauncher,
        SubscriptionPaymentFragment.PurchaseCallback, ProfileListener, FragmentSwitcher {

    /**
     * Set by the launch methods and read by onActivityResult; while it is null no activity result
     * is processed here.
     */
    private IabHelper mHelper;

    @Override
    public int getLayoutId() {
        return 2131558442;
    }

    @Override
    public ViewBinding getViewBinding() {
        return null;
    }

    @Override
    public void setupView() {
        // The launch intent is handed to the view model first, and only then does the activity
        // start observing the fragment the view model chooses.
        mViewModel.manageBundle(getIntent());
        observeFragmentToNavigate();
    }

    @Override
    public PaymentViewModel getViewModel() {
        // Scoped to this activity through ViewModelProvider, so repeated calls return the same
        // instance, built through the factory from getDefaultViewModelProviderFactory.
        return new ViewModelProvider(this).get(PaymentViewModel.class);
    }

    private void observeFragmentToNavigate() {
        mViewModel.getFragment().observe(this, fragment -> navigateToFragment(fragment));
    }

    private void navigateToFragment(Fragment tempFragment) {
        if (tempFragment != null) {
            // Each emitted fragment is placed in the container through the base navigate helper; a
            // null emission is the signal to close the activity.
            navigate(tempFragment, R.id.container, false, "", false);
        } else
            finish();
    }

    @Override
    public void onBackPressed() {
        // While authentication is still needed, the back key pops nothing and sends the user to
        // the home screen instead, leaving this activity in place.
        if (mViewModel.needAuthentication())
            redirectUserToFirstPlaceOnApp();
        else
            triggerBackPress();
    }

    private void redirectUserToFirstPlaceOnApp() {
        // ACTION_MAIN with CATEGORY_HOME targets the home screen; NEW_TASK is required because the
        // intent starts an activity outside this task.
        Intent mIntent = new Intent(Intent.ACTION_MAIN);
        mIntent.addCategory(Intent.CATEGORY_HOME);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
    }

    private void triggerBackPress() {
        // Every attached fragment is asked in turn, and isHandled is overwritten each time, so
        // only the answer of the last WebViewFragment or AuthFragment in the list counts. An
        // exception from one fragment is printed and the loop goes on.
        boolean isHandled = false;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            try {
                if (fragment instanceof WebViewFragment) {
                    isHandled = ((WebViewFragment) fragment).handleBack();
                } else if (fragment instanceof AuthFragment) {
                    isHandled = ((AuthFragment) fragment).manageOnBackPressed();
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        }

        // Falls back to the normal back behaviour only when no fragment consumed the press and the
        // base class reports the activity as active.
        if (!isHandled && isActive)
            super.onBackPressed();
    }

    /**
     * Static entry that lets other code push a fragment into a given PaymentActivity under the
     * same rule, where null means finish.
     */
    public static void navigateFragment(PaymentActivity handler, Fragment fragment) {
        handler.navigateToFragment(fragment);
    }

    @Override
    public void launchPurchase(IabHelper mHelper, IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener) {
        // Stored so onActivityResult can match this helper's request code and reach its listener;
        // the view model then starts the flow with this activity as host.
        this.mHelper = mHelper;
        mViewModel.manageLaunch(this, mHelper, mPurchaseFinishedListener);
    }

    @Override
    public void launchMarketPurchase(IabHelper iabHelper, IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener) {
        // Same path as launchPurchase, kept as a separate entry point of PurchaseLauncher.
        this.mHelper = iabHelper;
        mViewModel.manageLaunch(this, iabHelper, mPurchaseFinishedListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IabHelper mHelper = this.mHelper;
        if (mHelper != null) {
            boolean handled = false;
            // results of the helper's purchase flow are reported to its purchase listener
            if (requestCode == mHelper.mRequestCode) {
                // The helper state checks run before anything is read, and flagEndAsync is called
                // before any listener runs.
                mHelper.checkNotDisposed();
                mHelper.checkSetupDone("handleActivityResult");
                mHelper.flagEndAsync();
                // The labelled block lets the parse and verification failures leave early with
                // break, skipping the success report while still reaching handled = true.
                handleResult:
                {
                    if (data == null) {
                        mHelper.logError("Null data in IAB activity result.");
                        IabResult result = new IabResult(-1002, "Null data in IAB result");
                        IabHelper.OnIabPurchaseFinishedListener listener = mHelper.mPurchaseListener;
                        if (listener != null) {
                            listener.onIabPurchaseFinished(result, null);
                        }
                    } else {
                        // RESPONSE_CODE may be missing, an Integer or a Long: a missing code
                        // counts as 0, a Long such as 7L is narrowed to 7, and any other type
                        // throws. For example, 7L with RESULT_OK reaches the second branch, and
                        // the listener gets IabResult(7, "Problem purchashing item.") with no
                        // purchase.
                        Object responseCodeExtra = data.getExtras().get("RESPONSE_CODE");
                        int responseCode;
                        if (responseCodeExtra == null) {
                            mHelper.logError("Intent with no response code, assuming OK (known issue)");
                            responseCode = 0;
                        } else if (responseCodeExtra instanceof Integer) {
                            responseCode = (Integer) responseCodeExtra;
                        } else {
                            if (!(responseCodeExtra instanceof Long)) {
                                mHelper.logError("Unexpected type for intent response code.");
                                mHelper.logError(responseCodeExtra.getClass().getName());
                                throw new RuntimeException("Unexpected type for intent response code: "
                                        + responseCodeExtra.getClass().getName());
                            }
                            responseCode = (int) ((Long) responseCodeExtra).longValue();
                        }
                        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                        // Only RESULT_OK together with response 0 reaches parsing and the
                        // signature check; every other combination reports a failure result with a
                        // null purchase.
                        if (resultCode == RESULT_OK && responseCode == 0) {
                            mHelper.logDebug("Successful resultcode from purchase activity.");
                            mHelper.logDebug("Purchase data: " + purchaseData);
                            mHelper.logDebug("Data signature: " + dataSignature);
                            mHelper.logDebug("Extras: " + data.getExtras());
                            mHelper.logDebug("Expected item type: " + mHelper.mPurchasingItemType);
                            // Both the JSON data and its signature are needed; if either is
                            // absent, the listener receives code -1008 and no purchase.
                            if (purchaseData != null && dataSignature != null) {
                                Purchase purchase;
                                try {
                                    // The Purchase is built before verification, so a failed check
                                    // can still hand the parsed purchase to the listener with code
                                    // -1003. A JSON error instead reports -1002 with no purchase.
                                    purchase = new Purchase(mHelper.mPurchasingItemType, purchaseData, dataSignature);
                                    String sku = purchase.mSku;
                                    if (!Security.verifyPurchase(mHelper.mPublicKey, purchaseData, dataSignature)) {
                                        mHelper.logError("Purchase signature verification FAILED for sku " + sku);
                                        IabResult result = new IabResult(-1003, "Signature verification failed for sku " + sku);
                                        IabHelper.OnIabPurchaseFinishedListener listener = mHelper.mPurchaseListener;
                                        if (listener != null) {
                                            listener.onIabPurchaseFinished(result, purchase);
                                        }
                                        break handleResult;
                                    }
                                    mHelper.logDebug("Purchase signature successfully verified.");
                                } catch (JSONException error) {
                                    mHelper.logError("Failed to parse purchase data.");
                                    error.printStackTrace();
                                    IabResult result = new IabResult(-1002, "Failed to parse purchase data.");
                                    IabHelper.OnIabPurchaseFinishedListener listener = mHelper.mPurchaseListener;
                                    if (listener != null) {
                                        listener.onIabPurchaseFinished(result, null);
                                    }
                                    break handleResult;
                                }
                                IabHelper.OnIabPurchaseFinishedListener listener = mHelper.mPurchaseListener;
                                if (listener != null) {
                                    // Reached only after parsing succeeded and the signature was
                                    // verified against the helper's public key.
                                    listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
                                }
                            } else {
                                mHelper.logError("BUG: either purchaseData or dataSignature is null.");
                                mHelper.logDebug("Extras: " + data.getExtras().toString());
                                IabResult result = new IabResult(-1008, "IAB returned null purchaseData or dataSignature");
                                IabHelper.OnIabPurchaseFinishedListener listener = mHelper.mPurchaseListener;
                                if (listener != null) {
                                    listener.onIabPurchaseFinished(result, null);
                                }
                            }
                        } else if (resultCode == RESULT_OK) {
                            mHelper.logDebug("Result code was OK but in-app billing response was not OK: "
                                    + IabHelper.getResponseDesc(responseCode));
                            if (mHelper.mPurchaseListener != null) {
                                IabResult result = new IabResult(responseCode, "Problem purchashing item.");
                                mHelper.mPurchaseListener.onIabPurchaseFinished(result, null);
                            }
                        } else if (resultCode == RESULT_CANCELED) {
                            mHelper.logDebug("Purchase canceled - Response: " + IabHelper.getResponseDesc(responseCode));
                            IabResult result = new IabResult(-1005, "User canceled.");
                            IabHelper.OnIabPurchaseFinishedListener listener = mHelper.mPurchaseListener;
                            if (listener != null) {
                                listener.onIabPurchaseFinished(result, null);
                            }
                        } else {
                            mHelper.logError("Purchase failed. Result code: " + Integer.toString(resultCode)
                                    + ". Response: " + IabHelper.getResponseDesc(responseCode));
                            IabResult result = new IabResult(-1006, "Unknown purchase response.");
                            IabHelper.OnIabPurchaseFinishedListener listener = mHelper.mPurchaseListener;
                            if (listener != null) {
                                listener.onIabPurchaseFinished(result, null);
                            }
                        }
                    }
                }
                // Set for every result carrying the helper's request code, whichever branch ran,
                // so the base class never receives those results.
                handled = true;
            }
            if (!handled)
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSwitch(Fragment fragment, boolean isFromSubscription, String tag, boolean backStack) {
        // The subscription flag and back-stack argument are ignored; every switch adds the
        // fragment under the given tag.
        switchFragment(fragment, tag);
    }

    private void switchFragment(Fragment fragment, String fragmentTag) {
        // Uses add rather than replace and adds no back stack entry, so the new fragment is drawn
        // over the current one in the container.
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.setCustomAnimations(2130772018, 2130772023, 2130772019, 2130772022);
        mFragmentTransaction.add(R.id.container, fragment, fragmentTag);
        mFragmentTransaction.commit();
    }

    @Override
    public String getLayoutName() {
        return null;
    }

    @Override
    public int getStyleId() {
        return 0;
    }

    @Override
    public void onFinishProfile(boolean isFinish) {
        // Only a finished profile moves on; the permission activity is started and this one is
        // finished, so back does not return to payment.
        if (isFinish)
            startPermissionProcessActivity();
    }

    private void startPermissionProcessActivity() {
        Intent mIntent = new Intent(this, PermissionAndPathManagerAfterActivationActivity.class);
        startActivity(mIntent);
        finish();
    }
}
