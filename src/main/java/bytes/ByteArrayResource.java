/*
 * Wraps a non-null byte array as a LoadedResource. The size is the array length, get() returns the
 * same array without copying, and recycle() does nothing.
 */
package bytes;

import androidx.annotation.NonNull;

import check.Checks;
import resource.LoadedResource;

public final class ByteArrayResource implements LoadedResource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        Checks.checkNotNull(data, "Argument must not be null");
        this.data = data;
    }

    @Override
    public final int getSize() {
        return this.data.length;
    }

    @Override
    public final void recycle() {
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public final byte[] get() {
        return this.data;
    }
}
