/*
 * A value object naming an encoding, with equality and hash code based only on the name.
 */
package transport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Encoding {
    public final String name;

    public Encoding(@NonNull String name2) {
        // The null check happens at runtime because @NonNull is only an annotation and does not
        // stop a null argument.
        if (name2 != null) {
            this.name = name2;
            return;
        }
        throw new NullPointerException("name is null");
    }

    @Override
    @NonNull
    public final String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) o).name);
    }

    @Override
    public final int hashCode() {
        // Only the name feeds both equals and this hash, so equal names always give equal hashes.
        return this.name.hashCode() ^ 1000003;
    }
}
