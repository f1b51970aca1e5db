/*
 * Exposes one protobuf message as an InputStream and serializes it only when it is first read,
 * drained or queried. The message field and bufferedStream form a two-stage state in which at most
 * one is non-null: message until first consumption, then a ByteArrayInputStream of its bytes. Both
 * become null once the stream is drained or when the message is empty. A read whose buffer fits
 * the whole message writes it straight into the caller's array without an intermediate copy.
 */
package app.proto.stream;

import com.google.protobuf.k_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q0_2;
import com.google.protobuf.y0_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

import ue.d0_2;
import ue.r_2;

public final class ProtoMessageStream extends InputStream implements r_2, d0_2 {

    public q0_2 message;

    public ByteArrayInputStream bufferedStream;

    public final y0_2<?> schema;

    public ProtoMessageStream(q0_2 message, y0_2<?> schema) {

        this.message = message;
        this.schema = schema;
    }

    @Override
    public int read() {

        // The first call serializes the whole message into memory, and later calls only consume
        // that buffer.
        if (message != null) {

            byte[] bytes = message.toByteArray();
            bufferedStream = new ByteArrayInputStream(bytes);

            message = null;
        }

        if (bufferedStream != null) return bufferedStream.read();

        return -1; //EOF
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {

        if (message != null) {

            int size = message.getSerializedSize();

            //empty message content
            if (size == 0) {

                message = null;
                bufferedStream = null;

                return -1; //EOF
            }

            // For example, a 100-byte message with len 4096 fills b[off..off+99], returns 100, and
            // the next call returns -1.
            if (len >= size) { //short circuit for big reads (keep it zero-copy)

                Logger logger = k_2.b;
                k_2.b_2 stream = new k_2.b_2(b, off, size);

                message.writeTo(stream); //write directly into the caller's buffer.

                if (stream.G() != 0) { //No space remaining.
                    throw new IllegalStateException("Did not write as much data as expected.");
                }

                message = null;
                bufferedStream = null;

                return size;
            }

            //create a buffer for subsequent reads
            byte[] bytes = message.toByteArray();
            bufferedStream = new ByteArrayInputStream(bytes);

            message = null;
        }

        if (bufferedStream != null) return bufferedStream.read(b, off, len);

        return -1; //EOF
    }

    @Override
    public int available() {

        // Before consumption this reports the full serialized size; afterwards it reports the
        // bytes left in the buffer.
        if (message != null) return message.getSerializedSize();
        else if (bufferedStream != null) return bufferedStream.available();

        return 0;
    }

    @Override
    public int h(OutputStream output) throws IOException {

        if (message != null) {

            int size = message.getSerializedSize();

            message.writeTo(output);

            message = null;

            return size;

        } else if (bufferedStream != null) {

            p_2 schema = MessageSchemaHelper.defaultSchema;

            b6.a_2.q(output, "outputStream cannot be null!");

            // The remaining bytes are copied in 8 KB chunks until the buffer reports end of
            // stream.
            byte[] buf = new byte[8 * 1024];

            long transferred = 0;

            int read;

            while ((read = bufferedStream.read(buf)) != -1) {

                output.write(buf, 0, read);

                transferred += read;
            }

            bufferedStream = null;

            return (int) transferred;

        } else return 0;
    }
}
