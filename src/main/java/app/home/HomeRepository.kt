/*
 * Fetches the initial app configuration and the banner list, and posts banner logs. Each call
 * builds its service from the Retrofit client that AppHelper returns for the
 * "general_retrofit_client" key. Every method is a suspend function that returns the raw Retrofit
 * Response, so the caller handles status checks and the body.
 */
package app.home

import android.content.Context
import helper.AppHelper
import com.prilavel.ads.data.model.BannerLogModel
import com.prilavel.ads.data.model.BannerModel
import com.prilavel.home.data.model.InitialAppConfigModel
import retrofit2.Response
import com.prilavel.ads.data.remote.BannerApi
import com.prilavel.home.data.datasources.remote.HomeApiInterface
import com.prilavel.setting.pref.AppPreferences

class HomeRepository(private val context: Context, val preferences: AppPreferences) {

    suspend fun getInitialAppConfigModel(): Response<InitialAppConfigModel> =
        AppHelper.retrofitClientFor("general_retrofit_client")
            .create(HomeApiInterface::class.java)
            .getInitialAppConfig()

    /**
     * Always passes the fixed argument "main" to getBanners.
     */
    suspend fun getBanners(): Response<List<BannerModel>> =
        AppHelper.retrofitClientFor("general_retrofit_client")
            .create(BannerApi::class.java)
            .getBanners("main")

    suspend fun sendBannerLog(bodyModel: BannerLogModel): Response<Unit> =
        AppHelper.retrofitClientFor("general_retrofit_client")
            .create(BannerApi::class.java)
            .sendBannerLog(bodyModel)
}
