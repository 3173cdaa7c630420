/*
 * Keeps a default instance together with the X_2 obtained from its e(7) call. The instance is
 * passed to f_2.F with a not-null message before anything is stored.
 */
package app.proto.stream;

import H4.f_2;

import com.google.protobuf.X_2;
import com.google.protobuf.w_2;

/**
 * Holds a message's default instance and the parser taken from it.
 *
 */
public final class MessageSchemaCache {
    public static final ThreadLocal threadLocalCache = new ThreadLocal();
    public final X_2 schema;
    public final w_2 defaultInstance;

    public final int memoizedSize;

    public MessageSchemaCache(w_2 defaultInstance) {
        f_2.F(defaultInstance, "defaultInstance cannot be null");

        this.defaultInstance = defaultInstance;
        // The cast assumes e(7) returns an X_2; any other type throws ClassCastException.
        schema = (X_2) defaultInstance.e(7);
        memoizedSize = -1;
    }
}
