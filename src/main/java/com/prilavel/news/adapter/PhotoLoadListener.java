/*
 * Glide listener tied to one news row holder that hides the row's progress bar when the cached
 * photo load finishes, whether it failed or succeeded. Both callbacks return false, so Glide still
 * handles the failure or sets the image into the target itself.
 */
package com.prilavel.news.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public final class PhotoLoadListener implements RequestListener<Drawable> {
    public final AdapterListNews.ViewHolderDataNews news;

    public PhotoLoadListener(AdapterListNews.ViewHolderDataNews news) {
        this.news = news;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException loadError, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
        AdapterListNews.ViewHolderDataNews news = this.news;
        // The progress bar is private to the holder, so it is reached through the holder's static
        // accessor.
        AdapterListNews.ViewHolderDataNews.getProgressBar(news).setVisibility(View.GONE);
        // False lets Glide go on with its own failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(@NonNull Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
        AdapterListNews.ViewHolderDataNews news = this.news;
        AdapterListNews.ViewHolderDataNews.getProgressBar(news).setVisibility(View.GONE);
        return false;
    }
}
