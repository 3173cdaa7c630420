/*
 * Exposes a message as an InputStream and puts off turning it into bytes until the first read.
 * Each method checks message first and buffer second. While message is set nothing has been
 * consumed; once a read handles it, message is cleared and later calls go to buffer or report end
 * of stream. A bulk read with room for the whole message has c write straight into the caller's
 * array. Otherwise the byte array from b() becomes buffer.
 */
package app.proto.stream;

import com.google.protobuf.X_2;
import com.google.protobuf.k;
import com.google.protobuf.m_2;
import com.google.protobuf.w_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import l9.G_2;

/**
 * {@link InputStream} implementation that reads from a protobuf message.
 *
 */
public final class MessageInputStream extends InputStream implements G_2 {
    public com.google.protobuf.a_2 message;
    public final X_2 schema;
    public ByteArrayInputStream buffer;

    public MessageInputStream(com.google.protobuf.a_2 message, X_2 schema) {
        this.message = message;
        this.schema = schema;
    }

    @Override
    public final int available() {
        if (message != null) {
            // Before any read, available reports the value of a(null), the same count the bulk
            // read returns when it takes the whole message.
            return ((w_2) message).a(null);
        } else if (buffer != null) {
            return buffer.available();
        }
        return 0;
    }

    @Override
    public final int read() {
        if (message != null) {
            // Single-byte reads go through a byte array copy of the message.
            buffer = new ByteArrayInputStream(message.b());
            message = null;
        }

        if (buffer != null) {
            return buffer.read();
        }

        return -1;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (message != null) {
            int size = ((w_2) message).a(null);
            // An empty message ends the stream at once, returning -1 without touching the caller's
            // array.
            if (size == 0) {
                message = null;
                buffer = null;
                return -1;
            }

            if (len >= size) {
                // The whole message fits: serialize it straight into the caller's array.
                Logger logger = m_2.b;
                // k spans exactly size bytes starting at off. If A0() is not 0 after c has
                // written, an IllegalStateException is thrown and message is left in place.
                com.google.protobuf.k cos = new k(b, off, size);
                message.c(cos);
                if (cos.A0() != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                message = null;
                buffer = null;
                return size;
            }

            // If the message is larger than len, the whole of it is turned into buffer and the
            // call falls through to return the first len bytes. For example, size 100 with len 30
            // returns 30 and leaves 70 buffered.
            buffer = new ByteArrayInputStream(message.b());
            message = null;
        }

        if (buffer != null) {
            return buffer.read(b, off, len);
        }

        // Both fields are null here because the stream has been drained or was built with a null
        // message.
        return -1;
    }
}
