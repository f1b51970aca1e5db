/*
 * Glide listener for a banner image that flips AdsBannerView's views when a load ends. A failure
 * hides the banner container and notifies the banner's holder, and a success swaps the spinner for
 * the image. It reads the banner's public fields at callback time, so showBanner must already have
 * bound progressBar and bannerImage.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public final class BannerLoadListener implements RequestListener<Drawable> {
    public final AdsBannerView banner;

    public BannerLoadListener(AdsBannerView banner) {
        this.banner = banner;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (banner.view != null)
            banner.view.setVisibility(View.GONE);
        // holder must implement OnBannerErrorListener when it is set.
        if (banner.holder != null)
            ((AdsBannerView.OnBannerErrorListener) banner.holder).onErrorBannerImage();
        // Returning false in both callbacks leaves Glide's default handling of the target in
        // place.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        banner.progressBar.setVisibility(View.GONE);
        banner.bannerImage.setVisibility(View.VISIBLE);
        return false;
    }
}
