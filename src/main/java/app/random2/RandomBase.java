/*
 * Supplies random longs through one shared SerializableRandom whose nextLong forwards to a
 * RandomSource picked once when the class loads. Serializing swaps the instance for
 * SerializableRandomHolder, whose readResolve hands back INSTANCE, so a deserialized copy is the
 * same singleton.
 */
package app.random2;

import device.DeviceInfo;
import exception.SettingsHolder;
import platformrandom.SecureRandomImpl;

import java.io.Serializable;

public abstract class RandomBase {
    public static final RandomBase.SerializableRandom INSTANCE = new RandomBase.SerializableRandom();
    public static final RandomSource delegate;

    public abstract long nextLong();

    public static final class SerializableRandom extends RandomBase implements Serializable {
        private final Object writeReplace() {
            return SerializableRandomHolder.INSTANCE;
        }

        @Override
        public final long nextLong() {
            return RandomBase.delegate.nextLong();
        }

        public static final class SerializableRandomHolder implements Serializable {
            public static final SerializableRandomHolder INSTANCE = new SerializableRandomHolder();

            private final Object readResolve() {
                return RandomBase.INSTANCE;
            }
        }
    }

    static {
        // Reading SettingsHolder.INSTANCE initializes that class before the SDK version is read.
        SettingsHolder.INSTANCE.getClass();
        Integer sdkVersion = DeviceInfo.SdkVersion.value;
        // A known SDK below 34 gets ThreadLocalRandomProvider; 34 and above, or a null version,
        // gets SecureRandomImpl.
        delegate = sdkVersion != null && sdkVersion < 34 ? new ThreadLocalRandomProvider() : new SecureRandomImpl();
    }
}
