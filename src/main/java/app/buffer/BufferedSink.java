/*
 * Declares a Sink that is also a WritableByteChannel and exposes its Buffer. Its write methods
 * take raw byte arrays with an offset and count, single bytes, ByteString values, numbers in
 * decimal, hexadecimal and fixed-width form, and UTF-8 text or a range of it. Each returns
 * BufferedSink so calls can be chained. writeAll instead returns a long count taken from a Source.
 */
package app.buffer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    BufferedSink emit() throws IOException;

    BufferedSink emitCompleteSegments() throws IOException;

    @Override
    void flush() throws IOException;

    BufferedSink write2(byte[] source, int offset, int byteCount) throws IOException;

    BufferedSink writeByte(int b) throws IOException;

    BufferedSink writeByteArray(byte[] source) throws IOException;

    BufferedSink writeByteString(ByteString byteString) throws IOException;

    long writeAll(Source source) throws IOException;

    BufferedSink writeDecimalLong(long v) throws IOException;

    BufferedSink writeHexadecimalUnsignedLong(long v) throws IOException;

    BufferedSink writeInt(int i) throws IOException;

    BufferedSink writeShort(int s) throws IOException;

    BufferedSink writeUtf8(String string) throws IOException;

    BufferedSink writeUtf8Range(int beginIndex, int endIndex, String string) throws IOException;

    OutputStream outputStream();
}
