package app.api2;

import com.google.gson.Gson;

import network.adapter.DefaultCallAdapterFactory;
import network.api.ApiClientFactory;
import network.api.ServerType;
import network.auth.AuthInterceptor;
import network.auth.AuthTokenFactory;
import network.auth.HeaderInterceptor;
import network.auth.LogoutGate;
import network.call.RestClient;
import network.converter.DefaultConverterFactory;
import network.gson.GsonBodyConverterFactory;
import network.util.DurationUtil;
import okhttp3.OkHttpClient;

public final class HablApiConfig extends ApiClientFactory {

    public static HablApiConfig instance;

    /**
     * Created on first call; later calls return the same object.
     */
    public static HablApiConfig getInstance() {
        if (instance == null) instance = new HablApiConfig();
        return instance;
    }

    /**
     * Each service gets a new RestClient and a new OkHttpClient from createHttpClient.
     */
    @Override
    public final <T> T createService(Class<T> serviceClass) {
        RestClient.Builder builder = new RestClient.Builder();

        builder.baseUrl(getBaseUrl());
        builder.callAdapterFactories.add(new DefaultCallAdapterFactory());
        // The default converter is added before the Gson converter; keep this order.
        builder.converterFactories.add(new DefaultConverterFactory());
        builder.converterFactories.add(new GsonBodyConverterFactory(new Gson()));
        builder.client = createHttpClient();

        return builder
                .build().create(serviceClass);
    }

    @Override
    public final String getBaseUrl() {
        // Production host only when MAIN_SERVER's type is exactly "main"; any other type gives the
        // test host.
        boolean isProduction = "main".equals(ServerType.MAIN_SERVER.getType());

        if (isProduction) {
            return "https://main.prod.example/";
        } else {
            return "https://main.test.example/";
        }
    }

    @Override
    public final OkHttpClient createHttpClient() {
        AuthTokenFactory auth = AuthTokenFactory.getInstance();
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(auth);

        LogoutGate gate = LogoutGate.getInstance();
        AuthInterceptor authInterceptor = new AuthInterceptor(gate);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Header interceptor is registered before the auth interceptor.
        builder.a(headerInterceptor);
        builder.a(authInterceptor);

        builder.u = DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getWriteTimeout());
        builder.t = DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getReadTimeout());
        builder.s = DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getConnectTimeout());

        builder.r = false;

        return new OkHttpClient(builder);
    }

}
