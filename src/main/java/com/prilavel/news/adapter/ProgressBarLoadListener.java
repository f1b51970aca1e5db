/*
 * Glide listener that hides a given progress bar once a load ends, on failure or success. Each
 * callback returns false, leaving Glide to show the error state or set the loaded image into the
 * target as usual.
 */
package com.prilavel.news.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public final class ProgressBarLoadListener implements RequestListener<Drawable> {
    public final ProgressBar progressBar;

    public ProgressBarLoadListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException loadError, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
        ProgressBar progressBar = this.progressBar;
        // Hiding on failure as well keeps the spinner from staying up when the image cannot be
        // loaded.
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public final boolean onResourceReady(@NonNull Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
        ProgressBar progressBar = this.progressBar;
        progressBar.setVisibility(View.GONE);
        // False means the listener does not consume the result, so Glide still puts the image into
        // the target.
        return false;
    }
}
