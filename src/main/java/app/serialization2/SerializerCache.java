package app.serialization2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds a thread-safe map used as a cache.
 */
public final class SerializerCache {

    /**
     * A raw ConcurrentHashMap, so it rejects null keys and null values.
     */
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

}
