/*
 * Declares the read end of a stream: read takes a sink Buffer and a byte count, returns a long,
 * and has its own Timeout.
 */
package app.buffer;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();
}
