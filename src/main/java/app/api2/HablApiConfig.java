/*
 * Supplies the Retrofit services and the authenticated HTTP client for the main host, choosing the
 * production URL or the result of ServerType.testHost by server type. It also overrides
 * createService. Each call therefore builds a fresh Retrofit and a fresh OkHttpClient that carries
 * the header interceptor, the auth interceptor and the shared timeouts, while getInstance keeps
 * one config object.
 */
package app.api2;

import com.google.gson.Gson;

import network.api.ApiClientFactory;
import network.api.ServerType;
import network.auth.AuthInterceptor;
import network.auth.AuthTokenFactory;
import network.auth.HeaderInterceptor;
import network.auth.LogoutGate;
import network.util.DurationUtil;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.concurrent.TimeUnit;

public final class HablApiConfig extends ApiClientFactory {

    public static HablApiConfig instance;

    public static HablApiConfig getInstance() {
        if (instance == null) instance = new HablApiConfig();
        return instance;
    }

    @Override
    public final <T> T createService(Class<T> serviceClass) {
        Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl(getBaseUrl());
        // Lets service methods return RxJava 3 types.
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        // Retrofit tries converters in the order they are added, so String and primitive bodies go
        // to the scalars converter before Gson, which would otherwise claim every type.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        builder.client(createHttpClient());

        return builder
                .build().create(serviceClass);
    }

    @Override
    public final String getBaseUrl() {
        boolean isProduction = "main".equals(ServerType.MAIN_SERVER.getType());

        if (isProduction) {
            return "https://main.prod.example/";
        } else {
            return ServerType.testHost("https://main.test.example/", "/");
        }
    }

    @Override
    public final OkHttpClient createHttpClient() {
        AuthTokenFactory auth = AuthTokenFactory.getInstance();
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(auth);

        LogoutGate gate = LogoutGate.getInstance();
        AuthInterceptor authInterceptor = new AuthInterceptor(gate);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added in this order, the header interceptor runs ahead of the auth interceptor on every
        // request.
        builder.addInterceptor(headerInterceptor);
        builder.addInterceptor(authInterceptor);

        builder.writeTimeout(DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getWriteTimeout()), TimeUnit.MILLISECONDS);
        builder.readTimeout(DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getReadTimeout()), TimeUnit.MILLISECONDS);
        builder.connectTimeout(DurationUtil.checkDuration(ApiClientFactory.getTimeoutConfig().getConnectTimeout()), TimeUnit.MILLISECONDS);

        builder.retryOnConnectionFailure(false);

        return builder.build();
    }

}
