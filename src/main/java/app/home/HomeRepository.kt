package app.home

import android.content.Context
import app.util3.AppHelper
import com.prilavel.ads.data.model.BannerLogModel
import com.prilavel.ads.data.remote.BannerApi
import com.prilavel.home.data.datasources.remote.HomeApiInterface
import com.prilavel.setting.pref.AppPreferences

class HomeRepository(private val context: Context, private val preferences: AppPreferences) {

    /**
     * Each call builds a fresh API proxy from the client registered as "general_retrofit_client".
     */
    suspend fun getInitialAppConfigModel() =
        AppHelper.getRetrofit("general_retrofit_client")
            .create(HomeApiInterface::class.java)
            .getInitialAppConfig()

    /**
     * Banners are requested only for the "main" placement.
     */
    suspend fun getBanners() =
        AppHelper.getRetrofit("general_retrofit_client")
            .create(BannerApi::class.java)
            .getBanners("main")

    suspend fun sendBannerLog(bodyModel: BannerLogModel) =
        AppHelper.getRetrofit("general_retrofit_client")
            .create(BannerApi::class.java)
            .sendBannerLog(bodyModel)
}
