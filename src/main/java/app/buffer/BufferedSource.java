/*
 * Declares a Source that is also a ReadableByteChannel and exposes its Buffer. It has methods to
 * test for exhaustion, search for a ByteString, peek, skip and match against Options. It also
 * reads bytes, byte arrays, ByteStrings, fixed-width numbers, charset text and UTF-8 lines.
 */
package app.buffer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    /**
     * Has the same signature as buffer() above, just as indexOfByteString has the same signature
     * as indexOf.
     */
    Buffer getBuffer();

    boolean exhausted() throws IOException;

    long indexOf(ByteString bytes) throws IOException;

    long indexOfByteString(ByteString byteString) throws IOException;

    InputStream inputStream();

    PeekSource peek();

    byte readByte() throws IOException;

    ByteString readByteString(long byteCount) throws IOException;

    byte[] readByteArray() throws IOException;

    byte[] readByteArrayOf(long byteCount) throws IOException;

    long readAll(Buffer sink) throws IOException;

    long readAllBytes() throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    short readShort() throws IOException;

    String readString(Charset charset) throws IOException;

    String readUtf8Line() throws IOException;

    /**
     * Unlike request below, this returns nothing, so it can only report a shortfall by throwing.
     */
    void require(long byteCount) throws IOException;

    boolean request(long byteCount) throws IOException;

    int select(Options options) throws IOException;

    void skip(long byteCount) throws IOException;
}
