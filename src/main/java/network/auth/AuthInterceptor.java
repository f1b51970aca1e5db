/*
 * Inspects each response after the rest of the chain returns it and reacts to two status codes,
 * then hands the response back unchanged. On 401 it reads the JSON body's message and status,
 * clears the stored login data when status is deactive or unAuth (ignoring case), and opens
 * PaymentActivity on its verify page with the message. On 418 it starts a user-token refresh, but
 * only while the shared LogoutGate.enabled flag is still true, because claimLogout turns that flag
 * off as it claims it.
 */
package network.auth;

import android.content.Context;
import android.content.Intent;

import com.prilavel.MyApplication;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.payment.login.useCases.LogoutProcess;
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.setting.pref.AppPreferences;

import app.migration.UpdateUserTokenManager;
import app.storage.ContentStore;
import app.update3.UpdateDependencies;
import payment.PaymentWrapper;
import payment.auth.PaymentAuthChecker;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;


import okio.BufferedSource;

public final class AuthInterceptor implements Interceptor {

    /**
     * The gate argument is not kept; claimLogout reads LogoutGate's static flag directly.
     */
    public AuthInterceptor(LogoutGate ignoredGate) {
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Context context = MyApplication.getAppContext();
        int code = response.code();
        if (code == 401) {

            List<Response> priorResponses = new ArrayList<>();
            priorResponses.add(response);
            BufferedSource source = response.body().source();
            try {

                // Buffering the whole body first lets the clone below read it without draining the
                // stream the caller will read later; a failure here is only printed, and reading
                // goes on with whatever was buffered.
                source.request(Long.MAX_VALUE); // Buffer the entire body.

            } catch (Exception exp) {

                exp.printStackTrace();
            }
            String bodyString = source.getBuffer().clone().readString(Charset.forName("UTF-8"));

            // Both start empty, so a body that is not JSON or lacks a key leaves status empty; the
            // stored data is then kept, but the activity below still opens.
            String msg = "";
            String status = "";
            try {
                JSONObject jsonRootObject = new JSONObject(bodyString);

                msg = jsonRootObject.getString("message");
                status = jsonRootObject.getString("status");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Both recognised statuses run the same reset: empty token and mobile, null user info,
            // zero expiry, login-required set, then the registration reset.
            if (status.equalsIgnoreCase("deactive")) {

                ContentStore store = ContentStore.getInstance(context);
                AppPreferences prefs = store.getPreferences();
                prefs.setToken("");
                prefs.setMobile("");
                prefs.setUserInfo(null);
                prefs.setExpireTime(0L);
                prefs.setLoginRequired(true);
                store.resetRegistration();
            } else if (status.equalsIgnoreCase("unAuth")) {

                ContentStore store = ContentStore.getInstance(context);
                AppPreferences prefs = store.getPreferences();
                prefs.setToken("");
                prefs.setMobile("");
                prefs.setUserInfo(null);
                prefs.setExpireTime(0L);
                prefs.setLoginRequired(true);
                store.resetRegistration();
            }

            // Opens for every 401 whatever the status; NEW_TASK is required because the
            // application context is not an activity.
            Intent intent = new Intent(context, PaymentActivity.class);
            intent.putExtra("keyFragment", "verify_page");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_msg_unauthorized", msg);
            intent.putExtra("auth_type_key", WebViewTargetEnum.SUBSCRIPTION);
            context.startActivity(intent);
        } else if (code == 418 && claimLogout()) {


            // Reached only when claimLogout returned true; the refresher gets new helper objects
            // each time and an empty callback, so this method does not wait for its result.
            PaymentAuthChecker paymentAuthChecker = new PaymentAuthChecker(
                new PaymentWrapper(context));
            UpdateDependencies updateDependencies = new UpdateDependencies(context);
            LogoutProcess logoutProcess = new LogoutProcess(context);

            UpdateUserTokenManager refresher = new UpdateUserTokenManager(context, paymentAuthChecker,
                updateDependencies, logoutProcess);
            refresher.getNewUserToken(() -> {
            });
        }
        // The original response goes back in every case, so callers still see the 401 or 418
        // themselves.
        return response;
    }

    /**
     * A synchronized test-and-set: of several concurrent 418 responses only one finds enabled true
     * and gets true, and later calls get false until something sets the flag back.
     */
    private static synchronized boolean claimLogout() {
        if (!LogoutGate.enabled) {
            return false;
        }
        LogoutGate.enabled = false;
        return true;
    }
}
