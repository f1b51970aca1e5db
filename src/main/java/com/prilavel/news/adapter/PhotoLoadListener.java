package com.prilavel.news.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.LoadError;

import load.DataSource;

import request.ImageLoadListener;

import target.ImageTarget;

/**
 * Hides the holder's spinner once a photo loaded from the disk cache finishes, whether it
 * succeeded or failed.
 */
public final class PhotoLoadListener implements ImageLoadListener<Drawable> {
    public final AdapterListNews.ViewHolderDataNews news;

    public PhotoLoadListener(AdapterListNews.ViewHolderDataNews news) {
        this.news = news;
    }

    @Override
    public final boolean onLoadFailed(@Nullable LoadError loadError, @Nullable Object obj, @Nullable ImageTarget<Drawable> target, boolean isFirstResource) {
        AdapterListNews.ViewHolderDataNews news = this.news;
        // 8 is View.GONE; the spinner is hidden on failure too, so it never keeps spinning.
        AdapterListNews.ViewHolderDataNews.getProgressBar(news).setVisibility(8);
        // Returning false does not claim the event.
        return false;
    }

    @Override
    public final boolean onResourceReady(@NonNull Drawable resource, @Nullable Object obj, @Nullable ImageTarget<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
        AdapterListNews.ViewHolderDataNews news = this.news;
        AdapterListNews.ViewHolderDataNews.getProgressBar(news).setVisibility(8);
        return false;
    }
}
