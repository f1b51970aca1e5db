/*
 * Declares the write end of a stream: write takes a source Buffer and a byte count, alongside
 * flush, close and a Timeout.
 */
package app.buffer;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    @Override
    void close() throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();

    void write(Buffer source, long byteCount) throws IOException;
}
