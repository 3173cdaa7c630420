/*
 * Factory action that returns a new, empty SerializerCache on every call.
 */
package app.serialization2;

import kotlin.jvm.functions.Function0;

public final class CacheFactory implements Function0 {

    @Override
    public final Object invoke() {
        return new SerializerCache();
    }
}
