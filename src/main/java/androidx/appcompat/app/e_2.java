package androidx.appcompat.app;

import android.content.Intent;
import android.os.storage.StorageVolume;

/**
 * App helper parked under a library package by the shrinker (not part of AppCompat): the
 * system screen that grants access to a whole storage volume (Android 7.0 to 9).
 */
public final class e_2 {

    private e_2() {
    }

    /** The access request for [volume]; null where the system no longer offers it. */
    @SuppressWarnings("deprecation")
    public static Intent c(StorageVolume volume) {
        return volume.createAccessIntent(null);
    }
}
