package io.sentry.config

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.prilavel.aparat.ui.fragment.CategoryVideoFragment
import com.prilavel.aparat.ui.fragment.FavoriteVideoFragment
import com.prilavel.aparat.ui.fragment.ShowVideoFragment
import video.VideoItem
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import app.config4.NetworkUtil

/**
 * Screen helpers (not part of Sentry): a short toast, the network check of a view model's
 * application, and the video screen a media link opens.
 */
object ScreenHelper {

    /** A short toast with [message]; the caller shows it. */
    @JvmStatic
    fun shortToast(context: Context, message: CharSequence?): Toast =
        Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT)

    /** True when the device has a network connection. */
    @JvmStatic
    fun isNetworkAvailable(viewModel: AndroidViewModel): Boolean =
        NetworkUtil.isNetworkAvailable(viewModel.getApplication())

    /**
     * The video screen for [key]: "video_show" plays [video], "video_favorite" lists the
     * favourites, anything else lists the categories (case ignored, as MediaActivity does).
     */
    @JvmStatic
    fun videoScreen(key: String?, video: String?): Fragment = when {
        "video_show".equals(key, ignoreCase = true) -> {
            val item = VideoItem()
            item.url = video
            ShowVideoFragment.newInstance(arrayListOf(item), 0, 1)
        }
        "video_favorite".equals(key, ignoreCase = true) -> FavoriteVideoFragment.newInstance()
        else -> CategoryVideoFragment.newInstance()
    }

    /** The video screen of a link "x?type=<key>&link=<video>"; without "&" the category list. */
    @JvmStatic
    fun videoScreenForLink(uri: Uri): Fragment {
        val text = uri.toString()
        if (!text.contains("&")) return CategoryVideoFragment.newInstance()
        val key = text.substring(0, text.indexOf("&")).split("=").getOrNull(1)
        val link = text.substring(text.indexOf("&") + 1).split("=", limit = 2).getOrNull(1)
        return videoScreen(key, link)
    }
}
