package app.api2;

import network.api.ApiClientFactory;
import network.util.DurationUtil;
import okhttp3.OkHttpClient;

/**
 * Client for aparat.com built without the header or auth interceptors the other configs add.
 */
public final class AparatApiConfig extends ApiClientFactory {

    public static AparatApiConfig instance;

    @Override
    public final String getBaseUrl() {
        return "https://aparat.com";
    }

    @Override
    public final OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Write, read and connect timeouts come from the shared timeout config via checkDuration.
        builder.u = DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getWriteTimeout());
        builder.t = DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getReadTimeout());
        builder.s = DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getConnectTimeout());

        builder.r = false;

        return new OkHttpClient(builder);
    }

}
