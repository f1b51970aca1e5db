/*
 * Lifecycle observer that opens URLs in a Chrome Custom Tab when its service is bound, and in a
 * plain ACTION_VIEW browser intent otherwise. On ON_CREATE it binds to the service. When the
 * service connects, it warms up the browser and creates the session that later tab launches attach
 * to. The observer must be added to a Lifecycle for the bind to happen; until then every URL goes
 * to the plain browser.
 */
package com.prilavel.core.util.chrome;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.prilavel.hablolmatin.R;

public class CustomChromeService implements LifecycleObserver {
    public static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";

    private final Context context;
    private CustomTabsServiceConnection customTabsServiceConnection;
    private CustomTabsSession customTabsSession;
    /**
     * Becomes true as soon as the bind request is accepted, which can be before
     * onCustomTabsServiceConnected has set customTabsSession.
     */
    private boolean isConnected;

    public CustomChromeService(Context context) {
        this.context = context;
    }

    private CustomTabsSession getSession(CustomTabsClient customTabsClient) {
        return customTabsClient.newSession(new SessionCallback());
    }

    private void openBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // When no app handles the URL, the exception is only logged and nothing opens.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void openUrlWithCustomChrome() {
        customTabsServiceConnection = new CustomTabsServiceConnection() {
            @Override
            public final void onCustomTabsServiceConnected(@NonNull ComponentName componentName, @NonNull CustomTabsClient customTabsClient) {
                // Asks the browser to preload itself; 0 passes no flags.
                customTabsClient.warmup(0);
                customTabsSession = getSession(customTabsClient);
            }

            @Override
            public final void onServiceDisconnected(ComponentName name) {
                isConnected = false;
            }
        };
        // bindCustomTabsService returns false when the package cannot be bound, which leaves every
        // launch on the plain browser path.
        isConnected = CustomTabsClient.bindCustomTabsService(context, CUSTOM_TAB_PACKAGE_NAME, customTabsServiceConnection);
    }

    public void loadCustomTabsWithService(String url) {
        if (!isConnected) {
            openBrowser(url);
        } else {
            try {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabsSession);
                builder.setToolbarColor(context.getResources().getColor(R.color.white));
                builder.enableUrlBarHiding();
                builder.setCloseButtonIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.chrome_btn_close));
                builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
                builder.setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right);

                CustomTabsIntent customTabsIntent = builder.build();
                // Keeps the tab activity out of the back stack once the user leaves it.
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                customTabsIntent.launchUrl(context, Uri.parse(url));
            } catch (Exception e) {
                openBrowser(url);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        openUrlWithCustomChrome();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Unbinds the service and drops the session and connection references when the owner is destroyed.
        if (customTabsServiceConnection != null) {
            try {
                context.unbindService(customTabsServiceConnection);
            } catch (IllegalArgumentException e) {
                // The connection was never registered, so there is nothing to unbind.
                e.printStackTrace();
            }
        }
        // After destroy, loadCustomTabsWithService takes the openBrowser path.
        isConnected = false;
        customTabsSession = null;
        customTabsServiceConnection = null;
    }
}
