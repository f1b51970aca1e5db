/*
 * Builds an HTTP client for a fixed base URL with no interceptors, only the shared timeout
 * settings, and exposes one lazily created instance through getInstance.
 */
package app.api2;

import network.api.ApiClientFactory;
import network.util.DurationUtil;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public final class AparatApiConfig extends ApiClientFactory {

    public static AparatApiConfig instance;

    public static AparatApiConfig getInstance() {
        if (instance == null) instance = new AparatApiConfig();
        return instance;
    }

    @Override
    public final String getBaseUrl() {
        return "https://aparat.com";
    }

    @Override
    public final OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Each timeout from the shared config goes through DurationUtil.checkDuration and is
        // applied in milliseconds.
        builder.writeTimeout(DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getWriteTimeout()), TimeUnit.MILLISECONDS);
        builder.readTimeout(DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getReadTimeout()), TimeUnit.MILLISECONDS);
        builder.connectTimeout(DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getConnectTimeout()), TimeUnit.MILLISECONDS);

        // Turns off OkHttp's silent retry, so a connection failure reaches the caller at once.
        builder.retryOnConnectionFailure(false);

        return builder.build();
    }

}
