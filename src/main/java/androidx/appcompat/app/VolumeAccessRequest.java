package androidx.appcompat.app;

import android.content.Intent;
import android.os.storage.StorageVolume;

/**
 * The system screen that grants access to a whole storage volume (Android 7.0 to 9).
 */
public final class VolumeAccessRequest {

    private VolumeAccessRequest() {
    }

    /** The access request for [volume]; null where the system no longer offers it. */
    @SuppressWarnings("deprecation")
    public static Intent intentFor(StorageVolume volume) {
        return volume.createAccessIntent(null);
    }
}
