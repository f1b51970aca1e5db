package eh;

import device.DeviceUtils;

/**
 * Shrinker helper of the app: q() is the store/edition type of this build (DeviceUtils), e.g. 8 for
 * the edition that hides store-specific features.
 */
public final class g0_2 {
    private g0_2() {
    }

    public static int q() {
        return DeviceUtils.getStoreType();
    }
}
