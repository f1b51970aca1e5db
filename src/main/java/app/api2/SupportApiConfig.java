/*
 * Builds the authenticated client for the support service. getBaseUrl returns the production URL
 * when the main server type is "main", and otherwise whatever ServerType.testHost yields for the
 * test URL and a slash suffix. createHttpClient adds a header interceptor built from
 * AuthTokenFactory and an auth interceptor built from LogoutGate, then applies the shared timeouts
 * on a new client per call.
 */
package app.api2;

import network.api.ApiClientFactory;
import network.api.ServerType;
import network.auth.AuthInterceptor;
import network.auth.AuthTokenFactory;
import network.auth.HeaderInterceptor;
import network.auth.LogoutGate;
import network.util.DurationUtil;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public final class SupportApiConfig extends ApiClientFactory {

    public static SupportApiConfig instance;

    /**
     * Creates the instance on the first call and returns that same object on later ones.
     */
    public static SupportApiConfig getInstance() {
        if (instance == null) instance = new SupportApiConfig();
        return instance;
    }

    @Override
    public final String getBaseUrl() {
        boolean isProduction = "main".equals(ServerType.MAIN_SERVER.getType());

        if (isProduction) {
            return "https://support.prod.example/";
        } else {
            return ServerType.testHost("https://support.test.example/", "/");
        }
    }

    @Override
    public final OkHttpClient createHttpClient() {
        AuthTokenFactory auth = AuthTokenFactory.getInstance();
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(auth);

        LogoutGate gate = LogoutGate.getInstance();
        AuthInterceptor authInterceptor = new AuthInterceptor(gate);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(headerInterceptor);
        builder.addInterceptor(authInterceptor);

        // Write, read and connect limits come from the shared timeout config, pass through
        // DurationUtil.checkDuration, and are taken as milliseconds.
        builder.writeTimeout(DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getWriteTimeout()), TimeUnit.MILLISECONDS);
        builder.readTimeout(DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getReadTimeout()), TimeUnit.MILLISECONDS);
        builder.connectTimeout(DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getConnectTimeout()), TimeUnit.MILLISECONDS);

        builder.retryOnConnectionFailure(false);

        return builder.build();
    }

}
