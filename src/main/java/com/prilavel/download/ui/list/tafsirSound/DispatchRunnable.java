/*
 * Single Runnable whose type selects one deferred action on receiver and argument. Type 0 enqueues
 * a download link on the fragment's UI with an activity, type 1 passes a string to
 * ShowNewsActivity's info-dialog callback, and type 2 gzips a Sentry envelope and sends it to the
 * Spotlight connection. Type 3 removes an activity through the receiver, and every other type
 * removes a lifecycle observer from the process lifecycle.
 */
package com.prilavel.download.ui.list.tafsirSound;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.prilavel.news.ui.list.ShowNewsActivity;

import io.sentry.SentryEnvelope;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.SpotlightIntegration;
import io.sentry.android.core.AppState;
import io.sentry.util.k_2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPOutputStream;

/**
 * Runs one of several deferred actions, chosen by {@code type}, on the given receiver and argument.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Any value outside 0 to 3 takes the default branch, which expects an
     * AppState.LifecycleObserver as the argument.
     */
    public final int type;
    public final Object receiver;
    public final Object argument;

    public DispatchRunnable(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (type) {
            case 0:
                DownloadTafsirSoundFragment.enqueueDownloadLinkOnUi((DownloadTafsirSoundFragment) receiver, (AppCompatActivity) argument);
                return;
            case 1:
                ShowNewsActivity.handleInfoDialogCallback((ShowNewsActivity) receiver, (String) argument);
                return;
            case 2: {
                SpotlightIntegration spotlightIntegration = (SpotlightIntegration) receiver;
                SentryEnvelope envelope = (SentryEnvelope) argument;
                try {
                    SentryOptions options = spotlightIntegration.a;
                    // Missing options throw IllegalArgumentException, which the outer catch logs
                    // as a connection error.
                    if (options == null) {
                        throw new IllegalArgumentException("SentryOptions are required to send envelopes.");
                    }
                    HttpURLConnection connection;
                    // A configured connection URL wins. Otherwise a flag chooses between two fixed
                    // local stream addresses.
                    if (options.getSpotlightConnectionUrl() != null) {
                        connection = SpotlightIntegration.i(spotlightIntegration.a.getSpotlightConnectionUrl());
                    } else {
                        connection = k_2.a ? SpotlightIntegration.i("http://10.0.2.2:8969/stream") : SpotlightIntegration.i("http://localhost:8969/stream");
                    }
                    // Try-with-resources closes the gzip stream before finally runs, so the
                    // compressed trailer is written before the response code is read.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        spotlightIntegration.a.getSerializer().b(envelope, gzipStream);
                    } catch (Throwable e) {
                        spotlightIntegration.b.b(SentryLevel.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", e);
                    } finally {
                        // If reading the response code throws, the outer catch logs it under the
                        // connection message.
                        int responseCode = connection.getResponseCode();
                        spotlightIntegration.b.c(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode);
                        SpotlightIntegration.h(connection);
                    }
                } catch (Exception e) {
                    spotlightIntegration.b.b(SentryLevel.ERROR, "An exception occurred while creating the connection to spotlight.", e);
                }
                return;
            }
            case 3:
                ((io.sentry.android.core.b_2) receiver).a.a().remove((Activity) argument);
                return;
            default:
                AppState.LifecycleObserver lifecycleObserver = (AppState.LifecycleObserver) argument;
                // A null argument does nothing.
                if (lifecycleObserver != null) {
                    ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
                    return;
                }
                return;
        }

    }
}
