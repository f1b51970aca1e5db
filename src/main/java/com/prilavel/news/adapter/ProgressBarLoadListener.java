package com.prilavel.news.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.LoadError;

import load.DataSource;

import request.ImageLoadListener;

import target.ImageTarget;

/**
 * Hides a spinner when a network image load ends, whether it succeeded or failed; it keeps the bar
 * itself rather than a holder.
 */
public final class ProgressBarLoadListener implements ImageLoadListener<Drawable> {
    public final ProgressBar progressBar;

    public ProgressBarLoadListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final boolean onLoadFailed(@Nullable LoadError loadError, @Nullable Object obj, @Nullable ImageTarget<Drawable> target, boolean isFirstResource) {
        ProgressBar progressBar = this.progressBar;
        // 8 is View.GONE; hiding the bar on failure keeps it from spinning forever.
        progressBar.setVisibility(8);
        return false;
    }

    @Override
    public final boolean onResourceReady(@NonNull Drawable resource, @Nullable Object obj, @Nullable ImageTarget<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
        ProgressBar progressBar = this.progressBar;
        progressBar.setVisibility(8);
        return false;
    }
}
