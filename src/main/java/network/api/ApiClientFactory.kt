package network.api

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * One backend: its base URL and HTTP client; services are Retrofit interfaces built over them
 * (scalar then Gson converters, RxJava 3 call adapter; suspend and Call methods work as well).
 */
abstract class ApiClientFactory {

    abstract fun getBaseUrl(): String

    open fun createHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(getTimeoutConfig().connectTimeout, TimeUnit.MILLISECONDS)
        .readTimeout(getTimeoutConfig().readTimeout, TimeUnit.MILLISECONDS)
        .writeTimeout(getTimeoutConfig().writeTimeout, TimeUnit.MILLISECONDS)
        .build()

    open fun <T> createService(serviceClass: Class<T>): T {
        val base = getBaseUrl().let { if (it.endsWith("/")) it else "$it/" }
        return Retrofit.Builder()
            .baseUrl(base)
            .client(createHttpClient())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(serviceClass)
    }

    /** Same as createService. */
    fun <T> create(service: Class<T>): T = createService(service)

    /** Timeouts of every client, in milliseconds. */
    class TimeoutConfig(
        val connectTimeout: Long = 30_000L,
        val readTimeout: Long = 60_000L,
        val writeTimeout: Long = 60_000L,
    )

    companion object {
        private val timeoutConfig = TimeoutConfig()

        @JvmStatic
        fun getTimeoutConfig(): TimeoutConfig = timeoutConfig
    }
}
