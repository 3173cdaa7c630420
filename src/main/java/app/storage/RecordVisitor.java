/*
 * Declares begin, serializer-driven indexed writes and a completion check, each keyed by a
 * descriptor.
 */
package app.storage;

import app.descriptor.Descriptor;

import app.serialization.ValueSerializer;

public interface RecordVisitor {

    void begin(Descriptor desc);
    void write(Descriptor desc, int index, ValueSerializer serializer, Object value);
    boolean isDone(Descriptor desc);
}
