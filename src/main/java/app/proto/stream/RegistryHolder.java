/*
 * Holds a shared o_2 from o_2.a(), set at class load and volatile so reassignments are seen across
 * threads.
 */
package app.proto.stream;

import com.google.protobuf.o_2;

//Global registry
public abstract class RegistryHolder {
    public static volatile o_2 defaultRegistry;

    static {
        defaultRegistry = o_2.a();
    }
}
