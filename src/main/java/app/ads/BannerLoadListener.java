package app.ads;

import android.view.View;

import androidx.annotation.Nullable;

import app.util2.LoadError;

import load.DataSource;

import listeners.ImageLoadListener;

import target.ImageTarget;

/**
 * Image listener for the type 1 banner, acting on the fields of the banner it was built with.
 */
public final class BannerLoadListener implements ImageLoadListener {
    public final AdsBannerView banner;

    public BannerLoadListener(AdsBannerView banner) {
        this.banner = banner;
    }

    @Override
    public boolean onLoadFailed(@Nullable LoadError e, Object model, ImageTarget target, boolean isFirstResource) {
        // On failure the whole banner is hidden. holder, when set, must implement
        // OnBannerErrorListener.
        if (banner.view != null)
            banner.view.setVisibility(View.GONE);
        if (banner.holder != null)
            ((AdsBannerView.OnBannerErrorListener) banner.holder).onErrorBannerImage();
        // Returning false keeps the default failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
        // progressBar and bannerImage must already be bound by showBanner().
        banner.progressBar.setVisibility(View.GONE);
        banner.bannerImage.setVisibility(View.VISIBLE);
        return false;
    }
}
